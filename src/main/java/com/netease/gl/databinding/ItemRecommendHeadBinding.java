/*
 * Exposes the avatar image and the two frame layouts of item_recommend_head, together with the
 * factories that produce a binding for it. Every non-deprecated inflate and bind first offers the
 * call to PatchProxy and returns its result if the call is marked supported. Otherwise it adds
 * DataBindingUtil's default component and defers to the matching deprecated overload, which does
 * the real work through ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemRecommendHeadBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final FrameLayout layoutNormal;

    @NonNull
    public final FrameLayout layoutRoot;

    /**
     * In the concrete subclass, layoutRoot is array slot 0, the slot for the root view, so this
     * field and the root given to the parent refer to the same FrameLayout.
     */
    public ItemRecommendHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatar
        , FrameLayout layoutNormal
        , FrameLayout layoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.layoutNormal = layoutNormal;
        this.layoutRoot = layoutRoot;
    }

    @NonNull
    public static com.netease.gl.databinding.ItemRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If PatchProxy marks the call supported, its result is returned and no layout is inflated
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 62306, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.databinding.ItemRecommendHeadBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRecommendHeadBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_recommend_head under the given parent rules, and
        // the binding it returns is cast to this type.
        return (ItemRecommendHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_head, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.databinding.ItemRecommendHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as the three-argument inflate, keyed to the one-argument signature
        // described by the Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62307, new Class[]{LayoutInflater.class}, com.netease.gl.databinding.ItemRecommendHeadBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRecommendHeadBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemRecommendHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return (ItemRecommendHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_head, null, false, component);
    }
    public static com.netease.gl.databinding.ItemRecommendHeadBinding bind(@NonNull View view) {
        // bind wraps a view that already exists rather than inflating one. The view is expected to
        // come from item_recommend_head.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62308, new Class[]{View.class}, com.netease.gl.databinding.ItemRecommendHeadBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemRecommendHeadBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.databinding.ItemRecommendHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecommendHeadBinding)bind(component, view, R.layout.item_recommend_head);
    }
}
