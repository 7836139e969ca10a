package com.netease.gl.service.base.list;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

/**
 * A list row over a data-binding layout: mBinding is the layout's binding.
 */
public abstract class BaseBindingViewHolder<T, B extends ViewDataBinding> extends BaseViewHolder<T> {

    protected B mBinding;

    public BaseBindingViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public B getBinding() {
        return mBinding;
    }

    @Override
    public void findViews() {
    }
}
