/*
 * Gives typed access to the views of layout_entrance_ability_card_v2: a ViewPager, a
 * FlexboxLayout, a HorizontalScrollView with a LinearLayout container, an indicator, a shadowed
 * card container and a bubble tip. The static bind and inflate overloads are the only ways in. The
 * overloads without a component first ask PatchProxy whether a replacement handles the call; if
 * not, they forward to the deprecated overloads with DataBindingUtil's default component. Those
 * delegate to ViewDataBinding with the v2 layout id and cast the result to this type, so the
 * binding returned for that id must be of this type.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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

public abstract class LayoutEntranceAbilityCardV2Binding extends ViewDataBinding {
    /**
     * Shared by each proxied static method here; a method uses proxy.result only when isSupported
     * is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ViewPager entranceViewPager;
    @NonNull
    public final FlexboxLayout fblEntranceContainer;
    @NonNull
    public final HorizontalScrollView hsvEntranceSingle;
    @NonNull
    public final GameToolsIndicatorView indicatorView;
    @NonNull
    public final ShadowCardConstraintLayout layoutEntranceContainer;
    @NonNull
    public final LinearLayout llEntranceSingleContainer;
    @NonNull
    public final SelfPageBubbleTipView viewEntranceBubbleTip;

    /**
     * Only stores the seven view references. The subclass constructor supplies them from its
     * mapped array in this order: ViewPager, FlexboxLayout, HorizontalScrollView, indicator,
     * container, LinearLayout, bubble tip. Reordering the parameters without changing those casts
     * would mix up the fields.
     */
    public LayoutEntranceAbilityCardV2Binding(Object bindingComponent, View view, int localFieldCount, ViewPager viewPager, FlexboxLayout flexboxLayout, HorizontalScrollView horizontalScrollView, GameToolsIndicatorView gameToolsIndicatorView, ShadowCardConstraintLayout shadowCardConstraintLayout, LinearLayout linearLayout, SelfPageBubbleTipView selfPageBubbleTipView) {
        super(bindingComponent, view, localFieldCount);
        this.entranceViewPager = viewPager;
        this.fblEntranceContainer = flexboxLayout;
        this.hsvEntranceSingle = horizontalScrollView;
        this.indicatorView = gameToolsIndicatorView;
        this.layoutEntranceContainer = shadowCardConstraintLayout;
        this.llEntranceSingleContainer = linearLayout;
        this.viewEntranceBubbleTip = selfPageBubbleTipView;
    }

    /**
     * Wraps a view that already holds the v2 layout. A supported proxy result is returned
     * directly; otherwise the two-argument bind runs with the default component.
     */
    public static LayoutEntranceAbilityCardV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72760, new Class[]{View.class}, LayoutEntranceAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardV2Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEntranceAbilityCardV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for R.layout.layout_entrance_ability_card_v2; the cast assumes it
        // is of this type.
        return (LayoutEntranceAbilityCardV2Binding) ViewDataBinding.bind(component, view, R.layout.layout_entrance_ability_card_v2);
    }

    /**
     * Inflates with no parent, using the same proxy check and then the two-argument inflate below.
     */
    @NonNull
    public static LayoutEntranceAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 72759, new Class[]{LayoutInflater.class}, LayoutEntranceAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardV2Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEntranceAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, so true becomes 1 and false
        // becomes 0, while the type list names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72758, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutEntranceAbilityCardV2Binding.class);
        return proxy.isSupported ? (LayoutEntranceAbilityCardV2Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutEntranceAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup gives the root its layout parameters and, when attachToRoot is true, also
        // becomes the root's parent. A null viewGroup is accepted.
        return (LayoutEntranceAbilityCardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_entrance_ability_card_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutEntranceAbilityCardV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Equivalent to the four-argument inflate with a null parent and attachToRoot false, so
        // the root is returned detached and without parent layout parameters.
        return (LayoutEntranceAbilityCardV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_entrance_ability_card_v2, null, false, component);
    }
}
