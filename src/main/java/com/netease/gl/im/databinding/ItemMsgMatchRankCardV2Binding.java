/*
 * Keeps final handles to the views of the item_msg_match_rank_card_v2 layout, two avatar
 * ImageViews and five TextViews for date, ranks and team names, and provides static ways to get a
 * binding for that layout. Each non-deprecated entry point checks PatchProxy and returns the
 * result it carries when isSupported is set. Otherwise it falls through to a deprecated overload
 * using DataBindingUtil's default component. That overload inflates through
 * ViewDataBinding.inflateInternal or attaches through ViewDataBinding.bind, both keyed by this
 * layout id, and casts the outcome.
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
public abstract class ItemMsgMatchRankCardV2Binding extends ViewDataBinding {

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
     * Each view argument is kept in a final field, and the count of observed local fields is
     * forwarded to ViewDataBinding as is.
     */
    public ItemMsgMatchRankCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static ItemMsgMatchRankCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The static form passes null as the instance and true as the static flag, and the single
        // argument and its LayoutInflater class line up by position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78165, new Class[]{LayoutInflater.class}, ItemMsgMatchRankCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardV2Binding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgMatchRankCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte, 1 when true and 0 when false, while boolean.class
        // still names its declared type in the class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78164, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgMatchRankCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMsgMatchRankCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The caller's root and attachToRoot flow straight into inflateInternal together with the
        // layout id, so they control whether the new view is added to root.
        return (ItemMsgMatchRankCardV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_match_rank_card_v2, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMsgMatchRankCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with a null parent and false means the binding's root view is left detached.
        return (ItemMsgMatchRankCardV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_match_rank_card_v2, null, false, component);
    }
    public static ItemMsgMatchRankCardV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78166, new Class[]{View.class}, ItemMsgMatchRankCardV2Binding.class);
        if (result.isSupported) {
            return (ItemMsgMatchRankCardV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgMatchRankCardV2Binding bind(@NonNull View view, @Nullable Object component) {
        // Forwards to the inherited ViewDataBinding.bind with the component first and this layout
        // id last, then casts the result to this type.
        return (ItemMsgMatchRankCardV2Binding)bind(component, view, R.layout.item_msg_match_rank_card_v2);
    }
}
