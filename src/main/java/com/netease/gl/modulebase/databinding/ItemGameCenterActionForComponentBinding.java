/*
 * Gives typed access to four views of the item_game_center_action_for_component layout: an action
 * TextView, a GameMergeLoading widget, its RelativeLayout holder and a size TextView. It also
 * supplies static factories that inflate that layout or bind a view already inflated from it. Each
 * public factory first offers the call to the Robust patch proxy and returns the patch's result
 * when isSupported is set. Otherwise it forwards to the overload taking the default binding
 * component, which ends in ViewDataBinding.inflateInternal or the static bind with this layout's
 * resource id. ItemGameCenterActionForComponentBindingImpl fills the fields.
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

public abstract class ItemGameCenterActionForComponentBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class, so a loaded patch can take over the
     * static factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView gameActionBtn;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final RelativeLayout rlMergloading;
    @NonNull
    public final TextView tvGameSize;
    /**
     * The view fields are final and assigned only here, so the argument order decides which mapped
     * view lands in which field.
     */
    public ItemGameCenterActionForComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameActionBtn, GameMergeLoading pgLoading, RelativeLayout rlMergloading, TextView tvGameSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.pgLoading = pgLoading;
        this.rlMergloading = rlMergloading;
        this.tvGameSize = tvGameSize;
    }
    @NonNull
    public static ItemGameCenterActionForComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: an installed patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80502, new Class[]{LayoutInflater.class}, ItemGameCenterActionForComponentBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentBinding) result.result;
        }
        // Forwards to the component overload, which inflates with no parent and attachToRoot
        // false, so the returned root view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameCenterActionForComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // PatchProxy takes its arguments as an Object array, so the boolean is boxed as a Byte of
        // 1 or 0 while the Class array still names the parameter type boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 80501, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameCenterActionForComponentBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGameCenterActionForComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by this layout's resource id and returns the binding tied to
        // the new views; with attachToRoot true they are also added to root.
        return ViewDataBinding.<ItemGameCenterActionForComponentBinding>inflateInternal(inflater, R.layout.item_game_center_action_for_component, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemGameCenterActionForComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGameCenterActionForComponentBinding>inflateInternal(inflater, R.layout.item_game_center_action_for_component, null, false, component);
    }
    public static ItemGameCenterActionForComponentBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80503, new Class[]{View.class}, ItemGameCenterActionForComponentBinding.class);
        if (result.isSupported) {
            return (ItemGameCenterActionForComponentBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGameCenterActionForComponentBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind looks up the binding for a view already inflated from
        // this layout id; the cast relies on that id.
        return (ItemGameCenterActionForComponentBinding)bind(component, view, R.layout.item_game_center_action_for_component);
    }
}
