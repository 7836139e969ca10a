/*
 * Declares the typed holder for the point-mall reward-success dialog, with static factories for
 * inflating or binding it. It exposes two image views, a linear list container, two text views and
 * two plain views, each assigned once by its constructor. Subclasses locate those views and pass
 * them in. The factories without a component parameter each let PatchProxy supply a result first.
 * Failing that, they forward with DataBindingUtil's default component to overloads that inflate or
 * bind the dialog_gift_reward_apply_success_4_component_point_mall layout.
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

/**
 * Instances come only from inflate or bind; the abstract class holds no layout lookup of its own.
 */
public abstract class DialogGiftRewardApplySuccess4ComponentPointMallBinding extends ViewDataBinding {

    /**
     * Read by every PatchProxy call in the class to decide whether a replacement result is
     * returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.ImageView ivBtn;
    @NonNull
    public final android.widget.ImageView ivMainBg;
    @NonNull
    public final android.widget.LinearLayout llRewardList;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vClose;
    @NonNull
    public final android.view.View vCover;

    /**
     * The seven views must be passed in this parameter order; views of the same type, such as
     * vClose and vCover, would bind crosswise if swapped.
     */
    public DialogGiftRewardApplySuccess4ComponentPointMallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBtn
        , android.widget.ImageView ivMainBg
        , android.widget.LinearLayout llRewardList
        , android.widget.TextView tvTips
        , android.widget.TextView tvTitle
        , android.view.View vClose
        , android.view.View vCover
    ) {
        // Superclass setup happens before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtn = ivBtn;
        this.ivMainBg = ivMainBg;
        this.llRewardList = llRewardList;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.vClose = vClose;
        this.vCover = vCover;
    }

    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is packed as a Byte of 1 or 0 next to the inflater and parent; a
        // supported result is cast and returned directly.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28347, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)patchProxyResult.result;
        }
        // No patch applied, so the default component is passed on.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the reward-success layout into the given parent, attaching only when
        // attachToRoot is true.
        return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_point_mall, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form of the same PatchProxy check.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28348, new Class[]{LayoutInflater.class}, com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)patchProxyResult.result;
        }
        // Forwards to the overload that inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false leave the view detached, and the layout's root layout
        // parameters are not applied.
        return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_point_mall, null, false, component);
    }
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding bind(@NonNull View view) {
        // A supported PatchProxy result replaces the normal binding lookup.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28349, new Class[]{View.class}, com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding.class);
        if (patchProxyResult.isSupported) {
            return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)patchProxyResult.result;
        }
        // Supplies the default component to the component overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against this layout id, so the view should come from this layout.
        return (com.netease.gl.compfeed.databinding.DialogGiftRewardApplySuccess4ComponentPointMallBinding)bind(component, view, com.netease.gl.compfeed.R.layout.dialog_gift_reward_apply_success_4_component_point_mall);
    }
}
