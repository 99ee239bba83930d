/*
 * Builds a paged grid of the fixed local emoji set for the chat screen. initView makes the model
 * list, hands it to BigEmojiPagerAdapter, and adds one dot RadioButton per adapter page whose id
 * equals the page index. A page change listener checks the dot with the same id. A tapped emoji's
 * code goes to the hosting activity, which must be a ChatActivity.
 */
package com.braralix.tfive.activity.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braralix.guo.R;
import com.braralix.tfive.activity.ChatActivity;
import com.braralix.tfive.adapter.chat.emoji.BigEmojiPagerAdapter;
import com.braralix.tfive.model.bigemoji.FaceImgModel;

import java.util.ArrayList;
import java.util.List;

public class FreeEmojiFragment extends Fragment{
    private View rootView;
    BigEmojiPagerAdapter emojiAdapter;
    private ViewPager emojiPager;
    private RadioGroup pointGroup;
    private List<FaceImgModel> emojiList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_emjoy, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        emojiPager = (ViewPager) rootView.findViewById(R.id.viewpager_free);
        emojiList = new ArrayList<>();
        // Runs for i = 1 to 46, giving 46 models coded dd_1 to dd_46; how many pages they fill is
        // decided by the adapter.
        for (int i = 1; i < 47; i++) {
            FaceImgModel model = new FaceImgModel();
            model.setFaceImgCode("dd_" + i);
            emojiList.add(model);
        }
        emojiAdapter = new BigEmojiPagerAdapter(emojiList,getContext(), new BigEmojiPagerAdapter.EmojiClickListener() {
            @Override
            public void onEmojiClick(String code) {
                ((ChatActivity) getActivity()).onFaceImgSelected(code);
            }
        });
        emojiPager.setAdapter(emojiAdapter);
        // Keeps up to 100 pages on either side of the current one alive instead of recreating them
        // while swiping.
        emojiPager.setOffscreenPageLimit(100);
        pointGroup = (RadioGroup) rootView.findViewById(R.id.rg_point_free_emjoy);
        for (int i = 0; i < emojiAdapter.getCount(); i++) { // 添加底部分页按钮,即多少页
            RadioButton rb = new RadioButton(getContext()); // 创建RadioButton
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setId(0 + i); // 设置id，方便后面访问
            rb.setBackgroundResource(R.drawable.point_redwhite_bg);
            // These constructor values are raw pixels, so each dot is 20 by 20 pixels with
            // 20-pixel margins.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
            params.setMargins(20, 20, 20, 20);
            rb.setLayoutParams(params);
            pointGroup.addView(rb);
        }
        pointGroup.check(0); // 刚开始第一个方点为选中状态

        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Because dot ids run from 0 to count-1, page position n selects dot n; for
                // example, swiping to page 2 checks the third dot.
                pointGroup.check(position + 0); // 产生RadioButton事件
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
}
