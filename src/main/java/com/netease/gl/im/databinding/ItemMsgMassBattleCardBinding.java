/*
 * Exposes the seven views of the item_msg_mass_battle_card layout, an arrow image, three circular
 * team avatars and three text views, as public final fields. Each non-deprecated static inflate
 * and bind first asks PatchProxy, returning the patched result when it is supported. Otherwise it
 * calls a deprecated overload with DataBindingUtil's default component, which passes the layout id
 * to ViewDataBinding.inflateInternal or bind and casts the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ItemMsgMassBattleCardBinding extends ViewDataBinding {

    /**
     * Shared patch hook consulted by the static entry points; they pass null as the target since
     * no instance exists yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final CircleImageView ivTeamHead1;
    @NonNull
    public final CircleImageView ivTeamHead2;
    @NonNull
    public final CircleImageView ivTeamHead3;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvFightTypeDesc;
    @NonNull
    public final TextView tvJoined;
    /**
     * Fields are filled in parameter order, so a subclass must pass views in exactly this
     * sequence; ItemMsgMassBattleCardBindingImpl supplies them from mapped slots 7, 4, 5, 6, 2, 1,
     * 3 and passes 0 as _localFieldCount.
     */
    public ItemMsgMassBattleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , CircleImageView ivTeamHead1
        , CircleImageView ivTeamHead2
        , CircleImageView ivTeamHead3
        , TextView tvDate
        , TextView tvFightTypeDesc
        , TextView tvJoined) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivTeamHead1 = ivTeamHead1;
        this.ivTeamHead2 = ivTeamHead2;
        this.ivTeamHead3 = ivTeamHead3;
        this.tvDate = tvDate;
        this.tvFightTypeDesc = tvFightTypeDesc;
        this.tvJoined = tvJoined;
    }


    @NonNull
    public static ItemMsgMassBattleCardBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy reports support, its result is cast and returned and the layout is not
        // inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78153, new Class[]{LayoutInflater.class}, ItemMsgMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardBinding) result.result;
        }
        // Falls through to the overload that inflates with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMsgMassBattleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the Object[] argument list, true as 1 and false as
        // 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78152, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardBinding) result.result;
        }
        // Only reached when no patch handles the call; the default component is looked up each
        // time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMsgMassBattleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which XML is inflated; root may be null, and the cast assumes the
        // inflated result is this binding type.
        return ViewDataBinding.<ItemMsgMassBattleCardBinding>inflateInternal(inflater, R.layout.item_msg_mass_battle_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgMassBattleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ItemMsgMassBattleCardBinding>inflateInternal(inflater, R.layout.item_msg_mass_battle_card, null, false, component);
    }

    public static ItemMsgMassBattleCardBinding bind(@NonNull View view) {
        // A supported patch result is returned in place of binding the view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78154, new Class[]{View.class}, ItemMsgMassBattleCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgMassBattleCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from item_msg_mass_battle_card for the cast to hold.
        return (ItemMsgMassBattleCardBinding)bind(component, view, R.layout.item_msg_mass_battle_card);
    }
}
