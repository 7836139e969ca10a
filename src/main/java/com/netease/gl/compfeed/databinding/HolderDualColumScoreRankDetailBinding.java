/*
 * Holds typed references to the seven views of the holder_dual_colum_score_rank_detail layout and
 * offers static factories that inflate that layout or bind an existing view to it. Each factory
 * without a component argument first runs a PatchProxy check and returns that result when
 * supported. Otherwise it forwards to the overload that takes a component, passing
 * DataBindingUtil's default one. Those overloads call ViewDataBinding with the layout id, and
 * ViewDataBinding returns the binding whose constructor fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public abstract class HolderDualColumScoreRankDetailBinding extends ViewDataBinding {
    /**
     * Static field passed to the PatchProxy checks in the three factories without a component
     * argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    
    
    /**
     * The fields are final and assigned once in the constructor, so they keep pointing at the
     * views found when the binding was created.
     */
    @NonNull
    public final LoopViewPager bannerViewPager;
    @NonNull
    public final ConstraintLayout clLoading;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ImageView ivEmptyIcon;
    @NonNull
    public final ConstraintLayout llEmpty;
    /**
     * The layout's root view; the subclass supplies it from slot 0 of its bindings array.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView tvEmptyText;
    
    /**
     * Arguments come in field order and are stored unchanged; the subclass passes each view from
     * its mapped slot.
     */
    public HolderDualColumScoreRankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoopViewPager bannerViewPager
        , ConstraintLayout clLoading
        , GameToolsIndicatorView indicatorView
        , ImageView ivEmptyIcon
        , ConstraintLayout llEmpty
        , FrameLayout rootLayout
        , TextView tvEmptyText
    ) {
        // _localFieldCount is the number of observed fields the superclass reserves space for; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.clLoading = clLoading;
        this.indicatorView = indicatorView;
        this.ivEmptyIcon = ivEmptyIcon;
        this.llEmpty = llEmpty;
        this.rootLayout = rootLayout;
        this.tvEmptyText = tvEmptyText;
    }
    
    @NonNull
    public static HolderDualColumScoreRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankDetailBinding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class};
        // Boxes the argument together with its parameter type for the check. A supported result is
        // cast and returned instead of inflating.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29351, parameterTypes, HolderDualColumScoreRankDetailBinding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankDetailBinding) proxy.result;
        }
        // The default component can be null when none has been set, and the component overload
        // accepts null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static HolderDualColumScoreRankDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankDetailBinding.changeQuickRedirect;
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte, 1 for true and 0 for false, before it goes into the
        // argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29350, parameterTypes, HolderDualColumScoreRankDetailBinding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankDetailBinding) proxy.result;
        }
        // Follows the same route as the one-argument inflate but keeps the caller's parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the detail layout into root, attaching only when attachToRoot
        // is true, and returns the binding for it. The cast relies on that binding being a
        // subclass of this type.
        return (HolderDualColumScoreRankDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_detail, root, attachToRoot, bindingComponent);
    }
    
    @Deprecated
    @NonNull
    public static HolderDualColumScoreRankDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false for attach, so the inflated view stays detached and gets no
        // parent layout params.
        return (HolderDualColumScoreRankDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_dual_colum_score_rank_detail, null, false, bindingComponent);
    }
    
    public static HolderDualColumScoreRankDetailBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderDualColumScoreRankDetailBinding.changeQuickRedirect;
        Class[] parameterTypes = {View.class};
        // A supported PatchProxy result replaces the binding that would otherwise be built for
        // view.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29352, parameterTypes, HolderDualColumScoreRankDetailBinding.class);
        if (proxy.isSupported) {
            return (HolderDualColumScoreRankDetailBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HolderDualColumScoreRankDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding build the binding for this layout from a view that is
        // already inflated.
        return (HolderDualColumScoreRankDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.holder_dual_colum_score_rank_detail);
    }
}
