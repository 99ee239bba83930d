/*
 * Shows the emoji package fetched from the server for the chat screen. onCreateView finds the
 * pager and starts FaceImgPackageRequest for the current user with type 1. On success the data
 * JSON is parsed into FaceImgPackageModel, and its items are paged through LevelEmojiPagerAdapter
 * with one dot per page. Tapped codes go to the hosting activity, which must be a ChatActivity.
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
import com.braralix.tfive.UserSession;
import com.braralix.tfive.activity.ChatActivity;
import com.braralix.tfive.adapter.chat.emoji.LevelEmojiPagerAdapter;
import com.braralix.tfive.model.bigemoji.FaceImgModel;
import com.braralix.tfive.model.bigemoji.FaceImgPackageModel;
import com.braralix.tfive.net.ViewResult;
import com.braralix.tfive.request.FaceImgPackageRequest;
import com.braralix.tfive.util.JsonUtil;

import java.util.List;

public class LevelEmojiFragment extends Fragment {

    private View rootView;
    LevelEmojiPagerAdapter emojiAdapter;
    private ViewPager emojiPager;
    private RadioGroup pointGroup;
    /**
     * Package type sent with the request; it is fixed at 1 here.
     */
    private final int emojiType=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_level_emjoy, container, false);
        findViews();
        // The request is asynchronous, so the view is returned with an empty pager and filled in
        // when the response arrives.
        loadEmojiPackage();
        return rootView;
    }

    /**
     * 加载表情包
     */
    private void loadEmojiPackage() {
        FaceImgPackageRequest packageRequest = new FaceImgPackageRequest(new FaceImgPackageRequest.Callback() {
            @Override
            public void onSuccess(ViewResult viewResult, String msg) {
                // The response can arrive after the fragment has left its activity. In that case
                // nothing is shown, because getContext and the hosting activity would no longer be
                // available.
                if (!isAdded()) return; // 聊天页已关闭
                FaceImgPackageModel model = JsonUtil.Json2T(viewResult.getData().toString(), FaceImgPackageModel.class);
                showEmojis(model.getItems());
            }

            // On failure nothing is shown: the pager stays without an adapter and no dots are
            // added.
            @Override
            public void onFailure(ViewResult viewResult, String msg) {
            }

            @Override
            public void onFinish() {
            }

        });
        packageRequest.request(UserSession.getUser().getUserId(),emojiType);
    }

    private void findViews() {
        emojiPager = (ViewPager) rootView.findViewById(R.id.viewpager_level);
    }

    private void showEmojis(List<FaceImgModel>list) {
        emojiAdapter = new LevelEmojiPagerAdapter(list,getContext(), new LevelEmojiPagerAdapter.EmojiSelectListener() {
            @Override
            public void onEmojiSelect(String code) {
                ((ChatActivity) getActivity()).onFaceImgSelected(code);
            }
        });
        emojiPager.setAdapter(emojiAdapter);
        // Keeps up to 100 pages on each side alive, so swiping back does not rebuild them.
        emojiPager.setOffscreenPageLimit(100);
        pointGroup = (RadioGroup) rootView.findViewById(R.id.rg_point_level_emjoy);
        // Adds one dot per page with ids 0 to count-1, so the listener below can check dot n for
        // page n; a list filling three pages gives dots 0, 1 and 2.
        for (int i = 0; i < emojiAdapter.getCount(); i++) { // 添加底部分页按钮,即多少页
            RadioButton rb = new RadioButton(getContext()); // 创建RadioButton
            rb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rb.setId(0 + i); // 设置id，方便后面访问
            rb.setBackgroundResource(R.drawable.point_redwhite_bg);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(20, 20);
            params.setMargins(20, 20, 20, 20);
            rb.setLayoutParams(params);
            pointGroup.addView(rb);
        }
        pointGroup.check(0); // 刚开始第一个方点为选中状态

        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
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
