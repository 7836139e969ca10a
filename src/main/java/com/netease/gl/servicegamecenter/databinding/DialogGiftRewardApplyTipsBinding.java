/*
 * Wraps the dialog_gift_reward_apply_tips layout, holding its four views in final fields that the
 * constructor sets once. Callers get an instance from the static bind or inflate methods. Each
 * public entry point without a component argument first asks the Robust PatchProxy whether an
 * installed patch handles the call. If not, it forwards to its deprecated overload with
 * DataBindingUtil's default component. That overload passes the layout id to ViewDataBinding,
 * which creates the concrete binding for this layout.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGiftRewardApplyTipsBinding extends ViewDataBinding {

    /**
     * PatchProxy reads this static field in every proxied method of the class to decide whether a
     * patch replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final RecyclerView giftListRv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleTv;

    /**
     * The concrete binding calls this after it has located the views in the inflated layout.
     * localFieldCount is passed straight to ViewDataBinding as the number of observable fields to
     * track.
     */
    public DialogGiftRewardApplyTipsBinding(Object bindingComponent, View view, int localFieldCount, TextView contentTv, RecyclerView giftListRv, ImageView ivClose, TextView titleTv) {
        super(bindingComponent, view, localFieldCount);
        this.contentTv = contentTv;
        this.giftListRv = giftListRv;
        this.ivClose = ivClose;
        this.titleTv = titleTv;
    }

    public static DialogGiftRewardApplyTipsBinding bind(@NonNull View view) {
        // If the patch claims the call, its result is returned as is; otherwise the view goes
        // through the default-component path below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109055, new Class[]{View.class}, DialogGiftRewardApplyTipsBinding.class);
        return proxy.isSupported ? (DialogGiftRewardApplyTipsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGiftRewardApplyTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.dialog_gift_reward_apply_tips, so the view passed in
        // must be the root of that layout for the cast to this type to hold.
        return (DialogGiftRewardApplyTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gift_reward_apply_tips);
    }

    @NonNull
    public static DialogGiftRewardApplyTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109054, new Class[]{LayoutInflater.class}, DialogGiftRewardApplyTipsBinding.class);
        // Without a patch this becomes an inflate with no parent view and no attachment.
        return proxy.isSupported ? (DialogGiftRewardApplyTipsBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftRewardApplyTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false,
        // while the type array declares it as Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109053, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGiftRewardApplyTipsBinding.class);
        return proxy.isSupported ? (DialogGiftRewardApplyTipsBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // viewGroup supplies the root's layout params, and when attachToParent is true the
        // inflated root is also added to it.
        return (DialogGiftRewardApplyTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_apply_tips, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root view gets no layout params until the caller adds it to a
        // container.
        return (DialogGiftRewardApplyTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_apply_tips, null, false, component);
    }
}
