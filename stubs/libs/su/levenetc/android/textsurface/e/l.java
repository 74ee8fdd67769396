// Stand-in for the TextSurface library's slide (library not served): slides a text in from a side,
// leaving it shown.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;

public class l extends TextAnimation {
    private final int side;

    private l(int side, c text, int duration) {
        super(duration, true, text);
        this.side = side;
    }

    public static l a(int side, c text, int duration) {
        return new l(side, text, duration);
    }
}
