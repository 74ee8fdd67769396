// Stand-in for the TextSurface library's delay (library not served): a pause with no text.
package su.levenetc.android.textsurface.animations;

public class Delay extends TextAnimation {
    private Delay(int duration) {
        super(duration, null);
    }

    /** A pause of the given length in ms. */
    public static Delay duration(int duration) {
        return new Delay(duration);
    }
}
