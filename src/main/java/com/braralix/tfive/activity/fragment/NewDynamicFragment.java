/*
 * Lazily loaded fragment that lists posts. initViews creates the adapter and binds it to the list,
 * and initData asks PostListLoader to load the current type. showPosts replaces the adapter's
 * data, so it needs initViews to have run first. The type defaults to 1 and can be changed before
 * or after the views exist.
 */
package com.braralix.tfive.activity.fragment;

import android.widget.ListView;

import com.braralix.guo.R;
import com.braralix.tfive.adapter.PostListAdapter;
import com.braralix.tfive.loader.PostListLoader;
import com.braralix.tfive.model.PostModel;

import java.util.List;

/**
 * The posts of one type (1 pictures, 2 voice, 3 video), first page.
 */
public class NewDynamicFragment extends BaseLazyFragment {
    private PostListAdapter adapter;
    private int type = 1;

    public NewDynamicFragment() {
        super(R.layout.fragment_new_dynamic);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Before the view exists only the type is kept; initData then loads it.
     */
    public void switchType(int type) {
        this.type = type;
        // adapter is set in initViews, so a non-null adapter means the list exists and the new
        // type can be loaded at once.
        if (adapter != null) {
            new PostListLoader(this).loadPosts(type);
        }
    }

    public void showPosts(List<PostModel> posts) {
        adapter.setData(posts);
    }

    @Override
    protected void initViews() {
        adapter = new PostListAdapter(getActivity());
        ((ListView) contentView.findViewById(R.id.list_posts)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        new PostListLoader(this).loadPosts(type);
    }

    @Override
    protected void onFragmentVisible() {
    }

    @Override
    protected void onFragmentHidden() {
    }
}
