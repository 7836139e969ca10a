package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

/**
 * Binding for item_block_game_ranking_card. Its only id-bound child is recyclerView, and every
 * field is final and set once in the constructor.
 */
public abstract class ItemBlockGameRankingCardBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * _localFieldCount is the number of observable fields tracked.
     * ItemBlockGameRankingCardBindingImpl passes 0, so nothing is observed.
     */
    public ItemBlockGameRankingCardBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ItemBlockGameRankingCardBinding bind(@NonNull View view) {
        // If PatchProxy reports the call as supported, its result replaces this method's body.
        // Otherwise the default component path below runs. Every proxied method in this class
        // works the same way.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55005, new Class[]{View.class}, ItemBlockGameRankingCardBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardBinding) proxy.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemBlockGameRankingCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of item_block_game_ranking_card. The mapped binding is cast to
        // this type.
        return (ItemBlockGameRankingCardBinding)bind(component, view, R.layout.item_block_game_ranking_card);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @NonNull
    public static ItemBlockGameRankingCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55004, new Class[]{LayoutInflater.class}, ItemBlockGameRankingCardBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardBinding) proxy.result;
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
    public static ItemBlockGameRankingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is passed as a Byte, 1 for true and 0 for false, because the argument array
        // holds objects. Its declared type stays boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 55003, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemBlockGameRankingCardBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardBinding) proxy.result;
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
    public static ItemBlockGameRankingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        return (ItemBlockGameRankingCardBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_card, parent, attachToParent, component);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @Deprecated
    @NonNull
    public static ItemBlockGameRankingCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToParent false, the caller gets a detached root and must add it
        // to a hierarchy itself.
        return (ItemBlockGameRankingCardBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_card, null, false, component);
    }
}
