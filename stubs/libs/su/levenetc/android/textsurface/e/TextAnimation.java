// Stand-in for the TextSurface library's animations (library not served): the common part of the
// stand-in animations in this package. Each keeps the texts and duration it was built from, and
// says whether it leaves its texts shown, hidden, or as they were.
package su.levenetc.android.textsurface.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.levenetc.android.textsurface.c;

public abstract class TextAnimation implements su.levenetc.android.textsurface.h.d {
    private final List<c> texts;
    private final long duration;
    private final Boolean shows;

    /** shows: TRUE leaves the texts shown, FALSE hidden, null as they were. */
    protected TextAnimation(long duration, Boolean shows, c... texts) {
        this.duration = duration;
        this.shows = shows;
        this.texts = new ArrayList<>(Arrays.asList(texts));
    }

    @Override
    public List<c> getTexts() {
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
