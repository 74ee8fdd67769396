// Stand-in for the floating-ball library's menu configuration (library not served): the menu's
// size in px.
package f.d.a.a.e;

public class b {
    private final int width;
    private final int height;

    public b(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
