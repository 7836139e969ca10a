/*
 * Gives typed, non-null access to the ten views of the item_account_holder layout through an
 * abstract ViewDataBinding, filled in by a concrete subclass. The three non-deprecated factories
 * first ask PatchProxy, through changeQuickRedirect, whether a patch handles the call, and return
 * its cast result if so. Otherwise they add DataBindingUtil.getDefaultComponent() and delegate to
 * a deprecated overload that inflates or binds with the fixed item_account_holder layout id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemAccountHolderBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final FrameLayout flBtn;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivCcTag;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivMark;
    /**
     * Holds the layout's root view, because the concrete subclass fills this field from slot 0 of
     * its binding array.
     */
    @NonNull
    public final RelativeLayout rlAccountHolder;
    @NonNull
    public final TextView tvAuthTag;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvName;

    /**
     * Parameters are matched by position, so the caller's order decides which view each field
     * names. The two FrameLayouts become flAvatar then flBtn, and the three TextViews become
     * tvAuthTag, tvEmail and tvName.
     */
    public ItemAccountHolderBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.flAvatar = frameLayout;
        this.flBtn = frameLayout2;
        this.ivAvatar = appCompatImageView;
        this.ivCcTag = appCompatImageView2;
        this.ivDelete = imageView;
        this.ivMark = imageView2;
        this.rlAccountHolder = relativeLayout;
        this.tvAuthTag = textView;
        this.tvEmail = textView2;
        this.tvName = textView3;
    }

    /**
     * Without a parent, the delegated inflateInternal call uses null and attachToRoot false, which
     * leaves the root view unattached.
     */
    @NonNull
    public static ItemAccountHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // The method is static, so null is the receiver; clsArr lists the parameter types in the
        // order of the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 96886, clsArr, ItemAccountHolderBinding.class);
        if (result.isSupported) {
            return (ItemAccountHolderBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * viewGroup supplies the parent for inflation, and attachToRoot decides whether the result is attached to
     * it.
     */
    @NonNull
    public static ItemAccountHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // attachToRoot crosses the proxy boxed as a Byte of 1 or 0, while clsArr still declares it
        // as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 96885, clsArr, ItemAccountHolderBinding.class);
        if (result.isSupported) {
            return (ItemAccountHolderBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes a view already inflated from this layout; when no patch handles the call, the default
     * component is passed on to the deprecated bind.
     */
    public static ItemAccountHolderBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 96887, clsArr, ItemAccountHolderBinding.class);
        if (result.isSupported) {
            return (ItemAccountHolderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from item_account_holder. component is passed through as the
     * DataBindingComponent.
     */
    @Deprecated
    public static ItemAccountHolderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAccountHolderBinding) ViewDataBinding.bind(component, view, R.layout.item_account_holder);
    }

    /**
     * Works like the one-argument inflate but takes a component: the parent is null and
     * attachToRoot is false.
     */
    @NonNull
    @Deprecated
    public static ItemAccountHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemAccountHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_account_holder, null, false, component);
    }

    /**
     * Every inflate path ends in a call with the fixed item_account_holder id, so the view casts
     * in the subclass must match that layout.
     */
    @NonNull
    @Deprecated
    public static ItemAccountHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemAccountHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_account_holder, viewGroup, attachToRoot, component);
    }
}
