// Stand-in for the popup library's screen helper (library not served): the screen size in px.
package f.f.a;

import android.content.Context;

public final class g_2 {
    private g_2() {
    }

    /** Screen width in px. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
