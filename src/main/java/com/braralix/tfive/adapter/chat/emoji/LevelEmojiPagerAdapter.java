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
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 等级表情包,按图片地址显示,每页8个
 */
public class LevelEmojiPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private List<FaceImgModel> list;
    private Context context;
    private EmojiSelectListener listener;

    public LevelEmojiPagerAdapter(List<FaceImgModel> list, Context context, EmojiSelectListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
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
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                Glide.with(context).load(page.get(i).getUrl()).into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                listener.onEmojiSelect(page.get(i).getFaceImgCode());
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface EmojiSelectListener {
        void onEmojiSelect(String code);
    }
}
