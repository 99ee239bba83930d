package com.flyco.banner.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Stand-in for the FlycoBanner library's image banner: the plain BaseBanner stand-in.
 */
public class SimpleImageBanner extends BaseBanner {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
