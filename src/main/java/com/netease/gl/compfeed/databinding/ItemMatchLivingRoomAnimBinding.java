/*
 * Base type for the item_match_living_room_anim binding, holding an SVGAImageView and a TextView
 * as final fields. Instances come from the static bind and inflate overloads. Each non-deprecated
 * overload first gives PatchProxy the chance to supply the result through changeQuickRedirect.
 * Without that, it calls a deprecated overload with DataBindingUtil's default component, which
 * passes R.layout.item_match_living_room_anim to ViewDataBinding and casts the returned binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public abstract class ItemMatchLivingRoomAnimBinding extends ViewDataBinding {
    /**
     * Static redirect handed to every PatchProxy.proxy call here, with null as the instance since
     * the calls are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView tvEnterLiving;

    /**
     * Both views are expected to be found and cast already. localFieldCount is forwarded to
     * ViewDataBinding unchanged.
     */
    public ItemMatchLivingRoomAnimBinding(Object bindingComponent, View view, int localFieldCount, SVGAImageView svgaView, TextView tvEnterLiving) {
        super(bindingComponent, view, localFieldCount);
        this.svgaView = svgaView;
        this.tvEnterLiving = tvEnterLiving;
    }

    public static ItemMatchLivingRoomAnimBinding bind(@NonNull View view) {
        // When the result is supported, result.result is cast and returned instead of doing the
        // normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30347, new Class[]{View.class}, ItemMatchLivingRoomAnimBinding.class);
        if (result.isSupported) {
            return (ItemMatchLivingRoomAnimBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMatchLivingRoomAnimBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an existing view of this layout. The cast fails if the view
        // belongs to a binding of another type.
        return (ItemMatchLivingRoomAnimBinding) ViewDataBinding.bind(component, view, R.layout.item_match_living_room_anim);
    }

    @NonNull
    public static ItemMatchLivingRoomAnimBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Redirect check keyed on the inflater alone. On fallthrough, the two-argument deprecated
        // overload inflates without a parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30346, new Class[]{LayoutInflater.class}, ItemMatchLivingRoomAnimBinding.class);
        if (result.isSupported) {
            return (ItemMatchLivingRoomAnimBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchLivingRoomAnimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with false means the returned root is detached and has no parent layout
        // params.
        return (ItemMatchLivingRoomAnimBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_match_living_room_anim, null, false, component);
    }

    @NonNull
    public static ItemMatchLivingRoomAnimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attachToParent flag is boxed as a Byte of 1 or 0 in the argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30345, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMatchLivingRoomAnimBinding.class);
        if (result.isSupported) {
            return (ItemMatchLivingRoomAnimBinding) result.result;
        }
        // Fallthrough path: delegates to the four-argument overload with the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchLivingRoomAnimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout into viewGroup, attaching it only when attachToParent is true, and
        // returns the binding for the new root.
        return (ItemMatchLivingRoomAnimBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_match_living_room_anim, viewGroup, attachToParent, component);
    }
}
