/*
 * Holds typed references for the item_score_board_page_v3 layout: a background view, images and
 * texts for a title and corner mark, two containers, and three nested row bindings. The static
 * factories mirror the other binding classes. The public bind and the one- and three-argument
 * inflate try PatchProxy first. When no patch answers, they go through the deprecated overloads
 * with DataBindingUtil's default component, which pass R.layout.item_score_board_page_v3 to
 * ViewDataBinding. The constructor stores the nine views and three nested bindings it is given; it
 * makes no other calls.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.dual.view.DualScoreBoardBgView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemScoreBoardPageV3Binding extends ViewDataBinding {

    /**
     * Static hook shared by the PatchProxy calls in this class; while it is null, each factory
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DualScoreBoardBgView bgView;
    @NonNull
    public final ImageView holderCoverForeground;
    /**
     * Holds a nested ItemDualScoreRankListV3Binding rather than a View; the row's views are
     * reached through that binding's own fields, and itemRank2 and itemRank3 work the same way.
     */
    @NonNull
    public final ItemDualScoreRankListV3Binding itemRank1;
    @NonNull
    public final ItemDualScoreRankListV3Binding itemRank2;
    @NonNull
    public final ItemDualScoreRankListV3Binding itemRank3;
    @NonNull
    public final ImageView ivCornerMark;
    @NonNull
    public final ImageView ivCornerMarkIcon;
    @NonNull
    public final LinearLayout llCornerMark;
    /**
     * Although named like a LinearLayout, this field is typed ConstraintLayout, and the
     * constructor's cast must match that type.
     */
    @NonNull
    public final ConstraintLayout llListContainer;
    /**
     * Typed RoundClipFrameLayout; it is one of the twelve references set by the constructor and is
     * distinct from the root view passed to super.
     */
    @NonNull
    public final RoundClipFrameLayout rootLayout;
    @NonNull
    public final TextView tvCornerMark;
    @NonNull
    public final TextView tvTitle;

    /**
     * Twelve references arrive in a fixed order and are stored as given; localFieldCount goes to
     * ViewDataBinding for sizing observable-field tracking.
     */
    public ItemScoreBoardPageV3Binding(Object bindingComponent, View view, int localFieldCount, DualScoreBoardBgView bgView, ImageView holderCoverForeground, ItemDualScoreRankListV3Binding itemRank1, ItemDualScoreRankListV3Binding itemRank2, ItemDualScoreRankListV3Binding itemRank3, ImageView ivCornerMark, ImageView ivCornerMarkIcon, LinearLayout llCornerMark, ConstraintLayout llListContainer, RoundClipFrameLayout rootLayout, TextView tvCornerMark, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.bgView = bgView;
        this.holderCoverForeground = holderCoverForeground;
        this.itemRank1 = itemRank1;
        this.itemRank2 = itemRank2;
        this.itemRank3 = itemRank3;
        this.ivCornerMark = ivCornerMark;
        this.ivCornerMarkIcon = ivCornerMarkIcon;
        this.llCornerMark = llCornerMark;
        this.llListContainer = llListContainer;
        this.rootLayout = rootLayout;
        this.tvCornerMark = tvCornerMark;
        this.tvTitle = tvTitle;
    }

    public static ItemScoreBoardPageV3Binding bind(@NonNull View view) {
        // Static patch check: null receiver, static flag true, and the single View parameter type
        // listed so a patch can match this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30524, new Class[]{View.class}, ItemScoreBoardPageV3Binding.class);
        return proxy.isSupported ? (ItemScoreBoardPageV3Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreBoardPageV3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30523, new Class[]{LayoutInflater.class}, ItemScoreBoardPageV3Binding.class);
        return proxy.isSupported ? (ItemScoreBoardPageV3Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreBoardPageV3Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind resolves the binding for this layout id, so the view passed in
        // must be the root of an inflated item_score_board_page_v3 layout.
        return (ItemScoreBoardPageV3Binding) bind(component, view, R.layout.item_score_board_page_v3);
    }

    @Deprecated
    @NonNull
    public static ItemScoreBoardPageV3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Detached inflation: no parent and attachToRoot false, so the root has no layout params
        // from a parent.
        return (ItemScoreBoardPageV3Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_score_board_page_v3, (ViewGroup) null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemScoreBoardPageV3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Parent and attach flag are forwarded to inflation as given; with a parent and
        // attachToRoot false, the root gets the parent's layout params but is not added.
        return (ItemScoreBoardPageV3Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_score_board_page_v3, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ItemScoreBoardPageV3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as Byte 1 or 0 for the args array while the declared type stays
        // Boolean.TYPE; for example, false is sent as Byte 0.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, changeQuickRedirect, true, 30522, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemScoreBoardPageV3Binding.class);
        return proxy.isSupported ? (ItemScoreBoardPageV3Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
