/*
 * Gives typed access to the dialog_downloading_cps_expire_tips layout's close ImageView and four
 * TextViews: cancel, confirm, content and title. Callers get a binding from inflate, which creates
 * the tree, or from bind, which wraps an existing root. Each such call resolves through
 * ViewDataBinding with R.layout.dialog_downloading_cps_expire_tips. The three patched entry points
 * first query PatchProxy with changeQuickRedirect and return the patch's result when it reports
 * support. Otherwise they add DataBindingUtil's default component and delegate to the deprecated
 * overloads that take it.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

/**
 * Abstract, because ViewDataBinding's layout-keyed helpers construct the concrete subclass. This
 * class only holds the views and offers the factories.
 */
public abstract class DialogDownloadingCpsExpireTipsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the views once, so each field is fixed for the life of the binding. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    public DialogDownloadingCpsExpireTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogDownloadingCpsExpireTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109018, new Class[]{LayoutInflater.class}, DialogDownloadingCpsExpireTipsBinding.class);
        if (result.isSupported) {
            return (DialogDownloadingCpsExpireTipsBinding) result.result;
        }
        // With no patch, this delegates with no parent and the default component, and the result
        // is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDownloadingCpsExpireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The primitive boolean cannot sit in the Object[] directly, so it is boxed as a Byte of 1
        // or 0. Boolean.TYPE keeps the parameter's primitive type visible to the patch lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109017, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogDownloadingCpsExpireTipsBinding.class);
        if (result.isSupported) {
            return (DialogDownloadingCpsExpireTipsBinding) result.result;
        }
        // Keeps the caller's root and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDownloadingCpsExpireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No patch check happens here. root supplies layout parameters, and the tree joins root
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_downloading_cps_expire_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogDownloadingCpsExpireTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes the root to null and attach to false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_downloading_cps_expire_tips, null, false, component);
    }

    public static DialogDownloadingCpsExpireTipsBinding bind(@NonNull View view) {
        // A patch that reports support returns its own binding, and the default bind below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109019, new Class[]{View.class}, DialogDownloadingCpsExpireTipsBinding.class);
        if (result.isSupported) {
            return (DialogDownloadingCpsExpireTipsBinding) result.result;
        }
        // Falls back to the component overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDownloadingCpsExpireTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because bind returns ViewDataBinding. view should be the root of this
        // layout.
        return (DialogDownloadingCpsExpireTipsBinding) bind(component, view, R.layout.dialog_downloading_cps_expire_tips);
    }

    /**
     * Consulted by each patched factory and left unassigned here, so it is null unless it is set
     * from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
