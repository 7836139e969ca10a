/*
 * Exposes the views of the item_square_acquisition_activation layout as public final fields and
 * provides static bind and inflate entry points that return a binding for that layout. Each
 * non-deprecated entry point first asks the Robust PatchProxy whether a patch takes over the call.
 * If a patch does, its result is returned. Otherwise the call falls through to a deprecated
 * overload with DataBindingUtil's default component. Those overloads do the real work through
 * ViewDataBinding, which picks the concrete class for the layout, and that subclass fills every
 * field through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class ItemSquareAcquisitionActivationBinding extends ViewDataBinding {
    /**
     * Patch hook that every non-deprecated static entry point passes to PatchProxy.proxy; the
     * entry point uses the patch result only when that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final FrameLayout flFrameworkTitle;
    @NonNull
    public final SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivActivity;
    @NonNull
    public final ImageView ivActivityArrowRight;
    @NonNull
    public final ScaleImageView ivBg;
    @NonNull
    public final ImageView ivCoupon;
    @NonNull
    public final ImageView ivCouponArrowRight;
    @NonNull
    public final ImageView ivCouponExpired;
    @NonNull
    public final RoundedImageView ivFirstIntro;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final LinearLayout llActivity;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final RelativeLayout rlActivity;
    @NonNull
    public final RoundClipLinearLayout rlBg;
    @NonNull
    public final RelativeLayout rlCoupon;
    @NonNull
    public final TextView tvActivityContent;
    @NonNull
    public final FakeBoldFontTextView tvActivityTitle;
    @NonNull
    public final TextView tvCouponContent;
    @NonNull
    public final FakeBoldFontTextView tvCouponTitle;
    @NonNull
    public final View vEntrance;
    @NonNull
    public final View vFrameworkContent;
    @NonNull
    public final View vFrameworkTitle;

    /**
     * The views after localFieldCount come in alphabetical order of field name, not in layout order. A subclass
     * must pass them in exactly this order, or a field receives the wrong view.
     */
    public ItemSquareAcquisitionActivationBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clContent, FrameLayout flFrameworkTitle, SquareBlockHeaderLayout headerLayout, ImageView ivAction, ImageView ivActivity, ImageView ivActivityArrowRight, ScaleImageView ivBg, ImageView ivCoupon, ImageView ivCouponArrowRight, ImageView ivCouponExpired, RoundedImageView ivFirstIntro, ImageView ivHead, LinearLayout llActivity, LinearLayout llContainer, LinearLayout llCoupon, RelativeLayout rlActivity, RoundClipLinearLayout rlBg, RelativeLayout rlCoupon, TextView tvActivityContent, FakeBoldFontTextView tvActivityTitle, TextView tvCouponContent, FakeBoldFontTextView tvCouponTitle, View vEntrance, View vFrameworkContent, View vFrameworkTitle) {
        // localFieldCount sizes the parent's table of observed local fields; the shown subclass
        // passes 0 because the layout observes nothing.
        super(bindingComponent, view, localFieldCount);
        this.clContent = clContent;
        this.flFrameworkTitle = flFrameworkTitle;
        this.headerLayout = headerLayout;
        this.ivAction = ivAction;
        this.ivActivity = ivActivity;
        this.ivActivityArrowRight = ivActivityArrowRight;
        this.ivBg = ivBg;
        this.ivCoupon = ivCoupon;
        this.ivCouponArrowRight = ivCouponArrowRight;
        this.ivCouponExpired = ivCouponExpired;
        this.ivFirstIntro = ivFirstIntro;
        this.ivHead = ivHead;
        this.llActivity = llActivity;
        this.llContainer = llContainer;
        this.llCoupon = llCoupon;
        this.rlActivity = rlActivity;
        this.rlBg = rlBg;
        this.rlCoupon = rlCoupon;
        this.tvActivityContent = tvActivityContent;
        this.tvActivityTitle = tvActivityTitle;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponTitle = tvCouponTitle;
        this.vEntrance = vEntrance;
        this.vFrameworkContent = vFrameworkContent;
        this.vFrameworkTitle = vFrameworkTitle;
    }

    public static ItemSquareAcquisitionActivationBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        // The argument array and the class array must match this overload's parameters in count
        // and order; the null target together with true marks a static call, and the last argument
        // is the return type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30772, clsArr, ItemSquareAcquisitionActivationBinding.class);
        // With no supporting patch, the binding is resolved against DataBindingUtil's default
        // component, so any custom component set there applies.
        return proxy.isSupported ? (ItemSquareAcquisitionActivationBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareAcquisitionActivationBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind resolves the binding registered for this layout id and binds it
        // to the existing view; the cast holds only while that layout maps to a subclass of this
        // type.
        return (ItemSquareAcquisitionActivationBinding) bind(component, view, R.layout.item_square_acquisition_activation);
    }

    @NonNull
    public static ItemSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30771, clsArr, ItemSquareAcquisitionActivationBinding.class);
        // Falls through to the overload that inflates with no parent and no attachment.
        return proxy.isSupported ? (ItemSquareAcquisitionActivationBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The primitive flag is boxed so it can travel in the Object[] argument array, with 1 for
        // true and 0 for false, while the class array still lists the primitive Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 30770, clsArr, ItemSquareAcquisitionActivationBinding.class);
        // Without a supporting patch, the call keeps the caller's parent and attach flag and adds
        // only the default component.
        return proxy.isSupported ? (ItemSquareAcquisitionActivationBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated root is attached to viewGroup. When viewGroup is null,
        // nothing is attached.
        return (ItemSquareAcquisitionActivationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_acquisition_activation, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareAcquisitionActivationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached; the caller must add it to a hierarchy.
        return (ItemSquareAcquisitionActivationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_acquisition_activation, null, false, component);
    }
}
