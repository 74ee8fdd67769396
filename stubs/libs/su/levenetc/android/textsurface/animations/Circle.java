// Stand-in for the TextSurface library's circle reveal shape (library not served): a growing
// circle that shows the text; used by ShapeReveal.
package su.levenetc.android.textsurface.animations;

import su.levenetc.android.textsurface.interfaces.RevealShape;

public class Circle implements RevealShape {
    private final int size;
    private final int direction;

    private Circle(int size, int direction) {
        this.size = size;
        this.direction = direction;
    }

    /** A circle showing the text; direction is a Direction flag. */
    public static Circle show(int size, int direction) {
        return new Circle(size, direction);
    }

    @Override
    public boolean isHiding() {
        return false;
    }
}
