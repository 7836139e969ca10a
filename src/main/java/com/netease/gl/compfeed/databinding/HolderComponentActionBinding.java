/*
 * Exposes the action component layout's six views as public final fields, set once by the
 * constructor. The static inflate and bind methods all resolve to
 * R.layout.holder_component_action: the overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call inflateInternal or
 * ViewDataBinding.bind. Each of the three non-deprecated entry points first offers the call to a
 * Robust patch through PatchProxy and returns the patch's result when it is supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HolderComponentActionBinding extends ViewDataBinding {

    /**
     * When it holds a patch that supports a factory call, that call returns the patch's result
     * instead of inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivActivityIcon;
    @NonNull
    public final android.widget.FrameLayout llActivityTitle;
    @NonNull
    public final android.widget.LinearLayout llMore;
    @NonNull
    public final android.widget.RelativeLayout rlMain;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.view.View vFramework;

    /**
     * A concrete subclass must pass the views in this parameter order, or they land in the wrong
     * fields.
     */
    public HolderComponentActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivActivityIcon
        , android.widget.FrameLayout llActivityTitle
        , android.widget.LinearLayout llMore
        , android.widget.RelativeLayout rlMain
        , android.widget.TextView tvMore
        , android.view.View vFramework
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivActivityIcon = ivActivityIcon;
        this.llActivityTitle = llActivityTitle;
        this.llMore = llMore;
        this.rlMain = rlMain;
        this.tvMore = tvMore;
        this.vFramework = vFramework;
    }

    @NonNull
    public static HolderComponentActionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29166, new java.lang.Class[]{LayoutInflater.class}, HolderComponentActionBinding.class);
        if (result.isSupported) {
            return (HolderComponentActionBinding)result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, so true is sent to the proxy as (byte) 1 and false as
        // (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29165, new java.lang.Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentActionBinding.class);
        if (result.isSupported) {
            return (HolderComponentActionBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the XML layout params of the root are
        // not resolved against any parent.
        return (HolderComponentActionBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_component_action, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderComponentActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params and, when attachToRoot is true, also receives the inflated
        // tree.
        return (HolderComponentActionBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_component_action, root, attachToRoot, bindingComponent);
    }
    public static HolderComponentActionBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29167, new java.lang.Class[]{View.class}, HolderComponentActionBinding.class);
        if (result.isSupported) {
            return (HolderComponentActionBinding)result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view tree; the layout id is passed so the binding for
        // holder_component_action is looked up.
        return (HolderComponentActionBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.holder_component_action);
    }
}
