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

import su.levenetc.android.textsurface.e.Group;
import su.levenetc.android.textsurface.e.TextAnimation;

public class TextSurface extends View {
    private su.levenetc.android.textsurface.h.d animation;
    private final List<c> texts = new ArrayList<>();
    private final Set<c> visible = new LinkedHashSet<>();
    private final Map<c, Integer> colors = new HashMap<>();

    public TextSurface(Context context) {
        super(context);
    }

    /**
     * Plays the animation: keeps it, learns its texts, applies its steps in order (shows, hides,
     * colour changes) and redraws with the end state.
     */
    public void a(su.levenetc.android.textsurface.h.d animation) {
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

    private void apply(su.levenetc.android.textsurface.h.d step) {
        if (step instanceof Group) {
            for (su.levenetc.android.textsurface.h.d child : ((Group) step).getChildren()) {
                apply(child);
            }
            return;
        }
        if (step instanceof su.levenetc.android.textsurface.e.d) {
            su.levenetc.android.textsurface.e.d change = (su.levenetc.android.textsurface.e.d) step;
            colors.put(change.getText(), change.getColor());
        }
        if (step instanceof TextAnimation) {
            Boolean shows = ((TextAnimation) step).getShows();
            if (shows != null) {
                for (c text : step.getTexts()) {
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
    public List<c> getTexts() {
        return new ArrayList<>(texts);
    }

    /** Whether the text is shown once the played sequence has ended. */
    public boolean isTextVisible(c text) {
        return visible.contains(text);
    }

    /** The colour the text is drawn in (its own, or the last colour change's). */
    public int getTextColor(c text) {
        Integer color = colors.get(text);
        return color != null ? color : text.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Map<c, RectF> places = new HashMap<>();
        for (c text : texts) {
            RectF place = place(text, places);
            if (!visible.contains(text)) {
                continue;
            }
            Paint paint = text.createDrawPaint();
            paint.setColor(getTextColor(text));
            paint.setAlpha(255);
            canvas.drawText(text.getText(), place.left, place.top - paint.ascent(), paint);
        }
    }

    private RectF place(c text, Map<c, RectF> places) {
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
        c ref = text.getAlignTo();
        if (ref != null) {
            RectF r = place(ref, places);
            x = r.left;
            y = r.top;
            if ((align & su.levenetc.android.textsurface.g.a.a) != 0) {
                x = r.right;
            }
            if ((align & su.levenetc.android.textsurface.g.a.d) != 0) {
                y = r.bottom;
            }
            if ((align & su.levenetc.android.textsurface.g.a.e) != 0) {
                x = r.centerX() - w / 2;
            }
        } else if ((align & su.levenetc.android.textsurface.g.a.f) != 0) {
            x = (getWidth() - w) / 2;
            y = (getHeight() - h) / 2;
        }
        RectF rect = new RectF(x, y, x + w, y + h);
        places.put(text, rect);
        return rect;
    }
}
