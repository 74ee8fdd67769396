// Stand-in for the TextSurface library's parallel animation (library not served): plays its
// children together; lasts as long as the longest child.
package su.levenetc.android.textsurface.e;

public class g_2 extends Group {
    public g_2(su.levenetc.android.textsurface.h.d[] children) {
        super(max(children), children);
    }

    private static long max(su.levenetc.android.textsurface.h.d[] children) {
        long longest = 0;
        for (su.levenetc.android.textsurface.h.d child : children) {
            longest = Math.max(longest, child.getDuration());
        }
        return longest;
    }
}
