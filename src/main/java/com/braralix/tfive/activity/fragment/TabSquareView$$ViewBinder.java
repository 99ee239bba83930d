/*
 * Wires TabSquareView's annotated fields and handlers to views under a given source. bind looks up
 * each required id and stores the two tab labels, two indicators and the pager on the target. It
 * routes pager page selections, and clicks on the search button and both tabs, to the target's
 * methods. unbind clears only the stored fields; the listeners stay on the views.
 */
package com.braralix.tfive.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

/*@formatter:off*/
public class TabSquareView$$ViewBinder<T extends TabSquareView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in the error.
    view = finder.findRequiredView(source, R.id.text_1, "field 'text_1'");
    target.text_1 = finder.castView(view, R.id.text_1, "field 'text_1'");
    view = finder.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_1 = view;
    view = finder.findRequiredView(source, R.id.text_2, "field 'text_2'");
    target.text_2 = finder.castView(view, R.id.text_2, "field 'text_2'");
    view = finder.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.view_2 = view;
    view = finder.findRequiredView(source, R.id.viewpager_square, "field 'viewpager' and method 'onPageSelected'");
    target.viewpager = finder.castView(view, R.id.viewpager_square, "field 'viewpager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int i) {
        target.onPageSelected(i);
      }

      @Override public void onPageScrollStateChanged(int i) {
      }

    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'OnClick'");
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable it posts after a click, so rapid repeats reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_1, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.text_1 = null;
    target.view_1 = null;
    target.text_2 = null;
    target.view_2 = null;
    target.viewpager = null;
  }
}
