/*
 * Adapter for a plain list of posts, each row inflated from item_post by the BGA base class and
 * filled with the post's nick and content text.
 */
package com.braralix.tfive.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.braralix.guo.R;
import com.braralix.tfive.model.PostModel;

public class PostListAdapter extends BGAAdapterViewAdapter<PostModel> {

    public PostListAdapter(Context context) {
        super(context, R.layout.item_post);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PostModel model) {
        helper.setText(R.id.text_nick, model.getNick());
        helper.setText(R.id.text_content, model.getContent());
    }
}
