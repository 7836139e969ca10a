/*
 * Wraps the dialog_gift_reward_applying layout and exposes five of its views: a close image, a
 * loading image and three TextViews. The constructor fills these final fields once from views the
 * concrete binding has already located. Instances come from the static bind and inflate methods.
 * The non-deprecated ones first let Robust's PatchProxy handle the call. If it does not, they
 * forward to a deprecated overload with DataBindingUtil's default component. That overload asks
 * ViewDataBinding to bind or inflate R.layout.dialog_gift_reward_applying and casts the result.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGiftRewardApplyingBinding extends ViewDataBinding {

    /**
     * PatchProxy reads this static field in each proxied method of the class when deciding whether
     * a patch replaces it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView rewardApplyingCancelTv;

    @NonNull
    public final ImageView rewardApplyingLoadingIv;

    @NonNull
    public final TextView rewardApplyingTitle;

    @NonNull
    public final TextView rewardApplyingTv;

    /**
     * localFieldCount goes unchanged to ViewDataBinding. The three TextView and two ImageView
     * parameters are told apart only by position, so a caller that swaps two of the same type
     * still compiles and ends up with mismatched fields.
     */
    public DialogGiftRewardApplyingBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivClose, TextView rewardApplyingCancelTv, ImageView rewardApplyingLoadingIv, TextView rewardApplyingTitle, TextView rewardApplyingTv) {
        super(bindingComponent, view, localFieldCount);
        this.ivClose = ivClose;
        this.rewardApplyingCancelTv = rewardApplyingCancelTv;
        this.rewardApplyingLoadingIv = rewardApplyingLoadingIv;
        this.rewardApplyingTitle = rewardApplyingTitle;
        this.rewardApplyingTv = rewardApplyingTv;
    }

    public static DialogGiftRewardApplyingBinding bind(@NonNull View view) {
        // When a patch supports the call, its result is cast and returned, and the default path
        // does not run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109063, new Class[]{View.class}, DialogGiftRewardApplyingBinding.class);
        // The fallback binds against the applying layout, so the view passed in must be that
        // layout's root.
        return proxy.isSupported ? (DialogGiftRewardApplyingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGiftRewardApplyingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding resolves R.layout.dialog_gift_reward_applying to a
        // binding of this type.
        return (DialogGiftRewardApplyingBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gift_reward_applying);
    }

    @NonNull
    public static DialogGiftRewardApplyingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109062, new Class[]{LayoutInflater.class}, DialogGiftRewardApplyingBinding.class);
        // Without a patch, the layout is inflated with no parent view and nothing attached.
        return proxy.isSupported ? (DialogGiftRewardApplyingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftRewardApplyingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent appears as a boxed Byte, 1 for true and 0 for false, in the argument
        // array, and as Boolean.TYPE in the type array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109061, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGiftRewardApplyingBinding.class);
        return proxy.isSupported ? (DialogGiftRewardApplyingBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // If viewGroup is not null it supplies the root's layout params. With attachToParent true
        // the root is also added to it.
        return (DialogGiftRewardApplyingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_applying, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflating with a null parent and no attachment leaves it to the caller to place the
        // returned root view in a container.
        return (DialogGiftRewardApplyingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_applying, null, false, component);
    }
}
