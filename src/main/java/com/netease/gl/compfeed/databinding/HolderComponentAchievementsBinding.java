/*
 * Exposes the achievements component layout's views as public final fields and provides static
 * factories that inflate or bind that layout. A concrete subclass resolves the views from the
 * inflated tree and passes them to the constructor, which only stores them, so every field is
 * fixed for the binding's life. The factories form two layers: the non-deprecated inflate and bind
 * overloads first offer the call to a Robust patch through PatchProxy, then fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * name R.layout.holder_component_achievements and call inflateInternal or ViewDataBinding.bind,
 * which return the binding created for that layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HolderComponentAchievementsBinding extends ViewDataBinding {

    /**
     * When it holds a patch that supports a given factory call, that factory returns the patch's
     * result instead of inflating or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * achievementLayout is filled from slot 1 of the subclass's bindings array, while the actual
     * root is a separate FrameLayout that only the subclass holds.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout achievementLayout;
    @NonNull
    public final android.widget.FrameLayout bindRoleLayout;
    @NonNull
    public final com.netease.gl.service.base.widget.RoundClipRelativeLayout compTabLayout;
    @NonNull
    public final android.widget.FrameLayout flTabContent;
    @NonNull
    public final android.widget.LinearLayout flTitle;
    /**
     * The four Group fields are ConstraintLayout helpers: setting visibility on one applies it to
     * every view that the Group references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupContent;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupEnergy;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupMask;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupScore;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivBindRole;
    @NonNull
    public final android.widget.ImageView ivBottom;
    @NonNull
    public final android.widget.ImageView ivEnergyTag;
    @NonNull
    public final android.widget.ImageView ivPointAnalysis;
    @NonNull
    public final android.widget.ImageView ivScoreTag;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final android.widget.ImageView ivTitleMini;
    @NonNull
    public final android.widget.ImageView ivTopBgBlur;
    @NonNull
    public final android.view.View pointAnalysisRed;
    /**
     * tabPve, tabPvp and tabPvx share one view type and are told apart only by which view id the
     * subclass maps into each field.
     */
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPve;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPvp;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPvx;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvEnergyPoints;
    @NonNull
    public final android.widget.TextView tvEnergyRecoveryTime;
    @NonNull
    public final android.widget.TextView tvEnergyStatus;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleMini;
    @NonNull
    public final android.widget.TextView tvTopInfo;
    @NonNull
    public final android.widget.TextView tvTotalScore;
    /**
     * vFrameworkBg is typed as ImageView, unlike the other vFramework fields, which are plain
     * View, so only it offers image methods without a cast.
     */
    @NonNull
    public final android.widget.ImageView vFrameworkBg;
    @NonNull
    public final android.view.View vFrameworkContent0;
    @NonNull
    public final android.view.View vFrameworkContent1;
    @NonNull
    public final android.view.View vFrameworkContent2;
    @NonNull
    public final android.view.View vFrameworkHead;
    @NonNull
    public final android.view.View vFrameworkSecondTop;
    @NonNull
    public final android.view.View vFrameworkTop;
    @NonNull
    public final android.view.View vFrameworkTopLeft;
    @NonNull
    public final android.view.View vFrameworkTopSecondLeft;

    /**
     * The parameter order here fixes the argument order in the subclass constructor; adding or
     * moving a view means changing both in step, or the casts there put views in the wrong fields
     * or fail with ClassCastException.
     */
    public HolderComponentAchievementsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout achievementLayout
        , android.widget.FrameLayout bindRoleLayout
        , com.netease.gl.service.base.widget.RoundClipRelativeLayout compTabLayout
        , android.widget.FrameLayout flTabContent
        , android.widget.LinearLayout flTitle
        , androidx.constraintlayout.widget.Group groupContent
        , androidx.constraintlayout.widget.Group groupEnergy
        , androidx.constraintlayout.widget.Group groupMask
        , androidx.constraintlayout.widget.Group groupScore
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivBindRole
        , android.widget.ImageView ivBottom
        , android.widget.ImageView ivEnergyTag
        , android.widget.ImageView ivPointAnalysis
        , android.widget.ImageView ivScoreTag
        , android.widget.ImageView ivTitle
        , android.widget.ImageView ivTitleMini
        , android.widget.ImageView ivTopBgBlur
        , android.view.View pointAnalysisRed
        , com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPve
        , com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPvp
        , com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTabView tabPvx
        , android.widget.TextView tvAction
        , android.widget.TextView tvEnergyPoints
        , android.widget.TextView tvEnergyRecoveryTime
        , android.widget.TextView tvEnergyStatus
        , android.widget.TextView tvTitle
        , android.widget.TextView tvTitleMini
        , android.widget.TextView tvTopInfo
        , android.widget.TextView tvTotalScore
        , android.widget.ImageView vFrameworkBg
        , android.view.View vFrameworkContent0
        , android.view.View vFrameworkContent1
        , android.view.View vFrameworkContent2
        , android.view.View vFrameworkHead
        , android.view.View vFrameworkSecondTop
        , android.view.View vFrameworkTop
        , android.view.View vFrameworkTopLeft
        , android.view.View vFrameworkTopSecondLeft
    ) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementLayout = achievementLayout;
        this.bindRoleLayout = bindRoleLayout;
        this.compTabLayout = compTabLayout;
        this.flTabContent = flTabContent;
        this.flTitle = flTitle;
        this.groupContent = groupContent;
        this.groupEnergy = groupEnergy;
        this.groupMask = groupMask;
        this.groupScore = groupScore;
        this.ivBack = ivBack;
        this.ivBindRole = ivBindRole;
        this.ivBottom = ivBottom;
        this.ivEnergyTag = ivEnergyTag;
        this.ivPointAnalysis = ivPointAnalysis;
        this.ivScoreTag = ivScoreTag;
        this.ivTitle = ivTitle;
        this.ivTitleMini = ivTitleMini;
        this.ivTopBgBlur = ivTopBgBlur;
        this.pointAnalysisRed = pointAnalysisRed;
        this.tabPve = tabPve;
        this.tabPvp = tabPvp;
        this.tabPvx = tabPvx;
        this.tvAction = tvAction;
        this.tvEnergyPoints = tvEnergyPoints;
        this.tvEnergyRecoveryTime = tvEnergyRecoveryTime;
        this.tvEnergyStatus = tvEnergyStatus;
        this.tvTitle = tvTitle;
        this.tvTitleMini = tvTitleMini;
        this.tvTopInfo = tvTopInfo;
        this.tvTotalScore = tvTotalScore;
        this.vFrameworkBg = vFrameworkBg;
        this.vFrameworkContent0 = vFrameworkContent0;
        this.vFrameworkContent1 = vFrameworkContent1;
        this.vFrameworkContent2 = vFrameworkContent2;
        this.vFrameworkHead = vFrameworkHead;
        this.vFrameworkSecondTop = vFrameworkSecondTop;
        this.vFrameworkTop = vFrameworkTop;
        this.vFrameworkTopLeft = vFrameworkTopLeft;
        this.vFrameworkTopSecondLeft = vFrameworkTopSecondLeft;
    }

    @NonNull
    public static HolderComponentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater goes into an Object array with a matching Class array of parameter types; a
        // supporting patch's result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29162, new java.lang.Class[]{LayoutInflater.class}, HolderComponentAchievementsBinding.class);
        if (result.isSupported) {
            return (HolderComponentAchievementsBinding)result.result;
        }
        // The default component is null unless one was set on DataBindingUtil, and it is passed on
        // unchanged.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderComponentAchievementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the proxy's argument array, so attachToRoot = true is
        // sent as (byte) 1 and false as (byte) 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29161, new java.lang.Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderComponentAchievementsBinding.class);
        if (result.isSupported) {
            return (HolderComponentAchievementsBinding)result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderComponentAchievementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // resolved against any parent.
        return (HolderComponentAchievementsBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_component_achievements, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderComponentAchievementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout params for the inflated root and, when attachToRoot is true, also
        // receives the inflated tree.
        return (HolderComponentAchievementsBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_component_achievements, root, attachToRoot, bindingComponent);
    }
    public static HolderComponentAchievementsBinding bind(@NonNull View view) {
        // Same patch check as the inflate factories, with the view as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29163, new java.lang.Class[]{View.class}, HolderComponentAchievementsBinding.class);
        if (result.isSupported) {
            return (HolderComponentAchievementsBinding)result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderComponentAchievementsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view tree instead of inflating one; the layout id is passed so the
        // binding for holder_component_achievements is looked up.
        return (HolderComponentAchievementsBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.holder_component_achievements);
    }
}
