package cn.uc.gamesdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A progress spinner over a dimmed activity, built in code. show runs on the UI thread; dismiss
 * may be called from any thread.
 */
public class LoadingOverlay {

    private volatile View overlay;

    public void show(Activity activity) {
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.argb(128, 0, 0, 0));
        // Takes the touches meant for the game while loading.
        layout.setClickable(true);
        layout.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layout;
    }

    public void dismiss() {
        final View view = overlay;
        overlay = null;
        if (view == null) {
            return;
        }
        view.post(new Runnable() {

            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        });
    }
}
