package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

/**
 * Binding for item_block_game_ranking_card_item. It exposes ten child views, each final and set
 * once in the constructor.
 */
public abstract class ItemBlockGameRankingCardItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final View ivLine;
    @NonNull
    public final GameTagLayout layoutGameTagContainer;
    @NonNull
    public final TextView tvZennoRio;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWelfare;
    /**
     * Parameter order must match the casts in ItemBlockGameRankingCardItemBindingImpl, which
     * passes slots by position. Swapping two TextView arguments still compiles but binds the wrong
     * view.
     */
    public ItemBlockGameRankingCardItemBinding(Object _bindingComponent, View _root, int
        _localFieldCount, FrameLayout flRoot, ItemGameActionView gameAction,
        ImageView ivIcon, View ivLine, GameTagLayout layoutGameTagContainer,
        TextView tvZennoRio, TextView tvContent, TextView tvTip, TextView tvTitle,
        TextView tvWelfare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.gameAction = gameAction;
        this.ivIcon = ivIcon;
        this.ivLine = ivLine;
        this.layoutGameTagContainer = layoutGameTagContainer;
        this.tvZennoRio = tvZennoRio;
        this.tvContent = tvContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvWelfare = tvWelfare;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ItemBlockGameRankingCardItemBinding bind(@NonNull View view) {
        // A supported PatchProxy result replaces this method's body. Otherwise it binds with the
        // default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55009, new Class[]{View.class}, ItemBlockGameRankingCardItemBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardItemBinding) proxy.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemBlockGameRankingCardItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // view must be the root of item_block_game_ranking_card_item.
        return (ItemBlockGameRankingCardItemBinding)bind(component, view,
        R.layout.item_block_game_ranking_card_item);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @NonNull
    public static ItemBlockGameRankingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55008, new Class[]{LayoutInflater.class}, ItemBlockGameRankingCardItemBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardItemBinding) proxy.result;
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
    public static ItemBlockGameRankingCardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, to fit the object array. The signature entry
        // stays boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 55007, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemBlockGameRankingCardItemBinding.class);
        if(proxy.isSupported) {
            return (ItemBlockGameRankingCardItemBinding) proxy.result;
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
    public static ItemBlockGameRankingCardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // With true, the root is added to parent. With false, parent only supplies layout
        // parameters to the root.
        return (ItemBlockGameRankingCardItemBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_card_item, parent, attachToParent, component);
    }
    /**
     * Inflates the view hierarchy specified by the resource file, and binds its view tree to
     * aggregated data.
     */
    @Deprecated
    @NonNull
    public static ItemBlockGameRankingCardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
        // from.
        return (ItemBlockGameRankingCardItemBinding)inflateInternal(inflater,
        R.layout.item_block_game_ranking_card_item, null, false, component);
    }
}
