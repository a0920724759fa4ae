package com.dalladex.manhairstylepro.MatrixGestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A shove is two fingers side by side (further apart across than up and down) that move up or
 * down together. Each such move since the previous event is reported to onShove.
 */
public class ShoveGestureDetector {
    private final SimpleOnShoveGestureListener mListener;
    private boolean mHasPrev;
    private float mPrevY0, mPrevY1;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHasPrev = false;
            return true;
        }
        float y0 = event.getY(0), y1 = event.getY(1);
        boolean sideBySide = Math.abs(y1 - y0) < Math.abs(event.getX(1) - event.getX(0));
        if (action == MotionEvent.ACTION_MOVE && mHasPrev && sideBySide) {
            float d0 = y0 - mPrevY0, d1 = y1 - mPrevY1;
            if (d0 != 0 && Math.signum(d0) == Math.signum(d1)) {
                mListener.onShove(this);
            }
        }
        mPrevY0 = y0;
        mPrevY1 = y1;
        mHasPrev = true;
        return true;
    }

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }
}
