/*
 * Abstract binding for the item_game_search_empty layout that exposes one ImageView. Instances
 * come from inflating the layout or from wrapping an existing view with bind. The non-deprecated
 * overloads fall back to DataBindingUtil's default component and forward to the deprecated
 * versions, which ask ViewDataBinding to build the concrete subclass. Before that, each
 * non-deprecated entry lets PatchProxy return a replacement result.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ItemGameSearchEmptyBinding extends ViewDataBinding {

    /**
     * The redirect that every PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.ImageView emptyIv;

    /**
     * emptyIv arrives already found in the inflated layout by the subclass. _localFieldCount is
     * the number of observable fields the subclass tracks.
     */
    public ItemGameSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView emptyIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyIv = emptyIv;
    }

    @NonNull
    public static ItemGameSearchEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109213, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameSearchEmptyBinding.class);
        // A supported result is returned directly, and the normal path is skipped.
        if (result.isSupported) {
            return (ItemGameSearchEmptyBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameSearchEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the empty-state layout under root, attaching it only when attachToRoot is true.
        // The result is cast to this binding type.
        return (ItemGameSearchEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_search_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameSearchEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109214, new Class[]{LayoutInflater.class}, ItemGameSearchEmptyBinding.class);
        if (result.isSupported) {
            return (ItemGameSearchEmptyBinding) result.result;
        }
        // PATCH_END
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameSearchEmptyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach leave the new view detached.
        return (ItemGameSearchEmptyBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.item_game_search_empty, null, false, component);
    }

    public static ItemGameSearchEmptyBinding bind(@NonNull android.view.View view) {
        // PATCH_BEGIN
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109215, new Class[]{View.class}, ItemGameSearchEmptyBinding.class);
        if (result.isSupported) {
            return (ItemGameSearchEmptyBinding) result.result;
        }
        // PATCH_END
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameSearchEmptyBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already built from item_game_search_empty, with the layout id choosing the
        // concrete class.
        return (ItemGameSearchEmptyBinding)ViewDataBinding.bind(component, view, com.netease.gl.servicegamecenter.R.layout.item_game_search_empty);
    }
}
