// Stand-in for the TextSurface library's text builder (library not served): collects text, paint,
// size, alpha, colour and placement, and builds a Text.
package su.levenetc.android.textsurface;

import android.graphics.Color;
import android.graphics.Paint;

public class TextBuilder {
    private final String text;
    private Paint paint;
    private float size = 12f;
    private int alpha = 255;
    private int color = Color.BLACK;
    private int align;
    private Text alignTo;

    private TextBuilder(String text) {
        this.text = text;
    }

    /** Starts a builder for the given text. */
    public static TextBuilder create(String text) {
        return new TextBuilder(text);
    }

    /** Paint to draw with (typeface, antialiasing); kept as given. */
    public TextBuilder setPaint(Paint paint) {
        this.paint = paint;
        return this;
    }

    /** Text size in px. */
    public TextBuilder setSize(float size) {
        this.size = size;
        return this;
    }

    /** Starting alpha, 0 to 255. */
    public TextBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Text colour. */
    public TextBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /** Places the text on the surface (flags from Align, e.g. Align.SURFACE_CENTER). */
    public TextBuilder setPosition(int align) {
        this.align = align;
        this.alignTo = null;
        return this;
    }

    /** Places the text against another text (flags from Align, OR-ed). */
    public TextBuilder setPosition(int align, Text alignTo) {
        this.align = align;
        this.alignTo = alignTo;
        return this;
    }

    /** Builds the text. */
    public Text build() {
        return new Text(text, paint, size, alpha, color, align, alignTo);
    }
}
