/*
 * Declares final handles to a RoundedImageView and a TextView of the holder_action_layout layout,
 * plus static ways to inflate that layout or wrap an existing view. A subclass fills both fields
 * once through the constructor. The inflate overloads go through ViewDataBinding.inflateInternal
 * and the bind overloads through ViewDataBinding.bind. Each overload without a component first
 * asks PatchProxy for a replacement and returns it when supported, otherwise it forwards to the
 * deprecated overload with DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderActionLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView ivBanner;
    @NonNull
    public final TextView tvTitle;
    /**
     * The subclass passes both views already cast from its binding array, and 0 as the number of
     * observable fields the base class should track.
     */
    public HolderActionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView ivBanner
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HolderActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean is handed to the patch proxy as a boxed byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29141, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderActionLayoutBinding.class);
        // A supported result is returned in place of the inflation below and cast to this type.
        if (result.isSupported) {
            return (HolderActionLayoutBinding) result.result;
        }
        // Supplies DataBindingUtil's default component before delegating.
        return HolderActionLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the inflation parent and attachToRoot decides whether the new view is added to
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.holder_action_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HolderActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29142, new Class[]{LayoutInflater.class}, HolderActionLayoutBinding.class);
        if (result.isSupported) {
            return (HolderActionLayoutBinding) result.result;
        }
        // Goes through the two-argument overload, so the view is inflated with no parent and left
        // unattached.
        return HolderActionLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HolderActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the layout_* attributes on the layout's root are not applied until
        // the view is added to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.holder_action_layout, null, false, component);
    }


    public static HolderActionLayoutBinding bind(@NonNull View view) {
        // Same patch check as the inflate overloads, keyed on the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29143, new Class[]{View.class}, HolderActionLayoutBinding.class);
        if (result.isSupported) {
            return (HolderActionLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderActionLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind finds a binder for R.layout.holder_action_layout; the cast expects a view
        // inflated from that layout.
        return (HolderActionLayoutBinding)bind(bindingComponent, view, R.layout.holder_action_layout);
    }
}
