/*
 * Drives press-and-hold repetition on the main-thread Handler. A press fires the click at once and
 * schedules handlerRunnable, which keeps reposting itself and firing the same OnClickListener
 * until release or cancel removes it. downView is shared between onTouch and the runnable, so
 * every repeated click receives the view that was pressed.
 */
package com.lorvator.overpostermaker.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that clicks once on press and then keeps clicking while the button is held:
 * first after initialInterval ms, then every normalInterval ms. The guide view is shown while the
 * button is held and hidden again on release.
 */
public class RepeatListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View guideView;
    private final View.OnClickListener clickListener;
    /**
     * Null between presses; it is set on press, before the first delayed run can happen, and
     * cleared on release.
     */
    private View downView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before clicking so the chain survives the click; with 400 and 100 ms the
            // clicks come at 0, 400, 500, 600 ms and on.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View guideView, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.guideView = guideView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any chain left from an earlier press, so two chains never run at once.
                handler.removeCallbacks(handlerRunnable);
                handler.postDelayed(handlerRunnable, initialInterval);
                downView = view;
                downView.setPressed(true);
                if (guideView != null)
                    guideView.setVisibility(View.VISIBLE);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (downView != null)
                    downView.setPressed(false);
                downView = null;
                if (guideView != null)
                    guideView.setVisibility(View.GONE);
                return true;
        }
        // Other actions, such as moves, return false and leave the repeat running.
        return false;
    }
}
