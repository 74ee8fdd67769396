// Stand-in for the TextSurface library's 3D rotation (library not served): turns a text in from a
// side, leaving it shown.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class Rotate3D extends TextAnimation {
    private final int side;

    private Rotate3D(Text text, int duration, int side) {
        super(duration, true, text);
        // side is kept but never read; no rotation is drawn.
        this.side = side;
    }

    public static Rotate3D showFromSide(Text text, int duration, int side) {
        return new Rotate3D(text, duration, side);
    }
}
