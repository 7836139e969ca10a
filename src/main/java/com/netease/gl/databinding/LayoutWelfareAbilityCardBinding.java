/*
 * Declares the views of the welfare ability card layout as public final fields, plus static entry
 * points that inflate R.layout.layout_welfare_ability_card or bind a view already inflated from
 * it. The constructor takes the views in one fixed order and assigns each one to its matching
 * field, so a subclass must supply its mapped views in that same order. Public inflate and bind
 * overloads consult PatchProxy first and return a patched result when one is supported. Otherwise
 * they pass the default DataBindingComponent to deprecated overloads, which call ViewDataBinding
 * directly.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class LayoutWelfareAbilityCardBinding extends ViewDataBinding {
    // Set by the Robust hot-patch framework to redirect patched methods
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A ConstraintLayout Barrier takes its position from the furthest edge among the views it
     * references, so it moves when those views change size or visibility.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierWelfareGameIcon;
    /**
     * ConstraintLayout Groups: setting visibility on a Group applies it to every view the layout
     * lists for it, which lets the five groups here show or hide several views with one call.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupWelfareBindRole;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupWelfareGameInfo;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupWelfareGetGift;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupWelfareGiftTip;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupWelfareRoleInfo;
    /**
     * Guidelines are invisible anchors at a fixed position; they hold no content and only serve as
     * constraint targets.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineWelfareContentEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineWelfareContentStart;
    @NonNull
    public final android.widget.ImageView ivWelfareGameIcon;
    /**
     * Typed as the SVGA player library's image view rather than a plain ImageView, so callers can
     * use that library's playback API on it.
     */
    @NonNull
    public final com.netease.cc.svgaplayer.SVGAImageView ivWelfareGiftCase;
    /**
     * Typed as the service module's CircleImageView, so code that uses its own methods needs no
     * cast.
     */
    @NonNull
    public final com.netease.gl.service.base.widget.CircleImageView ivWelfareRoleAvatar;
    @NonNull
    public final android.widget.LinearLayout layoutWelfareGift;
    @NonNull
    public final android.widget.TextView tvWelfareBindRoleBtn;
    @NonNull
    public final android.widget.TextView tvWelfareBindRoleHint;
    @NonNull
    public final android.widget.TextView tvWelfareGiftBtn;
    @NonNull
    public final android.widget.TextView tvWelfareGiftTip;
    @NonNull
    public final android.widget.TextView tvWelfareMore;
    @NonNull
    public final android.widget.TextView tvWelfareRoleInfo;
    @NonNull
    public final android.widget.TextView tvWelfareRoleLevel;
    @NonNull
    public final android.widget.TextView tvWelfareRoleName;
    @NonNull
    public final android.widget.TextView tvWelfareRoleUnsupportedBindHint;
    @NonNull
    public final android.widget.TextView tvWelfareTitle;
    @NonNull
    public final android.view.View viewWelfareContentBg;
    /**
     * Typed as the custom WelfareArrowDividerView, so code using it needs no cast from View.
     */
    @NonNull
    public final com.netease.gl.self.ui.view.WelfareArrowDividerView viewWelfareContentDivider;
    @NonNull
    public final android.view.View viewWelfareDividerGameInfo;
    @NonNull
    public final android.view.View viewWelfareGameIconPlaceholder;
    @NonNull
    public final android.view.View viewWelfareGameRoleArea;
    @NonNull
    public final android.view.View viewWelfareGiftArea;
    @NonNull
    public final android.view.View viewWelfareRoleArea;
    @NonNull
    public final android.view.View viewWelfareRoleRedDot;
    @NonNull
    public final android.view.View viewWelfareRoleSwitch;
    @NonNull
    public final android.view.View viewWelfareTitleBg;

    /**
     * Parameter order is fixed and mirrors the field order. Many parameters share a type, so
     * swapping two TextView or View arguments would still compile but point fields at the wrong
     * views.
     */
    public LayoutWelfareAbilityCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierWelfareGameIcon
        , androidx.constraintlayout.widget.Group groupWelfareBindRole
        , androidx.constraintlayout.widget.Group groupWelfareGameInfo
        , androidx.constraintlayout.widget.Group groupWelfareGetGift
        , androidx.constraintlayout.widget.Group groupWelfareGiftTip
        , androidx.constraintlayout.widget.Group groupWelfareRoleInfo
        , androidx.constraintlayout.widget.Guideline guidelineWelfareContentEnd
        , androidx.constraintlayout.widget.Guideline guidelineWelfareContentStart
        , android.widget.ImageView ivWelfareGameIcon
        , com.netease.cc.svgaplayer.SVGAImageView ivWelfareGiftCase
        , com.netease.gl.service.base.widget.CircleImageView ivWelfareRoleAvatar
        , android.widget.LinearLayout layoutWelfareGift
        , android.widget.TextView tvWelfareBindRoleBtn
        , android.widget.TextView tvWelfareBindRoleHint
        , android.widget.TextView tvWelfareGiftBtn
        , android.widget.TextView tvWelfareGiftTip
        , android.widget.TextView tvWelfareMore
        , android.widget.TextView tvWelfareRoleInfo
        , android.widget.TextView tvWelfareRoleLevel
        , android.widget.TextView tvWelfareRoleName
        , android.widget.TextView tvWelfareRoleUnsupportedBindHint
        , android.widget.TextView tvWelfareTitle
        , android.view.View viewWelfareContentBg
        , com.netease.gl.self.ui.view.WelfareArrowDividerView viewWelfareContentDivider
        , android.view.View viewWelfareDividerGameInfo
        , android.view.View viewWelfareGameIconPlaceholder
        , android.view.View viewWelfareGameRoleArea
        , android.view.View viewWelfareGiftArea
        , android.view.View viewWelfareRoleArea
        , android.view.View viewWelfareRoleRedDot
        , android.view.View viewWelfareRoleSwitch
        , android.view.View viewWelfareTitleBg
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track, before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierWelfareGameIcon = barrierWelfareGameIcon;
        this.groupWelfareBindRole = groupWelfareBindRole;
        this.groupWelfareGameInfo = groupWelfareGameInfo;
        this.groupWelfareGetGift = groupWelfareGetGift;
        this.groupWelfareGiftTip = groupWelfareGiftTip;
        this.groupWelfareRoleInfo = groupWelfareRoleInfo;
        this.guidelineWelfareContentEnd = guidelineWelfareContentEnd;
        this.guidelineWelfareContentStart = guidelineWelfareContentStart;
        this.ivWelfareGameIcon = ivWelfareGameIcon;
        this.ivWelfareGiftCase = ivWelfareGiftCase;
        this.ivWelfareRoleAvatar = ivWelfareRoleAvatar;
        this.layoutWelfareGift = layoutWelfareGift;
        this.tvWelfareBindRoleBtn = tvWelfareBindRoleBtn;
        this.tvWelfareBindRoleHint = tvWelfareBindRoleHint;
        this.tvWelfareGiftBtn = tvWelfareGiftBtn;
        this.tvWelfareGiftTip = tvWelfareGiftTip;
        this.tvWelfareMore = tvWelfareMore;
        this.tvWelfareRoleInfo = tvWelfareRoleInfo;
        this.tvWelfareRoleLevel = tvWelfareRoleLevel;
        this.tvWelfareRoleName = tvWelfareRoleName;
        this.tvWelfareRoleUnsupportedBindHint = tvWelfareRoleUnsupportedBindHint;
        this.tvWelfareTitle = tvWelfareTitle;
        this.viewWelfareContentBg = viewWelfareContentBg;
        this.viewWelfareContentDivider = viewWelfareContentDivider;
        this.viewWelfareDividerGameInfo = viewWelfareDividerGameInfo;
        this.viewWelfareGameIconPlaceholder = viewWelfareGameIconPlaceholder;
        this.viewWelfareGameRoleArea = viewWelfareGameRoleArea;
        this.viewWelfareGiftArea = viewWelfareGiftArea;
        this.viewWelfareRoleArea = viewWelfareRoleArea;
        this.viewWelfareRoleRedDot = viewWelfareRoleRedDot;
        this.viewWelfareRoleSwitch = viewWelfareRoleSwitch;
        this.viewWelfareTitleBg = viewWelfareTitleBg;
    }

    //inflate

    @NonNull
    public static LayoutWelfareAbilityCardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutWelfareAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // Static proxy call with no target instance; the class array names the single
        // LayoutInflater parameter so a patch can match this overload.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72823, clsArr, LayoutWelfareAbilityCardBinding.class);
        // When a patch is supported its result is cast and returned; otherwise inflation continues
        // in the two-argument overload with the default component.
        return patch.isSupported ? (LayoutWelfareAbilityCardBinding) patch.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutWelfareAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the proxy's argument array, 1 for true and 0 for
        // false.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = LayoutWelfareAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 72822, clsArr, LayoutWelfareAbilityCardBinding.class);
        // Without a supported patch, the three arguments and the default component go to the
        // four-argument overload.
        return patch.isSupported ? (LayoutWelfareAbilityCardBinding) patch.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutWelfareAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the welfare card layout under root; when attachToRoot is false, the view is
        // created without being added to root.
        return (LayoutWelfareAbilityCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_welfare_ability_card, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutWelfareAbilityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the returned binding's root has no parent until the caller
        // attaches it.
        return (LayoutWelfareAbilityCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_welfare_ability_card, null, false, component);
    }


    public static LayoutWelfareAbilityCardBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutWelfareAbilityCardBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72824, clsArr, LayoutWelfareAbilityCardBinding.class);
        // Without a supported patch, binding falls back to the default component.
        return patch.isSupported ? (LayoutWelfareAbilityCardBinding) patch.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutWelfareAbilityCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view to layout_welfare_ability_card, so no new views are
        // created.
        return (LayoutWelfareAbilityCardBinding)ViewDataBinding.bind(component, view, R.layout.layout_welfare_ability_card);
    }

}
