/*
 * Holds a typed reference to the single GameRankingItemView in the item_block_all_cloud_game
 * layout and offers static factories that inflate that layout or bind an existing view to it. Each
 * factory without a component argument first passes its arguments to PatchProxy. If PatchProxy
 * reports the call as supported, the binding it supplies is returned. Otherwise the call drops to
 * an overload with DataBindingUtil's default component. Those overloads call ViewDataBinding.bind
 * or inflateInternal with the item_block_all_cloud_game layout id and cast the binding they get
 * back to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView;

public abstract class ItemBlockAllZennoRioBinding extends ViewDataBinding {

    /**
     * Static hook given to each PatchProxy.proxy call below, with a null instance and the static
     * flag set to true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final GameRankingItemView gameItem;

    /**
     * Forwards the component, root and local field count to ViewDataBinding and stores gameItem
     * exactly as the subclass located it.
     */
    public ItemBlockAllZennoRioBinding(Object _bindingComponent, View _root, int _localFieldCount, GameRankingItemView gameItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameItem = gameItem;
    }
    /**
     * Uses the default component unless PatchProxy returns a binding first.
     */
    public static ItemBlockAllZennoRioBinding bind(@NonNull View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 54977, new Class[]{View.class}, ItemBlockAllZennoRioBinding.class);
        if (result.isSupported) {
            return (ItemBlockAllZennoRioBinding) result.result;
        }
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds root using the item_block_all_cloud_game layout id. A mismatched binding type fails
     * the cast with ClassCastException.
     */
    @Deprecated
    public static ItemBlockAllZennoRioBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ItemBlockAllZennoRioBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.item_block_all_cloud_game);
    }
    /**
     * Inflates without a parent by way of the component overload, which passes null and false.
     */
    @NonNull
    public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54976, new Class[]{LayoutInflater.class}, ItemBlockAllZennoRioBinding.class);
        if (result.isSupported) {
            return (ItemBlockAllZennoRioBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, so it can sit in the argument
        // array next to Boolean.TYPE in the type list.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54975, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockAllZennoRioBinding.class);
        if (result.isSupported) {
            return (ItemBlockAllZennoRioBinding) result.result;
        }
        // Unpatched calls pass the caller's parent and attach flag through with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_block_all_cloud_game under root, attaching it only when attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemBlockAllZennoRioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_all_cloud_game, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to calling the parent-taking overload with a null parent and false.
     */
    @Deprecated
    @NonNull
    public static ItemBlockAllZennoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemBlockAllZennoRioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_all_cloud_game, null, false, bindingComponent);
    }
}
