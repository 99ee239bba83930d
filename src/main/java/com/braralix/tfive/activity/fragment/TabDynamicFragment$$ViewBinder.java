/*
 * Binds the views of TabDynamicFragment's layout into its fields and routes taps on the more
 * button and the three tab views to the fragment's onclick method. Every tap goes through a
 * DebouncingOnClickListener. The bind method has to run before the fragment touches those fields,
 * and unbind clears them again afterwards. Each lookup uses findRequiredView, so a view missing
 * from the layout fails the bind instead of leaving a null field.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralix.guo.R;

public class TabDynamicFragment$$ViewBinder<T extends TabDynamicFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The more view is both a field and a click target, so the one lookup is cast into the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.text_1 = finder.castView(finder.findRequiredView(source, R.id.text_1, "field 'text_1'"), R.id.text_1, "field 'text_1'");
    target.view_1 = finder.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.text_2 = finder.castView(finder.findRequiredView(source, R.id.text_2, "field 'text_2'"), R.id.text_2, "field 'text_2'");
    target.view_2 = finder.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.text_3 = finder.castView(finder.findRequiredView(source, R.id.text_3, "field 'text_3'"), R.id.text_3, "field 'text_3'");
    target.view_3 = finder.findRequiredView(source, R.id.view_3, "field 'view_3'");
    // The three tabs get no fields, only listeners. All four listeners call the same onclick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tab_1, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_2, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_3, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are cleared here. The listeners set in bind stay attached to their
    // views.
    target.more = null;
    target.text_1 = null;
    target.view_1 = null;
    target.text_2 = null;
    target.view_2 = null;
    target.text_3 = null;
    target.view_3 = null;
  }
}
