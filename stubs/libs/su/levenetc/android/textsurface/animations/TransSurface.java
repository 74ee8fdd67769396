// Stand-in for the TextSurface library's surface move (library not served): moves the view of the
// surface onto a text; does not show or hide it.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class TransSurface extends TextAnimation {
    /** The mode toCenter uses: move the text to the centre. */
    public static final int TO_CENTER = 0;

    private final int mode;

    /** Moves onto the text with the given mode (flags such as 32 from the caller). */
    public TransSurface(int duration, Text text, int mode) {
        super(duration, null, text);
        // mode is kept but never read; the surface does not move.
        this.mode = mode;
    }

    /** Moves the text to the centre of the surface. */
    public static TransSurface toCenter(Text text, int duration) {
        return new TransSurface(duration, text, TO_CENTER);
    }
}
