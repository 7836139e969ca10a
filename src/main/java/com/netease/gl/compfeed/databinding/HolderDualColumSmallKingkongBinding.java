/*
 * Holds typed references to the views of holder_dual_colum_small_kingkong. These are a title text,
 * a more text, a LinearLayout group container, and three parallel entries named One, Two and
 * Three, each made of a FrameLayout, a cover View, an ImageView and a TextView. Instances come
 * from the static inflate and bind methods. These first let the patch hook return a result, and
 * otherwise go through ViewDataBinding with this layout id and DataBindingUtil's default
 * component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Abstract: the view lookup and the ViewDataBinding overrides are left to a subclass.
 */
public abstract class HolderDualColumSmallKingkongBinding extends ViewDataBinding {
    @NonNull
    public final View bgCoverOne;
    @NonNull
    public final View bgCoverThree;
    @NonNull
    public final View bgCoverTwo;
    @NonNull
    public final FrameLayout flOne;
    @NonNull
    public final FrameLayout flThree;
    @NonNull
    public final FrameLayout flTwo;
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivThree;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final LinearLayout llGroupContainer;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvThree;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTwo;
    /**
     * Parameters are in alphabetical order, so each triple runs One, Three, Two (bgCoverOne,
     * bgCoverThree, bgCoverTwo); a caller passing views in entry order would silently swap the
     * second and third entries, since the types match.
     */
    public HolderDualColumSmallKingkongBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgCoverOne, View bgCoverThree, View bgCoverTwo, FrameLayout flOne, FrameLayout flThree, FrameLayout flTwo, ImageView ivOne, ImageView ivThree, ImageView ivTwo, LinearLayout llGroupContainer, TextView tvMore, TextView tvOne, TextView tvThree, TextView tvTitle, TextView tvTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCoverOne = bgCoverOne;
        this.bgCoverThree = bgCoverThree;
        this.bgCoverTwo = bgCoverTwo;
        this.flOne = flOne;
        this.flThree = flThree;
        this.flTwo = flTwo;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
    }

    @NonNull
    public static HolderDualColumSmallKingkongBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSmallKingkongBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // If the hook's result reports isSupported it is returned directly; otherwise inflation
        // continues with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29367, clsArr, HolderDualColumSmallKingkongBinding.class);
        return proxy.isSupported ? (HolderDualColumSmallKingkongBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumSmallKingkongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot travels to the hook as a Byte of 1 or 0 inside the argument array, while
        // clsArr still names boolean.class as the declared type.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSmallKingkongBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 29366, clsArr, HolderDualColumSmallKingkongBinding.class);
        // Unpatched, inflation keeps the caller's parent and attach choice and adds the default
        // component.
        return proxy.isSupported ? (HolderDualColumSmallKingkongBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderDualColumSmallKingkongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates this layout and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<HolderDualColumSmallKingkongBinding>inflateInternal(inflater, R.layout.holder_dual_colum_small_kingkong, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderDualColumSmallKingkongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Detached inflation without a parent; the caller must add getRoot() to a container.
        return ViewDataBinding.<HolderDualColumSmallKingkongBinding>inflateInternal(inflater, R.layout.holder_dual_colum_small_kingkong, null, false, component);
    }

    public static HolderDualColumSmallKingkongBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSmallKingkongBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29368, clsArr, HolderDualColumSmallKingkongBinding.class);
        // Unpatched, binds a view already inflated from this layout, using the default component.
        return proxy.isSupported ? (HolderDualColumSmallKingkongBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumSmallKingkongBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes component, view and the layout id to ViewDataBinding.bind and narrows the result
        // to this type.
        return (HolderDualColumSmallKingkongBinding)bind(component, view, R.layout.holder_dual_colum_small_kingkong);
    }

    // patch 入口
    public static ChangeQuickRedirect changeQuickRedirect;

}
