/*
 * Gives typed, non-null handles to the identified views of the item_search_card_composite_v4
 * layout. These include background frames and images, a DefaultVideoReceiver, gradient and mask
 * views, game icons and names, a mute icon, three icon-and-label buttons, an ItemGameActionView,
 * and a RelativeLayout for the non-immersion card. Callers get an instance only through the static
 * bind and inflate methods, which end in ViewDataBinding.bind or inflateInternal with this layout
 * id and a cast to this type. A concrete subclass fills every field once through the constructor.
 * Each public entry without a component argument first offers its call to PatchProxy and skips the
 * normal path when the result reports support.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemSearchCardCompositeV4Binding extends ViewDataBinding {
    /**
     * Static redirect that all three PatchProxy.proxy calls in this class receive; as an
     * unassigned static it starts as null by Java default. It is distinct from the field of the
     * same name in any subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and assigned once in the constructor, so each keeps pointing at
     * the same inflated view for the life of the binding.
     */
    @NonNull
    public final FrameLayout flButton1ImmersionV4;
    @NonNull
    public final FrameLayout flButton2ImmersionV4;
    @NonNull
    public final FrameLayout flButton3ImmersionV4;
    @NonNull
    public final RoundClipFrameLayout flImmersionBgV4;
    @NonNull
    public final ItemGameActionView gameActionImmersionV4;
    @NonNull
    public final ImageView ivButton1IconV4;
    @NonNull
    public final ImageView ivButton2IconV4;
    @NonNull
    public final ImageView ivButton3IconV4;
    @NonNull
    public final ImageView ivGameIconImmersionV4;
    @NonNull
    public final ImageView ivGameIconNonV4;
    @NonNull
    public final ImageView ivImmersionBgV4;
    @NonNull
    public final ImageView ivImmersionPlayV4;
    @NonNull
    public final ImageView ivMuteV4;
    @NonNull
    public final LinearLayout llGameImmersionV4;
    @NonNull
    public final LinearLayout llImmersionButtonsV4;
    @NonNull
    public final RelativeLayout llNonImmersionCardV4;
    /**
     * Declared as DefaultVideoReceiver, so the view under this id must be that class or a
     * subclass, or the cast in the subclass constructor throws ClassCastException.
     */
    @NonNull
    public final DefaultVideoReceiver playerImmersionV4;
    @NonNull
    public final TextView tvButton1ImmersionV4;
    @NonNull
    public final TextView tvButton2ImmersionV4;
    @NonNull
    public final TextView tvButton3ImmersionV4;
    @NonNull
    public final TextView tvEnterCircleImmersionV4;
    @NonNull
    public final TextView tvEnterCircleNonV4;
    @NonNull
    public final TextView tvGameNameImmersionV4;
    @NonNull
    public final TextView tvGameNameNonV4;
    /**
     * A plain View with no narrower type, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vPlaceHolder;
    @NonNull
    public final View viewImmersionBottomMaskV4;
    @NonNull
    public final View viewImmersionTopGradientV4;

    /**
     * The parameters after localFieldCount are the views, in the alphabetical order of the fields.
     * Several parameters share a type, such as nine ImageViews and seven TextViews, so two swapped
     * arguments would still compile and wire the wrong views.
     */
    public ItemSearchCardCompositeV4Binding(Object bindingComponent, View view, int localFieldCount, FrameLayout flButton1ImmersionV4, FrameLayout flButton2ImmersionV4, FrameLayout flButton3ImmersionV4, RoundClipFrameLayout flImmersionBgV4, ItemGameActionView gameActionImmersionV4, ImageView ivButton1IconV4, ImageView ivButton2IconV4, ImageView ivButton3IconV4, ImageView ivGameIconImmersionV4, ImageView ivGameIconNonV4, ImageView ivImmersionBgV4, ImageView ivImmersionPlayV4, ImageView ivMuteV4, LinearLayout llGameImmersionV4, LinearLayout llImmersionButtonsV4, RelativeLayout llNonImmersionCardV4, DefaultVideoReceiver playerImmersionV4, TextView tvButton1ImmersionV4, TextView tvButton2ImmersionV4, TextView tvButton3ImmersionV4, TextView tvEnterCircleImmersionV4, TextView tvEnterCircleNonV4, TextView tvGameNameImmersionV4, TextView tvGameNameNonV4, View vPlaceHolder, View viewImmersionBottomMaskV4, View viewImmersionTopGradientV4) {
        // Java requires the superclass call first; it stores the component, the root view and the
        // count of observed local fields that ViewDataBinding tracks.
        super(bindingComponent, view, localFieldCount);
        this.flButton1ImmersionV4 = flButton1ImmersionV4;
        this.flButton2ImmersionV4 = flButton2ImmersionV4;
        this.flButton3ImmersionV4 = flButton3ImmersionV4;
        this.flImmersionBgV4 = flImmersionBgV4;
        this.gameActionImmersionV4 = gameActionImmersionV4;
        this.ivButton1IconV4 = ivButton1IconV4;
        this.ivButton2IconV4 = ivButton2IconV4;
        this.ivButton3IconV4 = ivButton3IconV4;
        this.ivGameIconImmersionV4 = ivGameIconImmersionV4;
        this.ivGameIconNonV4 = ivGameIconNonV4;
        this.ivImmersionBgV4 = ivImmersionBgV4;
        this.ivImmersionPlayV4 = ivImmersionPlayV4;
        this.ivMuteV4 = ivMuteV4;
        this.llGameImmersionV4 = llGameImmersionV4;
        this.llImmersionButtonsV4 = llImmersionButtonsV4;
        this.llNonImmersionCardV4 = llNonImmersionCardV4;
        this.playerImmersionV4 = playerImmersionV4;
        this.tvButton1ImmersionV4 = tvButton1ImmersionV4;
        this.tvButton2ImmersionV4 = tvButton2ImmersionV4;
        this.tvButton3ImmersionV4 = tvButton3ImmersionV4;
        this.tvEnterCircleImmersionV4 = tvEnterCircleImmersionV4;
        this.tvEnterCircleNonV4 = tvEnterCircleNonV4;
        this.tvGameNameImmersionV4 = tvGameNameImmersionV4;
        this.tvGameNameNonV4 = tvGameNameNonV4;
        this.vPlaceHolder = vPlaceHolder;
        this.viewImmersionBottomMaskV4 = viewImmersionBottomMaskV4;
        this.viewImmersionTopGradientV4 = viewImmersionTopGradientV4;
    }

    /**
     * Binds an already inflated view of this layout using the default component from
     * DataBindingUtil. When the proxy result reports support, that result is returned and no
     * binding happens here.
     */
    public static ItemSearchCardCompositeV4Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30564, new Class[]{View.class}, ItemSearchCardCompositeV4Binding.class);
        return proxy.isSupported ? (ItemSearchCardCompositeV4Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the given component and this layout id to ViewDataBinding.bind and casts whatever it
     * returns to this type.
     */
    @Deprecated
    public static ItemSearchCardCompositeV4Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemSearchCardCompositeV4Binding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_search_card_composite_v4);
    }

    /**
     * Inflates a detached instance: the call falls through to the component overload, which passes
     * a null parent and attachToRoot false, so the caller must add the root view to a container
     * itself.
     */
    @NonNull
    public static ItemSearchCardCompositeV4Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30563, new Class[]{LayoutInflater.class}, ItemSearchCardCompositeV4Binding.class);
        return proxy.isSupported ? (ItemSearchCardCompositeV4Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, LayoutInflater adds the root to viewGroup during inflation. With a
     * null viewGroup, no parent layout params are applied to the root.
     */
    @NonNull
    @Deprecated
    public static ItemSearchCardCompositeV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemSearchCardCompositeV4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_card_composite_v4, viewGroup, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSearchCardCompositeV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with the parent fixed at null and attachToRoot fixed
        // at false.
        return (ItemSearchCardCompositeV4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_card_composite_v4, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static ItemSearchCardCompositeV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // its class slot names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 30562, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchCardCompositeV4Binding.class);
        return proxy.isSupported ? (ItemSearchCardCompositeV4Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
