// Stand-in for the TextSurface library's animation interface (library not served): one step of a
// text animation, which a TextSurface plays.
package su.levenetc.android.textsurface.interfaces;

import java.util.List;

import su.levenetc.android.textsurface.Text;

public interface ISurfaceAnimation {
    /** The texts this step (and, for a group, its children) works on, in order, without repeats. */
    List<Text> getTexts();

    /** How long the step lasts, in milliseconds. */
    long getDuration();
}
