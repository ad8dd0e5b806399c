package com.ellavex.alnuhh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page that a pinch scales between its fitted size and MAX_SCALE; while enlarged, a drag moves
 * it. The view itself is scaled and moved, so the scale type that callers set stays.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                moveBy(0, 0); // keeps the position within the new bounds
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the parent's coordinates, which the zoom and the drag do not move.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(getMatrix());
        scaleDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A pinch is not a swipe for the pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1) {
            moveBy(e.getX() - lastX, e.getY() - lastY);
        }
        // The drag follows the finger that stays down.
        int index = action == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
        lastX = e.getX(index);
        lastY = e.getY(index);
        e.recycle();
        return true;
    }

    /** While enlarged, the pager leaves a drag to this page until it reaches an edge. */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float limit = maxTranslationX();
        return direction < 0 ? getTranslationX() < limit : getTranslationX() > -limit;
    }

    /** How far the enlarged page may move sideways before its edge comes in. */
    private float maxTranslationX() {
        return (getScaleX() - 1) * getWidth() / 2;
    }

    private void moveBy(float dx, float dy) {
        setTranslationX(clamp(getTranslationX() + dx, maxTranslationX()));
        setTranslationY(clamp(getTranslationY() + dy, (getScaleY() - 1) * getHeight() / 2));
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(value, limit));
    }
}
