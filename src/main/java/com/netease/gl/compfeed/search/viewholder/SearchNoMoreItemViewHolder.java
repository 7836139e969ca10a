/*
 * Row that only shows a line of text in one TextView. Three create overloads build it: two inflate
 * the layout without attaching it to the parent, one of them also setting the text up front, and
 * the third wraps a binding the caller already has. Binding goes through the untyped
 * onBindViewHolder, which casts the data to String and forwards it to the typed overload that sets
 * the text. Each method first lets changeQuickRedirect take the call.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchNoMoreItemBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;

import java.util.List;

public class SearchNoMoreItemViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the inflated views; findViews is empty because views are reached through this binding.
     */
    ItemSearchNoMoreItemBinding mBinding;

    private SearchNoMoreItemViewHolder(ItemSearchNoMoreItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public static SearchNoMoreItemViewHolder create(Context context, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent}, null, changeQuickRedirect, true, 67724, new Class[]{Context.class, ViewGroup.class}, SearchNoMoreItemViewHolder.class);
        if (result.isSupported) {
            return (SearchNoMoreItemViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemSearchNoMoreItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_no_more_item, parent, false);
        return new SearchNoMoreItemViewHolder(binding);
    }

    /**
     * The text set here stays until onBindViewHolder sets another one.
     */
    public static SearchNoMoreItemViewHolder create(Context context, ViewGroup parent, String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, text}, null, changeQuickRedirect, true, 67725, new Class[]{Context.class, ViewGroup.class, String.class}, SearchNoMoreItemViewHolder.class);
        if (result.isSupported) {
            return (SearchNoMoreItemViewHolder) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemSearchNoMoreItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_no_more_item, parent, false);
        binding.searchNoMoreTv.setText(text);
        return new SearchNoMoreItemViewHolder(binding);
    }

    /**
     * No inflation here; the caller's binding is used as it is.
     */
    public static SearchNoMoreItemViewHolder create(ItemSearchNoMoreItemBinding binding) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{binding}, null, changeQuickRedirect, true, 67726, new Class[]{ItemSearchNoMoreItemBinding.class}, SearchNoMoreItemViewHolder.class);
        if (result.isSupported) {
            return (SearchNoMoreItemViewHolder) result.result;
        }
        return new SearchNoMoreItemViewHolder(binding);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 67728, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            onBindViewHolder((String) data, payloads);
        }
    }

    /**
     * Payloads are ignored; every bind replaces the whole text.
     */
    public void onBindViewHolder(String data, List<Object> payloads) {
        if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 67727, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            mBinding.searchNoMoreTv.setText(data);
        }
    }

}
