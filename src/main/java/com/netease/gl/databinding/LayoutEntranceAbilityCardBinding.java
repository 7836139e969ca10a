/*
 * Gives typed access to the views of the layout_entrance_ability_card layout: a ViewPager, a
 * FlexboxLayout, an indicator, a shadowed card container and a bubble tip. Callers either inflate
 * the layout through one of the inflate overloads or wrap an already inflated view with bind. The
 * overloads without a component first ask PatchProxy whether a replacement handles the call, and
 * otherwise fall through to the deprecated overloads with DataBindingUtil's default component.
 * Those delegate to ViewDataBinding with this layout id and cast what comes back to this type.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.SelfPageBubbleTipView;
import com.netease.gl.self.ui.view.ShadowCardConstraintLayout;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;

public abstract class LayoutEntranceAbilityCardBinding extends ViewDataBinding {
    /**
     * Shared by every proxied static method here; each one uses proxy.result only when the
     * returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ViewPager entranceViewPager;
    @NonNull
    public final FlexboxLayout fblEntranceContainer;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ShadowCardConstraintLayout layoutEntranceContainer;
    @NonNull
    public final SelfPageBubbleTipView viewEntranceBubbleTip;

    /**
     * Only stores the view references it is given. The subclass constructor supplies them from its
     * mapped array, so the parameter order here (ViewPager, FlexboxLayout, indicator, container,
     * bubble tip) must line up with the casts there.
     */
    public LayoutEntranceAbilityCardBinding(Object bindingComponent, View view, int localFieldCount, ViewPager viewPager, FlexboxLayout flexboxLayout, GameToolsIndicatorView gameToolsIndicatorView, ShadowCardConstraintLayout shadowCardConstraintLayout, SelfPageBubbleTipView selfPageBubbleTipView) {
        super(bindingComponent, view, localFieldCount);
        this.entranceViewPager = viewPager;
        this.fblEntranceContainer = flexboxLayout;
        this.indicatorView = gameToolsIndicatorView;
        this.layoutEntranceContainer = shadowCardConstraintLayout;
        this.viewEntranceBubbleTip = selfPageBubbleTipView;
    }

    /**
     * Wraps a view that already holds this layout. A supported proxy result is returned as is;
     * otherwise the call goes to the two-argument bind with the default component.
     */
    public static LayoutEntranceAbilityCardBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72756, new Class[]{View.class}, LayoutEntranceAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEntranceAbilityCardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding looks up the binding for R.layout.layout_entrance_ability_card; the cast
        // assumes the binding returned for that id is of this type.
        return (LayoutEntranceAbilityCardBinding) ViewDataBinding.bind(component, view, R.layout.layout_entrance_ability_card);
    }

    /**
     * Inflates the card with no parent, using the same proxy-then-fallback shape as bind and
     * ending in the two-argument inflate below.
     */
    @NonNull
    public static LayoutEntranceAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72755, new Class[]{LayoutInflater.class}, LayoutEntranceAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEntranceAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The argument array carries attachToRoot as a Byte, so true becomes 1 and false becomes
        // 0, while the parameter type list still names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72754, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutEntranceAbilityCardBinding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEntranceAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup supplies the layout parameters for the root; with attachToRoot true the root
        // is also added to it. A null viewGroup is allowed.
        return (LayoutEntranceAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_entrance_ability_card, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutEntranceAbilityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null parent and attachToRoot false, so the root
        // gets no parent layout parameters and stays detached.
        return (LayoutEntranceAbilityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_entrance_ability_card, null, false, component);
    }
}
