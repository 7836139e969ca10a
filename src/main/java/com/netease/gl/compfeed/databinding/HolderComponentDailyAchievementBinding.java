/*
 * Holds typed references to the views of the holder_component_daily_achievement layout, plus
 * static factories that inflate that layout or bind an existing view of it. Each view field is
 * final and is set once by the constructor, which the concrete subclass calls with views already
 * looked up by id. The entry points without a component argument first offer the call to Robust's
 * PatchProxy. When no patch claims the call, they fall through to the component overloads using
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding, and
 * its result is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentDailyAchievementLabelView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentDailyBattleLabelView;

public abstract class HolderComponentDailyAchievementBinding extends ViewDataBinding {
    /**
     * Read by every patchable static method below and handed to PatchProxy; when it holds no
     * redirect, the proxy result reports isSupported false and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields below are NonNull because the constructor receives each from the mapped
     * layout rather than looking it up lazily.
     */
    @NonNull
    public final ComponentDailyAchievementLabelView achievementLabel1;
    @NonNull
    public final ComponentDailyAchievementLabelView achievementLabel2;
    @NonNull
    public final ConstraintLayout clParent;
    /**
     * The four Group fields are ConstraintLayout helpers, so changing the visibility of one
     * applies to every view it references at once.
     */
    @NonNull
    public final Group groupFirstLine;
    @NonNull
    public final Group groupSecondLine;
    @NonNull
    public final Group groupShadow;
    @NonNull
    public final Group groupThirdLine;
    /**
     * A Guideline only positions constrained views and draws nothing, so it is kept here just for
     * layout-time adjustments.
     */
    @NonNull
    public final Guideline guideLine;
    @NonNull
    public final ImageView ivFullBack;
    @NonNull
    public final ImageView ivPortait;
    @NonNull
    public final ImageView ivRightTopBack;
    /**
     * Declared as plain View rather than ImageView, so ImageView calls on it need a cast.
     */
    @NonNull
    public final View ivThirdLineBack;
    @NonNull
    public final ImageView ivTopInfo;
    @NonNull
    public final View shadowFirstLine;
    @NonNull
    public final View shadowSecLine;
    @NonNull
    public final View shadowThirdLine;
    @NonNull
    public final View thirdLineDivider;
    @NonNull
    public final ComponentDailyBattleLabelView thirdLineLayout;
    @NonNull
    public final TextView tvTopInfo;
    @NonNull
    public final TextView tvTotalScore;
    /**
     * The argument order here must match the subclass's super call exactly, since each argument is
     * a cast slot from the mapped views and a swap would assign a view to the wrong field or fail
     * the cast.
     */
    public HolderComponentDailyAchievementBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, ComponentDailyAchievementLabelView achievementLabel1, ComponentDailyAchievementLabelView achievementLabel2, ConstraintLayout clParent,
                                                     Group groupFirstLine, Group groupSecondLine, Group groupShadow,
                                                     Group groupThirdLine, Guideline guideLine, ImageView ivFullBack,
                                                     ImageView ivPortait, ImageView ivRightTopBack, View ivThirdLineBack,
                                                     ImageView ivTopInfo, View shadowFirstLine, View shadowSecLine,
                                                     View shadowThirdLine, View thirdLineDivider,
                                                     ComponentDailyBattleLabelView thirdLineLayout, TextView tvTopInfo,
                                                     TextView tvTotalScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievementLabel1 = achievementLabel1;
        this.achievementLabel2 = achievementLabel2;
        this.clParent = clParent;
        this.groupFirstLine = groupFirstLine;
        this.groupSecondLine = groupSecondLine;
        this.groupShadow = groupShadow;
        this.groupThirdLine = groupThirdLine;
        this.guideLine = guideLine;
        this.ivFullBack = ivFullBack;
        this.ivPortait = ivPortait;
        this.ivRightTopBack = ivRightTopBack;
        this.ivThirdLineBack = ivThirdLineBack;
        this.ivTopInfo = ivTopInfo;
        this.shadowFirstLine = shadowFirstLine;
        this.shadowSecLine = shadowSecLine;
        this.shadowThirdLine = shadowThirdLine;
        this.thirdLineDivider = thirdLineDivider;
        this.thirdLineLayout = thirdLineLayout;
        this.tvTopInfo = tvTopInfo;
        this.tvTotalScore = tvTotalScore;
    }

    @NonNull
    public static HolderComponentDailyAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // Copied to a local before the PatchProxy call, which receives null as the target because
        // the method is static.
        ChangeQuickRedirect changeQuickRedirect = HolderComponentDailyAchievementBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29178, clsArr, HolderComponentDailyAchievementBinding.class);
        // If a patch supplies this method, its result is returned as is and the default path below
        // is skipped.
        if (proxy.isSupported) {
            return (HolderComponentDailyAchievementBinding) proxy.result;
        }
        // Without a patch, this goes through the deprecated component overload, which inflates
        // with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderComponentDailyAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 for true and 0 for false so it can sit in the
        // Object argument array given to the proxy.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = HolderComponentDailyAchievementBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 29177, clsArr, HolderComponentDailyAchievementBinding.class);
        if (proxy.isSupported) {
            return (HolderComponentDailyAchievementBinding) proxy.result;
        }
        // Keeps the caller's parent and attach flag; the parent's layout params apply to the root
        // even when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentDailyAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding created for it, which is
        // cast to this abstract type.
        return (HolderComponentDailyAchievementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_daily_achievement, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderComponentDailyAchievementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the root view is returned detached and its
        // layout_ attributes from XML get no parent params.
        return (HolderComponentDailyAchievementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_component_daily_achievement, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, instead of inflating a new one.
     */
    public static HolderComponentDailyAchievementBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderComponentDailyAchievementBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29179, clsArr, HolderComponentDailyAchievementBinding.class);
        if (proxy.isSupported) {
            return (HolderComponentDailyAchievementBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentDailyAchievementBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the given view.
        return (HolderComponentDailyAchievementBinding) ViewDataBinding.bind(component, view, R.layout.holder_component_daily_achievement);
    }
}
