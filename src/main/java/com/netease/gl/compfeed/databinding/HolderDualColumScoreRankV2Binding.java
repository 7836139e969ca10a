/*
 * Declares the fifteen view fields of the holder_dual_colum_score_rank_v2 layout and the static
 * factories that inflate that layout or bind an existing view to it. Each factory without a
 * component argument runs a PatchProxy check first and returns that result when supported.
 * Otherwise it passes DataBindingUtil's default component to the matching overload. Those
 * overloads hand the layout id to ViewDataBinding, which returns the binding whose constructor
 * fills these fields.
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
import com.netease.gl.compfeed.widget.GradientImageView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

import eightbitlab.com.blurview.BlurView;

public abstract class HolderDualColumScoreRankV2Binding extends ViewDataBinding {
    /**
     * Static field passed to the PatchProxy checks in the three public factories without a
     * component argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    /**
     * The fields are all final, so each keeps the view found when the binding was built.
     */
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final BlurView blurView2;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final FrameLayout flBlur;
    @NonNull
    public final ImageView holderCoverForeground;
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
     * Three separate fields of the same view type, one for each group view in the layout.
     */
    @NonNull
    public final com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup1;
    @NonNull
    public final com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup2;
    @NonNull
    public final com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup3;
    
    /**
     * Views arrive sorted by field name, not by position in the layout. A subclass must pass them
     * in exactly this order, because several share a type and a swap would still compile.
     */
    public HolderDualColumScoreRankV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , BlurView blurView
        , BlurView blurView2
        , ConstraintLayout clLoading
        , FrameLayout flBlur
        , ImageView holderCoverForeground
        , GradientImageView ivBanner
        , ImageView ivBg
        , FixedRatioImageView ivTitle
        , LinearLayout llEmpty
        , LinearLayout llGroupContainer
        , TextView tvScoreNum
        , TextView tvTitle
        , com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup1
        , com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup2
        , com.netease.gl.compfeed.circle2025.dual.DualScoreRankViewV2 viewGroup3
    ) {
        // The superclass receives the root and the count of observed fields before any field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.blurView2 = blurView2;
        this.clLoading = clLoading;
        this.flBlur = flBlur;
        this.holderCoverForeground = holderCoverForeground;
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
    public static HolderDualColumScoreRankV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV2Binding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class};
        // Boxes the argument and its type for the check; a supported result is cast and returned
        // instead of inflating.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29355, parameterTypes, HolderDualColumScoreRankV2Binding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankV2Binding) proxy.result;
        }
        // Falls through to the component overload with the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HolderDualColumScoreRankV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV2Binding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, 1 or 0, for the argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29354, parameterTypes, HolderDualColumScoreRankV2Binding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankV2Binding) proxy.result;
        }
        // Keeps the caller's parent and attach flag; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the v2 layout into root, attaching only when attachToRoot is true. The cast
        // holds because the binding created for this layout id extends this class.
        return (HolderDualColumScoreRankV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_v2, root, attachToRoot, bindingComponent);
    }
    
    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attach set to false, the returned root is detached, and the caller
        // must add it to a parent.
        return (HolderDualColumScoreRankV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_v2, null, false, bindingComponent);
    }
    
    public static HolderDualColumScoreRankV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankV2Binding.changeQuickRedirect;
        Class[] parameterTypes = {View.class};
        // A supported result is returned instead of the binding that would be built for view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29356, parameterTypes, HolderDualColumScoreRankV2Binding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankV2Binding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HolderDualColumScoreRankV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from the v2 layout; the cast relies on
        // the layout id mapping to a subclass of this type.
        return (HolderDualColumScoreRankV2Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_dual_colum_score_rank_v2);
    }
}
