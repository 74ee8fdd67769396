// Stand-in for the popup library's screen helper (library not served): the screen size in px.
package popup;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
