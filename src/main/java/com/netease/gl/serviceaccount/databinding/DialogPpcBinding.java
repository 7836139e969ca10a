/*
 * Holds direct references to the ten views of the dialog_ppc layout and gives static factories
 * that either inflate that layout or bind a view tree already built from it. Each public factory
 * first calls PatchProxy.proxy, and if the returned result is marked isSupported, that result is
 * cast and returned instead. Otherwise the call falls through to a deprecated overload that passes
 * DataBindingUtil's default component to ViewDataBinding, which builds the concrete binding for
 * R.layout.dialog_ppc and hands the views to the constructor here.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.netease.gl.serviceaccount.R;

public abstract class DialogPpcBinding extends ViewDataBinding {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call below; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llPpc;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView tvCode1;
    @NonNull
    public final TextView tvCode2;
    @NonNull
    public final TextView tvCode3;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * The class is abstract, so this runs from a subclass constructor that has already looked the
     * views up; each one is stored once in a final field, so a binding's widgets cannot be
     * replaced later.
     */
    public DialogPpcBinding(Object bindingComponent, View view, int localFieldCount, EditText etCode, ImageView ivClose, LinearLayout llPpc, RelativeLayout root, TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvConfirm, TextView tvTips, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.etCode = etCode;
        this.ivClose = ivClose;
        this.llPpc = llPpc;
        this.root = root;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogPpcBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The Object[] carries the arguments and the Class[] their types in the same order, so the
        // two arrays must change together if the signature changes.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96726, new Class[]{LayoutInflater.class}, DialogPpcBinding.class);
        return proxy.isSupported ? (DialogPpcBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPpcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while its declared type
        // stays Boolean.TYPE; attachToRoot=true therefore goes in as a Byte of 1.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96725, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogPpcBinding.class);
        return proxy.isSupported ? (DialogPpcBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPpcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (DialogPpcBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_ppc, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogPpcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a view tree that is not yet attached to any
        // parent.
        return (DialogPpcBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_ppc, null, false, component);
    }

    public static DialogPpcBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96727, new Class[]{View.class}, DialogPpcBinding.class);
        return proxy.isSupported ? (DialogPpcBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPpcBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_ppc layout, because the binding is looked up by
        // that layout id.
        return (DialogPpcBinding) ViewDataBinding.bind(component, view, R.layout.dialog_ppc);
    }
}
