/*
 * Typed holder for the sixteen views of layout_role_ability_card, using the same factory chain as
 * the mobile key card bindings. Public overloads offer the call to PatchProxy, then fall back to
 * deprecated overloads that pass R.layout.layout_role_ability_card and a binding component to
 * ViewDataBinding. Three ConstraintLayout Groups and a Barrier are exposed next to the ordinary
 * views. Callers can show or hide whole sections through a Group instead of toggling each view,
 * while the Barrier follows the views it references.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class LayoutRoleAbilityCardBinding extends ViewDataBinding {
    /**
     * Patch hook shared by this class's three non-deprecated factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Barrier barrierRoleCardGameIcon;
    @NonNull
    public final Group groupRoleCardBindRole;
    @NonNull
    public final Group groupRoleCardGameInfo;
    @NonNull
    public final Group groupRoleCardInfo;
    @NonNull
    public final CircleImageView ivRoleCardAvatar;
    @NonNull
    public final ImageView ivRoleCardGameIcon;
    @NonNull
    public final TextView tvRoleCardBindRoleBtn;
    @NonNull
    public final TextView tvRoleCardBindRoleHint;
    @NonNull
    public final TextView tvRoleCardInfo;
    @NonNull
    public final TextView tvRoleCardLevel;
    @NonNull
    public final TextView tvRoleCardName;
    @NonNull
    public final View viewRoleCardDividerGameInfo;
    @NonNull
    public final View viewRoleCardGameIconPlaceholder;
    @NonNull
    public final View viewRoleCardInfoArea;
    @NonNull
    public final View viewRoleCardRedDot;
    @NonNull
    public final View viewRoleCardSwitch;

    /**
     * Parameters follow the alphabetical field order; the five TextViews and five plain Views sit
     * in runs, so swapping two of the same type compiles but binds the wrong view.
     */
    public LayoutRoleAbilityCardBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrierRoleCardGameIcon, Group groupRoleCardBindRole, Group groupRoleCardGameInfo, Group groupRoleCardInfo, CircleImageView ivRoleCardAvatar, ImageView ivRoleCardGameIcon, TextView tvRoleCardBindRoleBtn, TextView tvRoleCardBindRoleHint, TextView tvRoleCardInfo, TextView tvRoleCardLevel, TextView tvRoleCardName, View viewRoleCardDividerGameInfo, View viewRoleCardGameIconPlaceholder, View viewRoleCardInfoArea, View viewRoleCardRedDot, View viewRoleCardSwitch) {
        super(bindingComponent, view, localFieldCount);
        this.barrierRoleCardGameIcon = barrierRoleCardGameIcon;
        this.groupRoleCardBindRole = groupRoleCardBindRole;
        this.groupRoleCardGameInfo = groupRoleCardGameInfo;
        this.groupRoleCardInfo = groupRoleCardInfo;
        this.ivRoleCardAvatar = ivRoleCardAvatar;
        this.ivRoleCardGameIcon = ivRoleCardGameIcon;
        this.tvRoleCardBindRoleBtn = tvRoleCardBindRoleBtn;
        this.tvRoleCardBindRoleHint = tvRoleCardBindRoleHint;
        this.tvRoleCardInfo = tvRoleCardInfo;
        this.tvRoleCardLevel = tvRoleCardLevel;
        this.tvRoleCardName = tvRoleCardName;
        this.viewRoleCardDividerGameInfo = viewRoleCardDividerGameInfo;
        this.viewRoleCardGameIconPlaceholder = viewRoleCardGameIconPlaceholder;
        this.viewRoleCardInfoArea = viewRoleCardInfoArea;
        this.viewRoleCardRedDot = viewRoleCardRedDot;
        this.viewRoleCardSwitch = viewRoleCardSwitch;
    }

    public static LayoutRoleAbilityCardBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72816, new Class[]{View.class}, LayoutRoleAbilityCardBinding.class);
        // When no patch answers, falls through to the deprecated overload with the default
        // component.
        return proxy.isSupported ? (LayoutRoleAbilityCardBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRoleAbilityCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutRoleAbilityCardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_role_ability_card);
    }

    @NonNull
    public static LayoutRoleAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72815, new Class[]{LayoutInflater.class}, LayoutRoleAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutRoleAbilityCardBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRoleAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean is carried as Byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 72814, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutRoleAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutRoleAbilityCardBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRoleAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // ViewDataBinding inflates by layout id; with attachToParent false, viewGroup only
        // supplies layout params for the root.
        return (LayoutRoleAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_role_ability_card, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutRoleAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root comes back detached and without parent-derived layout
        // params.
        return (LayoutRoleAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_role_ability_card, null, false, bindingComponent);
    }
}
