/*
 * Gives typed access to the five views of the dialog_delete_double_confirm layout, plus static
 * entry points that build or attach a binding for it. Callers use inflate to create a new view
 * tree or bind to wrap a tree that already exists. Both routes end in ViewDataBinding helpers
 * keyed by R.layout.dialog_delete_double_confirm, and those helpers choose the concrete subclass.
 * Each non-deprecated entry first asks PatchProxy, through changeQuickRedirect, whether a patch
 * handles the call, and otherwise falls back to the default component.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

/**
 * Abstract so that inflateInternal and bind can hand back the concrete subclass tied to this
 * layout. The view fields are final and are set only once, in the constructor.
 */
public abstract class DialogDeleteDoubleConfirmBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final FakeBoldEmojiTextView tvConfirm;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final FakeBoldEmojiTextView tvTitle;

    /**
     * Stores the views that the subclass pulled out of its mapped bindings array. _localFieldCount
     * goes straight to ViewDataBinding, and the only subclass shown passes 0.
     */
    public DialogDeleteDoubleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView tvCancel, FakeBoldEmojiTextView tvConfirm, TextView tvDesc, FakeBoldEmojiTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogDeleteDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109010, new Class[]{LayoutInflater.class}, DialogDeleteDoubleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmBinding) result.result;
        }
        // Falls back to the deprecated two-argument overload with the app-wide default component,
        // so the tree is built with no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDeleteDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects while Boolean.TYPE still describes the primitive parameter. The target is
        // null because the method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109009, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogDeleteDoubleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmBinding) result.result;
        }
        // Passes root and attachToRoot through unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDeleteDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Skips the patch check, unlike the overloads above. As with LayoutInflater, root supplies
        // layout parameters, and the tree is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_double_confirm, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogDeleteDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach mean the returned root view is detached, so the caller
        // must add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_delete_double_confirm, null, false, component);
    }

    public static DialogDeleteDoubleConfirmBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109011, new Class[]{View.class}, DialogDeleteDoubleConfirmBinding.class);
        if (result.isSupported) {
            return (DialogDeleteDoubleConfirmBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeleteDoubleConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast is needed here. It expects view
        // to be the root of this layout.
        return (DialogDeleteDoubleConfirmBinding) bind(component, view, R.layout.dialog_delete_double_confirm);
    }

    /**
     * Read by PatchProxy in every patched entry above. Nothing in this class assigns it, so it
     * stays null unless it is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
