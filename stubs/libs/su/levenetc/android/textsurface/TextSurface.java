// Stand-in for the TextSurface library's view (library not served): a plain View that keeps the
// animation it is given to play, works out which texts end up shown (and in which colour) by
// walking the sequence in order, and draws those texts at their placements.
package su.levenetc.android.textsurface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import su.levenetc.android.textsurface.animations.ChangeColor;
import su.levenetc.android.textsurface.animations.Group;
import su.levenetc.android.textsurface.animations.TextAnimation;
import su.levenetc.android.textsurface.constants.Align;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class TextSurface extends View {
    private ISurfaceAnimation animation;
    private final List<Text> texts = new ArrayList<>();
    private final Set<Text> visible = new LinkedHashSet<>();
    private final Map<Text, Integer> colors = new HashMap<>();

    public TextSurface(Context context) {
        super(context);
    }

    /**
     * Plays the animation: keeps it, learns its texts, applies its steps in order (shows, hides,
     * colour changes) and redraws with the end state.
     */
    public void play(ISurfaceAnimation animation) {
        // Unlike the library's TextSurface, which runs each step over its duration, this stub
        // applies every step at once and keeps only the end state; durations are ignored.
        this.animation = animation;
        texts.clear();
        visible.clear();
        colors.clear();
        if (animation != null) {
            texts.addAll(animation.getTexts());
            apply(animation);
        }
        invalidate();
    }

    private void apply(ISurfaceAnimation step) {
        if (step instanceof Group) {
            for (ISurfaceAnimation child : ((Group) step).getChildren()) {
                apply(child);
            }
            return;
        }
        if (step instanceof ChangeColor) {
            ChangeColor change = (ChangeColor) step;
            colors.put(change.getText(), change.getColor());
        }
        if (step instanceof TextAnimation) {
            Boolean shows = ((TextAnimation) step).getShows();
            if (shows != null) {
                for (Text text : step.getTexts()) {
                    if (shows) {
                        visible.add(text);
                    } else {
                        visible.remove(text);
                    }
                }
            }
        }
    }

    /** All texts of the animation last played, in order of first use. */
    public List<Text> getTexts() {
        return new ArrayList<>(texts);
    }

    /** Whether the text is shown once the played sequence has ended. */
    public boolean isTextVisible(Text text) {
        return visible.contains(text);
    }

    /** The colour the text is drawn in (its own, or the last colour change's). */
    public int getTextColor(Text text) {
        Integer color = colors.get(text);
        return color != null ? color : text.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Map<Text, RectF> places = new HashMap<>();
        for (Text text : texts) {
            RectF place = place(text, places);
            if (!visible.contains(text)) {
                continue;
            }
            Paint paint = text.createDrawPaint();
            paint.setColor(getTextColor(text));
            // Alpha is always 255 here, so the builder's alpha and any fade are never drawn,
            // unlike the library, which draws texts at their animated alpha.
            paint.setAlpha(255);
            canvas.drawText(text.getText(), place.left, place.top - paint.ascent(), paint);
        }
    }

    private RectF place(Text text, Map<Text, RectF> places) {
        RectF known = places.get(text);
        if (known != null) {
            return known;
        }
        Paint paint = text.createDrawPaint();
        float w = paint.measureText(text.getText());
        float h = paint.descent() - paint.ascent();
        int align = text.getAlign();
        float x = 0;
        float y = 0;
        Text ref = text.getAlignTo();
        if (ref != null) {
            RectF r = place(ref, places);
            x = r.left;
            y = r.top;
            if ((align & Align.RIGHT_OF) != 0) {
                x = r.right;
            }
            if ((align & Align.BOTTOM_OF) != 0) {
                y = r.bottom;
            }
            if ((align & Align.CENTER_OF) != 0) {
                x = r.centerX() - w / 2;
            }
        } else if ((align & Align.SURFACE_CENTER) != 0) {
            x = (getWidth() - w) / 2;
            y = (getHeight() - h) / 2;
        }
        RectF rect = new RectF(x, y, x + w, y + h);
        places.put(text, rect);
        return rect;
    }
}
