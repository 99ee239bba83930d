/*
 * Generated binder for TabMessageFragment. Each findRequiredView looks up an id in the inflated
 * layout and fails with the quoted description when the id is missing, and castView casts the view
 * to the field's type.
 */
package com.braralix.tfive.activity.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralix.guo.R;

/**
 * Binds four views by id; the conversation list, layout id recyclerview_list, is the field listView.
 * unbind nulls all four fields.
 */
public class TabMessageFragment$$ViewBinder<T extends TabMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    // The description names the field, not the id, so an error for a missing recyclerview_list
    // reports 'listView'.
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.recyclerview_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.more = null;
    target.title_name = null;
    target.listView = null;
  }
}
