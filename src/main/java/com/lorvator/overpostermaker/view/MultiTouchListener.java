/*
 * One gesture is tracked in shared fields across calls to onTouch. The first finger anchors a drag
 * through startDrag, and a second finger records the starting distance, angle, scale and rotation
 * for a pinch. Each move applies either the pinch ratio or the drag offset, and lifting one of two
 * fingers re-anchors the drag on the other. Callbacks report the first touch, every move, each
 * zoom step and the release, and every event is consumed by returning true.
 */
package com.lorvator.overpostermaker.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and (optionally) rotates it with two. Finger
 * positions are mapped into the parent's coordinates through the view's own matrix, so a view that
 * is already rotated or scaled follows the fingers without jumping.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private boolean isRotationEnabled = false;
    private TouchCallbackListener callbackListener = null;
    /**
     * -1 means there is no drag finger; a move then finds no pointer index and does nothing.
     */
    private int activePointerId = -1;
    private float downX, downY, startX, startY;
    private float startDistance, startAngle, startScale, startRotation;
    private boolean isPinching = false;

    public MultiTouchListener enableRotation(boolean enable) {
        isRotationEnabled = enable;
        return this;
    }

    public MultiTouchListener setOnTouchCallbackListener(TouchCallbackListener listener) {
        callbackListener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from intercepting the gesture once the drag starts.
                if (view.getParent() != null)
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                startDrag(view, event, 0);
                if (callbackListener != null)
                    callbackListener.onTouchCallback(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of the second finger starts a pinch; a third finger is ignored.
                if (event.getPointerCount() == 2) {
                    float[] p = parentPoints(view, event);
                    startDistance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    // A pinch starts only with the fingers apart, since the move step divides by
                    // startDistance.
                    isPinching = startDistance > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPinching && event.getPointerCount() >= 2) {
                    float[] p = parentPoints(view, event);
                    // Scale follows the ratio of finger distances: starting at scale 1 with
                    // fingers 200 px apart, a distance of 300 px gives 1.5; X and Y get the same
                    // value.
                    float scale = startScale * (float) Math.hypot(p[2] - p[0], p[3] - p[1]) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    if (isRotationEnabled) {
                        float angle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
                        // Rotation adds the turn of the line between the fingers: started at 10°
                        // with the line at 30°, a line at 45° gives 25°.
                        view.setRotation(startRotation + angle - startAngle);
                    }
                    if (callbackListener != null)
                        callbackListener.onTouchZoomCallback(view, scale);
                } else {
                    int index = event.findPointerIndex(activePointerId);
                    if (index < 0)
                        break;
                    float[] p = parentPoint(view, event, index);
                    // Positions are in parent coordinates, so the offset stays correct while the
                    // view moves under the finger.
                    view.setX(startX + p[0] - downX);
                    view.setY(startY + p[1] - downY);
                }
                if (callbackListener != null)
                    callbackListener.onTouchMoveCallback(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isPinching = false;
                // The drag goes on with a finger that stays down, starting from where it is now.
                int up = event.getActionIndex();
                // The event still lists the lifted finger at its action index, so the other index
                // is valid; with three fingers down, the drag picks index 0 or 1.
                startDrag(view, event, up == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPinching = false;
                activePointerId = -1;
                if (callbackListener != null)
                    callbackListener.onTouchUpCallback(view);
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event, int index) {
        activePointerId = event.getPointerId(index);
        float[] p = parentPoint(view, event, index);
        downX = p[0];
        downY = p[1];
        startX = view.getX();
        startY = view.getY();
    }

    /**
     * Maps pointer {@code index} from the view's own coordinates into its parent's.
     */
    private static float[] parentPoint(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(p);
        p[0] += view.getLeft();
        p[1] += view.getTop();
        return p;
    }

    private static float[] parentPoints(View view, MotionEvent event) {
        // No left/top offset is added, as only the differences between the two points are used.
        float[] p = {event.getX(0), event.getY(0), event.getX(1), event.getY(1)};
        view.getMatrix().mapPoints(p);
        return p;
    }

    public interface TouchCallbackListener {
        void onTouchCallback(View view);

        void onTouchUpCallback(View view);

        void onTouchMoveCallback(View view);

        void onTouchZoomCallback(View view, float scale);
    }
}
