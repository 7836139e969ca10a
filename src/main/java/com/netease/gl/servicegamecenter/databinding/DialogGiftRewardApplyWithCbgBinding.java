/*
 * Wraps the dialog_gift_reward_apply_with_cbg layout and exposes fourteen of its views as final
 * fields, among them CbgCouponView, two WelfareEquipCardView instances and a MarqueeView. The
 * constructor fills these fields once from the views the concrete binding found. Code elsewhere
 * gets an instance through the static bind and inflate methods. The non-deprecated ones first let
 * Robust's PatchProxy take over the call. Otherwise they delegate to a deprecated overload that
 * supplies DataBindingUtil's default component. That overload then asks ViewDataBinding to bind or
 * inflate R.layout.dialog_gift_reward_apply_with_cbg and casts the result to this type.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.cbg.CbgCouponView;
import com.netease.gl.service.base.widget.cbg.WelfareEquipCardView;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogGiftRewardApplyWithCbgBinding extends ViewDataBinding {

    /**
     * PatchProxy checks this static field in every proxied method here to decide whether a patch
     * replaces that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CbgCouponView cbgCouponView;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final WelfareEquipCardView equipCardView;

    @NonNull
    public final WelfareEquipCardView equipCardViewMask;

    @NonNull
    public final ImageView ivBottom;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivDivider;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final View marqueeBg;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final MarqueeView rewardMv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow the field order, not the order of the layout's view slots. A concrete
     * binding must pass each view in the matching position, because several parameters share a
     * type: five ImageView, two WelfareEquipCardView and two TextView. A swap among them would
     * still compile.
     */
    public DialogGiftRewardApplyWithCbgBinding(Object bindingComponent, View view, int localFieldCount, CbgCouponView cbgCouponView, RelativeLayout dialogLayout, WelfareEquipCardView equipCardView, WelfareEquipCardView equipCardViewMask, ImageView ivBottom, ImageView ivClose, ImageView ivDivider, ImageView ivMask, ImageView ivTop, View marqueeBg, LinearLayout recommendLayout, MarqueeView rewardMv, TextView titleTv, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.cbgCouponView = cbgCouponView;
        this.dialogLayout = dialogLayout;
        this.equipCardView = equipCardView;
        this.equipCardViewMask = equipCardViewMask;
        this.ivBottom = ivBottom;
        this.ivClose = ivClose;
        this.ivDivider = ivDivider;
        this.ivMask = ivMask;
        this.ivTop = ivTop;
        this.marqueeBg = marqueeBg;
        this.recommendLayout = recommendLayout;
        this.rewardMv = rewardMv;
        this.titleTv = titleTv;
        this.tvTitle = tvTitle;
    }

    public static DialogGiftRewardApplyWithCbgBinding bind(@NonNull View view) {
        // A patch that supports the call returns its own binding, and the fallback on the next
        // line is then skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109059, new Class[]{View.class}, DialogGiftRewardApplyWithCbgBinding.class);
        // The view given here must be the root of the with_cbg layout, since the fallback binds
        // against that layout id.
        return proxy.isSupported ? (DialogGiftRewardApplyWithCbgBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGiftRewardApplyWithCbgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding returning the binding registered for
        // R.layout.dialog_gift_reward_apply_with_cbg.
        return (DialogGiftRewardApplyWithCbgBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gift_reward_apply_with_cbg);
    }

    @NonNull
    public static DialogGiftRewardApplyWithCbgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109058, new Class[]{LayoutInflater.class}, DialogGiftRewardApplyWithCbgBinding.class);
        // Without a patch, the layout is inflated with no parent and the default component.
        return proxy.isSupported ? (DialogGiftRewardApplyWithCbgBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftRewardApplyWithCbgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, in the argument array, while Boolean.TYPE is
        // declared as its type so the patch sees the real signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109057, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogGiftRewardApplyWithCbgBinding.class);
        return proxy.isSupported ? (DialogGiftRewardApplyWithCbgBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyWithCbgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the inflated root is added to viewGroup; either way
        // viewGroup, if not null, provides the root's layout params.
        return (DialogGiftRewardApplyWithCbgBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_apply_with_cbg, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DialogGiftRewardApplyWithCbgBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false for attachment, so the caller must add the returned root
        // view to a container itself.
        return (DialogGiftRewardApplyWithCbgBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_gift_reward_apply_with_cbg, null, false, component);
    }
}
