// Stand-in for the TextSurface library's circle reveal shape (library not served): a growing
// circle that shows the text; used by the shape reveal e.j_2.
package su.levenetc.android.textsurface.e;

import su.levenetc.android.textsurface.h.RevealShape;

public class e_2 implements RevealShape {
    private final int size;
    private final int direction;

    private e_2(int size, int direction) {
        this.size = size;
        this.direction = direction;
    }

    /** A circle showing the text; direction is a g.b flag. */
    public static e_2 a(int size, int direction) {
        return new e_2(size, direction);
    }

    @Override
    public boolean isHiding() {
        return false;
    }
}
