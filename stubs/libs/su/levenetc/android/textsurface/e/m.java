// Stand-in for the TextSurface library's surface move (library not served): moves the view of the
// surface onto a text; does not show or hide it.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;

public class m extends TextAnimation {
    /** The mode a(c, int) uses: move the text to the centre. */
    public static final int TO_CENTER = 0;

    private final int mode;

    /** Moves onto the text with the given mode (flags such as 32 from the caller). */
    public m(int duration, c text, int mode) {
        super(duration, null, text);
        this.mode = mode;
    }

    /** Moves the text to the centre of the surface. */
    public static m a(c text, int duration) {
        return new m(duration, text, TO_CENTER);
    }
}
