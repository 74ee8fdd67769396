// Stand-in for the TextSurface library's animations (library not served): the common part of the
// stand-in animations in this package. Each keeps the texts and duration it was built from, and
// says whether it leaves its texts shown, hidden, or as they were.
package su.levenetc.android.textsurface.animations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.levenetc.android.textsurface.Text;
import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public abstract class TextAnimation implements ISurfaceAnimation {
    private final List<Text> texts;
    private final long duration;
    private final Boolean shows;

    /** shows: TRUE leaves the texts shown, FALSE hidden, null as they were. */
    protected TextAnimation(long duration, Boolean shows, Text... texts) {
        this.duration = duration;
        this.shows = shows;
        this.texts = new ArrayList<>(Arrays.asList(texts));
    }

    @Override
    public List<Text> getTexts() {
        return new ArrayList<>(texts);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /** TRUE when the step leaves its texts shown, FALSE when hidden, null when unchanged. */
    public Boolean getShows() {
        return shows;
    }
}
