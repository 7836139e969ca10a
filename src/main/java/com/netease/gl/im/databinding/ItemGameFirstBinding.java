/*
 * Holds the five views of the game list item layout as public final fields and offers static
 * factories that inflate or bind item_game_first. Each non-deprecated factory first lets the
 * PatchProxy hook return a replacement result. Otherwise it adds DataBindingUtil's default
 * component and delegates to a deprecated overload, which calls ViewDataBinding with the layout
 * id. The concrete subclass decides which inflated view fills each field.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemGameFirstBinding extends ViewDataBinding {

    /**
     * Redirect shared by the three proxied factories. A supported PatchProxy result is cast and
     * returned in place of normal inflation or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final ImageView loading;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameName;


    /**
     * Only stores the views it receives; _localFieldCount goes to ViewDataBinding.
     */
    public ItemGameFirstBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , ImageView ivGameIcon
        , ImageView loading
        , TextView tvGameDesc
        , TextView tvGameName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivGameIcon = ivGameIcon;
        this.loading = loading;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
    }

    @NonNull
    public static ItemGameFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null as the receiver because the factory is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78077, new Class[]{LayoutInflater.class}, ItemGameFirstBinding.class);
        if (result.isSupported) {
            return (ItemGameFirstBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }


    @NonNull
    public static ItemGameFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte: 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78076, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameFirstBinding.class);
        if (result.isSupported) {
            return (ItemGameFirstBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemGameFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. When it is given, attachToRoot decides whether the inflated view is
        // added to it.
        return (ItemGameFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_first, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGameFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout params from a
        // container.
        return (ItemGameFirstBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_first, null, false, component);
    }

    public static ItemGameFirstBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78078, new Class[]{View.class}, ItemGameFirstBinding.class);
        if (result.isSupported) {
            return (ItemGameFirstBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemGameFirstBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands this layout's id to the inherited ViewDataBinding.bind, which wraps a view that is
        // already inflated.
        return (ItemGameFirstBinding)bind(component, view, R.layout.item_game_first);
    }
}
