/*
 * Holds the five views of the holder_dual_colum_activity_v2 layout, which adds ivCoverMask to the
 * four views of the first dual-column layout, plus static methods that produce the binding. The
 * one-argument inflate, three-argument inflate and one-argument bind each try PatchProxy.proxy
 * first and return its result when isSupported is set. Otherwise they call the component overload
 * with DataBindingUtil.getDefaultComponent(), which passes holder_dual_colum_activity_v2 to
 * ViewDataBinding.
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

public abstract class HolderDualColumActivityV2Binding extends ViewDataBinding {
	/**
	 * Passed to PatchProxy.proxy on every proxied call; the returned isSupported flag decides
	 * whether the normal path runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivCover;
    @NonNull
    public final RoundedImageView ivCoverMask;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvTip;

    /**
     * ivCover and ivCoverMask are both RoundedImageView, and tvAction and tvTip are both TextView.
     * Argument order must therefore match the caller's exactly, because a swap would still
     * compile.
     */
    public HolderDualColumActivityV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView ivCover, RoundedImageView ivCoverMask, ConstraintLayout rootLayout, TextView tvAction,
        TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivCoverMask = ivCoverMask;
        this.rootLayout = rootLayout;
        this.tvAction = tvAction;
        this.tvTip = tvTip;
    }

    @NonNull
    public static HolderDualColumActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    	Class[] paramTypes = {LayoutInflater.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29307, paramTypes, HolderDualColumActivityV2Binding.class);
    	return result.isSupported ? (HolderDualColumActivityV2Binding)result.result : HolderDualColumActivityV2Binding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static HolderDualColumActivityV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The object array needs a boxed flag: attachToRoot false travels as Byte 0 and true as
        // Byte 1.
        Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    	Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    	// When no patch applies, falls through to the four-argument overload with the default
    	// component.
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 29306, paramTypes, HolderDualColumActivityV2Binding.class);
    	return result.isSupported ? (HolderDualColumActivityV2Binding)result.result : HolderDualColumActivityV2Binding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HolderDualColumActivityV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; the view is added to it only when attachToRoot is true.
        return ViewDataBinding.<HolderDualColumActivityV2Binding>inflateInternal(inflater, R.layout.holder_dual_colum_activity_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumActivityV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates stand-alone, with a null parent and attachToRoot false.
        return ViewDataBinding.<HolderDualColumActivityV2Binding>inflateInternal(inflater, R.layout.holder_dual_colum_activity_v2, null, false, component);
    }


    /**
     * Binds an existing view of this layout after the same patch check that the inflate methods
     * make.
     */
    public static HolderDualColumActivityV2Binding bind(@NonNull View view) {
    	Class[] paramTypes = {View.class};
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29308, paramTypes, HolderDualColumActivityV2Binding.class);
    	return result.isSupported ? (HolderDualColumActivityV2Binding)result.result : HolderDualColumActivityV2Binding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumActivityV2Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the result is cast here.
        return (HolderDualColumActivityV2Binding)bind(component, view, R.layout.holder_dual_colum_activity_v2);
    }
}
