/*
 * Gives typed access to five views in the item_hot_recommend_new layout, including a
 * HeadImageView, an EllipsisTextView and a FollowBtnV2, each held as a final field. The inflate
 * and bind entry points follow the same sequence. Each calls PatchProxy and returns a patched
 * result when one is supported. Otherwise it falls through to a deprecated overload that supplies
 * DataBindingUtil's default component and the item_hot_recommend_new layout id.
 * ItemHotRecommendNewBindingImpl collects the views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemHotRecommendNewBinding extends ViewDataBinding {
    /**
     * Read by the static hooks below. It is separate from the field of the same name in
     * ItemHotRecommendNewBindingImpl.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final EllipsisTextView desc;
    @NonNull
    public final FollowBtnV2 follow;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView v;

    /**
     * Views arrive already looked up. The constructor only stores them, so they stay fixed for the
     * life of the binding.
     */
    public ItemHotRecommendNewBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView avatar, EllipsisTextView desc, FollowBtnV2 follow, TextView name, ImageView v) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.desc = desc;
        this.follow = follow;
        this.name = name;
        this.v = v;
    }

    @NonNull
    public static ItemHotRecommendNewBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30302, new Class[]{LayoutInflater.class}, ItemHotRecommendNewBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotRecommendNewBinding) proxyResult.result;
        }
        // No patch took the call, so it goes through the component-taking overload with the
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the root view itself.
        return inflateInternal(inflater, R.layout.item_hot_recommend_new, null, false, component);
    }


    @NonNull
    public static ItemHotRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30301, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemHotRecommendNewBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotRecommendNewBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHotRecommendNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root. When it is false, root only
        // supplies layout params.
        return inflateInternal(inflater, R.layout.item_hot_recommend_new, root, attachToRoot, component);
    }


    /**
     * Binds to a view already inflated from item_hot_recommend_new, with no inflation.
     */
    public static ItemHotRecommendNewBinding bind(@NonNull View view) {
        // hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30303, new Class[]{View.class}, ItemHotRecommendNewBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHotRecommendNewBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHotRecommendNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from item_hot_recommend_new.
        return (ItemHotRecommendNewBinding) bind(component, view, R.layout.item_hot_recommend_new);
    }
}
