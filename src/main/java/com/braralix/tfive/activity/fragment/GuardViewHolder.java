/*
 * Fills one guard slot inside a given layout. The constructor looks up the avatar, rank badge and
 * contribution views, and each setGuard call stores the model and redraws them. The avatar is
 * loaded as a circle; ranks 1 to 3 get a badge and any other rank hides it.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralix.guo.R;
import com.braralix.tfive.activity.BaseActivity;
import com.braralix.tfive.model.GuardModel;
import com.braralix.tfive.util.glide.GlideCircleTransform;
import com.braralix.tfive.util.glide.GlideImageUtil;

public class GuardViewHolder {

    private ImageView headView;
    private ImageView frontView;
    private TextView contributeView;
    GuardModel guard;
    private RelativeLayout container;

    public void setGuard(GuardModel guard) {
        this.guard = guard;
        updateView();
    }

    /**
     * The container must hold iv_head, iv_front and tv_contribute; they are looked up once here.
     */
    public GuardViewHolder(BaseActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
        findViews();
    }

    private BaseActivity activity;

    private void findViews() {
        headView = (ImageView) container.findViewById(R.id.iv_head);
        frontView = (ImageView) container.findViewById(R.id.iv_front);
        contributeView = (TextView) container.findViewById(R.id.tv_contribute);
    }

    private void updateView() {
        // A null guard leaves the views showing whatever they showed last.
        if (guard == null) {
            return;
        }
        // Without a user model the avatar is left unchanged.
        if (guard.getUserModel() != null) {
            GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), guard.getUserModel().getFace(), headView, R.drawable.ic_gf_default_photo);
        }
        switch (guard.getRank()) {
            case 1:
                frontView.setVisibility(View.VISIBLE);
                frontView.setImageResource(R.drawable.icon_love_no_1);
                break;
            case 2:
                frontView.setVisibility(View.VISIBLE);
                frontView.setImageResource(R.drawable.icon_love_no_2);
                break;
            case 3:
                frontView.setVisibility(View.VISIBLE);
                frontView.setImageResource(R.drawable.icon_love_no_3);
                break;
            default:
                frontView.setVisibility(View.GONE);
                break;
        }
        // Amounts above 10000 are shown in whole units of ten thousand followed by 万; for example,
        // 25800 becomes 2万, while exactly 10000 stays 10000.
        contributeView.setText(guard.getGold() > 10000 ? (int) (guard.getGold() / 10000) + "万" : guard.getGold() + "");
    }

}
