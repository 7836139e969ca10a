/*
 * Gives typed access to the v2 match-room message item layout: ten non-null fields for views and
 * included card bindings, assigned once in the constructor, plus static factories. The
 * one-argument and three-argument inflate and bind(View) fill in DataBindingUtil's default
 * component and fall through to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.nim_message_item_match_room_v2 and cast
 * the result to this type. Each non-deprecated factory first lets PatchProxy return a result in
 * its place.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class NimMessageItemMatchRoomV2Binding extends ViewDataBinding {

    /**
     * Static factories pass this to PatchProxy.proxy with a null target and the static flag set to
     * true; a supported result is returned as the binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container whose children are the three included card layouts held in the card fields below.
     */
    @NonNull
    public final FrameLayout flItem;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final RoundedImageView rivBackground;
    @NonNull
    public final RoundedImageView rivGameIcon;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvTitle;
    /**
     * Included card bindings; the Impl takes them from slots 2 (mass), 4 (rank) and 3 (solo) of
     * the mapped array.
     */
    @NonNull
    public final ItemMsgMassBattleCardV2Binding vMassCard;
    @NonNull
    public final ItemMsgMatchRankCardV2Binding vRankCard;
    @NonNull
    public final ItemMsgSoloCardV2Binding vSoloCard;
    /**
     * _localFieldCount sizes the base class's table of observed fields, and the Impl passes 3, one
     * per card. The views are stored exactly as given.
     */
    public NimMessageItemMatchRoomV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flItem
        , LinearLayout llAction
        , RoundedImageView rivBackground
        , RoundedImageView rivGameIcon
        , TextView tvAction
        , TextView tvGameName
        , TextView tvTitle
        , ItemMsgMassBattleCardV2Binding vMassCard
        , ItemMsgMatchRankCardV2Binding vRankCard
        , ItemMsgSoloCardV2Binding vSoloCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flItem = flItem;
        this.llAction = llAction;
        this.rivBackground = rivBackground;
        this.rivGameIcon = rivGameIcon;
        this.tvAction = tvAction;
        this.tvGameName = tvGameName;
        this.tvTitle = tvTitle;
        this.vMassCard = vMassCard;
        this.vRankCard = vRankCard;
        this.vSoloCard = vSoloCard;
    }
    @NonNull
    public static NimMessageItemMatchRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78596, new Class[]{LayoutInflater.class}, NimMessageItemMatchRoomV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemMatchRoomV2Binding)proxyResult.result;
        }
        // Goes through the deprecated two-argument form, which inflates with a null parent and
        // attachToRoot false, so the result is detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimMessageItemMatchRoomV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The argument array holds objects, so attachToRoot is boxed as a Byte: 1 for true, 0 for
        // false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78595, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, NimMessageItemMatchRoomV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemMatchRoomV2Binding)proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NimMessageItemMatchRoomV2Binding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78597, new Class[]{View.class}, NimMessageItemMatchRoomV2Binding.class);
        if (proxyResult.isSupported) {
            return (NimMessageItemMatchRoomV2Binding)proxyResult.result;
        }
        // The view is expected to be the root of an inflated nim_message_item_match_room_v2
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemMatchRoomV2Binding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (NimMessageItemMatchRoomV2Binding)bind(_bindingComponent, view, R.layout.nim_message_item_match_room_v2);
    }

    @Deprecated
    @NonNull
    public static NimMessageItemMatchRoomV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // cast to this type.
        return ViewDataBinding.<NimMessageItemMatchRoomV2Binding>inflateInternal(inflater, R.layout.nim_message_item_match_room_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimMessageItemMatchRoomV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NimMessageItemMatchRoomV2Binding>inflateInternal(inflater, R.layout.nim_message_item_match_room_v2, null, false, component);
    }

}
