// Stand-in for the TextSurface library's shape reveal (library not served): shows or hides a text
// through a shape (e.k side cut, e.e_2 circle). The text ends hidden when the shape hides or when
// hideAtEnd is set, and shown otherwise.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;
import su.levenetc.android.textsurface.h.RevealShape;

public class j_2 extends TextAnimation {
    private final RevealShape shape;
    private final boolean hideAtEnd;

    private j_2(c text, int duration, RevealShape shape, boolean hideAtEnd) {
        super(duration, !(shape.isHiding() || hideAtEnd), text);
        this.shape = shape;
        this.hideAtEnd = hideAtEnd;
    }

    public static j_2 a(c text, int duration, RevealShape shape, boolean hideAtEnd) {
        return new j_2(text, duration, shape, hideAtEnd);
    }
}
