// Stand-in for the TextSurface library's alpha animation (library not served): fades a text out,
// leaving it hidden.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class Alpha extends TextAnimation {
    private Alpha(Text text, int duration) {
        // No fade is run; the text is only marked hidden.
        super(duration, false, text);
    }

    /** Fades the text out. */
    public static Alpha hide(Text text, int duration) {
        return new Alpha(text, duration);
    }
}
