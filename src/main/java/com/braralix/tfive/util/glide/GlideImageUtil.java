package com.braralix.tfive.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideImageUtil {

    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url,
                                    ImageView imageView, int placeholder) {
        setPhotoFast(context, transformation, url, imageView, placeholder, false);
    }

    /**
     * Loads url into imageView through transformation, with placeholder while loading and on error.
     * skipMemoryCache true reloads the image instead of taking it from the memory cache.
     */
    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url,
                                    ImageView imageView, int placeholder, boolean skipMemoryCache) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).transform(transformation)
                .skipMemoryCache(skipMemoryCache).into(imageView);
    }
}
