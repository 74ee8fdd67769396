// Stand-in for the TextSurface library's sequential animation (library not served): plays its
// children one after another; lasts the sum of their durations.
package su.levenetc.android.textsurface.e;

public class i_2 extends Group {
    public i_2(su.levenetc.android.textsurface.h.d[] children) {
        super(sum(children), children);
    }

    private static long sum(su.levenetc.android.textsurface.h.d[] children) {
        long total = 0;
        for (su.levenetc.android.textsurface.h.d child : children) {
            total += child.getDuration();
        }
        return total;
    }
}
