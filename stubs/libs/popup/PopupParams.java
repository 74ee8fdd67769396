// Stand-in for the popup library's show parameters (library not served): the anchor (a view and
// its rectangle on the screen) and the screen size, in px.
package popup;

import android.view.View;

public class PopupParams {
    /** The anchor: a view and its rectangle (left, top, width, height) on the screen. */
    public static class Anchor {
        private final View view;
        private final int left;
        private final int top;
        private final int width;
        private final int height;

        public Anchor(View view, int left, int top, int width, int height) {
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

    private final Anchor anchor;
    private final int screenWidth;
    private final int screenHeight;

    public PopupParams(Anchor anchor, int screenWidth, int screenHeight) {
        this.anchor = anchor;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
