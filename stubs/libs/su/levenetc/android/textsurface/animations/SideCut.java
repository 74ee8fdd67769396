// Stand-in for the TextSurface library's side-cut reveal shape (library not served): cuts the text
// in or out from one side; used by the shape reveal ShapeReveal.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.interfaces.RevealShape;

public class SideCut implements RevealShape {
    private final int side;
    private final boolean hiding;

    private SideCut(int side, boolean hiding) {
        this.side = side;
        this.hiding = hiding;
    }

    /** A cut that shows the text, starting at the given side. */
    public static SideCut show(int side) {
        return new SideCut(side, false);
    }

    /** A cut that hides the text, starting at the given side. */
    public static SideCut hide(int side) {
        return new SideCut(side, true);
    }

    @Override
    public boolean isHiding() {
        return hiding;
    }
}
