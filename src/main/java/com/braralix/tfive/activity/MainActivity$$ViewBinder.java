/*
 * Wires MainActivity's annotated views and listeners. bind looks up each required view in the
 * source, casts it into the matching field on the target, and attaches a listener that forwards to
 * the target's handler; unbind clears the same seven fields. Page selection on the pager goes to
 * onPageSelected. Clicks on the mode toggle and all four tab views go to the single OnClick
 * method, which tells them apart by view id. The unread-count text gets a field but no listener.
 */
package com.braralix.tfive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is absent from the layout, and the
    // description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode_female, "field 'stateTv' and method 'OnClick'");
    target.stateTv = finder.castView(view, R.id.tv_mode_female, "field 'stateTv'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // on any of these views reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_tuijian, "field 'rb_main_tuijian' and method 'OnClick'");
    target.rb_main_tuijian = finder.castView(view, R.id.rb_main_tuijian, "field 'rb_main_tuijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_dynamic, "field 'rb_main_dynamic' and method 'OnClick'");
    target.rb_main_dynamic = finder.castView(view, R.id.rb_main_dynamic, "field 'rb_main_dynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_message, "field 'rb_main_message' and method 'OnClick'");
    target.rb_main_message = finder.castView(view, R.id.rb_main_message, "field 'rb_main_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_main_wo, "field 'rb_main_wo' and method 'OnClick'");
    target.rb_main_wo = finder.castView(view, R.id.rb_main_wo, "field 'rb_main_wo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_unread_num, "field 'text_unread_num'");
    target.text_unread_num = finder.castView(view, R.id.text_unread_num, "field 'text_unread_num'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity keeps no view references after unbinding.
    target.viewPager = null;
    target.stateTv = null;
    target.rb_main_tuijian = null;
    target.rb_main_dynamic = null;
    target.rb_main_message = null;
    target.rb_main_wo = null;
    target.text_unread_num = null;
  }
}
