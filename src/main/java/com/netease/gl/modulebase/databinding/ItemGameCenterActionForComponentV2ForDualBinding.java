/*
 * Gives typed access to four views of the item_game_center_action_for_component_v2_for_dual
 * layout: an action TextView, a GameMergeLoading widget, a GameProgressBar and a RelativeLayout
 * holder. It also supplies static factories to inflate that layout or bind an existing view from
 * it. Each public factory first offers the call to the Robust patch proxy and returns the patch's
 * result when isSupported is set. Otherwise it falls back to the overload with the default binding
 * component, which ends in ViewDataBinding.inflateInternal or the static bind with this layout's
 * resource id. ItemGameCenterActionForComponentV2ForDualBindingImpl provides the views.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemGameCenterActionForComponentV2ForDualBinding extends ViewDataBinding {
    /**
     * Handed to each PatchProxy.proxy call in this class, so a loaded patch can stand in for the
     * static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final GameProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlMergloading;
    /**
     * Each view field is final and set once here; the argument order must match what the subclass
     * pulls from its bindings array.
     */
    public ItemGameCenterActionForComponentV2ForDualBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading, GameProgressBar progressBar, RelativeLayout rlMergloading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.progressBar = progressBar;
        this.rlMergloading = rlMergloading;
    }
    @NonNull
    public static ItemGameCenterActionForComponentV2ForDualBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80510, new Class[]{LayoutInflater.class}, ItemGameCenterActionForComponentV2ForDualBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentV2ForDualBinding) result.result;
        }
        // Uses the component overload with no parent and attachToRoot false, so the caller gets a
        // detached root to place itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameCenterActionForComponentV2ForDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object argument array, while the
        // Class array keeps boolean as the declared type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 80509, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionForComponentV2ForDualBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentV2ForDualBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGameCenterActionForComponentV2ForDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout by resource id, attaches to root only when
        // attachToRoot is true, and returns the binding for the new views.
        return ViewDataBinding.<ItemGameCenterActionForComponentV2ForDualBinding>inflateInternal(inflater, R.layout.item_game_center_action_for_component_v2_for_dual, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemGameCenterActionForComponentV2ForDualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGameCenterActionForComponentV2ForDualBinding>inflateInternal(inflater, R.layout.item_game_center_action_for_component_v2_for_dual, null, false, component);
    }
    public static ItemGameCenterActionForComponentV2ForDualBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80511, new Class[]{View.class}, ItemGameCenterActionForComponentV2ForDualBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentV2ForDualBinding) result.result;
        }
        // Falls back to the default component when no patch handles the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGameCenterActionForComponentV2ForDualBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from this layout id; the cast holds only if the
        // view came from that layout.
        return (ItemGameCenterActionForComponentV2ForDualBinding)bind(component, view, R.layout.item_game_center_action_for_component_v2_for_dual);
    }
}
