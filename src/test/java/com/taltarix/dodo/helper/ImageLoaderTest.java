/*
 * Tests ImageLoader's load methods and CircleBorderTransformation on real PNG files written to the
 * temp directory. Glide loads asynchronously here, so each test polls its views until a drawable
 * arrives. file() writes a solid-blue bitmap of the given size, and view() makes a 100x100
 * ImageView so Glide has a fixed size to load for. The class of each result drawable shows which
 * load path ran: a crossfade TransitionDrawable, a GifDrawable or a RoundedBitmapDrawable. The
 * overload that takes two views shows the image in one of them by its aspect ratio.
 */
package com.taltarix.dodo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.taltarix.dodo.LedgerTestSupport;
import com.taltarix.dodo.component.view.CircleBorderTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends LedgerTestSupport {

    private static String file(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static ImageView view(Context context) {
        ImageView view = new ImageView(context);
        // Fixed layout params give each target a known size, so Glide does not wait for a layout
        // pass that never happens in this test.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    @Test
    public void eachLoadPutsALocalImageIntoItsView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.getInstance();
        String image = file(40, 30);
        File gif = File.createTempFile("image", ".gif");
        // Writes the decoded bytes into a file with a .gif extension, so loadAsGifImage reads a
        // real file from disk.
        Files.write(gif.toPath(), Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT));
        ImageView plain = view(context), animated = view(context), grid = view(context), folder = view(context);
        ImageView shortView = view(context), longPlain = view(context);
        SubsamplingScaleImageView shortLong = new SubsamplingScaleImageView(context), longView = new SubsamplingScaleImageView(context);

        loader.loadImage(context, image, plain);
        loader.loadAsGifImage(context, gif.getAbsolutePath(), animated);
        loader.loadGridImage(context, image, grid);
        loader.loadFolderImage(context, image, folder);
        // 40x30 is wider than it is tall, so it counts as a short image: the plain view shows it
        // and the subsampling view is hidden.
        loader.loadImage(context, image, shortView, shortLong);
        loader.loadImage(context, file(20, 70), longPlain, longView);
        // All six loads run at the same time, and the wait ends only when every view has its
        // expected drawable.
        await(() -> plain.getDrawable() instanceof TransitionDrawable && animated.getDrawable() instanceof GifDrawable
                && grid.getDrawable() instanceof TransitionDrawable && folder.getDrawable() instanceof RoundedBitmapDrawable
                && shortView.getDrawable() != null && longView.getDrawable() != null);

        // Layer 1 of the crossfade is the drawable it fades to, so the grid view ends on a plain
        // bitmap.
        assertTrue(((TransitionDrawable) grid.getDrawable()).getDrawable(1) instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, shortView.getVisibility());
        assertEquals(View.GONE, shortLong.getVisibility());
        // 20x70 is higher than three widths: a long image.
        assertEquals(View.GONE, longPlain.getVisibility());
        assertEquals(View.VISIBLE, longView.getVisibility());
        Bitmap shown = longView.getSource().getBitmap();
        // The bitmap keeps the file's 2:7 ratio at whatever scale it was loaded: 20x70 gives 7*20
        // = 140 = 2*70, and the same holds at 40x140.
        assertEquals(7 * shown.getWidth(), 2 * shown.getHeight());
        assertTrue(longView.isZoomEnabled());
    }

    /**
     * Glide keys its cached results by the transformation: a circle is not the plain picture
     * loaded before, and a blue border is not the red one.
     */
    @Test
    public void eachCircleLoadIsRoundWithItsOwnBorder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String image = file(120, 90);
        ImageView plain = view(context), circle = view(context);
        // dontTransform loads the untransformed picture into Glide's caches first, so the circle
        // load below must not reuse it.
        Glide.with(context).load(image).dontTransform().into(plain);
        await(() -> plain.getDrawable() != null);
        Glide.with(context).load(image).transform(new CircleBorderTransformation(context, 4, Color.RED)).into(circle);
        await(() -> circle.getDrawable() != null);
        Bitmap round = ((BitmapDrawable) circle.getDrawable()).getBitmap();
        // The circle transformation always returns a square bitmap, even from a 120x90 source.
        assertEquals(round.getWidth(), round.getHeight());

        MessageDigest red = MessageDigest.getInstance("SHA-256"), blue = MessageDigest.getInstance("SHA-256");
        new CircleBorderTransformation(context, 4, Color.RED).updateDiskCacheKey(red);
        new CircleBorderTransformation(context, 4, Color.BLUE).updateDiskCacheKey(blue);
        // The border colour goes into the disk cache key, so a blue-bordered request cannot be
        // served the red result.
        assertFalse(Arrays.equals(red.digest(), blue.digest()));
    }
}
