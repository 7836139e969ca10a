/*
 * Holds the four views of the holder_dual_colum_activity layout, plus static methods that inflate
 * or bind it. The one-argument inflate, three-argument inflate and one-argument bind first pass
 * their arguments to PatchProxy.proxy, and a supported result is cast and returned. Otherwise each
 * falls back to its component overload with DataBindingUtil.getDefaultComponent(), which hands the
 * layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class HolderDualColumActivityBinding extends ViewDataBinding {
	/**
	 * The three proxied methods hand this to PatchProxy.proxy on each call.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvTip;

    /**
     * Stores the views in parameter order. tvAction and tvTip are both TextView, so swapping them
     * would compile yet wire the wrong views.
     */
    public HolderDualColumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView ivCover, ConstraintLayout rootLayout, TextView tvAction, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        // rootLayout is the layout's top view, the one the concrete binding takes from index 0.
        this.rootLayout = rootLayout;
        this.tvAction = tvAction;
        this.tvTip = tvTip;
    }

    @NonNull
    public static HolderDualColumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    	Class[] paramTypes = {LayoutInflater.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29303, paramTypes, HolderDualColumActivityBinding.class);
    	return result.isSupported ? (HolderDualColumActivityBinding)result.result : HolderDualColumActivityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderDualColumActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed because the argument array takes objects: true becomes Byte 1 and false Byte 0,
        // while paramTypes keeps boolean.class.
        Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    	Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 29302, paramTypes, HolderDualColumActivityBinding.class);
    	return result.isSupported ? (HolderDualColumActivityBinding)result.result : HolderDualColumActivityBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderDualColumActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout id through ViewDataBinding and adds the view to root only when
        // attachToRoot is true.
        return ViewDataBinding.<HolderDualColumActivityBinding>inflateInternal(inflater, R.layout.holder_dual_colum_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the returned view stands alone until the caller adds it
        // somewhere.
        return ViewDataBinding.<HolderDualColumActivityBinding>inflateInternal(inflater, R.layout.holder_dual_colum_activity, null, false, component);
    }


    public static HolderDualColumActivityBinding bind(@NonNull View view) {
    	Class[] paramTypes = {View.class};
    	// A supported patch result is returned as-is; otherwise the component overload binds with
    	// the default component.
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29304, paramTypes, HolderDualColumActivityBinding.class);
    	return result.isSupported ? (HolderDualColumActivityBinding)result.result : HolderDualColumActivityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base-typed binding that ViewDataBinding.bind returns for this layout id.
        return (HolderDualColumActivityBinding)bind(component, view, R.layout.holder_dual_colum_activity);
    }
}
