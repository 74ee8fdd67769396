// Stand-in for the TextSurface library's side-cut reveal shape (library not served): cuts the text
// in or out from one side; used by the shape reveal e.j_2.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.h.RevealShape;

public class k implements RevealShape {
    private final int side;
    private final boolean hiding;

    private k(int side, boolean hiding) {
        this.side = side;
        this.hiding = hiding;
    }

    /** A cut that shows the text, starting at the given side. */
    public static k b(int side) {
        return new k(side, false);
    }

    /** A cut that hides the text, starting at the given side. */
    public static k a(int side) {
        return new k(side, true);
    }

    @Override
    public boolean isHiding() {
        return hiding;
    }
}
