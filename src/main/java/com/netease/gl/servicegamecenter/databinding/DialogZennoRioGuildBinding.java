/*
 * Holds the fourteen views of the dialog_cloud_game_guild layout as public final fields and offers
 * static factories that inflate that layout or bind an existing view tree to it. Each
 * plain-signature factory first offers the call to PatchProxy and returns the patched binding when
 * isSupported is set. Otherwise it passes DataBindingUtil's default component to a deprecated
 * overload. Those overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout resource. A subclass supplies the views through the constructor and provides the
 * update logic.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogZennoRioGuildBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View anchor;
    @NonNull
    public final ImageView bgRoot;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ItemGameActionView gameActionContainer;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivIcon;
    /**
     * In the subclass, this view and tvZennoRioPlay come from the layout ids
     * layout_cloud_game_play and tv_cloud_game_play.
     */
    @NonNull
    public final LinearLayout layoutZennoRioPlay;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvBtnLeft;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvZennoRioPlay;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters run in alphabetical field order, not layout order, and subclasses must pass views
     * in this sequence. localFieldCount is the count of observable fields, which subclasses set to 0. rootLayout
     * is also the root view.
     */
    public DialogZennoRioGuildBinding(Object bindingComponent, View view, int localFieldCount, View anchor, ImageView bgRoot, ConstraintLayout contentLayout, ItemGameActionView gameActionContainer, ImageView ivBanner, ImageView ivIcon, LinearLayout layoutZennoRioPlay, FrameLayout rootLayout, TextView tvBtnLeft, TextView tvClose, TextView tvZennoRioPlay, TextView tvName, TextView tvSubTitle, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        // Each field takes the parameter of the same name. Swapping two arguments of the same
        // type, such as any of the six TextViews, would still compile but label the wrong view.
        this.anchor = anchor;
        this.bgRoot = bgRoot;
        this.contentLayout = contentLayout;
        this.gameActionContainer = gameActionContainer;
        this.ivBanner = ivBanner;
        this.ivIcon = ivIcon;
        this.layoutZennoRioPlay = layoutZennoRioPlay;
        this.rootLayout = rootLayout;
        this.tvBtnLeft = tvBtnLeft;
        this.tvClose = tvClose;
        this.tvZennoRioPlay = tvZennoRioPlay;
        this.tvName = tvName;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogZennoRioGuildBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the Object[] while its Class[] entry is
        // Boolean.TYPE. When isSupported is set, the patched binding is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109005, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioGuildBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioGuildBinding) result.result;
        }
        // When attachToRoot is true the inflated root is attached to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogZennoRioGuildBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Uses R.layout.dialog_cloud_game_guild, the same resource as every other factory in this
        // class.
        return (DialogZennoRioGuildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_cloud_game_guild, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static DialogZennoRioGuildBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109006, new Class[]{LayoutInflater.class}, DialogZennoRioGuildBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioGuildBinding) result.result;
        }
        // Delegates to the two-argument overload, which inflates with a null parent and
        // attachToRoot false, so the root comes back detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogZennoRioGuildBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogZennoRioGuildBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_cloud_game_guild, null, false, component);
    }

    /**
     * Wraps an already inflated view tree without inflating anything new.
     */
    public static DialogZennoRioGuildBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109007, new Class[]{View.class}, DialogZennoRioGuildBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioGuildBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogZennoRioGuildBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id ties the binding to dialog_cloud_game_guild.
        return (DialogZennoRioGuildBinding) ViewDataBinding.bind(component, view, R.layout.dialog_cloud_game_guild);
    }
}
