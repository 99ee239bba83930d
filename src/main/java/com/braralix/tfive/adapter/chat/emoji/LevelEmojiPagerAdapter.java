/*
 * Shows level emoji faces by loading each face's URL with Glide, and turns the base adapter's
 * click callback into an EmojiSelectListener call with the same code.
 */
package com.braralix.tfive.adapter.chat.emoji;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braralix.tfive.model.bigemoji.FaceImgModel;

import java.util.List;

/**
 * 等级表情包,按图片地址显示,每页8个
 */
public class LevelEmojiPagerAdapter extends BigEmojiPagerAdapter {

    public LevelEmojiPagerAdapter(List<FaceImgModel> list, Context context, final EmojiSelectListener listener) {
        // The listener is only used inside this wrapper, so a null listener fails on the first tap
        // rather than here.
        super(list, context, new EmojiClickListener() {
            @Override
            public void onEmojiClick(String code) {
                listener.onEmojiSelect(code);
            }
        });
    }

    @Override
    protected void showFace(ImageView imageView, FaceImgModel face) {
        Glide.with(imageView.getContext()).load(face.getUrl()).into(imageView);
    }

    public interface EmojiSelectListener {
        void onEmojiSelect(String code);
    }
}
