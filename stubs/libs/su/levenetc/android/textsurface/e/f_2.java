// Stand-in for the TextSurface library's delay (library not served): a pause with no text.
package su.levenetc.android.textsurface.e;

public class f_2 extends TextAnimation {
    private f_2(int duration) {
        super(duration, null);
    }

    /** A pause of the given length in ms. */
    public static f_2 a(int duration) {
        return new f_2(duration);
    }
}
