/*
 * Base type for the item_mass_battle_card binding. It exposes four CircleImageViews, two
 * LinearLayouts, two TextViews and a MatchSubjectActionView as final fields. Instances come from
 * the static bind and inflate overloads. The three non-deprecated overloads may be taken over
 * through PatchProxy and changeQuickRedirect; otherwise they delegate to the matching deprecated
 * overload with DataBindingUtil's default component. Those deprecated overloads pass
 * R.layout.item_mass_battle_card to ViewDataBinding and cast what it returns.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchSubjectActionView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemMassBattleCardBinding extends ViewDataBinding {
    /**
     * Redirect consulted by each PatchProxy.proxy call below. It is passed with a null instance
     * because the methods are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CircleImageView ivTeamHead;
    @NonNull
    public final CircleImageView ivTeamHead1;
    @NonNull
    public final CircleImageView ivTeamHead2;
    @NonNull
    public final CircleImageView ivTeamHead3;
    @NonNull
    public final LinearLayout llMatchStateJoined;
    @NonNull
    public final LinearLayout llMatchStateWin;
    @NonNull
    public final TextView tvFightTypeDesc;
    @NonNull
    public final MatchSubjectActionView tvStatus;
    @NonNull
    public final TextView tvTeamName;

    /**
     * The nine views are stored in parameter order. The subclass must pass them in that order,
     * because the four head views and the two layouts share types and a swap would still compile.
     */
    public ItemMassBattleCardBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView ivTeamHead, CircleImageView ivTeamHead1, CircleImageView ivTeamHead2, CircleImageView ivTeamHead3, LinearLayout llMatchStateJoined, LinearLayout llMatchStateWin, TextView tvFightTypeDesc, MatchSubjectActionView tvStatus, TextView tvTeamName) {
        super(bindingComponent, view, localFieldCount);
        this.ivTeamHead = ivTeamHead;
        this.ivTeamHead1 = ivTeamHead1;
        this.ivTeamHead2 = ivTeamHead2;
        this.ivTeamHead3 = ivTeamHead3;
        this.llMatchStateJoined = llMatchStateJoined;
        this.llMatchStateWin = llMatchStateWin;
        this.tvFightTypeDesc = tvFightTypeDesc;
        this.tvStatus = tvStatus;
        this.tvTeamName = tvTeamName;
    }

    /**
     * A supported proxy result is returned as the binding, and the default-component lookup is
     * skipped.
     */
    public static ItemMassBattleCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30343, new Class[]{View.class}, ItemMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMassBattleCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMassBattleCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from this layout. A binding of another
        // type makes the cast throw.
        return (ItemMassBattleCardBinding) ViewDataBinding.bind(component, view, R.layout.item_mass_battle_card);
    }

    @NonNull
    public static ItemMassBattleCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same redirect check as bind, keyed on the inflater alone.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30342, new Class[]{LayoutInflater.class}, ItemMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMassBattleCardBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMassBattleCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (ItemMassBattleCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_mass_battle_card, null, false, component);
    }

    @NonNull
    public static ItemMassBattleCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent travels to PatchProxy boxed as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30341, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMassBattleCardBinding) result.result;
        }
        // With no redirect, delegates to the four-argument overload using the default component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMassBattleCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Inflates into viewGroup and attaches only when attachToParent is true. The result is
        // this layout's binding.
        return (ItemMassBattleCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_mass_battle_card, viewGroup, attachToParent, component);
    }
}
