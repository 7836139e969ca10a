/*
 * Holds typed references to the seven views of the dialog_local_resync_third layout and offers
 * static ways to inflate that layout or bind an existing view to it. The non-deprecated inflate
 * and bind overloads supply the default binding component and delegate to the deprecated
 * overloads. Those call the ViewDataBinding inflate and bind helpers with the layout id, and the
 * concrete binding they return fills the view fields through the constructor. Each non-deprecated
 * entry point first lets the patch proxy answer.
 */
package com.netease.gl.serviceh5.databinding;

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
import com.netease.gl.serviceh5.R;

public abstract class DialogLocalResyncThirdBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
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

    /**
     * _localFieldCount is the number of observed local fields the base class tracks; the seven
     * views are stored unchanged in the public final fields.
     */
    public DialogLocalResyncThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, FrameLayout flWebContainer, ImageView ivClose, ImageView ivCover, TextView tvDesc, TextView tvSync, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.flWebContainer = flWebContainer;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvSync = tvSync;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 99217, new Class[]{LayoutInflater.class}, DialogLocalResyncThirdBinding.class);
        // Uses the default component and delegates to the two-argument form, which inflates with
        // no parent.
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 99216, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogLocalResyncThirdBinding.class);
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // view as a child.
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the overload below, both passing the same layout id, so
        // every binding refers to one layout.
        return (DialogLocalResyncThirdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_local_resync_third, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogLocalResyncThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (DialogLocalResyncThirdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_local_resync_third, null, false, component);
    }

    public static DialogLocalResyncThirdBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 99218, new Class[]{View.class}, DialogLocalResyncThirdBinding.class);
        // Wraps a view already inflated from this layout instead of inflating a new one, again
        // with the default component.
        return proxy.isSupported ? (DialogLocalResyncThirdBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLocalResyncThirdBinding bind(@NonNull View view, @Nullable Object component) {
        // The base helper's result is cast to this type, with the layout id identifying which
        // binding to build for the view.
        return (DialogLocalResyncThirdBinding) ViewDataBinding.bind(component, view, R.layout.dialog_local_resync_third);
    }
}
