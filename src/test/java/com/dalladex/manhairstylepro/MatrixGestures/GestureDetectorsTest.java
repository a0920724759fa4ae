/*
 * Unit tests feed hand-built two-finger MotionEvents to the move, rotate and shove detectors and
 * record what each listener gets. Each sequence starts with the second finger going down as
 * pointer index 1, then moves. The assertions check the last reported value or a running total.
 */
package com.dalladex.manhairstylepro.MatrixGestures;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {

    /** A two-finger event with fingers at (x0, y0) and (x1, y1). */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        // The fingers get ids 0 and 1, with down and event times of 0; the coordinates come from
        // the (x, y) pairs.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * POINTER_DOWN with index 1 in the pointer-index bits: the second finger joining the first.
     */
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void moveReportsFocusShiftSinceLastEvent() {
        final PointF[] delta = new PointF[1];
        MoveGestureDetector detector = new MoveGestureDetector(RuntimeEnvironment.getApplication(),
                new MoveGestureDetector.SimpleOnMoveGestureListener() {
                    @Override
                    public boolean onMove(MoveGestureDetector d) {
                        delta[0] = new PointF(d.getFocusDelta().x, d.getFocusDelta().y);
                        return true;
                    }
                });
        detector.onTouchEvent(twoFingers(POINTER_DOWN, 100, 100, 200, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 110, 130, 210, 130));
        // The focus is the fingers' midpoint: (150,100), then (160,130), then (170,120). The delta
        // is measured against the previous event only, so the last call gives (10,-10), not the
        // (20,20) shift since the start.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 120, 120, 220, 120));

        assertEquals(10f, delta[0].x, 0.01f);
        assertEquals(-10f, delta[0].y, 0.01f);
    }

    @Test
    public void clockwiseTurnGivesNegativeDeltaThatCallersSubtract() {
        final float[] rotation = {0};
        RotateGestureDetector detector = new RotateGestureDetector(RuntimeEnvironment.getApplication(),
                new RotateGestureDetector.SimpleOnRotateGestureListener() {
                    @Override
                    public boolean onRotate(RotateGestureDetector d) {
                        // Subtracting the detector's delta makes the total count clockwise turns
                        // on screen as positive.
                        rotation[0] -= d.getRotationDegreesDelta();
                        return true;
                    }
                });
        // The second finger goes from the right of the first (0 degrees) to below it: a quarter
        // turn clockwise on screen, in two steps, across the +-180 seam on the way back.
        detector.onTouchEvent(twoFingers(POINTER_DOWN, 100, 100, 200, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 200, 200));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        // With y pointing down, the second finger's angle from the first goes 0, 45, 90 degrees,
        // adding 90.
        assertEquals(90f, rotation[0], 0.01f);

        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 0, 110));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100, 0, 90));
        // (0,110) lies at about 174.29 degrees, 84.29 further on. (0,90) lies at about -174.29
        // degrees, which the total must take as 11.42 more, not as a swing of about -348.58.
        assertEquals(90f + 84.29f + 11.42f, rotation[0], 0.05f);
    }

    @Test
    public void shoveNeedsTwoSideBySideFingersMovingVertically() {
        final int[] shoves = {0};
        ShoveGestureDetector detector = new ShoveGestureDetector(RuntimeEnvironment.getApplication(),
                new ShoveGestureDetector.SimpleOnShoveGestureListener() {
                    @Override
                    public boolean onShove(ShoveGestureDetector d) {
                        shoves[0]++;
                        return true;
                    }
                });
        detector.onTouchEvent(twoFingers(POINTER_DOWN, 100, 100, 200, 100));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 120, 200, 125));
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 130, 120, 230, 125));
        // The first move takes both fingers down, by 20 and 25, the second slides both 30 sideways
        // with no vertical change, and this one moves them vertically in opposite directions (+20
        // and -15); only one shove is expected across the three.
        detector.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 130, 140, 230, 110));

        assertEquals(1, shoves[0]);
    }
}
