// Stand-in for the TextSurface library's text (library not served): one piece of text with its
// look and its placement, made by the builder TextBuilder.
package su.levenetc.android.textsurface;

import android.graphics.Paint;

public class Text {
    private final String text;
    private final Paint paint;
    private final float size;
    private final int alpha;
    private final int color;
    private final int align;
    private final Text alignTo;

    Text(String text, Paint paint, float size, int alpha, int color, int align, Text alignTo) {
        this.text = text;
        this.paint = paint;
        this.size = size;
        this.alpha = alpha;
        this.color = color;
        this.align = align;
        this.alignTo = alignTo;
    }

    public String getText() {
        return text;
    }

    /** The paint given to the builder (shared, not copied); null when none was given. */
    public Paint getPaint() {
        return paint;
    }

    public int getColor() {
        return color;
    }

    /** Placement flags from Align. */
    public int getAlign() {
        return align;
    }

    /** The text this one is placed against; null when it is placed on the surface. */
    public Text getAlignTo() {
        return alignTo;
    }

    /** A paint for drawing this text: a copy of the given paint with the size and colour set. */
    public Paint createDrawPaint() {
        Paint p = paint == null ? new Paint(Paint.ANTI_ALIAS_FLAG) : new Paint(paint);
        p.setTextSize(size);
        p.setColor(color);
        return p;
    }
}
