/*
 * Holds final references to the two avatar images and five text views of the
 * item_msg_match_rank_card layout, and offers static factories that inflate that layout or bind an
 * existing view to it. The non-deprecated inflate and bind overloads first ask PatchProxy and
 * return its result when isSupported is true. Otherwise they delegate to the deprecated overloads
 * with DataBindingUtil's default component. Those end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and cast what comes back to this type.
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

/**
 * Generated class from original layout.
 */
public abstract class ItemMsgMatchRankCardBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final ImageView ivTeamAvatar1;
    @NonNull
    public final ImageView ivTeamAvatar2;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvRank1;
    @NonNull
    public final TextView tvRank2;
    @NonNull
    public final TextView tvTeamName1;
    @NonNull
    public final TextView tvTeamName2;

    /**
     * Subclasses pass views already cast to their types; each is stored once in a final field, and
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemMsgMatchRankCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTeamAvatar1
        , ImageView ivTeamAvatar2
        , TextView tvDate
        , TextView tvRank1
        , TextView tvRank2
        , TextView tvTeamName1
        , TextView tvTeamName2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTeamAvatar1 = ivTeamAvatar1;
        this.ivTeamAvatar2 = ivTeamAvatar2;
        this.tvDate = tvDate;
        this.tvRank1 = tvRank1;
        this.tvRank2 = tvRank2;
        this.tvTeamName1 = tvTeamName1;
        this.tvTeamName2 = tvTeamName2;
    }

    @NonNull
    public static ItemMsgMatchRankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The static call passes null as the receiver and true for the static flag, with the
        // argument array and its Class array kept in the same order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78161, new Class[]{LayoutInflater.class}, ItemMsgMatchRankCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgMatchRankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot goes into the Object array boxed as a Byte, 1 for true and 0 for false,
        // while its type entry stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78160, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgMatchRankCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMsgMatchRankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through as given, so whether the inflated view joins
        // root is decided by these two arguments.
        return (ItemMsgMatchRankCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_match_rank_card, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMsgMatchRankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag mean the returned binding's root view is not added
        // to any ViewGroup.
        return (ItemMsgMatchRankCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_match_rank_card, null, false, component);
    }
    public static ItemMsgMatchRankCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78162, new Class[]{View.class}, ItemMsgMatchRankCardBinding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgMatchRankCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited ViewDataBinding.bind receives the component first and this layout id last,
        // and its result is cast to this type.
        return (ItemMsgMatchRankCardBinding)bind(component, view, R.layout.item_msg_match_rank_card);
    }
}
