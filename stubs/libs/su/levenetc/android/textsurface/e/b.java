// Stand-in for the TextSurface library's alpha animation (library not served): fades a text out,
// leaving it hidden.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;

public class b extends TextAnimation {
    private b(c text, int duration) {
        super(duration, false, text);
    }

    /** Fades the text out. */
    public static b a(c text, int duration) {
        return new b(text, duration);
    }
}
