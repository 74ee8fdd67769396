// Stand-in for the TextSurface library's slide (library not served): slides a text in from a side,
// leaving it shown.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class Slide extends TextAnimation {
    private final int side;

    private Slide(int side, Text text, int duration) {
        super(duration, true, text);
        // side is kept but never read; no slide is drawn.
        this.side = side;
    }

    public static Slide showFrom(int side, Text text, int duration) {
        return new Slide(side, text, duration);
    }
}
