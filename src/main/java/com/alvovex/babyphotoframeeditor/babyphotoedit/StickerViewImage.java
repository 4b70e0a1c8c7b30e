/*
 * An ImageView that turns touches on itself into changes of a Matrix: one finger drags the
 * picture, two fingers scale it about their midpoint, and with three fingers down it also rotates
 * about the picture's centre. ACTION_DOWN and ACTION_POINTER_DOWN snapshot imageMatrix into
 * savedMatrix, and each move rebuilds the matrix from that snapshot. After every event imageMatrix
 * is handed back to the view.
 */
package com.alvovex.babyphotoframeeditor.babyphotoedit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class StickerViewImage extends ImageView implements View.OnTouchListener {



    public Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken when a finger lands; drag and scale start again from it on each move, so a
     * move sets the total change since touch-down instead of adding to the last move.
     */
    public Matrix savedMatrix = new Matrix();

    static final int NO_TOUCH = 0;
    static final int TOUCH_DRAG = 1;
    static final int TOUCH_ZOOM = 2;

    /**
     * Lifting any finger sets this to NO_TOUCH, so when one of two fingers lifts, the other does
     * not resume dragging until a new ACTION_DOWN.
     */
    public int touchMode = NO_TOUCH;

    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();

    /**
     * Zoom mode is entered only when this exceeds 10, so the scale division never uses the initial
     * 1 or a spacing near zero.
     */
    public float oldDistance = 1.f;

    public float oldRotation  = 0, newRotation = 0;

    /**
     * Set when a further finger lands and nulled on any lift; the code only tests it against null,
     * to allow rotation.
     */
    public float[] touchCoordinates = null;

    /**
     * Each constructor registers the view as its own touch listener, so every way of creating it
     * gets the gestures.
     */
    public StickerViewImage(Context context) {
        super(context);
        this.setOnTouchListener(this);
    }

    public StickerViewImage(Context context, AttributeSet set) {
        super(context, set);
        this.setOnTouchListener(this);
    }

    public StickerViewImage(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.setOnTouchListener(this);
    }

    public StickerViewImage(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView iv = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                savedMatrix.set(imageMatrix);

                startPoint.set(event.getX(), event.getY());
                touchMode = TOUCH_DRAG;
                touchCoordinates = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                // A third finger raises another pointer-down, which re-snapshots the matrix and
                // resets spacing, midpoint and start angle from pointers 0 and 1.
                oldDistance = getDistance(event);

                // With the fingers 10 px apart or closer, the mode stays as it was, so a drag from
                // the first finger goes on.
                if (oldDistance > 10) {
                    savedMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = TOUCH_ZOOM;
                }

                touchCoordinates = new float[4];

                touchCoordinates[0] = event.getX(0);
                touchCoordinates[1] = event.getX(1);
                touchCoordinates[2] = event.getY(0);
                touchCoordinates[3] = event.getY(1);

                oldRotation = getAngle(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                touchMode = NO_TOUCH;
                touchCoordinates = null;
                break;

            case MotionEvent.ACTION_MOVE:

                if (touchMode == TOUCH_DRAG) {
                    imageMatrix.set(savedMatrix);
                    // Example: down at (100, 200), now at (130, 180), translates by (30, -20) from
                    // the snapshot.
                    float diffX = event.getX() - startPoint.x;
                    float diffY = event.getY() - startPoint.y;
                    imageMatrix.postTranslate(diffX, diffY);
                } else if (touchMode == TOUCH_ZOOM) {

                    float newDistance = getDistance(event);

                    if (newDistance > 10) {
                        imageMatrix.set(savedMatrix);
                        // Example: fingers 100 px apart at touch-down and 150 px now give a scale
                        // of 1.5 about midPoint.
                        float scale = (newDistance / oldDistance);
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    // Rotate by the change of angle between the first two pointers while three are down.
                    if (touchCoordinates != null && event.getPointerCount() == 3) {

                        newRotation = getAngle(event);
                        // Example: a start angle of 30° and a current one of 45° rotate by 15°.
                        float r = newRotation - oldRotation;

                        // The pivot is the middle of the picture mapped by the matrix, so it stays
                        // the picture's centre however the matrix is already scaled or rotated.
                        float[] centre = {iv.getDrawable().getIntrinsicWidth() / 2f, iv.getDrawable().getIntrinsicHeight() / 2f};
                        imageMatrix.mapPoints(centre);
                        imageMatrix.postRotate(r, centre[0], centre[1]);
                    }
                }
                break;
        }

        iv.setImageMatrix(imageMatrix);

        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1, e.g. offsets 3 and 4 give 5; the event must
     * hold at least two pointers.
     */
    public final float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * atan2 of pointer 0 minus pointer 1 in degrees, from -180 to 180; e.g. a difference of (0,
     * 10) gives 90.
     */
    public final float getAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
}
