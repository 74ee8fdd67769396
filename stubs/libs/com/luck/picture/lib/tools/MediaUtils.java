// Stand-in for PictureSelector's media helper (library not served): tells long images apart.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** True when a width x height image counts as a long image: higher than three times its width. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
