/*
 * Holds typed, final references to the fourteen views of the holder_dual_colum_score_rank layout.
 * These include two BlurView instances from the blurview library, three DualScoreRankView fields
 * and a mix of containers, image views and text views. Construction follows the other holder
 * bindings: PatchProxy-guarded inflate and bind entry points fall back to deprecated overloads.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id
 * and the default DataBindingComponent. Because every field is set once in the constructor,
 * callers reach each view directly instead of searching the tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.circle2025.dual.DualScoreRankView;
import com.netease.gl.compfeed.widget.GradientImageView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

import eightbitlab.com.blurview.BlurView;

public abstract class HolderDualColumScoreRankBinding extends ViewDataBinding {

    /**
     * Robust hook for this class's static factories; a redirect that claims one of them supplies
     * the binding in place of inflation.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final BlurView blurView2;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final FrameLayout flBlur;
    @NonNull
    public final GradientImageView ivBanner;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final FixedRatioImageView ivTitle;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llGroupContainer;
    @NonNull
    public final TextView tvScoreNum;
    @NonNull
    public final TextView tvTitle;
    /**
     * The three DualScoreRankView fields are separate references rather than a collection, so code
     * that fills them must address each one by name.
     */
    @NonNull
    public final DualScoreRankView viewGroup1;
    @NonNull
    public final DualScoreRankView viewGroup2;
    @NonNull
    public final DualScoreRankView viewGroup3;
    /**
     * A subclass must pass the fourteen views in exactly this order: several share a type (two
     * BlurView, two LinearLayout, two TextView, three DualScoreRankView), so a swapped argument
     * would still compile but bind the wrong view.
     */
    public HolderDualColumScoreRankBinding(Object _bindingComponent, View _root, int _localFieldCount, BlurView blurView, BlurView blurView2, ConstraintLayout clLoading, FrameLayout flBlur, GradientImageView ivBanner, ImageView ivBg, FixedRatioImageView ivTitle, LinearLayout llEmpty, LinearLayout llGroupContainer, TextView tvScoreNum, TextView tvTitle, DualScoreRankView viewGroup1, DualScoreRankView viewGroup2, DualScoreRankView viewGroup3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.blurView2 = blurView2;
        this.clLoading = clLoading;
        this.flBlur = flBlur;
        this.ivBanner = ivBanner;
        this.ivBg = ivBg;
        this.ivTitle = ivTitle;
        this.llEmpty = llEmpty;
        this.llGroupContainer = llGroupContainer;
        this.tvScoreNum = tvScoreNum;
        this.tvTitle = tvTitle;
        this.viewGroup1 = viewGroup1;
        this.viewGroup2 = viewGroup2;
        this.viewGroup3 = viewGroup3;
    }

    @NonNull
    public static HolderDualColumScoreRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no redirect, inflates through the default component with no parent and no
        // attachment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29347, new Class[]{LayoutInflater.class}, HolderDualColumScoreRankBinding.class);
        return result.isSupported ? (HolderDualColumScoreRankBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderDualColumScoreRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the redirect as a Byte of 1 or 0; the fallback keeps root and
        // attachToRoot as given.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29346, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumScoreRankBinding.class);
        return result.isSupported ? (HolderDualColumScoreRankBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates holder_dual_colum_score_rank; a non-null root that is not attached only
        // provides layout params for the new view.
        return (HolderDualColumScoreRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (HolderDualColumScoreRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank, null, false, component);
    }

    public static HolderDualColumScoreRankBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout, or returns whatever a supported redirect
        // produces.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29348, new Class[]{View.class}, HolderDualColumScoreRankBinding.class);
        return result.isSupported ? (HolderDualColumScoreRankBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderDualColumScoreRankBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view must have been inflated from
        // holder_dual_colum_score_rank.
        return (HolderDualColumScoreRankBinding) ViewDataBinding.bind(component, view, R.layout.holder_dual_colum_score_rank);
    }
}
