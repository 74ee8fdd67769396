// Stand-in for the TextSurface library's direction flags (library not served), used by the circle
// reveal to say where the circle grows from.
package su.levenetc.android.textsurface.constants;

public final class Direction {
    /** From the centre of the text. */
    public static final int OUT = 1;

    private Direction() {
    }
}
