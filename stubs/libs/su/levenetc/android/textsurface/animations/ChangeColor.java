// Stand-in for the TextSurface library's colour change (library not served): changes a text's
// colour to the given one.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.Text;

public class ChangeColor extends TextAnimation {
    private final Text text;
    private final int color;

    private ChangeColor(Text text, int duration, int color) {
        super(duration, null, text);
        this.text = text;
        this.color = color;
    }

    public static ChangeColor to(Text text, int duration, int color) {
        return new ChangeColor(text, duration, color);
    }

    public Text getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
