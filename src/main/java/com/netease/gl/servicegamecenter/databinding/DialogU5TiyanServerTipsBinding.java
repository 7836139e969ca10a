/*
 * Holds typed references to the three views of the dialog_u5_tiyan_server_tips layout, plus static
 * factories that inflate that layout or bind an existing view from it. The constructor assigns
 * every field once. The non-deprecated factories first let PatchProxy take over the call.
 * Otherwise they delegate, with DataBindingUtil's default component, to deprecated overloads that
 * call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogU5TiyanServerTipsBinding extends ViewDataBinding {
    /**
     * Shared by every PatchProxy.proxy call in this class. It is static because all the factories
     * it guards are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;

    /**
     * The subclass supplies the views already cast from its bindings array. localFieldCount is
     * forwarded to ViewDataBinding unchanged; the Impl passes 0.
     */
    public DialogU5TiyanServerTipsBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout contentLayout, TextView tvConfirm, TextView tvContent) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = contentLayout;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogU5TiyanServerTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // If PatchProxy reports the call as supported, its result is returned as is, and the
        // default inflation below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109086, new Class[]{LayoutInflater.class}, DialogU5TiyanServerTipsBinding.class);
        if (proxyResult.isSupported) {
            return (DialogU5TiyanServerTipsBinding) proxyResult.result;
        }
        // Continues with a null parent and no attach, so the caller must place the returned root
        // into a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogU5TiyanServerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, for the Object[] argument list, while
        // Boolean.TYPE records its real type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, group, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109085, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogU5TiyanServerTipsBinding.class);
        if (proxyResult.isSupported) {
            return (DialogU5TiyanServerTipsBinding) proxyResult.result;
        }
        // With attachToParent false, group only provides layout parameters. With true, the new
        // root is also added to group.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogU5TiyanServerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object bindingComponent) {
        // This is the only overload that inflates dialog_u5_tiyan_server_tips into a given parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_u5_tiyan_server_tips, group, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogU5TiyanServerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent, so the root's XML layout parameters take effect only once
        // the view is added somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_u5_tiyan_server_tips, (ViewGroup) null, false, bindingComponent);
    }

    public static DialogU5TiyanServerTipsBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated dialog_u5_tiyan_server_tips layout.
        // PatchProxy gets the first chance to handle the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109087, new Class[]{View.class}, DialogU5TiyanServerTipsBinding.class);
        if (proxyResult.isSupported) {
            return (DialogU5TiyanServerTipsBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogU5TiyanServerTipsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for view by this layout id and casts it to this abstract type.
        return (DialogU5TiyanServerTipsBinding) bind(bindingComponent, view, R.layout.dialog_u5_tiyan_server_tips);
    }
}
