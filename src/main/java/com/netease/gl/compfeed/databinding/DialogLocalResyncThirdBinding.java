/*
 * Gives typed, final access to the seven id-bearing views of the dialog_local_resync_third layout.
 * Static bind and inflate methods return a binding for that layout. The public one-argument and
 * three-argument methods consult the patch proxy first and return its result when it is supported.
 * Otherwise they delegate to deprecated overloads that take an explicit binding component and call
 * ViewDataBinding with the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Holds no data variables; its only state is the view references below and the static patch hook.
 */
public abstract class DialogLocalResyncThirdBinding extends ViewDataBinding {
    /**
     * Each reference is final and assigned once, so it stays tied to the inflated tree passed to
     * the constructor.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final FrameLayout flWebContainer;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvSync;
    @NonNull
    public final TextView tvTitle;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View parameters follow the field declaration order; localFieldCount is forwarded to the base
     * class for observable-field tracking.
     */
    public DialogLocalResyncThirdBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout clContent, FrameLayout flWebContainer, ImageView ivClose, ImageView ivCover, TextView tvDesc, TextView tvSync, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.clContent = clContent;
        this.flWebContainer = flWebContainer;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvSync = tvSync;
        this.tvTitle = tvTitle;
    }

    public static DialogLocalResyncThirdBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Arguments are wrapped in parallel type and value arrays with a null receiver, since bind
        // is static.
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28385, paramTypes, DialogLocalResyncThirdBinding.class);
        // On an unsupported proxy result, binding continues with DataBindingUtil's default
        // component.
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be this layout's root, because ViewDataBinding resolves the binding
     * from the given layout id and the result is cast to this type.
     */
    @Deprecated
    public static DialogLocalResyncThirdBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogLocalResyncThirdBinding) ViewDataBinding.bind(component, view, R.layout.dialog_local_resync_third);
    }

    /**
     * Inflates without a parent; the patch check runs before the two-argument inflate is reached.
     */
    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] paramTypes = {LayoutInflater.class};
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28384, paramTypes, DialogLocalResyncThirdBinding.class);
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is carried as a Byte of 1 or 0 in args, while paramTypes declares
        // Boolean.TYPE.
        Byte b = new Byte(attachToParent ? (byte) 1 : (byte) 0);
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] args = {layoutInflater, viewGroup, b};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, redirect, true, 28383, paramTypes, DialogLocalResyncThirdBinding.class);
        // Without a supported patch, inflation continues through the four-argument overload using
        // the default component.
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent true adds the new root to viewGroup; false returns it detached.
     */
    @Deprecated
    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (DialogLocalResyncThirdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_local_resync_third, viewGroup, attachToParent, component);
    }

    /**
     * Always inflates with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (DialogLocalResyncThirdBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_local_resync_third, (ViewGroup) null, false, component);
    }
}
