// Stand-in for the TextSurface library's placement flags (library not served): where a text goes,
// relative to another text or to the surface. The values are bit flags and may be OR-ed together.
package su.levenetc.android.textsurface.g;

public final class a {
    /** To the right of the other text, on the same line. */
    public static final int a = 1;
    /** Below the other text. */
    public static final int d = 8;
    /** Horizontally centred on the other text. */
    public static final int e = 16;
    /** In the centre of the surface. */
    public static final int f = 32;

    private a() {
    }
}
