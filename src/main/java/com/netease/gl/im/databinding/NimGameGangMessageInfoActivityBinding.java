/*
 * Declares the typed handle for the gang message-info layout: 29 public final view fields, each
 * set once by the constructor, plus static inflate and bind factories. The short factories first
 * offer the call to PatchProxy. When no patch handles it, they forward to a deprecated overload
 * with DataBindingUtil's default component. Those overloads create or look up the binding through
 * ViewDataBinding with the nim_game_gang_message_info_activity layout id. The class is abstract,
 * so a subclass supplies the views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class NimGameGangMessageInfoActivityBinding extends ViewDataBinding {

    /**
     * Static hook read by each non-deprecated factory; a handled PatchProxy call returns its own
     * result in place of inflation or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Eleven fields share the ChatSettingItem type (clearChatHistory, gangBroadcast and others
     * below), so the compiler cannot catch two of them being swapped.
     */
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem clearChatHistory;
    @NonNull
    public final android.widget.RelativeLayout gangAnnouncement;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangBroadcast;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangClock;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangManage;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangName;
    /**
     * There are three ImageView fields: ivAnnouncementArrow, ivGangInfoArrow and
     * ivGangMembersArrow. ivAvatar, declared among them, is a HeadImageView instead.
     */
    @NonNull
    public final android.widget.ImageView ivAnnouncementArrow;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivGangInfoArrow;
    @NonNull
    public final android.widget.ImageView ivGangMembersArrow;
    @NonNull
    public final android.widget.LinearLayout llGroupMembersContent;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem myBindGame;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem myGameServer;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem myNickname;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem notifyNoAttention;
    /**
     * rlGangMemberInfo and rlGangSimpleInfo join gangAnnouncement as the three RelativeLayout
     * fields.
     */
    @NonNull
    public final android.widget.RelativeLayout rlGangMemberInfo;
    @NonNull
    public final android.widget.RelativeLayout rlGangSimpleInfo;
    /**
     * Typed as CustomRecyclerView, so code reading it gets that class's methods without a cast.
     */
    @NonNull
    public final com.netease.gl.glbase.ui.widget.CustomRecyclerView rvGroupMembers;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem topConversation;
    /**
     * Six plain TextView fields start here; the tv prefix is no guide to type, since
     * tvMessageNotifySetting is a ChatSettingItem.
     */
    @NonNull
    public final TextView tvGangAnnouncement;
    @NonNull
    public final TextView tvGangAnnouncementTitle;
    @NonNull
    public final TextView tvGangManage;
    @NonNull
    public final TextView tvGangMemberText;
    @NonNull
    public final TextView tvGangMemberTitle;
    @NonNull
    public final TextView tvGangName;
    @NonNull
    public final com.netease.gl.service.base.ui.widget.item.ChatSettingItem tvMessageNotifySetting;

    /**
     * Parameters run in the same alphabetical order as the fields, and each is stored in the field
     * of the same name. A subclass must pass its views in exactly this order: swapping the
     * gangClock and gangManage arguments, for example, would compile but bind the wrong views.
     */
    public NimGameGangMessageInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem clearChatHistory
        , android.widget.RelativeLayout gangAnnouncement
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangBroadcast
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangClock
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangManage
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem gangName
        , android.widget.ImageView ivAnnouncementArrow
        , com.netease.gl.service.base.widget.HeadImageView ivAvatar
        , android.widget.ImageView ivGangInfoArrow
        , android.widget.ImageView ivGangMembersArrow
        , android.widget.LinearLayout llGroupMembersContent
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem myBindGame
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem myGameServer
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem myNickname
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem notifyNoAttention
        , android.widget.RelativeLayout rlGangMemberInfo
        , android.widget.RelativeLayout rlGangSimpleInfo
        , com.netease.gl.glbase.ui.widget.CustomRecyclerView rvGroupMembers
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBarView
        , androidx.appcompat.widget.Toolbar toolbar
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem topConversation
        , TextView tvGangAnnouncement
        , TextView tvGangAnnouncementTitle
        , TextView tvGangManage
        , TextView tvGangMemberText
        , TextView tvGangMemberTitle
        , TextView tvGangName
        , com.netease.gl.service.base.ui.widget.item.ChatSettingItem tvMessageNotifySetting
        ) {
        // _localFieldCount is handed to ViewDataBinding, which uses it as the number of observable
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clearChatHistory = clearChatHistory;
        this.gangAnnouncement = gangAnnouncement;
        this.gangBroadcast = gangBroadcast;
        this.gangClock = gangClock;
        this.gangManage = gangManage;
        this.gangName = gangName;
        this.ivAnnouncementArrow = ivAnnouncementArrow;
        this.ivAvatar = ivAvatar;
        this.ivGangInfoArrow = ivGangInfoArrow;
        this.ivGangMembersArrow = ivGangMembersArrow;
        this.llGroupMembersContent = llGroupMembersContent;
        this.myBindGame = myBindGame;
        this.myGameServer = myGameServer;
        this.myNickname = myNickname;
        this.notifyNoAttention = notifyNoAttention;
        this.rlGangMemberInfo = rlGangMemberInfo;
        this.rlGangSimpleInfo = rlGangSimpleInfo;
        this.rvGroupMembers = rvGroupMembers;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.topConversation = topConversation;
        this.tvGangAnnouncement = tvGangAnnouncement;
        this.tvGangAnnouncementTitle = tvGangAnnouncementTitle;
        this.tvGangManage = tvGangManage;
        this.tvGangMemberText = tvGangMemberText;
        this.tvGangMemberTitle = tvGangMemberTitle;
        this.tvGangName = tvGangName;
        this.tvMessageNotifySetting = tvMessageNotifySetting;
    }

    @NonNull
    public static NimGameGangMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // When PatchProxy reports isSupported, result.result is cast and returned and no layout is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78517, new Class[]{LayoutInflater.class}, NimGameGangMessageInfoActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangMessageInfoActivityBinding) result.result;
        }
        // Falls through to the deprecated overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NimGameGangMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte (1 or 0), while the type list names
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78516, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimGameGangMessageInfoActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangMessageInfoActivityBinding) result.result;
        }
        // Adds the default component, the one argument the caller did not supply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimGameGangMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the inflation for the three-argument form; root and attachToRoot are passed through
        // as given, and component may be null.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.nim_game_gang_message_info_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NimGameGangMessageInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same layout id with a null parent and no attaching, matching inflate(inflater).
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.nim_game_gang_message_info_activity, null, false, component);
    }
    public static NimGameGangMessageInfoActivityBinding bind(@NonNull View view) {
        // Patch check first; a handled call returns without binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78518, new Class[]{View.class}, NimGameGangMessageInfoActivityBinding.class);
        if (result.isSupported) {
            return (NimGameGangMessageInfoActivityBinding) result.result;
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimGameGangMessageInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this abstract type, so view must have been inflated from this
        // layout.
        return (NimGameGangMessageInfoActivityBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.netease.gl.im.R.layout.nim_game_gang_message_info_activity);
    }
}
