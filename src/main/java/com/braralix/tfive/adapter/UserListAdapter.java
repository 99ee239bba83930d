/*
 * RecyclerView adapter built on the BGA base class. fillData loads the face through Glide with a
 * rounded transform and a default head chosen by sex, sets the nick, and wires the voice icon to
 * the listener. The listener may be set or replaced at any time, because clicks check it when they
 * happen and fire nothing while it is null.
 */
package com.braralix.tfive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.braralix.guo.R;
import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.MCUtil;
import com.braralix.tfive.util.glide.GlideImageUtil;
import com.braralix.tfive.util.glide.GlideRoundTransform;

/**
 * User grid item: face, nick and a voice icon that reports its item's position in the data.
 */
public class UserListAdapter extends BGARecyclerViewAdapter<UserModel> {
    private Context context;
    private OnVoiceClickListener onVoiceClickListener;

    public UserListAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, R.layout.item_user_grid);
        this.context = context;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, UserModel model) {
        GlideImageUtil.setPhotoFast(context, GlideRoundTransform.getInstance(context), model.getFace(),
                helper.getImageView(R.id.img_face), MCUtil.getDefaultHead(model.getSex()));
        helper.setText(R.id.text_nick, model.getNick());
        // position is already the data position: the header/footer wrapper subtracts its headers.
        final ImageView voice = helper.getImageView(R.id.img_voice);
        // A new click listener is attached on each binding, so a recycled view reports the
        // position of its latest binding.
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVoiceClickListener != null) {
                    onVoiceClickListener.onVoiceClick(voice, position);
                }
            }
        });
    }

    /**
     * Receives the tapped icon view itself and the position the row was bound with.
     */
    public interface OnVoiceClickListener {
        void onVoiceClick(ImageView image, int position);
    }
}
