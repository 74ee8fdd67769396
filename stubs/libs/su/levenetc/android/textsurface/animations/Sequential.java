// Stand-in for the TextSurface library's sequential animation (library not served): plays its
// children one after another; lasts the sum of their durations.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class Sequential extends Group {
    public Sequential(ISurfaceAnimation[] children) {
        super(sum(children), children);
    }

    private static long sum(ISurfaceAnimation[] children) {
        long total = 0;
        for (ISurfaceAnimation child : children) {
            total += child.getDuration();
        }
        return total;
    }
}
