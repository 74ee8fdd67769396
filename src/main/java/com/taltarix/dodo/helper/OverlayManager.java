/*
 * Keeps one lazily created FloatBall for the process and forwards show and hide to it. The Context
 * matters only on the first call, which builds the ball; later calls reuse it whatever context
 * they pass.
 */
package com.taltarix.dodo.helper;

import android.content.Context;

import com.taltarix.dodo.component.view.floatball.FloatBall;

public class OverlayManager {
    private static FloatBall overlay;

    public static void show(Context context) {
        getOverlay(context).show();
    }

    private static FloatBall getOverlay(Context context) {
        if (overlay == null) {
            synchronized (OverlayManager.class) {
                if (overlay == null) {
                    overlay = new FloatBall(context);
                }
            }

        }
        return overlay;
    }

    public static void hide(Context context) {
        getOverlay(context).hide();
    }
}
