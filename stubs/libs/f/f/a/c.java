// Stand-in for the popup library's show parameters (library not served): the anchor (a view and
// its rectangle on the screen) and the screen size, in px.
package f.f.a;

import android.view.View;

public class c {
    /** The anchor: a view and its rectangle (left, top, width, height) on the screen. */
    public static class a {
        private final View view;
        private final int left;
        private final int top;
        private final int width;
        private final int height;

        public a(View view, int left, int top, int width, int height) {
            this.view = view;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }

        public View getView() {
            return view;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final a anchor;
    private final int screenWidth;
    private final int screenHeight;

    public c(a anchor, int screenWidth, int screenHeight) {
        this.anchor = anchor;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public a getAnchor() {
        return anchor;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
