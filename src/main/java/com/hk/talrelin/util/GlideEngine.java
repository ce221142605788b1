/*
 * Loads images for the PictureSelector picker and preview through Glide. createGlideEngine always
 * returns the same instance, and the engine has no other fields. The five-argument loadImage loads
 * a bitmap, measures it, and shows it either in the long-image view or in the normal ImageView,
 * showing and hiding the callback's loading indicator around the request. The other methods hand
 * the url straight to a Glide request with the view as its target.
 */
package com.hk.talrelin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector的图片加载引擎，由Glide加载
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Passing null skips the loading callback.
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * Long images go to longImageView, which the preview shows in place of imageView.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Without a long-image view, the plain load is used and the callback is never called.
        if (longImageView == null) {
            loadImage(context, url, imageView);
            return;
        }
        if (callback != null) callback.onShowLoading();
        // asBitmap lets the decoded width and height be checked before a view is chosen.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) callback.onHideLoading();
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Both visibilities are set every time, so a view that showed an earlier long or
                // short image is hidden again.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) longImageView.setImage(ImageSource.cachedBitmap(resource));
                else imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure, only the loading indicator is hidden; both views keep whatever they
                // showed before.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // asBitmap makes a GIF show only its first frame in the folder list.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
