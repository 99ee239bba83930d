/*
 * Binds the "me" tab's view fields to the views with matching ids under the given source, and
 * sends clicks on fourteen of those views to the fragment's single OnClick handler. bind first
 * finds each required view by id and casts it into the fragment's field, then attaches a debounced
 * listener where one is needed. unbind clears the same twenty-two fields and nothing else. The
 * fragment's @Bind and @OnClick annotations list the same ids, so adding a view means keeping all
 * three places in step: the annotations, bind and unbind.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

/**
 * The type parameter lets the binder write to the fragment's package-private fields directly, so
 * those fields must stay visible within this package.
 */
public class TabMeFragment$$ViewBinder<T extends TabMeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so a layout that lacks
   * any id listed here fails at bind time rather than later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same found view is used for the field, the cast check and the listener, so one lookup
    // serves both the field binding and the click binding.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance' and method 'OnClick'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap opens a target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Display-only views are found and cast in one expression and get no listener; castView fails
    // if the view's real type does not match the field's declared type.
    target.text_nick = finder.castView(finder.findRequiredView(source, R.id.text_nick, "field 'text_nick'"), R.id.text_nick, "field 'text_nick'");
    view = finder.findRequiredView(source, R.id.text_call_price, "field 'text_call_price' and method 'OnClick'");
    target.text_call_price = finder.castView(view, R.id.text_call_price, "field 'text_call_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_go_edit, "field 'layout_go_edit' and method 'OnClick'");
    target.layout_go_edit = finder.castView(view, R.id.layout_go_edit, "field 'layout_go_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_task_desc = finder.castView(finder.findRequiredView(source, R.id.tv_task_desc, "field 'tv_task_desc'"), R.id.tv_task_desc, "field 'tv_task_desc'");
    target.tv_vip_desc = finder.castView(finder.findRequiredView(source, R.id.tv_vip_desc, "field 'tv_vip_desc'"), R.id.tv_vip_desc, "field 'tv_vip_desc'");
    target.tv_post_pic_des = finder.castView(finder.findRequiredView(source, R.id.tv_post_pic_des, "field 'tv_post_pic_des'"), R.id.tv_post_pic_des, "field 'tv_post_pic_des'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'OnClick'");
    target.tv_get = finder.castView(view, R.id.tv_get, "field 'tv_get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.count_info = finder.castView(finder.findRequiredView(source, R.id.count_info, "field 'count_info'"), R.id.count_info, "field 'count_info'");
    target.image_user_head = finder.castView(finder.findRequiredView(source, R.id.image_user_head, "field 'image_user_head'"), R.id.image_user_head, "field 'image_user_head'");
    target.image_sex = finder.castView(finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'"), R.id.image_sex, "field 'image_sex'");
    target.text_age = finder.castView(finder.findRequiredView(source, R.id.text_age, "field 'text_age'"), R.id.text_age, "field 'text_age'");
    target.img_me_vip_icon = finder.castView(finder.findRequiredView(source, R.id.img_me_vip_icon, "field 'img_me_vip_icon'"), R.id.img_me_vip_icon, "field 'img_me_vip_icon'");
    view = finder.findRequiredView(source, R.id.layout_ad, "field 'layout_ad' and method 'OnClick'");
    // layout_ad is declared as a plain View, so it is stored without a cast.
    target.layout_ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_ad1 and rl_ad2 are also plain Views; loadAds only toggles their visibility.
    target.rl_ad1 = finder.findRequiredView(source, R.id.rl_ad1, "field 'rl_ad1'");
    target.rl_ad2 = finder.findRequiredView(source, R.id.rl_ad2, "field 'rl_ad2'");
    target.iv_icon1 = finder.castView(finder.findRequiredView(source, R.id.iv_icon1, "field 'iv_icon1'"), R.id.iv_icon1, "field 'iv_icon1'");
    target.iv_icon2 = finder.castView(finder.findRequiredView(source, R.id.iv_icon2, "field 'iv_icon2'"), R.id.iv_icon2, "field 'iv_icon2'");
    target.tv_name1 = finder.castView(finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'"), R.id.tv_name1, "field 'tv_name1'");
    target.tv_name2 = finder.castView(finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'"), R.id.tv_name2, "field 'tv_name2'");
    target.tv_desc1 = finder.castView(finder.findRequiredView(source, R.id.tv_desc1, "field 'tv_desc1'"), R.id.tv_desc1, "field 'tv_desc1'");
    target.tv_desc2 = finder.castView(finder.findRequiredView(source, R.id.tv_desc2, "field 'tv_desc2'"), R.id.tv_desc2, "field 'tv_desc2'");
    // From here on the ids have a click listener but no field, so the fragment cannot reach these
    // views after binding; every one of them still routes to OnClick.
    view = finder.findRequiredView(source, R.id.layout_user_info, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_task_center, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rank, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vip_center, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_black, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners stay on the views, which are released along with the
   * view hierarchy.
   */
  @Override public void unbind(T target) {
    target.tv_balance = null;
    target.text_nick = null;
    target.text_call_price = null;
    target.layout_go_edit = null;
    target.tv_task_desc = null;
    target.tv_vip_desc = null;
    target.tv_post_pic_des = null;
    target.tv_get = null;
    target.count_info = null;
    target.image_user_head = null;
    target.image_sex = null;
    target.text_age = null;
    target.img_me_vip_icon = null;
    target.layout_ad = null;
    target.rl_ad1 = null;
    target.rl_ad2 = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_desc1 = null;
    target.tv_desc2 = null;
  }
}
