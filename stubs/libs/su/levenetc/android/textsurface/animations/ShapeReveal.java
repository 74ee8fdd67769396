// Stand-in for the TextSurface library's shape reveal (library not served): shows or hides a text
// through a shape (SideCut, Circle). The text ends hidden when the shape hides or when
// hideAtEnd is set, and shown otherwise.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.RevealShape;

public class ShapeReveal extends TextAnimation {
    private final RevealShape shape;
    private final boolean hideAtEnd;

    private ShapeReveal(Text text, int duration, RevealShape shape, boolean hideAtEnd) {
        super(duration, !(shape.isHiding() || hideAtEnd), text);
        this.shape = shape;
        this.hideAtEnd = hideAtEnd;
    }

    public static ShapeReveal create(Text text, int duration, RevealShape shape, boolean hideAtEnd) {
        return new ShapeReveal(text, duration, shape, hideAtEnd);
    }
}
