package com.alvovex.babyphotoframeeditor.utils;

public class Constants
{
    public static native String FRAME();
    public static native String BASEURL1();


    static {
        // The native library must load before the static fields below call into it, so this block
        // has to stay above them.
        System.loadLibrary("hello-jni");
    }

    // Both URLs are supplied by the native library.
    public static String baseUrl = BASEURL1();
    public static String frameUrl = FRAME();
}
