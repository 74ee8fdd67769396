// Stand-in for the floating-ball library's display helper (library not served): dp to px.
package com.huxq17.floatball.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** Converts dp to px for the context's screen density, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
