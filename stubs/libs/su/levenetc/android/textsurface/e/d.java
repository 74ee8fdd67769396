// Stand-in for the TextSurface library's colour change (library not served): changes a text's
// colour to the given one.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.c;

public class d extends TextAnimation {
    private final c text;
    private final int color;

    private d(c text, int duration, int color) {
        super(duration, null, text);
        this.text = text;
        this.color = color;
    }

    public static d a(c text, int duration, int color) {
        return new d(text, duration, color);
    }

    public c getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
