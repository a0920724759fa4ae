package com.dalladex.manhairstylepro.MatrixGestures;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Tracks the focus (mean position) of the fingers on the screen and reports how far it moved
 * since the previous event. A finger going down or up starts a new base, so the focus does not
 * jump when the pointer count changes.
 */
public class MoveGestureDetector {
    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();
    private PointF mPrevFocus;

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                PointF focus = focusOf(event);
                if (mPrevFocus != null) {
                    mFocusDelta.set(focus.x - mPrevFocus.x, focus.y - mPrevFocus.y);
                    mListener.onMove(this);
                }
                mPrevFocus = focus;
                break;
            case MotionEvent.ACTION_DOWN:
                mPrevFocus = focusOf(event);
                break;
            default:
                // ACTION_POINTER_DOWN / _UP change the focus without a move; UP and CANCEL end it.
                mPrevFocus = null;
                break;
        }
        return true;
    }

    private static PointF focusOf(MotionEvent event) {
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        return new PointF(x / count, y / count);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }
}
