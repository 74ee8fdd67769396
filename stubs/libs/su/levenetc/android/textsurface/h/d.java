// Stand-in for the TextSurface library's animation interface (library not served): one step of a
// text animation, which a TextSurface plays.
package su.levenetc.android.textsurface.h;

import java.util.List;

import su.levenetc.android.textsurface.c;

public interface d {
    /** The texts this step (and, for a group, its children) works on, in order, without repeats. */
    List<c> getTexts();

    /** How long the step lasts, in milliseconds. */
    long getDuration();
}
