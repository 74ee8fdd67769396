// Stand-in for the TextSurface library's text builder (library not served): collects text, paint,
// size, alpha, colour and placement, and builds a text c.
package su.levenetc.android.textsurface;

import android.graphics.Color;
import android.graphics.Paint;

public class d {
    private final String text;
    private Paint paint;
    private float size = 12f;
    private int alpha = 255;
    private int color = Color.BLACK;
    private int align;
    private c alignTo;

    private d(String text) {
        this.text = text;
    }

    /** Starts a builder for the given text. */
    public static d a(String text) {
        return new d(text);
    }

    /** Paint to draw with (typeface, antialiasing); kept as given. */
    public d a(Paint paint) {
        this.paint = paint;
        return this;
    }

    /** Text size in px. */
    public d a(float size) {
        this.size = size;
        return this;
    }

    /** Starting alpha, 0 to 255. */
    public d a(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Text colour. */
    public d b(int color) {
        this.color = color;
        return this;
    }

    /** Places the text on the surface (flags from g.a, e.g. g.a.f for the centre). */
    public d c(int align) {
        this.align = align;
        this.alignTo = null;
        return this;
    }

    /** Places the text against another text (flags from g.a, OR-ed). */
    public d a(int align, c alignTo) {
        this.align = align;
        this.alignTo = alignTo;
        return this;
    }

    /** Builds the text. */
    public c a() {
        return new c(text, paint, size, alpha, color, align, alignTo);
    }
}
