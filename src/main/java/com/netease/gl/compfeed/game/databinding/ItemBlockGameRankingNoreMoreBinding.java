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

/**
 * Binding for item_block_game_ranking_nore_more. It exposes no child views and its constructor
 * takes none, so it only pairs the root with a binding object.
 */
public abstract class ItemBlockGameRankingNoreMoreBinding extends ViewDataBinding {
    public ItemBlockGameRankingNoreMoreBinding(Object _bindingComponent, View _root, int
        _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ItemBlockGameRankingNoreMoreBinding bind(@NonNull View view) {
        // A supported PatchProxy result replaces this method's body. Otherwise it binds with the
        // default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55013, new Class[]{View.class}, ItemBlockGameRankingNoreMoreBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingNoreMoreBinding) proxy.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemBlockGameRankingNoreMoreBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of item_block_game_ranking_nore_more. The mapped binding is cast
        // to this type.
        return (ItemBlockGameRankingNoreMoreBinding)bind(component, view,
        R.layout.item_block_game_ranking_nore_more);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @NonNull
    public static ItemBlockGameRankingNoreMoreBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55012, new Class[]{LayoutInflater.class}, ItemBlockGameRankingNoreMoreBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingNoreMoreBinding) proxy.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    /**
     * Inflates a view hierarchy specified by the resource file, and binds its view
     * tree to aggregated data. The view hierarchy is a child of <code>parent</code> and added to it
     * if and only if <code>true</code> is passed to <code>attachToParent</code>.
     */
    @NonNull
    public static ItemBlockGameRankingNoreMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 or 0, because the argument array holds objects. Its
        // declared type stays boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 55011, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemBlockGameRankingNoreMoreBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingNoreMoreBinding) proxy.result;
        } else {
            return inflate(inflater, parent, attachToParent,
            DataBindingUtil.getDefaultComponent());
        }
    }
    /**
     * Inflates a view hierarchy specified by the resource file, and binds its view
     * tree to aggregated data. The view hierarchy is a child of <code>parent</code> and added to it
     * if and only if <code>true</code> is passed to <code>attachToParent</code>.
     */
    @Deprecated
    @NonNull
    public static ItemBlockGameRankingNoreMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // attachToParent only has an effect when parent is non-null.
        return (ItemBlockGameRankingNoreMoreBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_nore_more, parent, attachToParent, component);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @Deprecated
    @NonNull
    public static ItemBlockGameRankingNoreMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the returned root is detached and its layout_* attributes get no parent
        // LayoutParams.
        return (ItemBlockGameRankingNoreMoreBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_nore_more, null, false, component);
    }
}
