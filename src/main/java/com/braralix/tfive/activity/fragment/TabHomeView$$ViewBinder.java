/*
 * Binds the views of TabHomeView's inflated layout into its fields and routes taps on the rank
 * button and the three tab views to its OnClick method through DebouncingOnClickListener. Each
 * view is looked up with findRequiredView, so a missing id fails the whole bind. unbind nulls the
 * same fields that bind filled.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

public class TabHomeView$$ViewBinder<T extends TabHomeView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first and then cast to the declared field type. A view of the wrong type
    // in the layout fails here instead of later at use.
    target.noticeLl = finder.castView(finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLl'"), R.id.ll_notice, "field 'noticeLl'");
    target.noticeImg = finder.castView(finder.findRequiredView(source, R.id.img_notice, "field 'noticeImg'"), R.id.img_notice, "field 'noticeImg'");
    target.runTextView = finder.castView(finder.findRequiredView(source, R.id.tv_run, "field 'runTextView'"), R.id.tv_run, "field 'runTextView'");
    target.text_1 = finder.castView(finder.findRequiredView(source, R.id.text_1, "field 'text_1'"), R.id.text_1, "field 'text_1'");
    target.view_1 = finder.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.text_2 = finder.castView(finder.findRequiredView(source, R.id.text_2, "field 'text_2'"), R.id.text_2, "field 'text_2'");
    target.view_2 = finder.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.text_3 = finder.castView(finder.findRequiredView(source, R.id.text_3, "field 'text_3'"), R.id.text_3, "field 'text_3'");
    target.view_3 = finder.findRequiredView(source, R.id.view_3, "field 'view_3'");
    // btn_rank is both a field and a click target, so the one lookup feeds the field and also gets
    // the listener.
    view = finder.findRequiredView(source, R.id.btn_rank, "field 'btn_rank' and method 'OnClick'");
    target.btn_rank = finder.castView(view, R.id.btn_rank, "field 'btn_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The tabs only get listeners, no fields. All four listeners call the same OnClick, which
    // dispatches on the view id.
    view = finder.findRequiredView(source, R.id.tab_1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_3, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the ten bound fields. The listeners stay on their views.
    target.noticeLl = null;
    target.noticeImg = null;
    target.runTextView = null;
    target.text_1 = null;
    target.view_1 = null;
    target.text_2 = null;
    target.view_2 = null;
    target.text_3 = null;
    target.view_3 = null;
    target.btn_rank = null;
  }
}
