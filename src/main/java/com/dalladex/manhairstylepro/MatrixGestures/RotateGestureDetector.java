package com.dalladex.manhairstylepro.MatrixGestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports the change of the angle of the line through the first two fingers since the previous
 * event. The delta is the previous angle minus the current one (screen y grows downwards), so a
 * clockwise turn of the fingers gives a negative delta, which the editors subtract.
 */
public class RotateGestureDetector {
    private final SimpleOnRotateGestureListener mListener;
    private float mRotationDegreesDelta;
    private boolean mHasPrev;
    private float mPrevAngle;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHasPrev = false;
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
        if (action == MotionEvent.ACTION_MOVE && mHasPrev) {
            float delta = mPrevAngle - angle;
            if (delta > 180) {
                delta -= 360;
            } else if (delta <= -180) {
                delta += 360;
            }
            mRotationDegreesDelta = delta;
            mListener.onRotate(this);
        }
        mPrevAngle = angle;
        mHasPrev = true;
        return true;
    }

    public float getRotationDegreesDelta() {
        return mRotationDegreesDelta;
    }

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
