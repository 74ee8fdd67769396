/*
 * Supplies PictureSelector with Glide-backed image loading through one lazily created instance
 * that keeps no per-request state. Each method builds a Glide request from the URL and either
 * hands the result straight to the ImageView or passes it to a custom target. Full-size images
 * cross-fade in. Previews switch between the ImageView and a subsampling view when the image is
 * tall. GIFs load as animated drawables. Grid and folder thumbnails decode at fixed small sizes
 * with a placeholder, and folder thumbnails also get rounded corners.
 */
package com.taltarix.dodo.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.taltarix.dodo.R;

/**
 * 描述：PictureSelector 的 Glide 实现类
 */
public class ImageLoader implements ImageEngine {

    private static ImageLoader instance;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the engine.
     */
    private ImageLoader() {
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView) {
        // With setCrossFadeEnabled(true), the previous drawable fades out while the loaded one
        // fades in, instead of the new one being drawn over it.
        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true);
        DrawableCrossFadeFactory transition = options.build();

        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        builder.transition(DrawableTransitionOptions.withCrossFade(transition));
        builder.into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url,
                          @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Decoded as a Bitmap rather than a Drawable because the target below needs pixel width
        // and height to choose a view, and ImageSource needs a bitmap.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(url);
        // The target is bound to imageView, so Glide sizes the request from that view, yet
        // setResource may put the result into longImageView instead.
        builder.into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // 按是否长图切换显示的控件
                if (resource != null) {
                    // MediaUtils.isLongImg decides from the decoded bitmap's dimensions. A null
                    // resource leaves both views and their visibility as they were.
                    boolean isLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    // Exactly one of the two views is left visible, so the screen shows either the
                    // zoomable long view or the plain ImageView, never both.
                    longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图
                    if (isLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                        // Shows the bitmap that was already decoded, starting from a fixed initial
                        // view state.
                        longImageView.setImage(ImageSource.bitmap(resource),
                                new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url,
                               @NonNull ImageView imageView) {
        // asGif makes Glide decode an animated GifDrawable, which plays once it is set on the
        // view.
        RequestBuilder<GifDrawable> builder = Glide.with(context).asGif();
        builder.load(url);
        builder.into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url,
                              @NonNull ImageView imageView) {

        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true);
        DrawableCrossFadeFactory transition = options.build();

        // override(200, 200) with centerCrop decodes every source to a 200 by 200 pixel square,
        // trimming the longer side, so grid cells stay small in memory.
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop();
        // apply merges the placeholder with the override and centerCrop already set; it does not
        // replace them.
        builder.apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));
        builder.transition(DrawableTransitionOptions.withCrossFade(transition));
        builder.into(imageView);
    }

    @Override
    public void loadFolderImage(@NonNull final Context context, @NonNull String url, @NonNull final ImageView imageView) {
        // Requested as a Bitmap because RoundedBitmapDrawableFactory needs a Bitmap to round.
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(url);

        // 设置圆角半径
        int radius = 8;

        // 加载选项与占位图
        RequestOptions options = new RequestOptions()
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder);

        // sizeMultiplier 0.5 scales the 180 by 180 override down to a 90 by 90 decode, so a 1080
        // by 1920 photo ends up as a 90 pixel square.
        builder.apply(options);

        // Subclassed so that the rounded drawable replaces the plain bitmap the target would
        // otherwise set. The placeholder still comes from the options.
        builder.into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // 创建圆角矩形Drawable
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // setCornerRadius works in pixels, so the corners are 8 pixels whatever the screen
                // density.
                roundedDrawable.setCornerRadius(radius);
                imageView.setImageDrawable(roundedDrawable);
            }
        });
    }
}
