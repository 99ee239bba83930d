package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FlycoBanner library's BaseBanner, under the names its caller uses: a(urls) sets
 * the image URLs, b() starts showing them. One ImageView shows the current URL (Glide) and turns to
 * the next every 5 seconds while attached; a tap reports the shown position.
 */
public class BaseBanner extends FrameLayout {
    private List<String> urls = new ArrayList<>();
    private int position;
    private ImageView imageView;
    private OnItemClickL onItemClickL;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % urls.size();
            show();
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickL != null) {
                    onItemClickL.onItemClick(position);
                }
            }
        });
    }

    public BaseBanner a(List<String> urls) {
        this.urls = urls;
        return this;
    }

    public void b() {
        position = 0;
        show();
    }

    private void show() {
        Glide.with(getContext()).load(urls.get(position)).into(imageView);
        removeCallbacks(turn);
        postDelayed(turn, 5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!urls.isEmpty()) {
            show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
