/*
 * Exposes the views of the dual-column game action layout as public final fields and supplies
 * static factories that inflate that layout or bind an existing view to it. The overloads without
 * a component first let a patch in changeQuickRedirect supply the result. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.view_dual_column_game_action. A concrete subclass fills the fields
 * through the constructor from the views it finds in the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ViewDualColumnGameActionBinding extends ViewDataBinding {

    /**
     * Holds an installed patch, if any. Each proxied method consults it first and keeps to its
     * normal path while no patch claims that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.LinearLayout gameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final TextView tvGameActionBtn;

    /**
     * Views arrive in the order button, loading view, progress bar, text. A subclass casting its
     * bindings array must pass them in this parameter order, not in slot order.
     */
    public ViewDualColumnGameActionBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.LinearLayout gameActionBtn
            , GameMergeLoading pgLoading
            , GameProgressBar progressBar
            , TextView tvGameActionBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
        this.tvGameActionBtn = tvGameActionBtn;

    }

    @NonNull
    public static ViewDualColumnGameActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported proxy result is returned as it is, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31570, new Class[]{android.view.LayoutInflater.class}, ViewDualColumnGameActionBinding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionBinding) result.result;
        }
        // Passes the default component so the deprecated overload can create the binding through
        // ViewDataBinding.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDualColumnGameActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31569, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ViewDualColumnGameActionBinding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDualColumnGameActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // With attachToRoot true the inflated view is added to root. Root may be null, as in the
        // two-argument form, which inflates without a parent.
        return (ViewDualColumnGameActionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_column_game_action, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewDualColumnGameActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a container itself.
        return (ViewDualColumnGameActionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_column_game_action, null, false, component);
    }

    public static ViewDualColumnGameActionBinding bind(@NonNull android.view.View view) {
        // Like the inflate factories, a patch that claims this call replaces the normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31571, new Class[]{android.view.View.class}, ViewDualColumnGameActionBinding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDualColumnGameActionBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Gets the binding for an already inflated view of this layout through ViewDataBinding's
        // static bind, using the given component.
        return (ViewDualColumnGameActionBinding) bind(component, view, R.layout.view_dual_column_game_action);
    }
}
