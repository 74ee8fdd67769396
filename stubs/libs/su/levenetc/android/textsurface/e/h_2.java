// Stand-in for the TextSurface library's 3D rotation (library not served): turns a text in from a
// side, leaving it shown.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;

public class h_2 extends TextAnimation {
    private final int side;

    private h_2(c text, int duration, int side) {
        super(duration, true, text);
        this.side = side;
    }

    public static h_2 a(c text, int duration, int side) {
        return new h_2(text, duration, side);
    }
}
