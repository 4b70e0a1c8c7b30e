package com.alvovex.babyphotoframeeditor.aaamultipleimagepicker;

import photo.picker.gallery.adapter.ImageAdapter;

import java.util.ArrayList;

/**
 * Holds the folder click listener and the image list of the open folder for the image adapter's
 * selection callbacks.
 */
public class ImageSelectCallback implements ImageAdapter.SelectListener {
    public final ArrayList items;
    public final FolderClickListener listener;

    public ImageSelectCallback(FolderClickListener owner, ArrayList items) {
        this.listener = owner;
        this.items = items;
    }
}
