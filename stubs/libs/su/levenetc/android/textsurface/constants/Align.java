// Stand-in for the TextSurface library's placement flags (library not served): where a text goes,
// relative to another text or to the surface. The values are bit flags and may be OR-ed together.
package su.levenetc.android.textsurface.constants;

public final class Align {
    /** To the right of the other text, on the same line. */
    public static final int RIGHT_OF = 1;
    /** Below the other text. */
    public static final int BOTTOM_OF = 8;
    /** Horizontally centred on the other text. */
    public static final int CENTER_OF = 16;
    /** In the centre of the surface. */
    public static final int SURFACE_CENTER = 32;

    private Align() {
    }
}
