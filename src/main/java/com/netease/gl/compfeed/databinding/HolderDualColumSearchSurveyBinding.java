/*
 * Holds typed references to the holder_dual_colum_search_survey layout, which has a close
 * ImageView and a ScaleRatingBar inside a FrameLayout root. The static factories first consult the
 * patch hook. Otherwise they inflate or bind through ViewDataBinding with DataBindingUtil's
 * default component, and ViewDataBinding returns the subclass that fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar;

/**
 * Declares only views and factories; the subclass decides how the views are found and bound.
 */
public abstract class HolderDualColumSearchSurveyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FrameLayout llRootGroup;
    @NonNull
    public final ScaleRatingBar simpleRatingBar;
    /**
     * Stores the three views in the order given; the subclass passes ivClose from slot 2, the root
     * FrameLayout from slot 0 and the rating bar from slot 1.
     */
    public HolderDualColumSearchSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, FrameLayout llRootGroup, ScaleRatingBar simpleRatingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRootGroup = llRootGroup;
        this.simpleRatingBar = simpleRatingBar;
    }

    @NonNull
    public static HolderDualColumSearchSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSearchSurveyBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // When the hook's result reports isSupported, that result is returned as is and no
        // inflation happens here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29363, clsArr, HolderDualColumSearchSurveyBinding.class);
        return proxy.isSupported ? (HolderDualColumSearchSurveyBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumSearchSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Boxed as a Byte (1 or 0) so the flag fits the Object[] handed to the hook.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSearchSurveyBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 29362, clsArr, HolderDualColumSearchSurveyBinding.class);
        return proxy.isSupported ? (HolderDualColumSearchSurveyBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderDualColumSearchSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        // Inflates this layout with the given parent and attach choice and returns the typed
        // binding from ViewDataBinding.
        return ViewDataBinding.<HolderDualColumSearchSurveyBinding>inflateInternal(inflater, R.layout.holder_dual_colum_search_survey, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HolderDualColumSearchSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment: the caller must insert getRoot() into a container.
        return ViewDataBinding.<HolderDualColumSearchSurveyBinding>inflateInternal(inflater, R.layout.holder_dual_colum_search_survey, null, false, component);
    }

    public static HolderDualColumSearchSurveyBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumSearchSurveyBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29364, clsArr, HolderDualColumSearchSurveyBinding.class);
        // Unpatched, binds the existing view with the default component.
        return proxy.isSupported ? (HolderDualColumSearchSurveyBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumSearchSurveyBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the ViewDataBinding returned for this layout id to the typed binding.
        return (HolderDualColumSearchSurveyBinding)bind(component, view, R.layout.holder_dual_colum_search_survey);
    }

    // patch 入口
    public static ChangeQuickRedirect changeQuickRedirect;

}
