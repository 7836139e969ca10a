/*
 * Gives typed access to the four views of the item_star_group_game_action layout: a RelativeLayout
 * used as the action button, an ImageView, a GameMergeLoading and a TextView. Static bind and
 * inflate overloads create the holder from an existing view or from the layout resource. The
 * public entries without a component argument first pass their arguments to the Robust PatchProxy.
 * When no patch supports the call, they go on to a deprecated overload with DataBindingUtil's
 * default component. Those overloads end in ViewDataBinding.bind or inflateInternal, which returns
 * the concrete subclass.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ItemStarGroupGameActionBinding extends ViewDataBinding {
    /**
     * Patch hook checked by each proxied method here; a method whose patch is absent runs its
     * normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RelativeLayout gameActionBtn;
    @NonNull
    public final ImageView ivCps;
    @NonNull
    public final GameMergeLoading pgLoading;
    @NonNull
    public final TextView tvGameActionBtn;
    /**
     * Takes the views the subclass found by id and keeps them in public final fields;
     * _localFieldCount is forwarded so ViewDataBinding can size its table of observed fields.
     */
    public ItemStarGroupGameActionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout gameActionBtn, ImageView ivCps,
            GameMergeLoading pgLoading, TextView tvGameActionBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameActionBtn = gameActionBtn;
        this.ivCps = ivCps;
        this.pgLoading = pgLoading;
        this.tvGameActionBtn = tvGameActionBtn;
    }
    public static ItemStarGroupGameActionBinding bind(@NonNull View view) {
        // The argument array and Class array describe this method's signature to PatchProxy; when
        // it reports isSupported, the patch's return value is used instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80547, new Class[]{View.class}, ItemStarGroupGameActionBinding.class);
        if (result.isSupported) {
            return (ItemStarGroupGameActionBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStarGroupGameActionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.item_star_group_game_action on the given view and
        // casts the result.
        return (ItemStarGroupGameActionBinding)bind(component, view, R.layout.item_star_group_game_action);
    }
    @NonNull
    public static ItemStarGroupGameActionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80546, new Class[]{LayoutInflater.class}, ItemStarGroupGameActionBinding.class);
        if (result.isSupported) {
            return (ItemStarGroupGameActionBinding) result.result;
        }
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemStarGroupGameActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The Class array lists Boolean.TYPE for the primitive parameter, while the value itself
        // travels boxed as a Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80545, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemStarGroupGameActionBinding.class);
        if (result.isSupported) {
            return (ItemStarGroupGameActionBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemStarGroupGameActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has an effect only when root is non-null; with a null root the tree is
        // returned detached.
        return (ItemStarGroupGameActionBinding)inflateInternal(inflater, R.layout.item_star_group_game_action, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemStarGroupGameActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (ItemStarGroupGameActionBinding)inflateInternal(inflater, R.layout.item_star_group_game_action, null, false, component);
    }
}
