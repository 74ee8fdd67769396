// Stand-in for the TextSurface library's parallel animation (library not served): plays its
// children together; lasts as long as the longest child.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.interfaces.ISurfaceAnimation;

public class Parallel extends Group {
    public Parallel(ISurfaceAnimation[] children) {
        super(max(children), children);
    }

    private static long max(ISurfaceAnimation[] children) {
        long longest = 0;
        for (ISurfaceAnimation child : children) {
            longest = Math.max(longest, child.getDuration());
        }
        return longest;
    }
}
