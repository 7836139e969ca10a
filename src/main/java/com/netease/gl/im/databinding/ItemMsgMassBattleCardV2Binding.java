/*
 * Exposes the seven views of the item_msg_mass_battle_card_v2 layout, an arrow image, three
 * circular team avatars and date, fight-type and joined text views, as public final fields. The
 * non-deprecated static inflate and bind methods each offer the call to PatchProxy first and
 * return its result when supported. Otherwise they delegate to deprecated overloads with
 * DataBindingUtil's default component, which pass the v2 layout id to
 * ViewDataBinding.inflateInternal or bind and cast the result.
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

public abstract class ItemMsgMassBattleCardV2Binding extends ViewDataBinding {

    /**
     * Patch hook read by each static PatchProxy.proxy call; those calls pass null as the target
     * because they run without an instance.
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
     * Views are stored in parameter order with no checks, so a subclass must pass them in this
     * order and each must come from this layout.
     */
    public ItemMsgMassBattleCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ItemMsgMassBattleCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy reports support, the cast result is returned and no inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78157, new Class[]{LayoutInflater.class}, ItemMsgMassBattleCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardV2Binding) result.result;
        }
        // Delegates to the overload that inflates with a null parent, so the new view is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMsgMassBattleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the Object[] arguments, true becoming 1 and false 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78156, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgMassBattleCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardV2Binding) result.result;
        }
        // Reached only when no patch takes the call; the default component is fetched afresh each
        // time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMsgMassBattleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The v2 layout id selects the XML; root may be null, and the result is cast to this
        // binding type.
        return ViewDataBinding.<ItemMsgMassBattleCardV2Binding>inflateInternal(inflater, R.layout.item_msg_mass_battle_card_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgMassBattleCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with root null and attachToRoot false.
        return ViewDataBinding.<ItemMsgMassBattleCardV2Binding>inflateInternal(inflater, R.layout.item_msg_mass_battle_card_v2, null, false, component);
    }

    public static ItemMsgMassBattleCardV2Binding bind(@NonNull View view) {
        // A supported patch result is returned instead of binding the given view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78158, new Class[]{View.class}, ItemMsgMassBattleCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMassBattleCardV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgMassBattleCardV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from item_msg_mass_battle_card_v2.
        return (ItemMsgMassBattleCardV2Binding)bind(component, view, R.layout.item_msg_mass_battle_card_v2);
    }
}
