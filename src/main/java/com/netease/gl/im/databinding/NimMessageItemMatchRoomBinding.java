/*
 * Declares the views of the match room message item. These are a container frame, an action row
 * with its text, background and game-icon images, game-name and title text, and three nested
 * binding objects for the mass-battle, rank and solo cards. Callers get an instance through
 * inflate, which builds the match room layout, or through bind, which wraps a root that is already
 * inflated. The shorter overloads route through PatchProxy and the default component before
 * reaching ViewDataBinding.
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

public abstract class NimMessageItemMatchRoomBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull public final FrameLayout flItem;
    @NonNull public final LinearLayout llAction;
    @NonNull public final RoundedImageView rivBackground;
    @NonNull public final RoundedImageView rivGameIcon;
    @NonNull public final TextView tvAction;
    @NonNull public final TextView tvGameName;
    @NonNull public final TextView tvTitle;
    /**
     * These three fields hold binding objects, not views, so a card's views are reached through
     * the members of its binding type.
     */
    @NonNull public final ItemMsgMassBattleCardBinding vMassCard;
    @NonNull public final ItemMsgMatchRankCardBinding vRankCard;
    @NonNull public final ItemMsgSoloCardBinding vSoloCard;
    /**
     * Ten views and bindings arrive in a fixed parameter order and are stored as given, so
     * subclasses must pass them in this order.
     */
    public NimMessageItemMatchRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flItem, LinearLayout llAction, RoundedImageView rivBackground, RoundedImageView rivGameIcon, TextView tvAction, TextView tvGameName, TextView tvTitle, ItemMsgMassBattleCardBinding vMassCard, ItemMsgMatchRankCardBinding vRankCard, ItemMsgSoloCardBinding vSoloCard) {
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
    public static NimMessageItemMatchRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported PatchProxy result is cast and returned. Otherwise the layout is inflated
        // with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78588, new Class[]{LayoutInflater.class}, NimMessageItemMatchRoomBinding.class);
        if (result.isSupported) {
            return (NimMessageItemMatchRoomBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimMessageItemMatchRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The arguments are packed as Object values, with attachToRoot carried as a Byte of 1 or
        // 0. The Class array lists boolean.class so that the signature matches.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78587, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemMatchRoomBinding.class);
        if (result.isSupported) {
            return (NimMessageItemMatchRoomBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimMessageItemMatchRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component is allowed, since the parameter is Nullable and getDefaultComponent may
        // return no component.
        return ViewDataBinding.<NimMessageItemMatchRoomBinding>inflateInternal(inflater, R.layout.nim_message_item_match_room, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimMessageItemMatchRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same inflation as above with root null and attachToRoot false, so the caller must add
        // the returned tree to a parent itself.
        return ViewDataBinding.<NimMessageItemMatchRoomBinding>inflateInternal(inflater, R.layout.nim_message_item_match_room, null, false, component);
    }
    public static NimMessageItemMatchRoomBinding bind(@NonNull View view) {
        // Unlike inflate, bind creates no views. It ties a binding to the given view, which should
        // be the root of this layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78589, new Class[]{View.class}, NimMessageItemMatchRoomBinding.class);
        if (result.isSupported) {
            return (NimMessageItemMatchRoomBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemMatchRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view should come from before the
        // result is cast.
        return (NimMessageItemMatchRoomBinding)bind(component, view, R.layout.nim_message_item_match_room);
    }
}
