/*
 * Gives callers typed access to the views of the holder_square_search layout through seven public
 * final view fields and static factories that either bind an already inflated view or inflate the
 * layout anew. The factories that take no component argument first offer the call to PatchProxy
 * with the shared static changeQuickRedirect, and return the proxy's result when it is reported as
 * supported. Otherwise they fall through to the deprecated overloads, supplying DataBindingUtil's
 * default component, and those overloads hand the layout id to ViewDataBinding and cast what comes
 * back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderSquareSearchBinding extends ViewDataBinding {
    /**
     * Shared by every factory in this class: each one copies it into a local once and passes it to
     * PatchProxy, which decides whether the call is diverted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is assigned exactly once, in the constructor, and is declared non-null for
     * the life of the binding.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivHeadIcon;
    @NonNull
    public final LinearLayout layoutDesc;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvName;

    /**
     * localFieldCount goes straight to ViewDataBinding. The generated subclass always passes 0.
     */
    public HolderSquareSearchBinding(Object bindingComponent, View view, int localFieldCount, View divider, ImageView ivFlag, ImageView ivHeadIcon, LinearLayout layoutDesc, TextView tvFans, TextView tvHot, TextView tvName) {
        super(bindingComponent, view, localFieldCount);
        this.divider = divider;
        this.ivFlag = ivFlag;
        this.ivHeadIcon = ivHeadIcon;
        this.layoutDesc = layoutDesc;
        this.tvFans = tvFans;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    /**
     * Wraps a view already inflated from holder_square_search. A diverted call returns whatever
     * binding the proxy produced, cast with no further check.
     */
    public static HolderSquareSearchBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29618, new Class[]{View.class}, HolderSquareSearchBinding.class);
        if (proxy.isSupported) {
            return (HolderSquareSearchBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderSquareSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding yields this binding type for the layout id, so the view
        // passed in should come from holder_square_search.
        return (HolderSquareSearchBinding) ViewDataBinding.bind(component, view, R.layout.holder_square_search);
    }

    @NonNull
    public static HolderSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 29617, new Class[]{LayoutInflater.class}, HolderSquareSearchBinding.class);
        if (proxy.isSupported) {
            return (HolderSquareSearchBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot reaches the redirect boxed as a Byte, 1 or 0, while the listed parameter type is
        // boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 29616, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderSquareSearchBinding.class);
        if (proxy.isSupported) {
            return (HolderSquareSearchBinding) proxy.result;
        }
        // With attachToRoot true the inflated root is added to viewGroup. With attachToRoot false, a non-null viewGroup
        // only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Endpoint of the three-argument inflate: ViewDataBinding inflates the layout with
        // viewGroup and attachToRoot as given and builds the binding around the result.
        return (HolderSquareSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_square_search, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderSquareSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // parent layout params, so the caller must place it in a container.
        return (HolderSquareSearchBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_square_search, null, false, component);
    }
}
