/*
 * Declares the typed view fields of one item layout and the static factories that produce its
 * binding. The three non-deprecated factories each try PatchProxy first and return a patch's
 * result when a patch claims the call. Otherwise they pass DataBindingUtil.getDefaultComponent()
 * to deprecated overloads. Those overloads call ViewDataBinding.bind or inflateInternal with the
 * item_red_book_welfare_reward_normal layout and cast the result. The constructor only stores the
 * views it receives, so the subclass calling it decides which view lands in which field.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemRedBookWelfareRewardNormalBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final View redDot;

    @NonNull
    public final RelativeLayout rlRewardIconContainer;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final ImageView vBg;

    @NonNull
    public final ImageView vCover;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its observed-field table with
     * it.
     */
    public ItemRedBookWelfareRewardNormalBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivIcon, ImageView ivNext, LinearLayout llRoot, View redDot, RelativeLayout rlRewardIconContainer, TextView tvDay, ImageView vBg, ImageView vCover) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.ivNext = ivNext;
        this.llRoot = llRoot;
        this.redDot = redDot;
        this.rlRewardIconContainer = rlRewardIconContainer;
        this.tvDay = tvDay;
        this.vBg = vBg;
        this.vCover = vCover;
    }

    public static ItemRedBookWelfareRewardNormalBinding bind(@NonNull View view) {
        // Robust hot-fix hook: a loaded patch may supply the result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30512, new Class[]{View.class}, ItemRedBookWelfareRewardNormalBinding.class);
        // Without a patch, binds the given view using the default binding component.
        return proxy.isSupported ? (ItemRedBookWelfareRewardNormalBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookWelfareRewardNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding created for view, and component becomes its binding
        // component.
        return (ItemRedBookWelfareRewardNormalBinding) ViewDataBinding.bind(component, view, R.layout.item_red_book_welfare_reward_normal);
    }

    @NonNull
    public static ItemRedBookWelfareRewardNormalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30511, new Class[]{LayoutInflater.class}, ItemRedBookWelfareRewardNormalBinding.class);
        // Without a patch, falls back to the two-argument overload, which gives no parent.
        return proxy.isSupported ? (ItemRedBookWelfareRewardNormalBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookWelfareRewardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, in the argument array, while the type array
        // names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30510, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookWelfareRewardNormalBinding.class);
        return proxy.isSupported ? (ItemRedBookWelfareRewardNormalBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookWelfareRewardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the view is also attached to viewGroup.
        return (ItemRedBookWelfareRewardNormalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_welfare_reward_normal, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookWelfareRewardNormalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and false, the returned view is not attached, and LayoutInflater does
        // not apply the root's XML layout parameters.
        return (ItemRedBookWelfareRewardNormalBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_red_book_welfare_reward_normal, null, false, component);
    }
}
