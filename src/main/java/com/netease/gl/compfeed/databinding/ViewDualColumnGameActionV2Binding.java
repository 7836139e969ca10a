/*
 * Exposes the views of the second dual-column game action layout,
 * R.layout.view_dual_column_game_action_v2, as public final fields with static inflate and bind
 * factories. Each overload without a component checks changeQuickRedirect for a patched result
 * first. If there is none, it hands DataBindingUtil's default component to a deprecated overload.
 * That overload asks ViewDataBinding to inflate or bind this layout and casts the result. The
 * fields are filled once, through the constructor, by a concrete subclass.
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

public abstract class ViewDualColumnGameActionV2Binding extends ViewDataBinding {

    /**
     * Patch holder shared by all static factories of this class; while no patch claims a method,
     * that method runs its normal path.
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
     * Parameter order is button, loading view, progress bar, text. Subclasses must cast their
     * bindings array entries into this order.
     */
    public ViewDualColumnGameActionV2Binding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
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
    public static ViewDualColumnGameActionV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // When the proxy reports support, its result is the binding and inflation is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31574, new Class[]{android.view.LayoutInflater.class}, ViewDualColumnGameActionV2Binding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionV2Binding) result.result;
        }
        // Falls through with the default component to the detached inflate overload below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDualColumnGameActionV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The parameter types listed here describe the method to the patch, so boolean.class stays
        // even though a Byte is passed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31573, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ViewDualColumnGameActionV2Binding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDualColumnGameActionV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Adds the inflated view to root only when attachToRoot is true; a null root inflates
        // without a parent.
        return (ViewDualColumnGameActionV2Binding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_column_game_action_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewDualColumnGameActionV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // No parent and no attach, so the caller decides where the returned root view goes.
        return (ViewDualColumnGameActionV2Binding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_column_game_action_v2, null, false, component);
    }

    public static ViewDualColumnGameActionV2Binding bind(@NonNull android.view.View view) {
        // A patch that claims this call supplies the binding in place of the normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31575, new Class[]{android.view.View.class}, ViewDualColumnGameActionV2Binding.class);
        if (result.isSupported) {
            return (ViewDualColumnGameActionV2Binding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDualColumnGameActionV2Binding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Looks up or creates the binding for an existing view of this layout through
        // ViewDataBinding's static bind.
        return (ViewDualColumnGameActionV2Binding) bind(component, view, R.layout.view_dual_column_game_action_v2);
    }
}
