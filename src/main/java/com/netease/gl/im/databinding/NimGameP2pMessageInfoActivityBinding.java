/*
 * Declares the twelve view references for the nim_game_p2p_message_info_activity layout, along
 * with static factories that inflate or bind it. Each factory without a component argument first
 * asks PatchProxy whether to supply the result. Otherwise it forwards to its deprecated overload
 * with DataBindingUtil's default component. Those overloads cast whatever
 * ViewDataBinding.inflateInternal or bind returns for this layout, so the binding object created
 * for the layout must be a subtype of this class. Every field is final, @NonNull and set once in
 * the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class NimGameP2pMessageInfoActivityBinding extends ViewDataBinding {
    /**
     * Read by each non-deprecated factory and handed to PatchProxy; when the returned result
     * reports isSupported, that result is returned in place of the normal inflate or bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ChatSettingItem clearChatHistory;
    @NonNull
    public final HeadImageView ivUserAvatar;
    @NonNull
    public final LinearLayout llUser;
    @NonNull
    public final ChatSettingItem notifyNoAttention;
    @NonNull
    public final ChatSettingItem reportUser;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ChatSettingItem topConversation;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvUserName;

    /**
     * Only stores the views it is given, which the subclass has already located. _localFieldCount
     * goes to ViewDataBinding as the number of observed fields, and the subclass passes 0.
     */
    public NimGameP2pMessageInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ChatSettingItem clearChatHistory, HeadImageView ivUserAvatar, LinearLayout llUser, ChatSettingItem notifyNoAttention, ChatSettingItem reportUser, StatusBarView statusBarView, Toolbar toolbar, ChatSettingItem topConversation, TextView tvGameName, TextView tvUserInfo, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clearChatHistory = clearChatHistory;
        this.ivUserAvatar = ivUserAvatar;
        this.llUser = llUser;
        this.notifyNoAttention = notifyNoAttention;
        this.reportUser = reportUser;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.topConversation = topConversation;
        this.tvGameName = tvGameName;
        this.tvUserInfo = tvUserInfo;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static NimGameP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 78521, new Class[]{LayoutInflater.class}, NimGameP2pMessageInfoActivityBinding.class);
        // Without proxy support, falls through to the two-argument overload, which inflates with a
        // null parent and attachToRoot false.
        return proxyResult.isSupported ? (NimGameP2pMessageInfoActivityBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimGameP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The boolean is boxed as a Byte of 1 or 0, while the type array still names Boolean.TYPE
        // at that position, so the argument and type arrays stay matched by index.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 78520, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimGameP2pMessageInfoActivityBinding.class);
        return proxyResult.isSupported ? (NimGameP2pMessageInfoActivityBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NimGameP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged and casts the binding that
        // inflateInternal returns for this layout.
        return (NimGameP2pMessageInfoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_game_p2p_message_info_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NimGameP2pMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NimGameP2pMessageInfoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nim_game_p2p_message_info_activity, null, false, component);
    }

    public static NimGameP2pMessageInfoActivityBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 78522, new Class[]{View.class}, NimGameP2pMessageInfoActivityBinding.class);
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return proxyResult.isSupported ? (NimGameP2pMessageInfoActivityBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimGameP2pMessageInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the layout id to ViewDataBinding.bind; the cast fails if the binding it returns is
        // not of this type.
        return (NimGameP2pMessageInfoActivityBinding) bind(component, view, R.layout.nim_game_p2p_message_info_activity);
    }
}
