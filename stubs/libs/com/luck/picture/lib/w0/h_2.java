// Stand-in for PictureSelector's media helper (library not served): tells long images apart.
package com.luck.picture.lib.w0;

public final class h_2 {
    private h_2() {
    }

    /** True when a width x height image counts as a long image: higher than three times its width. */
    public static boolean a(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
