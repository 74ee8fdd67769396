// Stand-in for the floating-ball library's display helper (library not served): dp to px.
package f.d.a.a.g;

import android.content.Context;

public final class a {
    private a() {
    }

    /** Converts dp to px for the context's screen density, rounded. */
    public static int a(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
