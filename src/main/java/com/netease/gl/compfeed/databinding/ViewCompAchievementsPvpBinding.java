/*
 * Declares the binding for the view_comp_achievements_pvp layout and holds fifteen views as final
 * fields. These are two matching groups, martial and sword, plus a divider, a recommend view and a
 * tips container. Each group has a background image, an icon image, a level text view, a data
 * layout and two data views. Public bind and inflate calls first ask PatchProxy for a result and
 * return it when that result is marked isSupported. Otherwise they add
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewCompAchievementsPvpBinding extends ViewDataBinding {
    /**
     * Every PatchProxy call in this class reads this static hook. The normal path runs whenever
     * the result is not marked isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CompAchievementsRecommendView compRecommendView;
    @NonNull
    public final CompAchievementsTipsContainer compTipsView;
    /**
     * The martial fields and the sword fields mirror each other with the same view types: ivBg,
     * ivIcon, DataLayout, Level, ShowData1 and ShowData2.
     */
    @NonNull
    public final ImageView ivBgMartial;
    @NonNull
    public final ImageView ivBgSword;
    /**
     * ivDivider is the only ImageView that belongs to neither group.
     */
    @NonNull
    public final ImageView ivDivider;
    @NonNull
    public final ImageView ivIconMartial;
    @NonNull
    public final ImageView ivIconSword;
    @NonNull
    public final CompAchievementsDataLayout martialDataLayout;
    @NonNull
    public final CompAchievementsDataLayout swordDataLayout;
    @NonNull
    public final FakeBoldFontTextView tvMartialLevel;
    /**
     * Each group holds two CompAchievementsDataView fields, numbered 1 and 2.
     */
    @NonNull
    public final CompAchievementsDataView tvMartialShowData1;
    @NonNull
    public final CompAchievementsDataView tvMartialShowData2;
    @NonNull
    public final FakeBoldFontTextView tvSwordLevel;
    @NonNull
    public final CompAchievementsDataView tvSwordShowData1;
    @NonNull
    public final CompAchievementsDataView tvSwordShowData2;

    /**
     * Parameters are assigned positionally to the fields with the same names. A caller that swaps
     * two views of the same type still compiles: for example, trading tvMartialShowData1 with
     * tvSwordShowData1 goes unnoticed because both are CompAchievementsDataView.
     */
    public ViewCompAchievementsPvpBinding(Object bindingComponent, View root, int localFieldCount, CompAchievementsRecommendView compRecommendView, CompAchievementsTipsContainer compTipsView, ImageView ivBgMartial, ImageView ivBgSword, ImageView ivDivider, ImageView ivIconMartial, ImageView ivIconSword, CompAchievementsDataLayout martialDataLayout, CompAchievementsDataLayout swordDataLayout, FakeBoldFontTextView tvMartialLevel, CompAchievementsDataView tvMartialShowData1, CompAchievementsDataView tvMartialShowData2, FakeBoldFontTextView tvSwordLevel, CompAchievementsDataView tvSwordShowData1, CompAchievementsDataView tvSwordShowData2) {
        super(bindingComponent, root, localFieldCount);
        this.compRecommendView = compRecommendView;
        this.compTipsView = compTipsView;
        this.ivBgMartial = ivBgMartial;
        this.ivBgSword = ivBgSword;
        this.ivDivider = ivDivider;
        this.ivIconMartial = ivIconMartial;
        this.ivIconSword = ivIconSword;
        this.martialDataLayout = martialDataLayout;
        this.swordDataLayout = swordDataLayout;
        this.tvMartialLevel = tvMartialLevel;
        this.tvMartialShowData1 = tvMartialShowData1;
        this.tvMartialShowData2 = tvMartialShowData2;
        this.tvSwordLevel = tvSwordLevel;
        this.tvSwordShowData1 = tvSwordShowData1;
        this.tvSwordShowData2 = tvSwordShowData2;
    }

    /**
     * Binds to an already inflated root. A PatchProxy result marked isSupported is cast and
     * returned. Otherwise the default component is added and the two-argument bind runs.
     */
    public static ViewCompAchievementsPvpBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 31547, new Class[]{View.class}, ViewCompAchievementsPvpBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsPvpBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCompAchievementsPvpBinding bind(@NonNull View view, @Nullable Object component) {
        // This three-argument call resolves to the inherited static ViewDataBinding.bind(Object,
        // View, int), because this class declares no bind with that shape.
        return (ViewCompAchievementsPvpBinding) bind(component, view, R.layout.view_comp_achievements_pvp);
    }

    /**
     * Inflates with no parent by delegating to the two-argument overload. That overload passes
     * null and false, so the root is detached and has no parent layout params.
     */
    @NonNull
    public static ViewCompAchievementsPvpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 31546, new Class[]{LayoutInflater.class}, ViewCompAchievementsPvpBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsPvpBinding) proxyResult.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Supply viewGroup to give the root its parent's layout params. With attachToRoot true, the
     * root is also added to that parent.
     */
    @NonNull
    public static ViewCompAchievementsPvpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot goes into the argument array as a Byte: 1 for true and 0 for false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 31545, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewCompAchievementsPvpBinding.class);
        if (proxyResult.isSupported) {
            return (ViewCompAchievementsPvpBinding) proxyResult.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate path that goes through this class with a parent and is not served by
     * PatchProxy ends in this overload.
     */
    @Deprecated
    @NonNull
    public static ViewCompAchievementsPvpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The attachToRoot flag is LayoutInflater's attachToParent. A non-null viewGroup supplies layout
        // params even when attachToRoot is false.
        return (ViewCompAchievementsPvpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_pvp, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewCompAchievementsPvpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passing a null parent and false leaves the root detached, and it has no parent layout
        // params until a caller adds it to a ViewGroup.
        return (ViewCompAchievementsPvpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_comp_achievements_pvp, null, false, component);
    }
}
