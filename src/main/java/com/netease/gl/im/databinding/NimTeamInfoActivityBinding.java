/*
 * Declares the base binding for a team settings screen. It holds final references to the views of
 * the nim_team_info_activity layout and offers static factories that inflate that layout or bind
 * an existing view to it. A concrete subclass maps the view tree and passes each view to the
 * constructor, which only stores them. The public factories first offer the call to the PatchProxy
 * hook. If the hook does not take it, they fall through to overloads that supply the default
 * binding component, and finally to ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammanage.widget.ChatLabelSettingItem;
import com.netease.gl.common.ui.widget.VisibilityRelativeImageView;
import com.netease.gl.common.ui.widget.VisibilityRelativeTextView;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class NimTeamInfoActivityBinding extends ViewDataBinding {
    /**
     * Hook read by the three non-deprecated static factories; the deprecated overloads call the
     * library directly without consulting it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field below is final and assigned once in the constructor, so the set of views
     * can't change after construction. The fields keep the project widget types the layout
     * declares, such as ChatSettingItem, ChatLabelSettingItem and CustomRecyclerView, so callers
     * can use those widgets without casting.
     */
    @NonNull
    public final ChatSettingItem bindingGame;
    @NonNull
    public final ChatSettingItem clearChatHistory;
    @NonNull
    public final RelativeLayout groupAnnouncement;
    @NonNull
    public final ChatSettingItem groupClock;
    @NonNull
    public final ChatLabelSettingItem groupLabel;
    @NonNull
    public final ChatSettingItem groupManagement;
    @NonNull
    public final ConstraintLayout groupQrCode;
    @NonNull
    public final ImageView ivAnnouncementArrow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivGroupSettingMore;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final ImageView ivQrCodeArrow;
    @NonNull
    public final VisibilityRelativeImageView ivRed;
    @NonNull
    public final HeadImageView ivTeamAvatar;
    @NonNull
    public final ImageView ivTeamInfoArrow;
    @NonNull
    public final ConstraintLayout layoutGroupHeader;
    @NonNull
    public final RelativeLayout layoutTitleBar;
    @NonNull
    public final RelativeLayout llGroupMembersContent;
    @NonNull
    public final ChatSettingItem myNickname;
    @NonNull
    public final ChatSettingItem notifyNoAttention;
    @NonNull
    public final TextView quitTeam;
    @NonNull
    public final CustomRecyclerView rvGroupMembers;
    @NonNull
    public final ChatSettingItem teamName;
    @NonNull
    public final ChatSettingItem topConversation;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvGroupAnnouncement;
    @NonNull
    public final TextView tvGroupAnnouncementTitle;
    @NonNull
    public final TextView tvGroupIntroduce;
    @NonNull
    public final EllipsisTextView tvGroupName;
    @NonNull
    public final TextView tvGroupNum;
    @NonNull
    public final TextView tvManageTeam;
    @NonNull
    public final ChatSettingItem tvMessageNotifySetting;
    @NonNull
    public final TextView tvTeamMember;
    @NonNull
    public final TextView tvTeamMemberNum;
    @NonNull
    public final VisibilityRelativeTextView tvTeamMemberTips;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the field names, and the subclass must pass its
     * mapped views in that same order. Many parameters share a type, so swapping two of them would
     * still compile but would store the wrong view in each field.
     */
    public NimTeamInfoActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ChatSettingItem bindingGame,
            ChatSettingItem clearChatHistory, RelativeLayout groupAnnouncement,
            ChatSettingItem groupClock, ChatLabelSettingItem groupLabel,
            ChatSettingItem groupManagement, ConstraintLayout groupQrCode,
            ImageView ivAnnouncementArrow, ImageView ivBack, ImageView ivGroupSettingMore,
            ImageView ivQrCode, ImageView ivQrCodeArrow, VisibilityRelativeImageView ivRed,
            HeadImageView ivTeamAvatar, ImageView ivTeamInfoArrow,
            ConstraintLayout layoutGroupHeader, RelativeLayout layoutTitleBar,
            RelativeLayout llGroupMembersContent, ChatSettingItem myNickname,
            ChatSettingItem notifyNoAttention, TextView quitTeam, CustomRecyclerView rvGroupMembers,
            ChatSettingItem teamName, ChatSettingItem topConversation, TextView tvFinish,
            TextView tvGroupAnnouncement, TextView tvGroupAnnouncementTitle,
            TextView tvGroupIntroduce, EllipsisTextView tvGroupName, TextView tvGroupNum,
            TextView tvManageTeam, ChatSettingItem tvMessageNotifySetting, TextView tvTeamMember,
            TextView tvTeamMemberNum, VisibilityRelativeTextView tvTeamMemberTips,
            TextView tvTitle) {
        // _localFieldCount tells the base class how many observed local fields the subclass
        // tracks; it is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain assignments with no null checks, so the @NonNull contract on each field
        // depends on the caller supplying every view.
        this.bindingGame = bindingGame;
        this.clearChatHistory = clearChatHistory;
        this.groupAnnouncement = groupAnnouncement;
        this.groupClock = groupClock;
        this.groupLabel = groupLabel;
        this.groupManagement = groupManagement;
        this.groupQrCode = groupQrCode;
        this.ivAnnouncementArrow = ivAnnouncementArrow;
        this.ivBack = ivBack;
        this.ivGroupSettingMore = ivGroupSettingMore;
        this.ivQrCode = ivQrCode;
        this.ivQrCodeArrow = ivQrCodeArrow;
        this.ivRed = ivRed;
        this.ivTeamAvatar = ivTeamAvatar;
        this.ivTeamInfoArrow = ivTeamInfoArrow;
        this.layoutGroupHeader = layoutGroupHeader;
        this.layoutTitleBar = layoutTitleBar;
        this.llGroupMembersContent = llGroupMembersContent;
        this.myNickname = myNickname;
        this.notifyNoAttention = notifyNoAttention;
        this.quitTeam = quitTeam;
        this.rvGroupMembers = rvGroupMembers;
        this.teamName = teamName;
        this.topConversation = topConversation;
        this.tvFinish = tvFinish;
        this.tvGroupAnnouncement = tvGroupAnnouncement;
        this.tvGroupAnnouncementTitle = tvGroupAnnouncementTitle;
        this.tvGroupIntroduce = tvGroupIntroduce;
        this.tvGroupName = tvGroupName;
        this.tvGroupNum = tvGroupNum;
        this.tvManageTeam = tvManageTeam;
        this.tvMessageNotifySetting = tvMessageNotifySetting;
        this.tvTeamMember = tvTeamMember;
        this.tvTeamMemberNum = tvTeamMemberNum;
        this.tvTeamMemberTips = tvTeamMemberTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a static call, so the hook gets null as the target and true where instance
        // methods pass false; a supported result is cast and returned as the binding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78663, new Class[]{LayoutInflater.class}, NimTeamInfoActivityBinding.class);
        if (proxy.isSupported) {
            return (NimTeamInfoActivityBinding) proxy.result;
        }
        // Routes to the deprecated two-argument overload with the default component, which
        // inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is wrapped as a Byte of 1 or 0 in the argument array, while the declared
        // parameter type stays boolean.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78662, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimTeamInfoActivityBinding.class);
        if (proxy.isSupported) {
            return (NimTeamInfoActivityBinding) proxy.result;
        }
        // Passes root and attachToRoot unchanged. With a root and attachToRoot true, the inflated
        // layout is added to root; with attachToRoot false it is not attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates nim_team_info_activity through the library and returns the binding it creates;
        // component may be null.
        return ViewDataBinding.<NimTeamInfoActivityBinding>inflateInternal(inflater, R.layout.nim_team_info_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form but with root fixed to null and attachToRoot false, so
        // the returned binding's root view has no parent.
        return ViewDataBinding.<NimTeamInfoActivityBinding>inflateInternal(inflater, R.layout.nim_team_info_activity, null, false, component);
    }

    public static NimTeamInfoActivityBinding bind(@NonNull View view) {
        // The hook is checked first, as in inflate. Otherwise the view is bound using the default
        // component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78664, new Class[]{View.class}, NimTeamInfoActivityBinding.class);
        if (proxy.isSupported) {
            return (NimTeamInfoActivityBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimTeamInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view using the nim_team_info_activity layout id. The library's
        // bind returns a general ViewDataBinding, which is cast here to this type.
        return (NimTeamInfoActivityBinding)bind(component, view, R.layout.nim_team_info_activity);
    }
}
