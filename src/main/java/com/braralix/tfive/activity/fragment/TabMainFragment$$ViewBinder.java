/*
 * Generated binder that looks up the three views TabMainFragment needs by layout id and assigns
 * them to its fields, and unbind nulls them again. findRequiredView fails with the quoted
 * description when an id is missing from the inflated layout, and castView casts each view to its
 * field's declared type.
 */
package com.braralix.tfive.activity.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.braralix.guo.R;

public class TabMainFragment$$ViewBinder<T extends TabMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_list_none, "field 'text_list_none'");
    target.text_list_none = finder.castView(view, R.id.text_list_none, "field 'text_list_none'");
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
    target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
  }

  /**
   * Clears the same three fields bind set. Afterwards TabMainFragment.beginRefresh sees a null
   * refresh layout and does nothing.
   */
  @Override public void unbind(T target) {
    target.text_list_none = null;
    target.recyclerview_refresh = null;
    target.recyclerview_list = null;
  }
}
