/*
 * Base for fragments that inflate their layout once and keep it. The first onCreateView inflates
 * the layout given to the constructor, binds ButterKnife fields, then calls initViews and
 * initData; later calls hand back the same view. Visibility hints from a pager are forwarded to
 * onFragmentVisible or onFragmentHidden, and onDetach clears the support Fragment's child manager
 * field by reflection.
 */
package com.braralix.tfive.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.reflect.Field;

/**
 * 自定义Fragment基类,布局只创建并初始化一次,可见性变化时通知子类
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Layout resource id supplied by the subclass constructor; it is read only on the first
     * onCreateView.
     */
    private int layoutId;
    protected View contentView;

    public BaseLazyFragment(int layoutId) {
        this.layoutId = layoutId;
    }


    /**
     * 处理页面进入时的数据加载
     *
     */
    protected abstract void initData();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 处理界面可见时业务
     */
    protected abstract void onFragmentVisible();

    /**
     * 处理界面隐藏时业务
     */
    protected abstract void onFragmentHidden();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still be attached to the previous container, and a View can have only
        // one parent, so it is removed before being returned for reuse.
        if (contentView != null) {
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (null != viewGroup) {
                viewGroup.removeView(contentView);
            }
        } else {
            contentView = View.inflate(getActivity(), layoutId, null);
            // Binding runs before initViews so that bound fields are already set when subclasses
            // use them.
            ButterKnife.bind(this, contentView);
            initViews();
            initData();
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentHidden();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
            super.onDetach();
            try {
                // 反射清空Fragment的内部字段mChildFragmentManager
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);

            } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException  e) {
                e.printStackTrace();
            }
        }

}
