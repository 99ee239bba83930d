/*
 * Pages a list of face images into four-column grids of PAGE_SIZE items each. getCount rounds the
 * page count up, and instantiateItem slices out its page and builds a GridView whose cells show
 * drawables looked up by face code. A tap passes that face code to the listener. The grid is both
 * the page view and its key object, so isViewFromObject compares them by identity.
 */
package com.braralix.tfive.adapter.chat.emoji;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.braralix.tfive.model.bigemoji.FaceImgModel;

import java.util.List;

/**
 * 免费大表情,每页8个
 */
public class BigEmojiPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private List<FaceImgModel> list;
    private Context context;
    private EmojiClickListener listener;

    public BigEmojiPagerAdapter(List<FaceImgModel> list, Context context, EmojiClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 faces give (17 + 7) / 8 = 3 pages, 16 faces give 2, and an empty
        // list gives 0.
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The end index is capped at the list size, so page 2 of 17 faces holds only index 16.
        // subList is a view, so the list must keep its size while pages are shown.
        final List<FaceImgModel> page = list.subList(position * PAGE_SIZE, Math.min(list.size(), (position + 1) * PAGE_SIZE));
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return page.size();
            }

            @Override
            public Object getItem(int i) {
                return page.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // Each cell is a new ImageView, as wide as its column and 150 pixels high.
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                showFace(imageView, page.get(i));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                listener.onEmojiClick(page.get(i).getFaceImgCode());
            }
        });
        container.addView(gridView);
        return gridView;
    }

    /**
     * Protected so a subclass can show faces another way; here the face code must equal a drawable
     * name in this package for getIdentifier to find it.
     */
    protected void showFace(ImageView imageView, FaceImgModel face) {
        imageView.setImageResource(context.getResources().getIdentifier(face.getFaceImgCode(),
                "drawable", context.getPackageName()));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface EmojiClickListener {
        void onEmojiClick(String code);
    }
}
