/*
 * Generated binder that assigns TabRecommendFragment's four views by id. It routes clicks on
 * tv_recommend, tv_home and more to target.OnClick and gives fl_home_content no listener.
 * findRequiredView fails with the quoted description when an id is missing.
 * DebouncingOnClickListener drops a click that arrives before the previous one has been reset, so
 * a quick double tap calls OnClick once. unbind nulls the fields but leaves the listeners on the
 * views.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

public class TabRecommendFragment$$ViewBinder<T extends TabRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'OnClick'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'OnClick'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Content frame only: the fragment swaps pages into it, so it needs no click handling.
    view = finder.findRequiredView(source, R.id.fl_home_content, "field 'fl_home_content'");
    target.fl_home_content = finder.castView(view, R.id.fl_home_content, "field 'fl_home_content'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'OnClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_recommend = null;
    target.tv_home = null;
    target.fl_home_content = null;
    target.more = null;
  }
}
