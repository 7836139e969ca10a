/*
 * Gives typed access to the views of the view_binding_role_game_tips layout: two EllipsisTextView
 * titles, an image, a continue text and an ItemGameActionView. They are held in final fields set
 * once by the constructor. Instances come from inflating the layout or wrapping an already
 * inflated view. The non-deprecated entry points first let PatchProxy answer through
 * changeQuickRedirect, then fall back to deprecated overloads that pass a component to
 * ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.serviceaccount.R;

public abstract class ViewBindingRoleGameTipsBinding extends ViewDataBinding {
    /**
     * Redirect consulted by this class's proxied static methods; null until assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemGameActionView gameActionView;
    @NonNull
    public final ImageView ivPrivilege;
    @NonNull
    public final TextView tvContinueBind;
    @NonNull
    public final EllipsisTextView tvSubTitle;
    @NonNull
    public final EllipsisTextView tvTitle;

    /**
     * Parameters come in field-name order, not in the slot order used by the implementation, so
     * each caller must match views to parameters by type and role.
     */
    public ViewBindingRoleGameTipsBinding(Object bindingComponent, View view, int localFieldCount, ItemGameActionView gameActionView, ImageView ivPrivilege, TextView tvContinueBind, EllipsisTextView tvSubTitle, EllipsisTextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionView = gameActionView;
        this.ivPrivilege = ivPrivilege;
        this.tvContinueBind = tvContinueBind;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static ViewBindingRoleGameTipsBinding bind(@NonNull View view) {
        // A redirect that reports isSupported supplies the binding; otherwise the view is bound
        // with DataBindingUtil's default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96995, new Class[]{View.class}, ViewBindingRoleGameTipsBinding.class);
        return proxy.isSupported ? (ViewBindingRoleGameTipsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBindingRoleGameTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, inflation goes through the overload that passes a null parent and
        // attachToParent false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96994, new Class[]{LayoutInflater.class}, ViewBindingRoleGameTipsBinding.class);
        return proxy.isSupported ? (ViewBindingRoleGameTipsBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBindingRoleGameTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes ViewDataBinding.bind returns the binding registered for this layout id.
        return (ViewBindingRoleGameTipsBinding) ViewDataBinding.bind(component, view, R.layout.view_binding_role_game_tips);
    }

    @Deprecated
    @NonNull
    public static ViewBindingRoleGameTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The parent and attach flag reach the inflater unchanged; only with attachToParent true
        // and a non-null viewGroup is the root added to it.
        return (ViewBindingRoleGameTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_binding_role_game_tips, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewBindingRoleGameTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Because the parent is null, the root's layout attributes are not turned into layout
        // params here.
        return (ViewBindingRoleGameTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_binding_role_game_tips, null, false, component);
    }

    @NonNull
    public static ViewBindingRoleGameTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is boxed as a Byte of 1 or 0 in the proxy arguments while the declared type
        // is Boolean.TYPE; the normal path uses the four-argument overload with the default
        // component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96993, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewBindingRoleGameTipsBinding.class);
        return proxy.isSupported ? (ViewBindingRoleGameTipsBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
