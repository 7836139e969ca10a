/*
 * Turns layout resource ids into generated ViewDataBinding objects for the data binding runtime. A
 * static SparseIntArray maps each R.layout id to an internal id from 1 to 354. getDataBinder uses
 * (id - 1) / 50 to pick one of seven switch helpers; each helper checks the root view's tag
 * against an expected string, then either constructs the matching binding class or throws
 * IllegalArgumentException. A second getDataBinder overload handles the eleven layouts whose
 * bindings take a View array, getLayoutId reads a string-keyed HashMap, and collectDependencies
 * lists six other mappers. Every method here first offers its call to PatchProxy and returns the
 * patched result when that result reports isSupported.
 */
package com.netease.gl.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.databinding.ActivityAggregateMessageListBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyJoinTeamDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityApplyTeamSuccessBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelAdminBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelBlackUserBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelBlockSearchUserBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelCustomCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelDetailV2BindingImpl;
import com.netease.gl.im.databinding.ActivityChannelNotitySettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSetNameBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelSortBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelThemeSkinSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomApplyNoticeBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomChannelCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomChannelManagementBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomManagerSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomPickBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityCustomChannelSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityFenlaRenCreateBindingImpl;
import com.netease.gl.im.databinding.ActivityGameCardRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ActivityGameFriendBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangBroadcastSelectUserBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangManageBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangMembersBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangSilenceManageBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGangSimpleInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityGameGuildMemberActivityBindingImpl;
import com.netease.gl.im.databinding.ActivityGameSystemQnHomelandMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityGangManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityGangMemberInviteBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementDetailBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementEditBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementListBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupAnnouncementMembersBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupArchiveBindingImpl;
import com.netease.gl.im.databinding.ActivityGroupArchiveV2BindingImpl;
import com.netease.gl.im.databinding.ActivityGroupNotificationBindingImpl;
import com.netease.gl.im.databinding.ActivityInactiveTeamMemberBindingImpl;
import com.netease.gl.im.databinding.ActivityMuteSettingBindingImpl;
import com.netease.gl.im.databinding.ActivityMyGangNameBindingImpl;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameBindingImpl;
import com.netease.gl.im.databinding.ActivityMyTeamNickNameNewBindingImpl;
import com.netease.gl.im.databinding.ActivityPublishChannelAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ActivityReportUserUploadPictureBindingImpl;
import com.netease.gl.im.databinding.ActivitySendCircleRedPacketBindingImpl;
import com.netease.gl.im.databinding.ActivitySendRedPacketBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMsgInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityServiceMsgPushSettingBindingImpl;
import com.netease.gl.im.databinding.ActivitySquareScoreSystemMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerCategoryManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerDetailsBindingImpl;
import com.netease.gl.im.databinding.ActivityStickerManagerBindingImpl;
import com.netease.gl.im.databinding.ActivitySystemMessageInfoBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamAddManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamCbgMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamManagerBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMemberBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMemberNickRuleBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamMembersMuteListBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamNameBindingImpl;
import com.netease.gl.im.databinding.ActivityTeamPropertyBindingImpl;
import com.netease.gl.im.databinding.ActivityTextMessageBindingImpl;
import com.netease.gl.im.databinding.ActivityU5GameMapSystemMessageBindingImpl;
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewBindingImpl;
import com.netease.gl.im.databinding.ChatGroupCcLivingTipsViewV2BindingImpl;
import com.netease.gl.im.databinding.DialogAnnouncementBindingImpl;
import com.netease.gl.im.databinding.DialogBaseBottomMultiOptionsBindingImpl;
import com.netease.gl.im.databinding.DialogBotDetailBindingImpl;
import com.netease.gl.im.databinding.DialogChannelOpenNotifyGuideBindingImpl;
import com.netease.gl.im.databinding.DialogChannelSetGroupBindingImpl;
import com.netease.gl.im.databinding.DialogChatGroupLabelEditBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomApplyJoinBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomMuteDurationBindingImpl;
import com.netease.gl.im.databinding.DialogChatroomNotifyGuideBindingImpl;
import com.netease.gl.im.databinding.DialogFenlaRenRoleSelectBindingImpl;
import com.netease.gl.im.databinding.DialogFragmentTeamVoteDetailBindingImpl;
import com.netease.gl.im.databinding.DialogImCommonEditBindingImpl;
import com.netease.gl.im.databinding.DialogMuteOtherTimeSelectBindingImpl;
import com.netease.gl.im.databinding.DialogMuteTimeSelectBindingImpl;
import com.netease.gl.im.databinding.DialogQuickSpeechEditBindingImpl;
import com.netease.gl.im.databinding.DialogShareChatroomByPicBindingImpl;
import com.netease.gl.im.databinding.DialogStateMachineGuideBindingImpl;
import com.netease.gl.im.databinding.DividerChatSettingItemBindingImpl;
import com.netease.gl.im.databinding.FragmentAitContactListBindingImpl;
import com.netease.gl.im.databinding.FragmentAitSelectSearchListBindingImpl;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersBindingImpl;
import com.netease.gl.im.databinding.FragmentAnnouncementMembersRvBindingImpl;
import com.netease.gl.im.databinding.FragmentChatRoomMessageTabBindingImpl;
import com.netease.gl.im.databinding.FragmentChatRoomUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentChatSelectListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomApplyNoticeBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberListBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomMemberSelectBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentChatroomTabHomeBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectListBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectSearchListBindingImpl;
import com.netease.gl.im.databinding.FragmentContactSelectTeamListBindingImpl;
import com.netease.gl.im.databinding.FragmentGameCardUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentGridTeamMemberBindingImpl;
import com.netease.gl.im.databinding.FragmentGroupAnnouncementEditBindingImpl;
import com.netease.gl.im.databinding.FragmentGroupAnnouncementEditMoreSettingsBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomWelcomeBindingImpl;
import com.netease.gl.im.databinding.FragmentMessageHomeBindingImpl;
import com.netease.gl.im.databinding.ItemChannelMuteListUserBindingImpl;
import com.netease.gl.im.databinding.ActivityChannelMuteUserlistBindingImpl;
import com.netease.gl.im.databinding.ActivityChatroomProfileSettingBindingImpl;
import com.netease.gl.im.databinding.WidgetGroupToolItemBindingImpl;
import com.netease.gl.im.databinding.FragmentGroupAnnouncementMoreSettingsBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessageChatroomSystemmessageBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessagePrivateBindingImpl;
import com.netease.gl.im.databinding.FragmentHomeMessagePrivateTeamBindingImpl;
import com.netease.gl.im.databinding.FragmentMakeNewTeamBindingImpl;
import com.netease.gl.im.databinding.FragmentMessageHomeV1BindingImpl;
import com.netease.gl.im.databinding.FragmentMessageHomeV2BindingImpl;
import com.netease.gl.im.databinding.FragmentMessageTabHomeBindingImpl;
import com.netease.gl.im.databinding.FragmentNewChatRoomUserInfoDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentRedPacketTeamListBindingImpl;
import com.netease.gl.im.databinding.FragmentRedPacketTeamSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentReportUserBindingImpl;
import com.netease.gl.im.databinding.FragmentSendRoleCardDialogBindingImpl;
import com.netease.gl.im.databinding.FragmentServiceMsgPushSettingBindingImpl;
import com.netease.gl.im.databinding.FragmentStateMachineListBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMemberInfoBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMigrationListBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamMigrationSearchBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamSystemBindingImpl;
import com.netease.gl.im.databinding.FragmentTeamVoteEditBindingImpl;
import com.netease.gl.im.databinding.FragmentVoteOptionDetailBindingImpl;
import com.netease.gl.im.databinding.GroupShareContactItemBindingImpl;
import com.netease.gl.im.databinding.IncludeAiPetSuggestionBindingImpl;
import com.netease.gl.im.databinding.IncludeUserTagsBindingImpl;
import com.netease.gl.im.databinding.IncludeViewpagerContentNestScrollingBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerAddBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerNormalBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerOwnerBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerTipsBindingImpl;
import com.netease.gl.im.databinding.ItemAddManagerTitleBindingImpl;
import com.netease.gl.im.databinding.ItemAggregateMessageBindingImpl;
import com.netease.gl.im.databinding.ItemAiPetSuggestionBindingImpl;
import com.netease.gl.im.databinding.ItemBotBindingImpl;
import com.netease.gl.im.databinding.ItemChannelAdminAddBindingImpl;
import com.netease.gl.im.databinding.ItemChannelAdminEditBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserCollapseBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserMoreBindingImpl;
import com.netease.gl.im.databinding.ItemChannelBlackUserTitleBindingImpl;
import com.netease.gl.im.databinding.ItemChannelGroupBindingImpl;
import com.netease.gl.im.databinding.ItemChannelGroupSortBindingImpl;
import com.netease.gl.im.databinding.ItemChannelMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemChannelSortBindingImpl;
import com.netease.gl.im.databinding.ItemChatSelectContactBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomApplyNoticeBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomApplyNoticeDetailBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomHeaderInviteFriendBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMemberOptionBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMemberSelectBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMessageBindingImpl;
import com.netease.gl.im.databinding.ItemChatroomMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemContactSearchItemBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectChatroomBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectGameFriendBindingImpl;
import com.netease.gl.im.databinding.ItemContactSelectTeamBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenMemberListBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListBindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRecruitListV2BindingImpl;
import com.netease.gl.im.databinding.ItemFenlaRenRoleSelectBindingImpl;
import com.netease.gl.im.databinding.ItemFriendsStateBindingImpl;
import com.netease.gl.im.databinding.ItemGameFirstBindingImpl;
import com.netease.gl.im.databinding.ItemGameFriendEmptyBindingImpl;
import com.netease.gl.im.databinding.ItemGameGangAlarmClockBindingImpl;
import com.netease.gl.im.databinding.ItemGameGangAlarmRepeatDayBindingImpl;
import com.netease.gl.im.databinding.ItemGangSelectedUserBindingImpl;
import com.netease.gl.im.databinding.ItemGridGangSelectUserBindingImpl;
import com.netease.gl.im.databinding.ItemGridGangSelectUserSubBindingImpl;
import com.netease.gl.im.databinding.ItemGuildApplyBindingImpl;
import com.netease.gl.im.databinding.ItemGuildApplyListLabelBindingImpl;
import com.netease.gl.im.databinding.ItemMemberBindingImpl;
import com.netease.gl.im.databinding.ItemMemberGameGuildBindingImpl;
import com.netease.gl.im.databinding.ItemMemberTitleBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabDefRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabItemLayoutBindingImpl;
import com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotActionBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotImageBindingImpl;
import com.netease.gl.im.databinding.ItemMsgBotTextBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMassBattleCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMassBattleCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMsgMatchRankCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgMatchRankCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMsgSignInBotBindingImpl;
import com.netease.gl.im.databinding.ItemMsgSoloCardBindingImpl;
import com.netease.gl.im.databinding.ItemMsgSoloCardV2BindingImpl;
import com.netease.gl.im.databinding.ItemMyTeamNickSelectGameRoleBindingImpl;
import com.netease.gl.im.databinding.ItemNoRoleBindingImpl;
import com.netease.gl.im.databinding.ItemPrivateMessageBindingImpl;
import com.netease.gl.im.databinding.ItemPrivateMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemQuickInstructionBindingImpl;
import com.netease.gl.im.databinding.ItemReportUploadPictureBindingImpl;
import com.netease.gl.im.databinding.ItemRoleSecondBindingImpl;
import com.netease.gl.im.databinding.ItemScoreFissionNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyExcellentBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyFeedbackBindingImpl;
import com.netease.gl.im.databinding.ItemScoreNotifyPublishBindingImpl;
import com.netease.gl.im.databinding.ItemSettingArrowBindingImpl;
import com.netease.gl.im.databinding.ItemSettingToggleBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineActNoticeBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineLivingBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineModuleBindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineModuleV2BindingImpl;
import com.netease.gl.im.databinding.ItemStateMachineV2BindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsHeaderBindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsListBindingImpl;
import com.netease.gl.im.databinding.ItemStickerDetailsStickerBindingImpl;
import com.netease.gl.im.databinding.ItemStickyCategoryManagerBindingImpl;
import com.netease.gl.im.databinding.ItemTeamCbgBotMsgBindingImpl;
import com.netease.gl.im.databinding.ItemTeamCbgMsgTitleBindingImpl;
import com.netease.gl.im.databinding.ItemTeamMemberMuteBindingImpl;
import com.netease.gl.im.databinding.ItemTeamSystemBindingImpl;
import com.netease.gl.im.databinding.ItemTeamSystemHistoryLabelBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChooseBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChosenBindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteChosenV2BindingImpl;
import com.netease.gl.im.databinding.ItemTeamVoteOptionBindingImpl;
import com.netease.gl.im.databinding.ItemThemeSkinGuideBindingImpl;
import com.netease.gl.im.databinding.ItemThemeSkinSelectBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMapMessageBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMapMessageV2BindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMessageMapEggshellBindingImpl;
import com.netease.gl.im.databinding.ItemU5GameMessageMapEggshellV2BindingImpl;
import com.netease.gl.im.databinding.ItemU5MapNotifyBindingImpl;
import com.netease.gl.im.databinding.ItemU5MapUnknownTipsBindingImpl;
import com.netease.gl.im.databinding.LayoutAiAnswerShareViewBindingImpl;
import com.netease.gl.im.databinding.LayoutAiPetMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForCommonBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementNeedConfirmForManagerBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForCommonBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementReadForManagerBindingImpl;
import com.netease.gl.im.databinding.LayoutAnnouncementUserInfoBindingImpl;
import com.netease.gl.im.databinding.LayoutBotP2pMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutChatEnterEffectBindingImpl;
import com.netease.gl.im.databinding.LayoutChatRoomMessageTabHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutChatRoomRetryBindingImpl;
import com.netease.gl.im.databinding.LayoutChatroomNotJoinedBindingImpl;
import com.netease.gl.im.databinding.LayoutCsEvaluateBindingImpl;
import com.netease.gl.im.databinding.LayoutDiscussClusterDialogBindingImpl;
import com.netease.gl.im.databinding.LayoutFenlaRenRecruitListBindingImpl;
import com.netease.gl.im.databinding.LayoutFenlaRenRecruitListV2BindingImpl;
import com.netease.gl.im.databinding.LayoutGameGangMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutImGameP2pHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutMessageFeedActionBindingImpl;
import com.netease.gl.im.databinding.LayoutMessageFeedActionV2BindingImpl;
import com.netease.gl.im.databinding.LayoutP2pMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutQuickInstructionListBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleGangInfoBodyBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleGangInfoHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleTeamInfoBodyBindingImpl;
import com.netease.gl.im.databinding.LayoutSimpleTeamInfoHeaderBindingImpl;
import com.netease.gl.im.databinding.LayoutSyncFeedSettingActivityBindingImpl;
import com.netease.gl.im.databinding.LayoutTeamMessageHeaderBindingImpl;
import com.netease.gl.im.databinding.NimBotP2pMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimChatInputCommentLayoutBindingImpl;
import com.netease.gl.im.databinding.NimDialogAttachmentVoiceRoomLayoutBindingImpl;
import com.netease.gl.im.databinding.NimDialogForwardBindingImpl;
import com.netease.gl.im.databinding.NimGameGangAlarmClockEditActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameGangAlarmClockListActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameGangMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimGameP2pMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimGangMemberListItemBindingImpl;
import com.netease.gl.im.databinding.NimGlTeamMemberListItemBindingImpl;
import com.netease.gl.im.databinding.NimMessageDiscussClusterInputViewBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemAiPetMarkdownBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemBotBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemBotMarkdownV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCbgBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCbgV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommentBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommentV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemCommonTipCardBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemFenlaRenInviteV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemImageTextWithButtonBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemLinkV1BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemLinkV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMatchRoomBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMatchRoomV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetMonologueBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemMsgAiPetTextAndSuggestionBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemRoleCardBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemRoleCardV2BindingImpl;
import com.netease.gl.im.databinding.NimMessageItemVoteBindingImpl;
import com.netease.gl.im.databinding.NimMessageItemVoteV2BindingImpl;
import com.netease.gl.im.databinding.NimP2pMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimRecentContactAvatarLayoutBindingImpl;
import com.netease.gl.im.databinding.NimServiceMessageExtendToolsBindingImpl;
import com.netease.gl.im.databinding.NimSimpleTeamInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamInfoActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamManageActivityBindingImpl;
import com.netease.gl.im.databinding.NimTeamNameActivityBindingImpl;
import com.netease.gl.im.databinding.NimWatchControlViewBindingImpl;
import com.netease.gl.im.databinding.NimWeworkMessageInfoActivityBindingImpl;
import com.netease.gl.im.databinding.PopServiceExtendToolsMoreBindingImpl;
import com.netease.gl.im.databinding.PopUpWindowKolSellerTipsBindingImpl;
import com.netease.gl.im.databinding.PopUpWindowMessageTipsBindingImpl;
import com.netease.gl.im.databinding.PopupSingleCopyBindingImpl;
import com.netease.gl.im.databinding.PopupWindowAudioBindingImpl;
import com.netease.gl.im.databinding.PopupWindowCbgProductBindingImpl;
import com.netease.gl.im.databinding.PopupWindowFriendsMoreBindingImpl;
import com.netease.gl.im.databinding.PopupWindowGroupLabelBindingImpl;
import com.netease.gl.im.databinding.PopupwindowGameGangAlarmRepeatDayBindingImpl;
import com.netease.gl.im.databinding.ViewAnnouncementConfirmContentBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomChannelAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomCreatorCardBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomCreatorCardMsgBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomSwitchCardBindingImpl;
import com.netease.gl.im.databinding.ViewChatroomUserRoleInfoBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenGameStateBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenMemberListBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoBindingImpl;
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoV2BindingImpl;
import com.netease.gl.im.databinding.ViewGroupAnnouncementBindingImpl;
import com.netease.gl.im.databinding.ViewGroupAnnouncementV2BindingImpl;
import com.netease.gl.im.databinding.ViewHolderRuleItemBindingImpl;
import com.netease.gl.im.databinding.ViewHolderRuleTypeBindingImpl;
import com.netease.gl.im.databinding.ViewPreventCheatTipBindingImpl;
import com.netease.gl.im.databinding.ViewPreventCheatTipV2BindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusBindingImpl;
import com.netease.gl.im.databinding.ViewStateMachineStatusChatBindingImpl;
import com.netease.gl.im.databinding.WidgetChatLabelSettingItemBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendBehaviorViewV2BindingImpl;
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewBindingImpl;
import com.netease.gl.im.databinding.WidgetFriendPostFeedViewV2BindingImpl;
import com.netease.gl.im.databinding.WidgetMoreKeyboardItemBindingImpl;
import com.netease.gl.im.databinding.WidgetMorePageBindingImpl;
import com.netease.gl.im.databinding.WidgetQuickSpeechPanelBindingImpl;
import com.netease.gl.im.databinding.WidgetQuickSpeechPanelV2BindingImpl;
import com.netease.gl.im.databinding.WidgetRobotQuickSpeechPanelBindingImpl;
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewBindingImpl;
import com.netease.gl.im.databinding.WidgetUnfollowTipsViewV2BindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
/**
 * Maps data-binding layouts to small integer ids, declared as the constants below. Every value
 * from 1 to 347 is used exactly once. A new layout needs a number that is not already taken, or
 * two layouts would share one id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Every method in this class passes this field as the redirect argument to PatchProxy.proxy. No
   * line in this class writes it, so until something assigns it, it holds the Java default of
   * null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keys are R.layout resource ids and values are the internal LAYOUT_* numbers.
   * SparseIntArray.get returns 0 for a key that was never put, which is why the constants start at
   * 1 and getDataBinder treats 0 as a layout this mapper does not own. The 347 is only the
   * starting capacity: the static block puts 354 entries and the array grows to hold them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(347);
  /**
   * Smallest internal id. For id 1, getDataBinder computes (1 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 builds it, and that helper's switch starts at case 1. Using 0 as
   * an id would make the layout look unknown, because 0 is also what the lookup returns for a
   * missing key.
   */
  private static final int LAYOUT_ACTIVITYAGGREGATEMESSAGELIST = 1;

  /**
   * The static block registers R.layout.activity_apply_join_team under 2. Since (2 - 1) / 50 = 0,
   * case 2 of internalGetViewDataBinding0 constructs ActivityApplyJoinTeamBindingImpl for it.
   */
  private static final int LAYOUT_ACTIVITYAPPLYJOINTEAM = 2;

  private static final int LAYOUT_ACTIVITYAPPLYJOINTEAMDETAIL = 3;

  private static final int LAYOUT_ACTIVITYAPPLYTEAMSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYCHANNELADMIN = 5;

  private static final int LAYOUT_ACTIVITYCHANNELANNOUNCEMENT = 6;

  private static final int LAYOUT_ACTIVITYCHANNELBLACKUSER = 7;

  private static final int LAYOUT_ACTIVITYCHANNELBLOCKSEARCHUSER = 8;

  private static final int LAYOUT_ACTIVITYCHANNELCREATE = 9;

  private static final int LAYOUT_ACTIVITYCHANNELCUSTOMCREATE = 10;

  /**
   * Id 11 pairs R.layout.activity_channel_detail with ActivityChannelDetailBindingImpl. Its V2
   * sibling takes the next number, 12, and has a separate case, so the two layouts never share a
   * binding class.
   */
  private static final int LAYOUT_ACTIVITYCHANNELDETAIL = 11;

  private static final int LAYOUT_ACTIVITYCHANNELDETAILV2 = 12;

  private static final int LAYOUT_ACTIVITYCHANNELNOTITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYCHANNELSETNAME = 14;

  private static final int LAYOUT_ACTIVITYCHANNELSETTING = 15;

  private static final int LAYOUT_ACTIVITYCHANNELSORT = 16;

  private static final int LAYOUT_ACTIVITYCHANNELTHEMESKINSELECT = 17;

  private static final int LAYOUT_ACTIVITYCHATROOMAPPLYNOTICE = 18;

  private static final int LAYOUT_ACTIVITYCHATROOMCHANNELCREATE = 19;

  private static final int LAYOUT_ACTIVITYCHATROOMCHANNELMANAGEMENT = 20;

  private static final int LAYOUT_ACTIVITYCHATROOMMANAGERSETTING = 21;

  private static final int LAYOUT_ACTIVITYCHATROOMPICK = 22;

  private static final int LAYOUT_ACTIVITYCHATROOMROLESELECT = 23;

  /**
   * Id 24 lies in block (24 - 1) / 50 = 0, like every id up to 50, and internalGetViewDataBinding0
   * builds it as ActivityChatroomSettingBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYCHATROOMSETTING = 24;

  private static final int LAYOUT_ACTIVITYCUSTOMCHANNELSETTING = 25;

  private static final int LAYOUT_ACTIVITYGAMECARDROLESELECT = 26;

  private static final int LAYOUT_ACTIVITYGAMEFRIEND = 27;

  private static final int LAYOUT_ACTIVITYGAMEGANGBROADCAST = 28;

  private static final int LAYOUT_ACTIVITYGAMEGANGBROADCASTSELECTUSER = 29;

  private static final int LAYOUT_ACTIVITYGAMEGANGMANAGE = 30;

  private static final int LAYOUT_ACTIVITYGAMEGANGMEMBERS = 31;

  private static final int LAYOUT_ACTIVITYGAMEGANGSILENCEMANAGE = 32;

  private static final int LAYOUT_ACTIVITYGAMEGANGSIMPLEINFO = 33;

  private static final int LAYOUT_ACTIVITYGAMEGUILDMEMBERACTIVITY = 34;

  /**
   * Id 35 belongs to R.layout.activity_game_system_qn_homeland_message_info. The same resource
   * appears, with a string key, in InnerLayoutIdLookup, so a lookup by name and a lookup by
   * resource id lead to the same internal number.
   */
  private static final int LAYOUT_ACTIVITYGAMESYSTEMQNHOMELANDMESSAGEINFO = 35;

  private static final int LAYOUT_ACTIVITYGANGMANAGER = 36;

  private static final int LAYOUT_ACTIVITYGANGMEMBERINVITE = 37;

  private static final int LAYOUT_ACTIVITYGROUPANNOUNCEMENTDETAIL = 38;

  private static final int LAYOUT_ACTIVITYGROUPANNOUNCEMENTEDIT = 39;

  private static final int LAYOUT_ACTIVITYGROUPANNOUNCEMENTLIST = 40;

  private static final int LAYOUT_ACTIVITYGROUPANNOUNCEMENTMEMBERS = 41;

  private static final int LAYOUT_ACTIVITYGROUPARCHIVE = 42;

  private static final int LAYOUT_ACTIVITYGROUPARCHIVEV2 = 43;

  private static final int LAYOUT_ACTIVITYGROUPNOTIFICATION = 44;

  private static final int LAYOUT_ACTIVITYINACTIVETEAMMEMBER = 45;

  private static final int LAYOUT_ACTIVITYMUTESETTING = 46;

  private static final int LAYOUT_ACTIVITYMYGANGNAME = 47;

  private static final int LAYOUT_ACTIVITYMYTEAMNICKNAME = 48;

  private static final int LAYOUT_ACTIVITYMYTEAMNICKNAMENEW = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 = 0 still selects internalGetViewDataBinding0, while
   * 51 gives (51 - 1) / 50 = 1. The helper switches are cut at these multiples of 50, so
   * renumbering a constant also means moving its case into the helper that matches its new block.
   */
  private static final int LAYOUT_ACTIVITYPUBLISHCHANNELANNOUNCEMENT = 50;

  /**
   * First id of the second block. Because (51 - 1) / 50 = 1, internalGetViewDataBinding1 builds
   * it, and that helper's switch begins at case 51.
   */
  private static final int LAYOUT_ACTIVITYREPORTUSERUPLOADPICTURE = 51;

  private static final int LAYOUT_ACTIVITYSENDCIRCLEREDPACKET = 52;

  private static final int LAYOUT_ACTIVITYSENDREDPACKET = 53;

  private static final int LAYOUT_ACTIVITYSERVICEMESSAGEINFO = 54;

  private static final int LAYOUT_ACTIVITYSERVICEMSGINFO = 55;

  private static final int LAYOUT_ACTIVITYSERVICEMSGPUSHSETTING = 56;

  private static final int LAYOUT_ACTIVITYSQUARESCORESYSTEMMESSAGE = 57;

  private static final int LAYOUT_ACTIVITYSTICKERCATEGORYMANAGER = 58;

  private static final int LAYOUT_ACTIVITYSTICKERDETAILS = 59;

  private static final int LAYOUT_ACTIVITYSTICKERMANAGER = 60;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGEINFO = 61;

  private static final int LAYOUT_ACTIVITYTEAMADDMANAGER = 62;

  private static final int LAYOUT_ACTIVITYTEAMCBGMESSAGE = 63;

  private static final int LAYOUT_ACTIVITYTEAMMANAGER = 64;

  private static final int LAYOUT_ACTIVITYTEAMMEMBER = 65;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERNICKRULE = 66;

  private static final int LAYOUT_ACTIVITYTEAMMEMBERSMUTELIST = 67;

  private static final int LAYOUT_ACTIVITYTEAMNAME = 68;

  private static final int LAYOUT_ACTIVITYTEAMPROPERTY = 69;

  /**
   * Case 70 in internalGetViewDataBinding1 constructs ActivityFenlaRenCreateBindingImpl, and the
   * static block registers R.layout.activity_team_up_create under this id. That layout resource
   * and that binding class are paired only through this number.
   */
  private static final int LAYOUT_ACTIVITYTEAMUPCREATE = 70;

  private static final int LAYOUT_ACTIVITYTEXTMESSAGE = 71;

  /**
   * Id 72 belongs to R.layout.activity_u5_game_map_system_message and sits in block (72 - 1) / 50
   * = 1, next to its item-level relatives at 234 to 239, which fall in block 4.
   */
  private static final int LAYOUT_ACTIVITYU5GAMEMAPSYSTEMMESSAGE = 72;

  private static final int LAYOUT_CHATGROUPCCLIVINGTIPSVIEW = 73;

  private static final int LAYOUT_CHATGROUPCCLIVINGTIPSVIEWV2 = 74;

  private static final int LAYOUT_DIALOGANNOUNCEMENT = 75;

  private static final int LAYOUT_DIALOGBASEBOTTOMMULTIOPTIONS = 76;

  private static final int LAYOUT_DIALOGBOTDETAIL = 77;

  private static final int LAYOUT_DIALOGCHANNELOPENNOTIFYGUIDE = 78;

  private static final int LAYOUT_DIALOGCHANNELSETGROUP = 79;

  private static final int LAYOUT_DIALOGCHATGROUPLABELEDIT = 80;

  private static final int LAYOUT_DIALOGCHATROOMAPPLYJOIN = 81;

  private static final int LAYOUT_DIALOGCHATROOMMUTEDURATION = 82;

  private static final int LAYOUT_DIALOGCHATROOMNOTIFYGUIDE = 83;

  private static final int LAYOUT_DIALOGFRAGMENTTEAMVOTEDETAIL = 84;

  private static final int LAYOUT_DIALOGIMCOMMONEDIT = 85;

  private static final int LAYOUT_DIALOGMUTEOTHERTIMESELECT = 86;

  private static final int LAYOUT_DIALOGMUTETIMESELECT = 87;

  private static final int LAYOUT_DIALOGQUICKSPEECHEDIT = 88;

  private static final int LAYOUT_DIALOGSHARECHATROOMBYPIC = 89;

  private static final int LAYOUT_DIALOGSTATEMACHINEGUIDE = 90;

  /**
   * Case 91 in internalGetViewDataBinding1 builds DialogFenlaRenRoleSelectBindingImpl. The static
   * block maps R.layout.dialog_team_up_role_select to it.
   */
  private static final int LAYOUT_DIALOGTEAMUPROLESELECT = 91;

  private static final int LAYOUT_DIVIDERCHATSETTINGITEM = 92;

  private static final int LAYOUT_FRAGMENTAITCONTACTLIST = 93;

  private static final int LAYOUT_FRAGMENTAITSELECTSEARCHLIST = 94;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENTMEMBERS = 95;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENTMEMBERSRV = 96;

  private static final int LAYOUT_FRAGMENTCHATROOMMESSAGETAB = 97;

  private static final int LAYOUT_FRAGMENTCHATROOMUSERINFODIALOG = 98;

  private static final int LAYOUT_FRAGMENTCHATSELECTLIST = 99;

  /**
   * Closes the second block: (100 - 1) / 50 = 1. Its case, FragmentChatroomApplyNoticeBindingImpl,
   * is the last one in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCHATROOMAPPLYNOTICE = 100;

  /**
   * (101 - 1) / 50 = 2, so this id and the ones up to 150 are built by
   * internalGetViewDataBinding2. For this id that is FragmentChatroomListBindingImpl.
   */
  private static final int LAYOUT_FRAGMENTCHATROOMLIST = 101;

  private static final int LAYOUT_FRAGMENTCHATROOMMEMBERLIST = 102;

  private static final int LAYOUT_FRAGMENTCHATROOMMEMBERSEARCH = 103;

  private static final int LAYOUT_FRAGMENTCHATROOMMEMBERSELECT = 104;

  private static final int LAYOUT_FRAGMENTCHATROOMSEARCH = 105;

  private static final int LAYOUT_FRAGMENTCHATROOMTABHOME = 106;

  private static final int LAYOUT_FRAGMENTCONTACTSELECTLIST = 107;

  private static final int LAYOUT_FRAGMENTCONTACTSELECTSEARCHLIST = 108;

  private static final int LAYOUT_FRAGMENTCONTACTSELECTTEAMLIST = 109;

  private static final int LAYOUT_FRAGMENTGAMECARDUSERINFODIALOG = 110;

  private static final int LAYOUT_FRAGMENTGRIDTEAMMEMBER = 111;

  private static final int LAYOUT_FRAGMENTGROUPANNOUNCEMENTEDIT = 112;

  /**
   * Distinct from LAYOUT_FRAGMENTGROUPANNOUNCEMENTEDITMORESETTINGS (348). This id belongs to
   * fragment_group_announcement_more_settings and builds
   * FragmentGroupAnnouncementMoreSettingsBindingImpl; the other belongs to the edit_more_settings
   * resource and its own binding class. Swapping the two numbers would hand one layout's views to
   * the other layout's binding class.
   */
  private static final int LAYOUT_FRAGMENTGROUPANNOUNCEMENTMORESETTINGS = 113;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGECHATROOMSYSTEMMESSAGE = 114;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGEPRIVATE = 115;

  private static final int LAYOUT_FRAGMENTHOMEMESSAGEPRIVATETEAM = 116;

  private static final int LAYOUT_FRAGMENTMAKENEWTEAM = 117;

  /**
   * Ids 118 and 119 are the V1 and V2 message-home fragments. A third variant without a suffix,
   * fragment_message_home, was added later under 350, so the three are built by two different
   * helpers.
   */
  private static final int LAYOUT_FRAGMENTMESSAGEHOMEV1 = 118;

  private static final int LAYOUT_FRAGMENTMESSAGEHOMEV2 = 119;

  private static final int LAYOUT_FRAGMENTMESSAGETABHOME = 120;

  private static final int LAYOUT_FRAGMENTNEWCHATROOMUSERINFODIALOG = 121;

  private static final int LAYOUT_FRAGMENTREDPACKETTEAMLIST = 122;

  private static final int LAYOUT_FRAGMENTREDPACKETTEAMSEARCH = 123;

  private static final int LAYOUT_FRAGMENTREPORTUSER = 124;

  private static final int LAYOUT_FRAGMENTSENDROLECARDDIALOG = 125;

  private static final int LAYOUT_FRAGMENTSERVICEMSGPUSHSETTING = 126;

  private static final int LAYOUT_FRAGMENTSTATEMACHINELIST = 127;

  private static final int LAYOUT_FRAGMENTTEAMMEMBERINFO = 128;

  private static final int LAYOUT_FRAGMENTTEAMMIGRATIONLIST = 129;

  private static final int LAYOUT_FRAGMENTTEAMMIGRATIONSEARCH = 130;

  private static final int LAYOUT_FRAGMENTTEAMSYSTEM = 131;

  private static final int LAYOUT_FRAGMENTTEAMVOTEEDIT = 132;

  private static final int LAYOUT_FRAGMENTVOTEOPTIONDETAIL = 133;

  /**
   * Id 134 belongs to R.layout.group_share_contact_item. It is the only constant in this range
   * whose name starts with GROUP and not a FRAGMENT or INCLUDE prefix, but dispatch depends only
   * on the number, (134 - 1) / 50 = 2.
   */
  private static final int LAYOUT_GROUPSHARECONTACTITEM = 134;

  private static final int LAYOUT_INCLUDEAIPETSUGGESTION = 135;

  private static final int LAYOUT_INCLUDEUSERTAGS = 136;

  private static final int LAYOUT_INCLUDEVIEWPAGERCONTENTNESTSCROLLING = 137;

  private static final int LAYOUT_ITEMADDMANAGERADD = 138;

  private static final int LAYOUT_ITEMADDMANAGERNORMAL = 139;

  private static final int LAYOUT_ITEMADDMANAGEROWNER = 140;

  private static final int LAYOUT_ITEMADDMANAGERTIPS = 141;

  private static final int LAYOUT_ITEMADDMANAGERTITLE = 142;

  private static final int LAYOUT_ITEMAGGREGATEMESSAGE = 143;

  private static final int LAYOUT_ITEMAIPETSUGGESTION = 144;

  /**
   * Id 145 pairs R.layout.item_bot with ItemBotBindingImpl in internalGetViewDataBinding2. A name
   * found through getLayoutId for item_bot returns that resource id, which getDataBinder then
   * turns back into 145.
   */
  private static final int LAYOUT_ITEMBOT = 145;

  private static final int LAYOUT_ITEMCHANNEL = 146;

  private static final int LAYOUT_ITEMCHANNELADMINADD = 147;

  private static final int LAYOUT_ITEMCHANNELADMINEDIT = 148;

  private static final int LAYOUT_ITEMCHANNELBLACKUSER = 149;

  /**
   * Last id of the third block, (150 - 1) / 50 = 2. Its case,
   * ItemChannelBlackUserCollapseBindingImpl, ends internalGetViewDataBinding2; the sibling ids 151
   * and 152 continue in the next helper.
   */
  private static final int LAYOUT_ITEMCHANNELBLACKUSERCOLLAPSE = 150;

  /**
   * First id handled by internalGetViewDataBinding3, because (151 - 1) / 50 = 3. The black-user
   * item family therefore spans two helpers.
   */
  private static final int LAYOUT_ITEMCHANNELBLACKUSERMORE = 151;

  private static final int LAYOUT_ITEMCHANNELBLACKUSERTITLE = 152;

  private static final int LAYOUT_ITEMCHANNELGROUP = 153;

  private static final int LAYOUT_ITEMCHANNELGROUPSORT = 154;

  private static final int LAYOUT_ITEMCHANNELMESSAGEV2 = 155;

  private static final int LAYOUT_ITEMCHANNELSORT = 156;

  private static final int LAYOUT_ITEMCHATSELECTCONTACT = 157;

  private static final int LAYOUT_ITEMCHATROOMAPPLYNOTICE = 158;

  private static final int LAYOUT_ITEMCHATROOMAPPLYNOTICEDETAIL = 159;

  private static final int LAYOUT_ITEMCHATROOMHEADERINVITEFRIEND = 160;

  private static final int LAYOUT_ITEMCHATROOMMEMBEROPTION = 161;

  private static final int LAYOUT_ITEMCHATROOMMEMBERSELECT = 162;

  private static final int LAYOUT_ITEMCHATROOMMESSAGE = 163;

  private static final int LAYOUT_ITEMCHATROOMMESSAGEV2 = 164;

  private static final int LAYOUT_ITEMCONTACTSEARCHITEM = 165;

  private static final int LAYOUT_ITEMCONTACTSELECTCHATROOM = 166;

  private static final int LAYOUT_ITEMCONTACTSELECTGAMEFRIEND = 167;

  private static final int LAYOUT_ITEMCONTACTSELECTTEAM = 168;

  private static final int LAYOUT_ITEMFRIENDSSTATE = 169;

  private static final int LAYOUT_ITEMGAMEFIRST = 170;

  private static final int LAYOUT_ITEMGAMEFRIENDEMPTY = 171;

  private static final int LAYOUT_ITEMGAMEGANGALARMCLOCK = 172;

  private static final int LAYOUT_ITEMGAMEGANGALARMREPEATDAY = 173;

  /**
   * An extra blank line follows this declaration; it has no effect on the numbering, which
   * continues at 175.
   */
  private static final int LAYOUT_ITEMGANGSELECTEDUSER = 174;


  private static final int LAYOUT_ITEMGRIDGANGSELECTUSER = 175;

  private static final int LAYOUT_ITEMGRIDGANGSELECTUSERSUB = 176;

  private static final int LAYOUT_ITEMGUILDAPPLY = 177;

  private static final int LAYOUT_ITEMGUILDAPPLYLISTLABEL = 178;

  private static final int LAYOUT_ITEMMEMBER = 179;

  private static final int LAYOUT_ITEMMEMBERGAMEGUILD = 180;

  private static final int LAYOUT_ITEMMEMBERTITLE = 181;

  /**
   * Ids 182 to 187 are the first of eleven layouts whose binding classes are constructed with a
   * View array. On the single-view path, the root view is wrapped in a one-element array. The
   * View[] overload of getDataBinder accepts these six ids plus 302, 318, 321, 330 and 331, and
   * returns null for every other id.
   */
  private static final int LAYOUT_ITEMMESSAGETABDEFREDDOT = 182;

  private static final int LAYOUT_ITEMMESSAGETABITEMLAYOUT = 183;

  private static final int LAYOUT_ITEMMESSAGETABMINIREDDOT = 184;

  private static final int LAYOUT_ITEMMSGBOTACTION = 185;

  private static final int LAYOUT_ITEMMSGBOTIMAGE = 186;

  /**
   * Last of the View-array bindings in block 3. Id 188 goes back to the plain (component, view)
   * constructor.
   */
  private static final int LAYOUT_ITEMMSGBOTTEXT = 187;

  private static final int LAYOUT_ITEMMSGMASSBATTLECARD = 188;

  private static final int LAYOUT_ITEMMSGMASSBATTLECARDV2 = 189;

  private static final int LAYOUT_ITEMMSGMATCHRANKCARD = 190;

  private static final int LAYOUT_ITEMMSGMATCHRANKCARDV2 = 191;

  private static final int LAYOUT_ITEMMSGSIGNINBOT = 192;

  private static final int LAYOUT_ITEMMSGSOLOCARD = 193;

  private static final int LAYOUT_ITEMMSGSOLOCARDV2 = 194;

  private static final int LAYOUT_ITEMMYTEAMNICKSELECTGAMEROLE = 195;

  private static final int LAYOUT_ITEMNOROLE = 196;

  private static final int LAYOUT_ITEMPRIVATEMESSAGE = 197;

  private static final int LAYOUT_ITEMPRIVATEMESSAGEV2 = 198;

  private static final int LAYOUT_ITEMQUICKINSTRUCTION = 199;

  /**
   * Last id of the fourth block: (200 - 1) / 50 = 3. ItemReportUploadPictureBindingImpl is built
   * by the final case of internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMREPORTUPLOADPICTURE = 200;

  /**
   * (201 - 1) / 50 = 4 sends this id to internalGetViewDataBinding4, which builds
   * ItemRoleSecondBindingImpl.
   */
  private static final int LAYOUT_ITEMROLESECOND = 201;

  private static final int LAYOUT_ITEMSCOREFISSIONNOTIFY = 202;

  private static final int LAYOUT_ITEMSCORENOTIFY = 203;

  private static final int LAYOUT_ITEMSCORENOTIFYEXCELLENT = 204;

  private static final int LAYOUT_ITEMSCORENOTIFYFEEDBACK = 205;

  private static final int LAYOUT_ITEMSCORENOTIFYPUBLISH = 206;

  private static final int LAYOUT_ITEMSETTINGARROW = 207;

  private static final int LAYOUT_ITEMSETTINGTOGGLE = 208;

  /**
   * Ids 209 to 214 cover the state-machine item layouts and their V2 variants. They all sit in
   * block 4 and share the break-after-assign style of internalGetViewDataBinding4.
   */
  private static final int LAYOUT_ITEMSTATEMACHINE = 209;

  private static final int LAYOUT_ITEMSTATEMACHINEACTNOTICE = 210;

  private static final int LAYOUT_ITEMSTATEMACHINELIVING = 211;

  private static final int LAYOUT_ITEMSTATEMACHINEMODULE = 212;

  private static final int LAYOUT_ITEMSTATEMACHINEMODULEV2 = 213;

  private static final int LAYOUT_ITEMSTATEMACHINEV2 = 214;

  private static final int LAYOUT_ITEMSTICKERDETAILSHEADER = 215;

  private static final int LAYOUT_ITEMSTICKERDETAILSLIST = 216;

  private static final int LAYOUT_ITEMSTICKERDETAILSSTICKER = 217;

  private static final int LAYOUT_ITEMSTICKYCATEGORYMANAGER = 218;

  private static final int LAYOUT_ITEMTEAMCBGBOTMSG = 219;

  private static final int LAYOUT_ITEMTEAMCBGMSGTITLE = 220;

  private static final int LAYOUT_ITEMTEAMMEMBERMUTE = 221;

  private static final int LAYOUT_ITEMTEAMSYSTEM = 222;

  private static final int LAYOUT_ITEMTEAMSYSTEMHISTORYLABEL = 223;

  /**
   * Ids 224 to 227 have TEAMUP names, and the static block registers the item_team_up_* resources
   * under them. For these cases, internalGetViewDataBinding4 constructs
   * ItemFenlaRenMemberListBindingImpl, ItemFenlaRenRecruitListBindingImpl, its V2 variant and
   * ItemFenlaRenRoleSelectBindingImpl, in that order.
   */
  private static final int LAYOUT_ITEMTEAMUPMEMBERLIST = 224;

  private static final int LAYOUT_ITEMTEAMUPRECRUITLIST = 225;

  private static final int LAYOUT_ITEMTEAMUPRECRUITLISTV2 = 226;

  private static final int LAYOUT_ITEMTEAMUPROLESELECT = 227;

  private static final int LAYOUT_ITEMTEAMVOTECHOOSE = 228;

  private static final int LAYOUT_ITEMTEAMVOTECHOSEN = 229;

  private static final int LAYOUT_ITEMTEAMVOTECHOSENV2 = 230;

  private static final int LAYOUT_ITEMTEAMVOTEOPTION = 231;

  private static final int LAYOUT_ITEMTHEMESKINGUIDE = 232;

  private static final int LAYOUT_ITEMTHEMESKINSELECT = 233;

  /**
   * Ids 234 to 239 are the U5 game-map item layouts. All six fall in block (id - 1) / 50 = 4, so
   * one helper handles the whole family.
   */
  private static final int LAYOUT_ITEMU5GAMEMAPMESSAGE = 234;

  private static final int LAYOUT_ITEMU5GAMEMAPMESSAGEV2 = 235;

  private static final int LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELL = 236;

  private static final int LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELLV2 = 237;

  private static final int LAYOUT_ITEMU5MAPNOTIFY = 238;

  private static final int LAYOUT_ITEMU5MAPUNKNOWNTIPS = 239;

  private static final int LAYOUT_LAYOUTAIANSWERSHAREVIEW = 240;

  private static final int LAYOUT_LAYOUTAIPETMESSAGEHEADER = 241;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORCOMMON = 242;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORMANAGER = 243;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTREADFORCOMMON = 244;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTREADFORMANAGER = 245;

  private static final int LAYOUT_LAYOUTANNOUNCEMENTUSERINFO = 246;

  private static final int LAYOUT_LAYOUTBOTP2PMESSAGEHEADER = 247;

  private static final int LAYOUT_LAYOUTCHATENTEREFFECT = 248;

  private static final int LAYOUT_LAYOUTCHATROOMMESSAGETABHEADER = 249;

  /**
   * Declared before LAYOUT_LAYOUTCHATROOMRETRY but numbered one higher. Dispatch works on the
   * number, not the declaration order, so this id lands in block (251 - 1) / 50 = 5 and
   * internalGetViewDataBinding5 builds it. The retry layout at 250 stays in
   * internalGetViewDataBinding4.
   */
  private static final int LAYOUT_LAYOUTCHATROOMNOTJOINED = 251;

  /**
   * Last id of the fifth block, (250 - 1) / 50 = 4. Its case is the final one in
   * internalGetViewDataBinding4 and produces LayoutChatRoomRetryBindingImpl.
   */
  private static final int LAYOUT_LAYOUTCHATROOMRETRY = 250;

  private static final int LAYOUT_LAYOUTCSEVALUATE = 252;

  private static final int LAYOUT_LAYOUTDISCUSSCLUSTERDIALOG = 253;

  private static final int LAYOUT_LAYOUTGAMEGANGMESSAGEHEADER = 254;

  /**
   * Id 255 belongs to the resource whose name ends in an underscore, layout_im_game_p2p_header_.
   * Case 255 of internalGetViewDataBinding5 builds LayoutImGameP2pHeaderBindingImpl for it.
   */
  private static final int LAYOUT_LAYOUTIMGAMEP2PHEADER = 255;

  private static final int LAYOUT_LAYOUTMESSAGEFEEDACTION = 256;

  private static final int LAYOUT_LAYOUTMESSAGEFEEDACTIONV2 = 257;

  private static final int LAYOUT_LAYOUTP2PMESSAGEHEADER = 258;

  private static final int LAYOUT_LAYOUTQUICKINSTRUCTIONLIST = 259;

  private static final int LAYOUT_LAYOUTSIMPLEGANGINFOBODY = 260;

  private static final int LAYOUT_LAYOUTSIMPLEGANGINFOHEADER = 261;

  private static final int LAYOUT_LAYOUTSIMPLETEAMINFOBODY = 262;

  private static final int LAYOUT_LAYOUTSIMPLETEAMINFOHEADER = 263;

  private static final int LAYOUT_LAYOUTSYNCFEEDSETTINGACTIVITY = 264;

  private static final int LAYOUT_LAYOUTTEAMMESSAGEHEADER = 265;

  /**
   * Ids 266 and 267 map the layout_team_up_recruit_list resource and its _v2 variant to
   * LayoutFenlaRenRecruitListBindingImpl and its V2 counterpart in internalGetViewDataBinding5.
   */
  private static final int LAYOUT_LAYOUTTEAMUPRECRUITLIST = 266;

  private static final int LAYOUT_LAYOUTTEAMUPRECRUITLISTV2 = 267;

  private static final int LAYOUT_NIMBOTP2PMESSAGEINFOACTIVITY = 268;

  private static final int LAYOUT_NIMCHATINPUTCOMMENTLAYOUT = 269;

  private static final int LAYOUT_NIMDIALOGATTACHMENTVOICEROOMLAYOUT = 270;

  private static final int LAYOUT_NIMDIALOGFORWARD = 271;

  private static final int LAYOUT_NIMGAMEGANGALARMCLOCKEDITACTIVITY = 272;

  private static final int LAYOUT_NIMGAMEGANGALARMCLOCKLISTACTIVITY = 273;

  private static final int LAYOUT_NIMGAMEGANGMESSAGEINFOACTIVITY = 274;

  private static final int LAYOUT_NIMGAMEP2PMESSAGEINFOACTIVITY = 275;

  private static final int LAYOUT_NIMGANGMEMBERLISTITEM = 276;

  private static final int LAYOUT_NIMGLTEAMMEMBERLISTITEM = 277;

  private static final int LAYOUT_NIMMESSAGEDISCUSSCLUSTERINPUTVIEW = 278;

  private static final int LAYOUT_NIMMESSAGEITEMAIPETMARKDOWN = 279;

  /**
   * Ids 279 to 299 are message-item layouts prefixed NIMMESSAGEITEM. They all fall in block 5 and
   * are built by internalGetViewDataBinding5.
   */
  private static final int LAYOUT_NIMMESSAGEITEMBOT = 280;

  private static final int LAYOUT_NIMMESSAGEITEMBOTMARKDOWNV2 = 281;

  private static final int LAYOUT_NIMMESSAGEITEMCBG = 282;

  private static final int LAYOUT_NIMMESSAGEITEMCBGV2 = 283;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMENT = 284;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMENTV2 = 285;

  private static final int LAYOUT_NIMMESSAGEITEMCOMMONTIPCARD = 286;

  private static final int LAYOUT_NIMMESSAGEITEMIMAGETEXTWITHBUTTON = 287;

  private static final int LAYOUT_NIMMESSAGEITEMLINKV1 = 288;

  private static final int LAYOUT_NIMMESSAGEITEMLINKV2 = 289;

  private static final int LAYOUT_NIMMESSAGEITEMMATCHROOM = 290;

  private static final int LAYOUT_NIMMESSAGEITEMMATCHROOMV2 = 291;

  private static final int LAYOUT_NIMMESSAGEITEMMSGAIPETMONOLOGUE = 292;

  private static final int LAYOUT_NIMMESSAGEITEMMSGAIPETTEXTANDSUGGESTION = 293;

  private static final int LAYOUT_NIMMESSAGEITEMROLECARD = 294;

  private static final int LAYOUT_NIMMESSAGEITEMROLECARDV2 = 295;

  /**
   * Ids 296 and 297 pair nim_message_item_team_up_invite and its _v2 resource with
   * NimMessageItemFenlaRenInviteBindingImpl and NimMessageItemFenlaRenInviteV2BindingImpl.
   */
  private static final int LAYOUT_NIMMESSAGEITEMTEAMUPINVITE = 296;

  private static final int LAYOUT_NIMMESSAGEITEMTEAMUPINVITEV2 = 297;

  private static final int LAYOUT_NIMMESSAGEITEMVOTE = 298;

  private static final int LAYOUT_NIMMESSAGEITEMVOTEV2 = 299;

  /**
   * Closes the sixth block: (300 - 1) / 50 = 5. It is the last case in internalGetViewDataBinding5
   * and builds NimP2pMessageInfoActivityBindingImpl.
   */
  private static final int LAYOUT_NIMP2PMESSAGEINFOACTIVITY = 300;

  /**
   * (301 - 1) / 50 = 6, so this is the first id handled by internalGetViewDataBinding6.
   */
  private static final int LAYOUT_NIMRECENTCONTACTAVATARLAYOUT = 301;

  /**
   * A View-array binding. Case 302 in internalGetViewDataBinding6 wraps the single root view in an
   * array, and the View[] overload of getDataBinder builds NimServiceMessageExtendToolsBindingImpl
   * from the caller's full array.
   */
  private static final int LAYOUT_NIMSERVICEMESSAGEEXTENDTOOLS = 302;

  private static final int LAYOUT_NIMSIMPLETEAMINFOACTIVITY = 303;

  private static final int LAYOUT_NIMTEAMINFOACTIVITY = 304;

  private static final int LAYOUT_NIMTEAMMANAGEACTIVITY = 305;

  private static final int LAYOUT_NIMTEAMNAMEACTIVITY = 306;

  private static final int LAYOUT_NIMWATCHCONTROLVIEW = 307;

  private static final int LAYOUT_NIMWEWORKMESSAGEINFOACTIVITY = 308;

  private static final int LAYOUT_POPSERVICEEXTENDTOOLSMORE = 309;

  /**
   * The popup constants from here to LAYOUT_POPUPWINDOWMESSAGETIPS are not declared in numeric
   * order: 312 to 315 come first, then 317, 316, 310 and 311. The static block and the switch in
   * internalGetViewDataBinding6 both go by value, so read the ids in numeric order to match them
   * to cases 310 to 317.
   */
  private static final int LAYOUT_POPUPSINGLECOPY = 312;

  private static final int LAYOUT_POPUPWINDOWAUDIO = 313;

  private static final int LAYOUT_POPUPWINDOWCBGPRODUCT = 314;

  private static final int LAYOUT_POPUPWINDOWFRIENDSMORE = 315;

  /**
   * Numbered above LAYOUT_POPUPWINDOWGROUPLABEL (316) though declared before it. Case 317 builds
   * PopupwindowGameGangAlarmRepeatDayBindingImpl for the popupwindow_game_gang_alarm_repeat_day
   * resource.
   */
  private static final int LAYOUT_POPUPWINDOWGAMEGANGALARMREPEATDAY = 317;

  private static final int LAYOUT_POPUPWINDOWGROUPLABEL = 316;

  /**
   * Lowest of the popup ids despite its position. Case 310 builds
   * PopUpWindowKolSellerTipsBindingImpl from the pop_up_window_kol_seller_tips resource.
   */
  private static final int LAYOUT_POPUPWINDOWKOLSELLERTIPS = 310;

  private static final int LAYOUT_POPUPWINDOWMESSAGETIPS = 311;

  /**
   * A View-array binding. ViewAnnouncementConfirmContentBindingImpl is built from new View[]{view}
   * on the single-view path and from the caller's array in the View[] overload.
   */
  private static final int LAYOUT_VIEWANNOUNCEMENTCONFIRMCONTENT = 318;

  private static final int LAYOUT_VIEWCHATROOMCHANNELANNOUNCEMENT = 319;

  private static final int LAYOUT_VIEWCHATROOMCREATORCARD = 320;

  /**
   * A View-array binding. Case 321 builds ViewChatroomCreatorCardMsgBindingImpl from a one-element
   * array, while its neighbour 320 uses the plain single-view constructor.
   */
  private static final int LAYOUT_VIEWCHATROOMCREATORCARDMSG = 321;

  private static final int LAYOUT_VIEWCHATROOMSWITCHCARD = 322;

  private static final int LAYOUT_VIEWCHATROOMUSERROLEINFO = 323;

  private static final int LAYOUT_VIEWGROUPANNOUNCEMENT = 324;

  private static final int LAYOUT_VIEWGROUPANNOUNCEMENTV2 = 325;

  private static final int LAYOUT_VIEWHOLDERRULEITEM = 326;

  private static final int LAYOUT_VIEWHOLDERRULETYPE = 327;

  private static final int LAYOUT_VIEWPREVENTCHEATTIP = 328;

  private static final int LAYOUT_VIEWPREVENTCHEATTIPV2 = 329;

  /**
   * Ids 330 and 331 are the last two View-array ids. Both state-machine status bindings are
   * constructed with a View array on the single-view path and in the View[] overload.
   */
  private static final int LAYOUT_VIEWSTATEMACHINESTATUS = 330;

  private static final int LAYOUT_VIEWSTATEMACHINESTATUSCHAT = 331;

  /**
   * Ids 332 to 335 register the view_team_up_* resources. They are built as
   * ViewFenlaRenGameStateBindingImpl, ViewFenlaRenMemberListBindingImpl,
   * ViewFenlaRenRecruitInfoBindingImpl and its V2 variant.
   */
  private static final int LAYOUT_VIEWTEAMUPGAMESTATE = 332;

  private static final int LAYOUT_VIEWTEAMUPMEMBERLIST = 333;

  private static final int LAYOUT_VIEWTEAMUPRECRUITINFO = 334;

  private static final int LAYOUT_VIEWTEAMUPRECRUITINFOV2 = 335;

  private static final int LAYOUT_WIDGETCHATLABELSETTINGITEM = 336;

  private static final int LAYOUT_WIDGETFRIENDBEHAVIORVIEW = 337;

  private static final int LAYOUT_WIDGETFRIENDBEHAVIORVIEWV2 = 338;

  private static final int LAYOUT_WIDGETFRIENDPOSTFEEDVIEW = 339;

  private static final int LAYOUT_WIDGETFRIENDPOSTFEEDVIEWV2 = 340;

  private static final int LAYOUT_WIDGETMOREKEYBOARDITEM = 341;

  private static final int LAYOUT_WIDGETMOREPAGE = 342;

  private static final int LAYOUT_WIDGETQUICKSPEECHPANEL = 343;

  private static final int LAYOUT_WIDGETQUICKSPEECHPANELV2 = 344;

  private static final int LAYOUT_WIDGETROBOTQUICKSPEECHPANEL = 345;

  /**
   * Id 346 is the first half of the unfollow-tips pair; its V2 follows at 347. Both are in block
   * (id - 1) / 50 = 6.
   */
  private static final int LAYOUT_WIDGETUNFOLLOWTIPSVIEW = 346;

  /**
   * This is the highest id. As a count check, 1 through 347 inclusive is 347 values, which matches
   * the 347 constants declared here, one per value.
   */
  private static final int LAYOUT_WIDGETUNFOLLOWTIPSVIEWV2 = 347;

  /**
   * Ids 348 to 354 follow LAYOUT_WIDGETUNFOLLOWTIPSVIEWV2 and are registered at the end of the
   * static block. Ids 348 to 350 give (id - 1) / 50 = 6, and 351 to 354 give 7; getDataBinder
   * sends both blocks to internalGetViewDataBinding6, whose switch has cases up to 354. An id of
   * 401 or more would give 8, which has no case in the dispatch, so getDataBinder would return
   * null for it.
   */
  private static final int LAYOUT_FRAGMENTGROUPANNOUNCEMENTEDITMORESETTINGS = 348;

  private static final int LAYOUT_ACTIVITYCHATROOMWELCOME = 349;

  /**
   * Id 350 is the third message-home variant, after 118 and 119. (350 - 1) / 50 = 6, so it is the
   * last id of block 6.
   */
  private static final int LAYOUT_FRAGMENTMESSAGEHOME = 350;

  /**
   * (351 - 1) / 50 = 7. This is the first id that needs the shared case 6 / case 7 branch in
   * getDataBinder to reach internalGetViewDataBinding6.
   */
  private static final int LAYOUT_ITEMCHANNELMUTELISTUSER = 351;

  private static final int LAYOUT_WIDGETGROUPTOOLITEM = 352;

  private static final int LAYOUT_ACTIVITYCHANNELMUTEUSERLIST = 353;

  /**
   * Highest internal id in use. A new layout would take 355 and would need a put in the static
   * block and a case in internalGetViewDataBinding6 (355 still gives block 7). It would also need
   * an entry in InnerLayoutIdLookup if getLayoutId should find it by name.
   */
  private static final int LAYOUT_ACTIVITYCHATROOMPROFILESETTING = 354;


  static {
    // Fills the resource-to-internal-id table once, at class initialisation, before any
    // getDataBinder call can read it. A put for a resource id already present replaces the earlier
    // value, so each R.layout id must appear once. A layout missing here makes getDataBinder
    // return null, because get yields 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_aggregate_message_list, LAYOUT_ACTIVITYAGGREGATEMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_apply_join_team, LAYOUT_ACTIVITYAPPLYJOINTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_apply_join_team_detail, LAYOUT_ACTIVITYAPPLYJOINTEAMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_apply_team_success, LAYOUT_ACTIVITYAPPLYTEAMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_admin, LAYOUT_ACTIVITYCHANNELADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_announcement, LAYOUT_ACTIVITYCHANNELANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_black_user, LAYOUT_ACTIVITYCHANNELBLACKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_block_search_user, LAYOUT_ACTIVITYCHANNELBLOCKSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_create, LAYOUT_ACTIVITYCHANNELCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_custom_create, LAYOUT_ACTIVITYCHANNELCUSTOMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_detail, LAYOUT_ACTIVITYCHANNELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_detail_v2, LAYOUT_ACTIVITYCHANNELDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_notity_setting, LAYOUT_ACTIVITYCHANNELNOTITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_set_name, LAYOUT_ACTIVITYCHANNELSETNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_setting, LAYOUT_ACTIVITYCHANNELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_sort, LAYOUT_ACTIVITYCHANNELSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_theme_skin_select, LAYOUT_ACTIVITYCHANNELTHEMESKINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_apply_notice, LAYOUT_ACTIVITYCHATROOMAPPLYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_channel_create, LAYOUT_ACTIVITYCHATROOMCHANNELCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_channel_management, LAYOUT_ACTIVITYCHATROOMCHANNELMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_manager_setting, LAYOUT_ACTIVITYCHATROOMMANAGERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_pick, LAYOUT_ACTIVITYCHATROOMPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_role_select, LAYOUT_ACTIVITYCHATROOMROLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_setting, LAYOUT_ACTIVITYCHATROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_custom_channel_setting, LAYOUT_ACTIVITYCUSTOMCHANNELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_card_role_select, LAYOUT_ACTIVITYGAMECARDROLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_friend, LAYOUT_ACTIVITYGAMEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_broadcast, LAYOUT_ACTIVITYGAMEGANGBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_broadcast_select_user, LAYOUT_ACTIVITYGAMEGANGBROADCASTSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_manage, LAYOUT_ACTIVITYGAMEGANGMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_members, LAYOUT_ACTIVITYGAMEGANGMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_silence_manage, LAYOUT_ACTIVITYGAMEGANGSILENCEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_gang_simple_info, LAYOUT_ACTIVITYGAMEGANGSIMPLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_guild_member_activity, LAYOUT_ACTIVITYGAMEGUILDMEMBERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_game_system_qn_homeland_message_info, LAYOUT_ACTIVITYGAMESYSTEMQNHOMELANDMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_gang_manager, LAYOUT_ACTIVITYGANGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_gang_member_invite, LAYOUT_ACTIVITYGANGMEMBERINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_announcement_detail, LAYOUT_ACTIVITYGROUPANNOUNCEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_announcement_edit, LAYOUT_ACTIVITYGROUPANNOUNCEMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_announcement_list, LAYOUT_ACTIVITYGROUPANNOUNCEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_announcement_members, LAYOUT_ACTIVITYGROUPANNOUNCEMENTMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_archive, LAYOUT_ACTIVITYGROUPARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_archive_v2, LAYOUT_ACTIVITYGROUPARCHIVEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_group_notification, LAYOUT_ACTIVITYGROUPNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_inactive_team_member, LAYOUT_ACTIVITYINACTIVETEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_mute_setting, LAYOUT_ACTIVITYMUTESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_my_gang_name, LAYOUT_ACTIVITYMYGANGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_my_team_nick_name, LAYOUT_ACTIVITYMYTEAMNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_my_team_nick_name_new, LAYOUT_ACTIVITYMYTEAMNICKNAMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_publish_channel_announcement, LAYOUT_ACTIVITYPUBLISHCHANNELANNOUNCEMENT);
    // First put of block 1: activity_report_user_upload_picture gets 51, so getDataBinder computes
    // (51 - 1) / 50 = 1 and calls internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_report_user_upload_picture, LAYOUT_ACTIVITYREPORTUSERUPLOADPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_send_circle_red_packet, LAYOUT_ACTIVITYSENDCIRCLEREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_send_red_packet, LAYOUT_ACTIVITYSENDREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_service_message_info, LAYOUT_ACTIVITYSERVICEMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_service_msg_info, LAYOUT_ACTIVITYSERVICEMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_service_msg_push_setting, LAYOUT_ACTIVITYSERVICEMSGPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_square_score_system_message, LAYOUT_ACTIVITYSQUARESCORESYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_sticker_category_manager, LAYOUT_ACTIVITYSTICKERCATEGORYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_sticker_details, LAYOUT_ACTIVITYSTICKERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_sticker_manager, LAYOUT_ACTIVITYSTICKERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_system_message_info, LAYOUT_ACTIVITYSYSTEMMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_add_manager, LAYOUT_ACTIVITYTEAMADDMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_cbg_message, LAYOUT_ACTIVITYTEAMCBGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_manager, LAYOUT_ACTIVITYTEAMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_member, LAYOUT_ACTIVITYTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_member_nick_rule, LAYOUT_ACTIVITYTEAMMEMBERNICKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_members_mute_list, LAYOUT_ACTIVITYTEAMMEMBERSMUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_name, LAYOUT_ACTIVITYTEAMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_property, LAYOUT_ACTIVITYTEAMPROPERTY);
    // Registers activity_team_up_create under id 70, whose case builds
    // ActivityFenlaRenCreateBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_team_up_create, LAYOUT_ACTIVITYTEAMUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_text_message, LAYOUT_ACTIVITYTEXTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_u5_game_map_system_message, LAYOUT_ACTIVITYU5GAMEMAPSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.chat_group_cc_living_tips_view, LAYOUT_CHATGROUPCCLIVINGTIPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.chat_group_cc_living_tips_view_v2, LAYOUT_CHATGROUPCCLIVINGTIPSVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_announcement, LAYOUT_DIALOGANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_base_bottom_multi_options, LAYOUT_DIALOGBASEBOTTOMMULTIOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_bot_detail, LAYOUT_DIALOGBOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_channel_open_notify_guide, LAYOUT_DIALOGCHANNELOPENNOTIFYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_channel_set_group, LAYOUT_DIALOGCHANNELSETGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_chat_group_label_edit, LAYOUT_DIALOGCHATGROUPLABELEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_chatroom_apply_join, LAYOUT_DIALOGCHATROOMAPPLYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_chatroom_mute_duration, LAYOUT_DIALOGCHATROOMMUTEDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_chatroom_notify_guide, LAYOUT_DIALOGCHATROOMNOTIFYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_fragment_team_vote_detail, LAYOUT_DIALOGFRAGMENTTEAMVOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_im_common_edit, LAYOUT_DIALOGIMCOMMONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_mute_other_time_select, LAYOUT_DIALOGMUTEOTHERTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_mute_time_select, LAYOUT_DIALOGMUTETIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_quick_speech_edit, LAYOUT_DIALOGQUICKSPEECHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_share_chatroom_by_pic, LAYOUT_DIALOGSHARECHATROOMBYPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_state_machine_guide, LAYOUT_DIALOGSTATEMACHINEGUIDE);
    // dialog_team_up_role_select maps to 91, built as DialogFenlaRenRoleSelectBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.dialog_team_up_role_select, LAYOUT_DIALOGTEAMUPROLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.divider_chat_setting_item, LAYOUT_DIVIDERCHATSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_ait_contact_list, LAYOUT_FRAGMENTAITCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_ait_select_search_list, LAYOUT_FRAGMENTAITSELECTSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_announcement_members, LAYOUT_FRAGMENTANNOUNCEMENTMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_announcement_members_rv, LAYOUT_FRAGMENTANNOUNCEMENTMEMBERSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chat_room_message_tab, LAYOUT_FRAGMENTCHATROOMMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chat_room_user_info_dialog, LAYOUT_FRAGMENTCHATROOMUSERINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chat_select_list, LAYOUT_FRAGMENTCHATSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_apply_notice, LAYOUT_FRAGMENTCHATROOMAPPLYNOTICE);
    // First put of block 2: fragment_chatroom_list gets 101, and (101 - 1) / 50 = 2 selects
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_list, LAYOUT_FRAGMENTCHATROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_member_list, LAYOUT_FRAGMENTCHATROOMMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_member_search, LAYOUT_FRAGMENTCHATROOMMEMBERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_member_select, LAYOUT_FRAGMENTCHATROOMMEMBERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_search, LAYOUT_FRAGMENTCHATROOMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_chatroom_tab_home, LAYOUT_FRAGMENTCHATROOMTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_contact_select_list, LAYOUT_FRAGMENTCONTACTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_contact_select_search_list, LAYOUT_FRAGMENTCONTACTSELECTSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_contact_select_team_list, LAYOUT_FRAGMENTCONTACTSELECTTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_game_card_user_info_dialog, LAYOUT_FRAGMENTGAMECARDUSERINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_grid_team_member, LAYOUT_FRAGMENTGRIDTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_group_announcement_edit, LAYOUT_FRAGMENTGROUPANNOUNCEMENTEDIT);
    // fragment_group_announcement_more_settings gets 113. The edit_more_settings resource with a
    // similar name is put near the end of this block under 348.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_group_announcement_more_settings, LAYOUT_FRAGMENTGROUPANNOUNCEMENTMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_home_message_chatroom_systemmessage, LAYOUT_FRAGMENTHOMEMESSAGECHATROOMSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_home_message_private, LAYOUT_FRAGMENTHOMEMESSAGEPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_home_message_private_team, LAYOUT_FRAGMENTHOMEMESSAGEPRIVATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_make_new_team, LAYOUT_FRAGMENTMAKENEWTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_message_home_v1, LAYOUT_FRAGMENTMESSAGEHOMEV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_message_home_v2, LAYOUT_FRAGMENTMESSAGEHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_message_tab_home, LAYOUT_FRAGMENTMESSAGETABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_new_chat_room_user_info_dialog, LAYOUT_FRAGMENTNEWCHATROOMUSERINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_red_packet_team_list, LAYOUT_FRAGMENTREDPACKETTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_red_packet_team_search, LAYOUT_FRAGMENTREDPACKETTEAMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_report_user, LAYOUT_FRAGMENTREPORTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_send_role_card_dialog, LAYOUT_FRAGMENTSENDROLECARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_service_msg_push_setting, LAYOUT_FRAGMENTSERVICEMSGPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_state_machine_list, LAYOUT_FRAGMENTSTATEMACHINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_team_member_info, LAYOUT_FRAGMENTTEAMMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_team_migration_list, LAYOUT_FRAGMENTTEAMMIGRATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_team_migration_search, LAYOUT_FRAGMENTTEAMMIGRATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_team_system, LAYOUT_FRAGMENTTEAMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_team_vote_edit, LAYOUT_FRAGMENTTEAMVOTEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_vote_option_detail, LAYOUT_FRAGMENTVOTEOPTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.group_share_contact_item, LAYOUT_GROUPSHARECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.include_ai_pet_suggestion, LAYOUT_INCLUDEAIPETSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.include_user_tags, LAYOUT_INCLUDEUSERTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.include_viewpager_content_nest_scrolling, LAYOUT_INCLUDEVIEWPAGERCONTENTNESTSCROLLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_add_manager_add, LAYOUT_ITEMADDMANAGERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_add_manager_normal, LAYOUT_ITEMADDMANAGERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_add_manager_owner, LAYOUT_ITEMADDMANAGEROWNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_add_manager_tips, LAYOUT_ITEMADDMANAGERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_add_manager_title, LAYOUT_ITEMADDMANAGERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_aggregate_message, LAYOUT_ITEMAGGREGATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_ai_pet_suggestion, LAYOUT_ITEMAIPETSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_bot, LAYOUT_ITEMBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_admin_add, LAYOUT_ITEMCHANNELADMINADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_admin_edit, LAYOUT_ITEMCHANNELADMINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_black_user, LAYOUT_ITEMCHANNELBLACKUSER);
    // item_channel_black_user_collapse gets 150, the last id of block 2. The next put,
    // item_channel_black_user_more, gets 151 and starts block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_black_user_collapse, LAYOUT_ITEMCHANNELBLACKUSERCOLLAPSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_black_user_more, LAYOUT_ITEMCHANNELBLACKUSERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_black_user_title, LAYOUT_ITEMCHANNELBLACKUSERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_group, LAYOUT_ITEMCHANNELGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_group_sort, LAYOUT_ITEMCHANNELGROUPSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_message_v2, LAYOUT_ITEMCHANNELMESSAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_sort, LAYOUT_ITEMCHANNELSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chat_select_contact, LAYOUT_ITEMCHATSELECTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_apply_notice, LAYOUT_ITEMCHATROOMAPPLYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_apply_notice_detail, LAYOUT_ITEMCHATROOMAPPLYNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_header_invite_friend, LAYOUT_ITEMCHATROOMHEADERINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_member_option, LAYOUT_ITEMCHATROOMMEMBEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_member_select, LAYOUT_ITEMCHATROOMMEMBERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_message, LAYOUT_ITEMCHATROOMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_chatroom_message_v2, LAYOUT_ITEMCHATROOMMESSAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_contact_search_item, LAYOUT_ITEMCONTACTSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_contact_select_chatroom, LAYOUT_ITEMCONTACTSELECTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_contact_select_game_friend, LAYOUT_ITEMCONTACTSELECTGAMEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_contact_select_team, LAYOUT_ITEMCONTACTSELECTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_friends_state, LAYOUT_ITEMFRIENDSSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_game_first, LAYOUT_ITEMGAMEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_game_friend_empty, LAYOUT_ITEMGAMEFRIENDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_game_gang_alarm_clock, LAYOUT_ITEMGAMEGANGALARMCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_game_gang_alarm_repeat_day, LAYOUT_ITEMGAMEGANGALARMREPEATDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_gang_selected_user, LAYOUT_ITEMGANGSELECTEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_grid_gang_select_user, LAYOUT_ITEMGRIDGANGSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_grid_gang_select_user_sub, LAYOUT_ITEMGRIDGANGSELECTUSERSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_guild_apply, LAYOUT_ITEMGUILDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_guild_apply_list_label, LAYOUT_ITEMGUILDAPPLYLISTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_member, LAYOUT_ITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_member_game_guild, LAYOUT_ITEMMEMBERGAMEGUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_member_title, LAYOUT_ITEMMEMBERTITLE);
    // The three message-tab items registered from here get 182, 183 and 184, the first ids whose
    // bindings take a View array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_message_tab_def_red_dot, LAYOUT_ITEMMESSAGETABDEFREDDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_message_tab_item_layout, LAYOUT_ITEMMESSAGETABITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_message_tab_mini_red_dot, LAYOUT_ITEMMESSAGETABMINIREDDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_bot_action, LAYOUT_ITEMMSGBOTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_bot_image, LAYOUT_ITEMMSGBOTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_bot_text, LAYOUT_ITEMMSGBOTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_mass_battle_card, LAYOUT_ITEMMSGMASSBATTLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_mass_battle_card_v2, LAYOUT_ITEMMSGMASSBATTLECARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_match_rank_card, LAYOUT_ITEMMSGMATCHRANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_match_rank_card_v2, LAYOUT_ITEMMSGMATCHRANKCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_sign_in_bot, LAYOUT_ITEMMSGSIGNINBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_solo_card, LAYOUT_ITEMMSGSOLOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_msg_solo_card_v2, LAYOUT_ITEMMSGSOLOCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_my_team_nick_select_game_role, LAYOUT_ITEMMYTEAMNICKSELECTGAMEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_no_role, LAYOUT_ITEMNOROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_private_message, LAYOUT_ITEMPRIVATEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_private_message_v2, LAYOUT_ITEMPRIVATEMESSAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_quick_instruction, LAYOUT_ITEMQUICKINSTRUCTION);
    // item_report_upload_picture gets 200, the last id of block 3. The following put gives
    // item_role_second 201, the first id of block 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_report_upload_picture, LAYOUT_ITEMREPORTUPLOADPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_role_second, LAYOUT_ITEMROLESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_score_fission_notify, LAYOUT_ITEMSCOREFISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_score_notify, LAYOUT_ITEMSCORENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_score_notify_excellent, LAYOUT_ITEMSCORENOTIFYEXCELLENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_score_notify_feedback, LAYOUT_ITEMSCORENOTIFYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_score_notify_publish, LAYOUT_ITEMSCORENOTIFYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_setting_arrow, LAYOUT_ITEMSETTINGARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_setting_toggle, LAYOUT_ITEMSETTINGTOGGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine, LAYOUT_ITEMSTATEMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine_act_notice, LAYOUT_ITEMSTATEMACHINEACTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine_living, LAYOUT_ITEMSTATEMACHINELIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine_module, LAYOUT_ITEMSTATEMACHINEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine_module_v2, LAYOUT_ITEMSTATEMACHINEMODULEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_state_machine_v2, LAYOUT_ITEMSTATEMACHINEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_sticker_details_header, LAYOUT_ITEMSTICKERDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_sticker_details_list, LAYOUT_ITEMSTICKERDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_sticker_details_sticker, LAYOUT_ITEMSTICKERDETAILSSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_sticky_category_manager, LAYOUT_ITEMSTICKYCATEGORYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_cbg_bot_msg, LAYOUT_ITEMTEAMCBGBOTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_cbg_msg_title, LAYOUT_ITEMTEAMCBGMSGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_member_mute, LAYOUT_ITEMTEAMMEMBERMUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_system, LAYOUT_ITEMTEAMSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_system_history_label, LAYOUT_ITEMTEAMSYSTEMHISTORYLABEL);
    // The item_team_up_* resources registered from here get ids 224 to 227, whose cases build the
    // ItemFenlaRen* binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_up_member_list, LAYOUT_ITEMTEAMUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_up_recruit_list, LAYOUT_ITEMTEAMUPRECRUITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_up_recruit_list_v2, LAYOUT_ITEMTEAMUPRECRUITLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_up_role_select, LAYOUT_ITEMTEAMUPROLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_vote_choose, LAYOUT_ITEMTEAMVOTECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_vote_chosen, LAYOUT_ITEMTEAMVOTECHOSEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_vote_chosen_v2, LAYOUT_ITEMTEAMVOTECHOSENV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_team_vote_option, LAYOUT_ITEMTEAMVOTEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_theme_skin_guide, LAYOUT_ITEMTHEMESKINGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_theme_skin_select, LAYOUT_ITEMTHEMESKINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_game_map_message, LAYOUT_ITEMU5GAMEMAPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_game_map_message_v2, LAYOUT_ITEMU5GAMEMAPMESSAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_game_message_map_eggshell, LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_game_message_map_eggshell_v2, LAYOUT_ITEMU5GAMEMESSAGEMAPEGGSHELLV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_map_notify, LAYOUT_ITEMU5MAPNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_u5_map_unknown_tips, LAYOUT_ITEMU5MAPUNKNOWNTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_ai_answer_share_view, LAYOUT_LAYOUTAIANSWERSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_ai_pet_message_header, LAYOUT_LAYOUTAIPETMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_announcement_need_confirm_for_common, LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_announcement_need_confirm_for_manager, LAYOUT_LAYOUTANNOUNCEMENTNEEDCONFIRMFORMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_announcement_read_for_common, LAYOUT_LAYOUTANNOUNCEMENTREADFORCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_announcement_read_for_manager, LAYOUT_LAYOUTANNOUNCEMENTREADFORMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_announcement_user_info, LAYOUT_LAYOUTANNOUNCEMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_bot_p2p_message_header, LAYOUT_LAYOUTBOTP2PMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_chat_enter_effect, LAYOUT_LAYOUTCHATENTEREFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_chat_room_message_tab_header, LAYOUT_LAYOUTCHATROOMMESSAGETABHEADER);
    // The retry layout registers 250 and the not-joined layout below registers 251. Each resource
    // is paired with its constant's value, whatever order the constants were declared in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_chat_room_retry, LAYOUT_LAYOUTCHATROOMRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_chatroom_not_joined, LAYOUT_LAYOUTCHATROOMNOTJOINED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_cs_evaluate, LAYOUT_LAYOUTCSEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_discuss_cluster_dialog, LAYOUT_LAYOUTDISCUSSCLUSTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_game_gang_message_header, LAYOUT_LAYOUTGAMEGANGMESSAGEHEADER);
    // The resource name here ends in an underscore. InnerLayoutIdLookup uses the same name, so
    // both lookups refer to one resource, mapped to 255.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_im_game_p2p_header_, LAYOUT_LAYOUTIMGAMEP2PHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_message_feed_action, LAYOUT_LAYOUTMESSAGEFEEDACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_message_feed_action_v2, LAYOUT_LAYOUTMESSAGEFEEDACTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_p2p_message_header, LAYOUT_LAYOUTP2PMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_quick_instruction_list, LAYOUT_LAYOUTQUICKINSTRUCTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_simple_gang_info_body, LAYOUT_LAYOUTSIMPLEGANGINFOBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_simple_gang_info_header, LAYOUT_LAYOUTSIMPLEGANGINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_simple_team_info_body, LAYOUT_LAYOUTSIMPLETEAMINFOBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_simple_team_info_header, LAYOUT_LAYOUTSIMPLETEAMINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_sync_feed_setting_activity, LAYOUT_LAYOUTSYNCFEEDSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_team_message_header, LAYOUT_LAYOUTTEAMMESSAGEHEADER);
    // layout_team_up_recruit_list and its _v2 variant get 266 and 267, built as
    // LayoutFenlaRenRecruitList bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_team_up_recruit_list, LAYOUT_LAYOUTTEAMUPRECRUITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.layout_team_up_recruit_list_v2, LAYOUT_LAYOUTTEAMUPRECRUITLISTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_bot_p2p_message_info_activity, LAYOUT_NIMBOTP2PMESSAGEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_chat_input_comment_layout, LAYOUT_NIMCHATINPUTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_dialog_attachment_voice_room_layout, LAYOUT_NIMDIALOGATTACHMENTVOICEROOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_dialog_forward, LAYOUT_NIMDIALOGFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_game_gang_alarm_clock_edit_activity, LAYOUT_NIMGAMEGANGALARMCLOCKEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_game_gang_alarm_clock_list_activity, LAYOUT_NIMGAMEGANGALARMCLOCKLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_game_gang_message_info_activity, LAYOUT_NIMGAMEGANGMESSAGEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_game_p2p_message_info_activity, LAYOUT_NIMGAMEP2PMESSAGEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_gang_member_list_item, LAYOUT_NIMGANGMEMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_gl_team_member_list_item, LAYOUT_NIMGLTEAMMEMBERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_discuss_cluster_input_view, LAYOUT_NIMMESSAGEDISCUSSCLUSTERINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_ai_pet_markdown, LAYOUT_NIMMESSAGEITEMAIPETMARKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_bot, LAYOUT_NIMMESSAGEITEMBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_bot_markdown_v2, LAYOUT_NIMMESSAGEITEMBOTMARKDOWNV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_cbg, LAYOUT_NIMMESSAGEITEMCBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_cbg_v2, LAYOUT_NIMMESSAGEITEMCBGV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_comment, LAYOUT_NIMMESSAGEITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_comment_v2, LAYOUT_NIMMESSAGEITEMCOMMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_common_tip_card, LAYOUT_NIMMESSAGEITEMCOMMONTIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_image_text_with_button, LAYOUT_NIMMESSAGEITEMIMAGETEXTWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_link_v1, LAYOUT_NIMMESSAGEITEMLINKV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_link_v2, LAYOUT_NIMMESSAGEITEMLINKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_match_room, LAYOUT_NIMMESSAGEITEMMATCHROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_match_room_v2, LAYOUT_NIMMESSAGEITEMMATCHROOMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_msg_ai_pet_monologue, LAYOUT_NIMMESSAGEITEMMSGAIPETMONOLOGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_msg_ai_pet_text_and_suggestion, LAYOUT_NIMMESSAGEITEMMSGAIPETTEXTANDSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_role_card, LAYOUT_NIMMESSAGEITEMROLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_role_card_v2, LAYOUT_NIMMESSAGEITEMROLECARDV2);
    // nim_message_item_team_up_invite and its _v2 variant get 296 and 297, built as the
    // NimMessageItemFenlaRenInvite bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_team_up_invite, LAYOUT_NIMMESSAGEITEMTEAMUPINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_team_up_invite_v2, LAYOUT_NIMMESSAGEITEMTEAMUPINVITEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_vote, LAYOUT_NIMMESSAGEITEMVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_message_item_vote_v2, LAYOUT_NIMMESSAGEITEMVOTEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_p2p_message_info_activity, LAYOUT_NIMP2PMESSAGEINFOACTIVITY);
    // First put of block 6: nim_recent_contact_avatar_layout gets 301, and (301 - 1) / 50 = 6
    // selects internalGetViewDataBinding6.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_recent_contact_avatar_layout, LAYOUT_NIMRECENTCONTACTAVATARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_service_message_extend_tools, LAYOUT_NIMSERVICEMESSAGEEXTENDTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_simple_team_info_activity, LAYOUT_NIMSIMPLETEAMINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_team_info_activity, LAYOUT_NIMTEAMINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_team_manage_activity, LAYOUT_NIMTEAMMANAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_team_name_activity, LAYOUT_NIMTEAMNAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_watch_control_view, LAYOUT_NIMWATCHCONTROLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.nim_wework_message_info_activity, LAYOUT_NIMWEWORKMESSAGEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.pop_service_extend_tools_more, LAYOUT_POPSERVICEEXTENDTOOLSMORE);
    // pop_up_window_kol_seller_tips and pop_up_window_message_tips take 310 and 311 and are put
    // before popup_single_copy (312). In this block, then, the popup ids do run in numeric order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.pop_up_window_kol_seller_tips, LAYOUT_POPUPWINDOWKOLSELLERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.pop_up_window_message_tips, LAYOUT_POPUPWINDOWMESSAGETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popup_single_copy, LAYOUT_POPUPSINGLECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popup_window_audio, LAYOUT_POPUPWINDOWAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popup_window_cbg_product, LAYOUT_POPUPWINDOWCBGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popup_window_friends_more, LAYOUT_POPUPWINDOWFRIENDSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popup_window_group_label, LAYOUT_POPUPWINDOWGROUPLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.popupwindow_game_gang_alarm_repeat_day, LAYOUT_POPUPWINDOWGAMEGANGALARMREPEATDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_announcement_confirm_content, LAYOUT_VIEWANNOUNCEMENTCONFIRMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_chatroom_channel_announcement, LAYOUT_VIEWCHATROOMCHANNELANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_chatroom_creator_card, LAYOUT_VIEWCHATROOMCREATORCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_chatroom_creator_card_msg, LAYOUT_VIEWCHATROOMCREATORCARDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_chatroom_switch_card, LAYOUT_VIEWCHATROOMSWITCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_chatroom_user_role_info, LAYOUT_VIEWCHATROOMUSERROLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_group_announcement, LAYOUT_VIEWGROUPANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_group_announcement_v2, LAYOUT_VIEWGROUPANNOUNCEMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_holder_rule_item, LAYOUT_VIEWHOLDERRULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_holder_rule_type, LAYOUT_VIEWHOLDERRULETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_prevent_cheat_tip, LAYOUT_VIEWPREVENTCHEATTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_prevent_cheat_tip_v2, LAYOUT_VIEWPREVENTCHEATTIPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_state_machine_status, LAYOUT_VIEWSTATEMACHINESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_state_machine_status_chat, LAYOUT_VIEWSTATEMACHINESTATUSCHAT);
    // The view_team_up_* resources from here take ids 332 to 335, built as the ViewFenlaRen*
    // bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_team_up_game_state, LAYOUT_VIEWTEAMUPGAMESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_team_up_member_list, LAYOUT_VIEWTEAMUPMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_team_up_recruit_info, LAYOUT_VIEWTEAMUPRECRUITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.view_team_up_recruit_info_v2, LAYOUT_VIEWTEAMUPRECRUITINFOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_chat_label_setting_item, LAYOUT_WIDGETCHATLABELSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_friend_behavior_view, LAYOUT_WIDGETFRIENDBEHAVIORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_friend_behavior_view_v2, LAYOUT_WIDGETFRIENDBEHAVIORVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_friend_post_feed_view, LAYOUT_WIDGETFRIENDPOSTFEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_friend_post_feed_view_v2, LAYOUT_WIDGETFRIENDPOSTFEEDVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_more_keyboard_item, LAYOUT_WIDGETMOREKEYBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_more_page, LAYOUT_WIDGETMOREPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_quick_speech_panel, LAYOUT_WIDGETQUICKSPEECHPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_quick_speech_panel_v2, LAYOUT_WIDGETQUICKSPEECHPANELV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_robot_quick_speech_panel, LAYOUT_WIDGETROBOTQUICKSPEECHPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_unfollow_tips_view, LAYOUT_WIDGETUNFOLLOWTIPSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_unfollow_tips_view_v2, LAYOUT_WIDGETUNFOLLOWTIPSVIEWV2);
    // The last seven puts register ids 348 to 354. SparseIntArray keeps its keys sorted by
    // resource id, so the put order changes nothing about lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_group_announcement_edit_more_settings, LAYOUT_FRAGMENTGROUPANNOUNCEMENTEDITMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_welcome, LAYOUT_ACTIVITYCHATROOMWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.fragment_message_home, LAYOUT_FRAGMENTMESSAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.item_channel_mute_list_user, LAYOUT_ITEMCHANNELMUTELISTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.widget_group_tool_item, LAYOUT_WIDGETGROUPTOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_channel_mute_userlist, LAYOUT_ACTIVITYCHANNELMUTEUSERLIST);
    // Last registration: activity_chatroom_profile_setting gets 354. The case for it in
    // internalGetViewDataBinding6 is reached through block (354 - 1) / 50 = 7.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.im.R.layout.activity_chatroom_profile_setting, LAYOUT_ACTIVITYCHATROOMPROFILESETTING);
  }


  /**
   * Builds the binding for internal ids 1 to 50; getDataBinder calls it when (id - 1) / 50 is 0.
   * It returns null for an id outside its cases and throws IllegalArgumentException when the tag
   * does not match the expected string.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    // Boxes the int id so it can go into the Object[] argument list handed to PatchProxy.
    Integer valueOf = new Integer(internalId);
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    // Describes the parameter types in declaration order. Integer.TYPE names the primitive int
    // parameter rather than Integer.class, so the description matches the method's real signature.
    Class[] clsArr = new Class[4];
    clsArr[0] = DataBindingComponent.class;
    clsArr[1] = View.class;
    Class cls = Integer.TYPE;
    clsArr[2] = cls;
    clsArr[3] = Object.class;
    // Passes PatchProxy the arguments, this instance, the shared changeQuickRedirect, a constant
    // different from every other method's, the parameter types and the return type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, valueOf, tag}, this, changeQuickRedirect, false, 77342, clsArr, ViewDataBinding.class);
    // When the proxy reports that it supports the call, its result replaces the whole switch
    // below, tag checks included.
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // Each case follows one pattern: compare the tag with the expected string from Util.d, throw
    // if they differ, otherwise construct that layout's binding from the component and root view.
    switch (internalId) {
      case 1:
        // tag is the argument to equals and is not dereferenced, so the comparison itself does not
        // call methods on tag. getDataBinder has already rejected a null tag before calling here.
        if (!Util.d("").equals(tag)) {
          // The message is the Util.d string followed by the tag's string form, so the rejected
          // tag value appears in the exception text.
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Constructed only after the tag matched. The binding receives the same view whose tag
        // getDataBinder has just overwritten.
        return new ActivityAggregateMessageListBindingImpl(component, view);
      case 2:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyJoinTeamBindingImpl(component, view);
      case 3:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyJoinTeamDetailBindingImpl(component, view);
      case 4:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityApplyTeamSuccessBindingImpl(component, view);
      case 5:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelAdminBindingImpl(component, view);
      case 6:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelAnnouncementBindingImpl(component, view);
      case 7:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelBlackUserBindingImpl(component, view);
      case 8:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelBlockSearchUserBindingImpl(component, view);
      case 9:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelCreateBindingImpl(component, view);
      case 10:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelCustomCreateBindingImpl(component, view);
      case 11:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelDetailBindingImpl(component, view);
      case 12:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelDetailV2BindingImpl(component, view);
      case 13:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelNotitySettingBindingImpl(component, view);
      case 14:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSetNameBindingImpl(component, view);
      case 15:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSettingBindingImpl(component, view);
      case 16:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelSortBindingImpl(component, view);
      case 17:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChannelThemeSkinSelectBindingImpl(component, view);
      case 18:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomApplyNoticeBindingImpl(component, view);
      case 19:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomChannelCreateBindingImpl(component, view);
      case 20:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomChannelManagementBindingImpl(component, view);
      case 21:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomManagerSettingBindingImpl(component, view);
      case 22:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomPickBindingImpl(component, view);
      case 23:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomRoleSelectBindingImpl(component, view);
      case 24:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityChatroomSettingBindingImpl(component, view);
      // Id 25: (25 - 1) / 50 = 0, so getDataBinder reaches this case for
      // R.layout.activity_custom_channel_setting and builds
      // ActivityCustomChannelSettingBindingImpl.
      case 25:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityCustomChannelSettingBindingImpl(component, view);
      case 26:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameCardRoleSelectBindingImpl(component, view);
      case 27:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameFriendBindingImpl(component, view);
      case 28:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangBroadcastBindingImpl(component, view);
      case 29:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangBroadcastSelectUserBindingImpl(component, view);
      case 30:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangManageBindingImpl(component, view);
      case 31:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangMembersBindingImpl(component, view);
      case 32:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangSilenceManageBindingImpl(component, view);
      case 33:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGangSimpleInfoBindingImpl(component, view);
      case 34:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameGuildMemberActivityBindingImpl(component, view);
      case 35:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Id 35 builds ActivityGameSystemQnHomelandMessageInfoBindingImpl. The constant, the
        // static-block put and this case must all use the same number for the layout to bind.
        return new ActivityGameSystemQnHomelandMessageInfoBindingImpl(component, view);
      case 36:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGangManagerBindingImpl(component, view);
      case 37:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGangMemberInviteBindingImpl(component, view);
      case 38:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementDetailBindingImpl(component, view);
      case 39:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementEditBindingImpl(component, view);
      case 40:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementListBindingImpl(component, view);
      case 41:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupAnnouncementMembersBindingImpl(component, view);
      case 42:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupArchiveBindingImpl(component, view);
      case 43:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupArchiveV2BindingImpl(component, view);
      case 44:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGroupNotificationBindingImpl(component, view);
      case 45:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityInactiveTeamMemberBindingImpl(component, view);
      case 46:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMuteSettingBindingImpl(component, view);
      case 47:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyGangNameBindingImpl(component, view);
      case 48:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyTeamNickNameBindingImpl(component, view);
      case 49:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMyTeamNickNameNewBindingImpl(component, view);
      // Last case of block 0; id 50 builds ActivityPublishChannelAnnouncementBindingImpl. Id 51
      // continues in internalGetViewDataBinding1.
      case 50:
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityPublishChannelAnnouncementBindingImpl(component, view);
      // getDataBinder routes only ids 1 to 50 here, so this branch is not reached from the calls
      // in this class.
      default:
        return null;
    }
  }


  /**
   * Builds bindings for ids 51 to 100; getDataBinder calls it when (id - 1) / 50 is 1. Unlike
   * internalGetViewDataBinding0, each case returns from inside the matching branch and throws
   * after it, and there is no default label.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Builds the argument and type arrays inline. int.class here is the same Class object as the
    // Integer.TYPE used in the other helpers.
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 77343, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    // A supported patch result short-circuits the switch, so none of the tag checks below run in
    // that case.
    if (_patchProxyResult.isSupported) {
      return (ViewDataBinding) _patchProxyResult.result;
    }
    // The braces around each case give every branch its own scope. No case falls through, because
    // each one either returns or throws.
    switch(internalId) {
      // Id 51, the first of this block, is produced for
      // R.layout.activity_report_user_upload_picture.
      case  51: {
        if(Util.d("").equals(tag)) {
          return new ActivityReportUserUploadPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  52: {
        if(Util.d("").equals(tag)) {
          return new ActivitySendCircleRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  53: {
        if(Util.d("").equals(tag)) {
          return new ActivitySendRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  54: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  55: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMsgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  56: {
        if(Util.d("").equals(tag)) {
          return new ActivityServiceMsgPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  57: {
        if(Util.d("").equals(tag)) {
          return new ActivitySquareScoreSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  58: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerCategoryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  59: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  60: {
        if(Util.d("").equals(tag)) {
          return new ActivityStickerManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  61: {
        if(Util.d("").equals(tag)) {
          return new ActivitySystemMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  62: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamAddManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  63: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamCbgMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  64: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  65: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  66: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMemberNickRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  67: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamMembersMuteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  68: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  69: {
        if(Util.d("").equals(tag)) {
          return new ActivityTeamPropertyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 70: R.layout.activity_team_up_create maps here and receives an
      // ActivityFenlaRenCreateBindingImpl.
      case  70: {
        if(Util.d("").equals(tag)) {
          return new ActivityFenlaRenCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  71: {
        if(Util.d("").equals(tag)) {
          return new ActivityTextMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  72: {
        if(Util.d("").equals(tag)) {
          return new ActivityU5GameMapSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 73 is the first non-activity layout in the table. From here to 92 the names start with
      // CHATGROUP, DIALOG or DIVIDER, all still in block 1.
      case  73: {
        if(Util.d("").equals(tag)) {
          return new ChatGroupCcLivingTipsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  74: {
        if(Util.d("").equals(tag)) {
          return new ChatGroupCcLivingTipsViewV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  75: {
        if(Util.d("").equals(tag)) {
          return new DialogAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  76: {
        if(Util.d("").equals(tag)) {
          return new DialogBaseBottomMultiOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  77: {
        if(Util.d("").equals(tag)) {
          return new DialogBotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  78: {
        if(Util.d("").equals(tag)) {
          return new DialogChannelOpenNotifyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  79: {
        if(Util.d("").equals(tag)) {
          return new DialogChannelSetGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  80: {
        if(Util.d("").equals(tag)) {
          return new DialogChatGroupLabelEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  81: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomApplyJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  82: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomMuteDurationBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  83: {
        if(Util.d("").equals(tag)) {
          return new DialogChatroomNotifyGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  84: {
        if(Util.d("").equals(tag)) {
          return new DialogFragmentTeamVoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  85: {
        if(Util.d("").equals(tag)) {
          return new DialogImCommonEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  86: {
        if(Util.d("").equals(tag)) {
          return new DialogMuteOtherTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  87: {
        if(Util.d("").equals(tag)) {
          return new DialogMuteTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  88: {
        if(Util.d("").equals(tag)) {
          return new DialogQuickSpeechEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  89: {
        if(Util.d("").equals(tag)) {
          return new DialogShareChatroomByPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  90: {
        if(Util.d("").equals(tag)) {
          return new DialogStateMachineGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 91: the dialog_team_up_role_select resource receives a
      // DialogFenlaRenRoleSelectBindingImpl.
      case  91: {
        if(Util.d("").equals(tag)) {
          return new DialogFenlaRenRoleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  92: {
        if(Util.d("").equals(tag)) {
          return new DividerChatSettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  93: {
        if(Util.d("").equals(tag)) {
          return new FragmentAitContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  94: {
        if(Util.d("").equals(tag)) {
          return new FragmentAitSelectSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  95: {
        if(Util.d("").equals(tag)) {
          return new FragmentAnnouncementMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  96: {
        if(Util.d("").equals(tag)) {
          return new FragmentAnnouncementMembersRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  97: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatRoomMessageTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  98: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatRoomUserInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  99: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Last case of the block; (100 - 1) / 50 = 1.
      case  100: {
        if(Util.d("").equals(tag)) {
          return new FragmentChatroomApplyNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    // With no default label, any id not listed drops out of the switch to this null.
    return null;
  }


  /**
   * Builds bindings for ids 101 to 150, where (id - 1) / 50 = 2. Cases return directly or throw,
   * so the local binding declared below is read only by the final return.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Boxed once and placed in the proxy's argument array.
    Integer boxedId = new Integer(internalId);
    ChangeQuickRedirect redirect = DataBinderMapperImpl.changeQuickRedirect;
    // The order here must match the order of the Object[] passed to PatchProxy.proxy: component,
    // view, id, tag.
    Class[] paramTypes = {DataBindingComponent.class, View.class, int.class, Object.class};
    // Robust hot-patch hook: an installed patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, boxedId, tag}, this, redirect,
        false, 77344, paramTypes, ViewDataBinding.class);
    // A patched result replaces the switch, including its tag checks.
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // Never assigned in the switch. It stays null and is what the method returns when internalId
    // matches no case.
    ViewDataBinding binding = null;
    switch(internalId) {
        // Id 101, first of block 2, is built for R.layout.fragment_chatroom_list.
        case 101: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 102: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 103: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 104: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomMemberSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 105: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 106: {
          if (Util.d("").equals(tag)) {
            return new FragmentChatroomTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 107: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 108: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 109: {
          if (Util.d("").equals(tag)) {
            return new FragmentContactSelectTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 110: {
          if (Util.d("").equals(tag)) {
            return new FragmentGameCardUserInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 111: {
          if (Util.d("").equals(tag)) {
            return new FragmentGridTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 112: {
          if (Util.d("").equals(tag)) {
            return new FragmentGroupAnnouncementEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Id 113 builds FragmentGroupAnnouncementMoreSettingsBindingImpl. The edit_more_settings
        // variant, with its own class, is case 348 in internalGetViewDataBinding6.
        case 113: {
          if (Util.d("").equals(tag)) {
            return new FragmentGroupAnnouncementMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 114: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessageChatroomSystemmessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 115: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessagePrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 116: {
          if (Util.d("").equals(tag)) {
            return new FragmentHomeMessagePrivateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 117: {
          if (Util.d("").equals(tag)) {
            return new FragmentMakeNewTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 118: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageHomeV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 119: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageHomeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 120: {
          if (Util.d("").equals(tag)) {
            return new FragmentMessageTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 121: {
          if (Util.d("").equals(tag)) {
            return new FragmentNewChatRoomUserInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 122: {
          if (Util.d("").equals(tag)) {
            return new FragmentRedPacketTeamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 123: {
          if (Util.d("").equals(tag)) {
            return new FragmentRedPacketTeamSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 124: {
          if (Util.d("").equals(tag)) {
            return new FragmentReportUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 125: {
          if (Util.d("").equals(tag)) {
            return new FragmentSendRoleCardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 126: {
          if (Util.d("").equals(tag)) {
            return new FragmentServiceMsgPushSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 127: {
          if (Util.d("").equals(tag)) {
            return new FragmentStateMachineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 128: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 129: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMigrationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 130: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamMigrationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 131: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 132: {
          if (Util.d("").equals(tag)) {
            return new FragmentTeamVoteEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 133: {
          if (Util.d("").equals(tag)) {
            return new FragmentVoteOptionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Id 134, R.layout.group_share_contact_item, builds GroupShareContactItemBindingImpl.
        case 134: {
          if (Util.d("").equals(tag)) {
            return new GroupShareContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 135: {
          if (Util.d("").equals(tag)) {
            return new IncludeAiPetSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 136: {
          if (Util.d("").equals(tag)) {
            return new IncludeUserTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 137: {
          if (Util.d("").equals(tag)) {
            return new IncludeViewpagerContentNestScrollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 138: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 139: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 140: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerOwnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 141: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 142: {
          if (Util.d("").equals(tag)) {
            return new ItemAddManagerTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 143: {
          if (Util.d("").equals(tag)) {
            return new ItemAggregateMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 144: {
          if (Util.d("").equals(tag)) {
            return new ItemAiPetSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Id 145, R.layout.item_bot, builds ItemBotBindingImpl. getLayoutId returns that resource
        // id for its string key, and getDataBinder brings it back here.
        case 145: {
          if (Util.d("").equals(tag)) {
            return new ItemBotBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 146: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 147: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelAdminAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 148: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelAdminEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case 149: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBlackUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // Id 150 closes the block with ItemChannelBlackUserCollapseBindingImpl. The next
        // black-user ids are in internalGetViewDataBinding3.
        case 150: {
          if (Util.d("").equals(tag)) {
            return new ItemChannelBlackUserCollapseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
    }
    // Null unless a patch supplied a result, since every case returns or throws.
    return binding;
  }


    /**
     * Builds bindings for ids 151 to 200, where (id - 1) / 50 = 3. Cases 182 to 187 give their
     * constructors a one-element View array; the other cases use the single-view constructor.
     */
    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        Integer num = new Integer(internalId);
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        // Integer.TYPE marks the third parameter as a primitive int.
        Class[] clsArr = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, num, tag}, this, changeQuickRedirect, false, 77345, clsArr, ViewDataBinding.class);
        // A supported patch result returns before the switch.
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // Cases have no braces and end with return or throw, so none of them falls into the next
        // label.
        switch (internalId) {
            // Id 151 builds ItemChannelBlackUserMoreBindingImpl, continuing the black-user family
            // that started at 149 in the previous block.
            case 151:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelBlackUserMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 152:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelBlackUserTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 153:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 154:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelGroupSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 155:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 156:
                if (Util.d("").equals(tag)) {
                    return new ItemChannelSortBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 157:
                if (Util.d("").equals(tag)) {
                    return new ItemChatSelectContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 158:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomApplyNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 159:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomApplyNoticeDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 160:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomHeaderInviteFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 161:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMemberOptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 162:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMemberSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 163:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 164:
                if (Util.d("").equals(tag)) {
                    return new ItemChatroomMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 165:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 166:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectChatroomBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 167:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectGameFriendBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 168:
                if (Util.d("").equals(tag)) {
                    return new ItemContactSelectTeamBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 169:
                if (Util.d("").equals(tag)) {
                    return new ItemFriendsStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 170:
                if (Util.d("").equals(tag)) {
                    return new ItemGameFirstBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 171:
                if (Util.d("").equals(tag)) {
                    return new ItemGameFriendEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 172:
                if (Util.d("").equals(tag)) {
                    return new ItemGameGangAlarmClockBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 173:
                if (Util.d("").equals(tag)) {
                    return new ItemGameGangAlarmRepeatDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 174:
                if (Util.d("").equals(tag)) {
                    return new ItemGangSelectedUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 175:
                if (Util.d("").equals(tag)) {
                    return new ItemGridGangSelectUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 176:
                if (Util.d("").equals(tag)) {
                    return new ItemGridGangSelectUserSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 177:
                if (Util.d("").equals(tag)) {
                    return new ItemGuildApplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 178:
                if (Util.d("").equals(tag)) {
                    return new ItemGuildApplyListLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 179:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 180:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberGameGuildBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 181:
                if (Util.d("").equals(tag)) {
                    return new ItemMemberTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            // Id 182: wraps the lone root view in an array so the View[] constructor of
            // ItemMessageTabDefRedDotBindingImpl can be used. Callers with several root views
            // reach this class through the View[] overload of getDataBinder instead.
            case 182:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabDefRedDotBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 183:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabItemLayoutBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 184:
                if (Util.d("").equals(tag)) {
                    return new ItemMessageTabMiniRedDotBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            // Id 185, like 186 and 187, builds a bot message binding from a single-element view
            // array.
            case 185:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotActionBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 186:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotImageBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 187:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgBotTextBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            // Id 188 returns to the single-view constructor. Only 182 to 187 in this block take an
            // array.
            case 188:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMassBattleCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 189:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMassBattleCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 190:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMatchRankCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 191:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgMatchRankCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 192:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSignInBotBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 193:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSoloCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 194:
                if (Util.d("").equals(tag)) {
                    return new ItemMsgSoloCardV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 195:
                if (Util.d("").equals(tag)) {
                    return new ItemMyTeamNickSelectGameRoleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 196:
                if (Util.d("").equals(tag)) {
                    return new ItemNoRoleBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 197:
                if (Util.d("").equals(tag)) {
                    return new ItemPrivateMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 198:
                if (Util.d("").equals(tag)) {
                    return new ItemPrivateMessageV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            case 199:
                if (Util.d("").equals(tag)) {
                    return new ItemQuickInstructionBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);

            // Id 200, last of the block, builds ItemReportUploadPictureBindingImpl.
            case 200:
                if (Util.d("").equals(tag)) {
                    return new ItemReportUploadPictureBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("") + tag);

            // getDataBinder routes only ids 151 to 200 here, so this null is not reached from its
            // calls.
            default:
                return null;
        }
    }


    /**
     * Builds bindings for ids 201 to 250, where (id - 1) / 50 = 4. It keeps its outcome in one
     * local and returns once at the end, so a successful case must break after assigning; without
     * the break, Java would fall through into the next case's code.
     */
    private final ViewDataBinding internalGetViewDataBinding4(
            DataBindingComponent component, View view, int internalId, Object tag) {
        // Set either from the patch result or by the matching case. It stays null for ids outside
        // 201 to 250.
        ViewDataBinding result=null;
        Class[] paramTypes = {DataBindingComponent.class, View.class, int.class, Object.class};
        // Robust hot-fix hook: a loaded patch may replace this method's result
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this,
                changeQuickRedirect, false, 77346, paramTypes, ViewDataBinding.class);
        // Unlike the other helpers, this one does not return early on a patch. It stores the
        // patched value and skips the switch through the else.
        if(patchResult.isSupported){
            result= (ViewDataBinding) patchResult.result;
        }else{
            switch (internalId) {
                // Id 201, first of block 4, builds ItemRoleSecondBindingImpl.
                case 201: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemRoleSecondBindingImpl(component, view);
                        // Leaves the switch so the single return at the end hands back the new
                        // binding.
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 202: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreFissionNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 203: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 204: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyExcellentBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 205: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyFeedbackBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 206: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemScoreNotifyPublishBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 207: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemSettingArrowBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 208: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemSettingToggleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Id 209 starts the state-machine items, which run through 214 and alternate plain
                // and V2 binding classes.
                case 209: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 210: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineActNoticeBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 211: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineLivingBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 212: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineModuleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 213: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineModuleV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 214: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStateMachineV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 215: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 216: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 217: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickerDetailsStickerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 218: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemStickyCategoryManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 219: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamCbgBotMsgBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 220: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamCbgMsgTitleBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 221: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamMemberMuteBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 222: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamSystemBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 223: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamSystemHistoryLabelBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Id 224: the item_team_up_member_list resource receives
                // ItemFenlaRenMemberListBindingImpl; 225 to 227 follow the same pairing.
                case 224: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenMemberListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 225: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRecruitListBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 226: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRecruitListV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 227: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemFenlaRenRoleSelectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 228: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChooseBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 229: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChosenBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 230: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteChosenV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 231: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemTeamVoteOptionBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 232: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemThemeSkinGuideBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 233: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemThemeSkinSelectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Id 234 starts the U5 game-map items, which end at 239 with
                // ItemU5MapUnknownTipsBindingImpl.
                case 234: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMapMessageBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 235: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMapMessageV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 236: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMessageMapEggshellBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 237: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5GameMessageMapEggshellV2BindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 238: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5MapNotifyBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 239: {
                    if (Util.d("").equals(tag)) {
                        result = new ItemU5MapUnknownTipsBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 240: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAiAnswerShareViewBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 241: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAiPetMessageHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 242: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementNeedConfirmForCommonBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 243: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementNeedConfirmForManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 244: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementReadForCommonBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 245: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementReadForManagerBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 246: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutAnnouncementUserInfoBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 247: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutBotP2pMessageHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 248: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatEnterEffectBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                case 249: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatRoomMessageTabHeaderBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Id 250, last of block 4, builds LayoutChatRoomRetryBindingImpl. The not-joined
                // layout at 251 is in internalGetViewDataBinding5.
                case 250: {
                    if (Util.d("").equals(tag)) {
                        result = new LayoutChatRoomRetryBindingImpl(component, view);
                        break;
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // Reached only by ids outside 201 to 250, which getDataBinder does not send here.
                // It leaves result at null.
                default:
                    result = null;
                    break;
            }
        }
        // Single exit for the patched, constructed or null outcome.
        return result;
    }


  /**
   * Builds bindings for ids 251 to 300, where (id - 1) / 50 = 5. Cases return or throw, and an
   * unmatched id falls through to the null at the end.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Boxed id, used only in the argument array given to the proxy.
    Integer __internalObject__ = new Integer(internalId);
    // Hotfix patch dispatch
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, __internalObject__, tag}, this, changeQuickRedirect, false, 77347, new Class[]{DataBindingComponent.class, View.class, int.class, Object.class}, ViewDataBinding.class);
    // A supported patch result skips the switch.
    if (patchResult.isSupported) {
      return (ViewDataBinding) patchResult.result;
    }
    switch (internalId) {
      // Id 251 builds LayoutChatroomNotJoinedBindingImpl. Its constant is declared before the 250
      // constant, but the number is what routes it here.
      case 251: {
        if (Util.d("").equals(tag)) {
          return new LayoutChatroomNotJoinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 252: {
        if (Util.d("").equals(tag)) {
          return new LayoutCsEvaluateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 253: {
        if (Util.d("").equals(tag)) {
          return new LayoutDiscussClusterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 254: {
        if (Util.d("").equals(tag)) {
          return new LayoutGameGangMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 255 belongs to the resource whose name ends in an underscore; the binding class is
      // LayoutImGameP2pHeaderBindingImpl.
      case 255: {
        if (Util.d("").equals(tag)) {
          return new LayoutImGameP2pHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 256: {
        if (Util.d("").equals(tag)) {
          return new LayoutMessageFeedActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 257: {
        if (Util.d("").equals(tag)) {
          return new LayoutMessageFeedActionV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 258: {
        if (Util.d("").equals(tag)) {
          return new LayoutP2pMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 259: {
        if (Util.d("").equals(tag)) {
          return new LayoutQuickInstructionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 260: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleGangInfoBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 261: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleGangInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 262: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleTeamInfoBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 263: {
        if (Util.d("").equals(tag)) {
          return new LayoutSimpleTeamInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 264: {
        if (Util.d("").equals(tag)) {
          return new LayoutSyncFeedSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 265: {
        if (Util.d("").equals(tag)) {
          return new LayoutTeamMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 266: the layout_team_up_recruit_list resource receives
      // LayoutFenlaRenRecruitListBindingImpl, and 267 its V2 counterpart.
      case 266: {
        if (Util.d("").equals(tag)) {
          return new LayoutFenlaRenRecruitListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 267: {
        if (Util.d("").equals(tag)) {
          return new LayoutFenlaRenRecruitListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 268: {
        if (Util.d("").equals(tag)) {
          return new NimBotP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 269: {
        if (Util.d("").equals(tag)) {
          return new NimChatInputCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 270: {
        if (Util.d("").equals(tag)) {
          return new NimDialogAttachmentVoiceRoomLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 271: {
        if (Util.d("").equals(tag)) {
          return new NimDialogForwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 272: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangAlarmClockEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 273: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangAlarmClockListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 274: {
        if (Util.d("").equals(tag)) {
          return new NimGameGangMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 275: {
        if (Util.d("").equals(tag)) {
          return new NimGameP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 276: {
        if (Util.d("").equals(tag)) {
          return new NimGangMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 277: {
        if (Util.d("").equals(tag)) {
          return new NimGlTeamMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 278: {
        if (Util.d("").equals(tag)) {
          return new NimMessageDiscussClusterInputViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 279 starts the run of message-item bindings prefixed NimMessageItem, which continues to
      // 299.
      case 279: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemAiPetMarkdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 280: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 281: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemBotMarkdownV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 282: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCbgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 283: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCbgV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 284: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 285: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommentV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 286: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemCommonTipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 287: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemImageTextWithButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 288: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemLinkV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 289: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemLinkV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 290: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMatchRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 291: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMatchRoomV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 292: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMsgAiPetMonologueBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 293: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemMsgAiPetTextAndSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 294: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemRoleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 295: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemRoleCardV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 296: the nim_message_item_team_up_invite resource receives
      // NimMessageItemFenlaRenInviteBindingImpl, and 297 the V2 class.
      case 296: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemFenlaRenInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 297: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemFenlaRenInviteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 298: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemVoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case 299: {
        if (Util.d("").equals(tag)) {
          return new NimMessageItemVoteV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Id 300, last of block 5, builds NimP2pMessageInfoActivityBindingImpl.
      case 300: {
        if (Util.d("").equals(tag)) {
          return new NimP2pMessageInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    // Returned for ids this switch does not list.
    return null;
  }


    /**
     * Maps a layout id in the 301-347 range to its generated binding class;
     * returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view,
        int internalId, Object tag) {
        // Stays null; returned only when internalId matches none of the cases 301 to 354.
        ViewDataBinding viewDataBinding = null;
        // Arguments and their types are built as separate arrays before the proxy call. The order
        // in both arrays must follow the parameter list.
        Object[] objArr = {component, view, new Integer(internalId),tag};
        Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE,Object.class};
        // Same proxy pattern as the other helpers, with this method's own constant.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr,this, changeQuickRedirect, false, 77348, clsArr, ViewDataBinding.class);
        if(patchProxyResult.isSupported){
            return (ViewDataBinding) patchProxyResult.result;
        }
        // getDataBinder sends block 6 (ids 301 to 350) and block 7 (351 to 354) here, so this
        // switch covers the last 54 ids.
        switch(internalId) {
            // Id 301, first of block 6, builds NimRecentContactAvatarLayoutBindingImpl.
            case  301: {
                if (Util.d("").equals(tag)) {
                    return new NimRecentContactAvatarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 302 wraps the root view in a one-element array; the View[] overload builds the
            // same class from several roots.
            case  302: {
                if (Util.d("").equals(tag)) {
                    return new NimServiceMessageExtendToolsBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  303: {
                if (Util.d("").equals(tag)) {
                    return new NimSimpleTeamInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  304: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  305: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamManageActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  306: {
                if (Util.d("").equals(tag)) {
                    return new NimTeamNameActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  307: {
                if (Util.d("").equals(tag)) {
                    return new NimWatchControlViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  308: {
                if (Util.d("").equals(tag)) {
                    return new NimWeworkMessageInfoActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  309: {
                if (Util.d("").equals(tag)) {
                    return new PopServiceExtendToolsMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 310 builds PopUpWindowKolSellerTipsBindingImpl. The case order here follows the
            // numbers, not the declaration order of the popup constants.
            case  310: {
                if (Util.d("").equals(tag)) {
                    return new PopUpWindowKolSellerTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  311: {
                if (Util.d("").equals(tag)) {
                    return new PopUpWindowMessageTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 312 builds PopupSingleCopyBindingImpl, the first of the constants declared in the
            // popup group.
            case  312: {
                if (Util.d("").equals(tag)) {
                    return new PopupSingleCopyBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  313: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowAudioBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  314: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowCbgProductBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  315: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowFriendsMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 316 builds PopupWindowGroupLabelBindingImpl. Its constant is declared after the
            // one for 317.
            case  316: {
                if (Util.d("").equals(tag)) {
                    return new PopupWindowGroupLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 317 builds PopupwindowGameGangAlarmRepeatDayBindingImpl for the
            // popupwindow_game_gang_alarm_repeat_day resource.
            case  317: {
                if (Util.d("").equals(tag)) {
                    return new PopupwindowGameGangAlarmRepeatDayBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 318 builds its binding from a one-element View array, matching the array-based
            // constructor also used by the View[] overload.
            case  318: {
                if (Util.d("").equals(tag)) {
                    return new ViewAnnouncementConfirmContentBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  319: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomChannelAnnouncementBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  320: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 321 also uses the View-array constructor, unlike its neighbours 320 and 322.
            case  321: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardMsgBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  322: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomSwitchCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  323: {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomUserRoleInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  324: {
                if (Util.d("").equals(tag)) {
                    return new ViewGroupAnnouncementBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  325: {
                if (Util.d("").equals(tag)) {
                    return new ViewGroupAnnouncementV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  326: {
                if (Util.d("").equals(tag)) {
                    return new ViewHolderRuleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  327: {
                if (Util.d("").equals(tag)) {
                    return new ViewHolderRuleTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  328: {
                if (Util.d("").equals(tag)) {
                    return new ViewPreventCheatTipBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  329: {
                if (Util.d("").equals(tag)) {
                    return new ViewPreventCheatTipV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Ids 330 and 331 are the last array-constructed bindings; both are also listed in the
            // View[] overload.
            case  330: {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  331: {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusChatBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 332: the view_team_up_game_state resource receives
            // ViewFenlaRenGameStateBindingImpl; 333 to 335 follow with the other ViewFenlaRen
            // classes.
            case  332: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenGameStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  333: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenMemberListBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  334: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenRecruitInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  335: {
                if (Util.d("").equals(tag)) {
                    return new ViewFenlaRenRecruitInfoV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  336: {
                if (Util.d("").equals(tag)) {
                    return new WidgetChatLabelSettingItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  337: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendBehaviorViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  338: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendBehaviorViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  339: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendPostFeedViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  340: {
                if (Util.d("").equals(tag)) {
                    return new WidgetFriendPostFeedViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  341: {
                if (Util.d("").equals(tag)) {
                    return new WidgetMoreKeyboardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  342: {
                if (Util.d("").equals(tag)) {
                    return new WidgetMorePageBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  343: {
                if (Util.d("").equals(tag)) {
                    return new WidgetQuickSpeechPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  344: {
                if (Util.d("").equals(tag)) {
                    return new WidgetQuickSpeechPanelV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  345: {
                if (Util.d("").equals(tag)) {
                    return new WidgetRobotQuickSpeechPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  346: {
                if (Util.d("").equals(tag)) {
                    return new WidgetUnfollowTipsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 347, WidgetUnfollowTipsViewV2BindingImpl. The switch continues past it with the
            // later ids.
            case  347: {
                if (Util.d("").equals(tag)) {
                    return new WidgetUnfollowTipsViewV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 348, FragmentGroupAnnouncementEditMoreSettingsBindingImpl, is distinct from case
            // 113 in internalGetViewDataBinding2. (348 - 1) / 50 = 6.
            case  348: {
                if (Util.d("").equals(tag)) {
                    return new FragmentGroupAnnouncementEditMoreSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  349: {
                if (Util.d("").equals(tag)) {
                    return new ActivityChatroomWelcomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 350 is the last id whose block number is 6; from 351 on, getDataBinder computes 7
            // and still calls this helper.
            case  350: {
                if (Util.d("").equals(tag)) {
                    return new FragmentMessageHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // (351 - 1) / 50 = 7. The shared case 6 / case 7 branch in getDataBinder is what
            // brings this id here.
            case  351: {
                if (Util.d("").equals(tag)) {
                    return new ItemChannelMuteListUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  352: {
                if (Util.d("").equals(tag)) {
                    return new WidgetGroupToolItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            case  353: {
                if (Util.d("").equals(tag)) {
                    return new ActivityChannelMuteUserlistBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
            // Id 354, the highest registered id, builds ActivityChatroomProfileSettingBindingImpl.
            case  354: {
                if (Util.d("").equals(tag)) {
                    return new ActivityChatroomProfileSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException(Util.d("")+ tag);
            }
    }
    // Null for ids this switch does not list, since every listed case returns or throws.
    return viewDataBinding;
  }



    /**
     * Holds the strings that convertBrIdToString returns for binding-variable ids. The table has
     * one entry, at 0, filled once when the class is first used, so any other id gets null from
     * SparseArray.get.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 1 matches the single put in the static block below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        /**
         * Private constructor: the class exists only to carry its static table.
         */
        private InnerBrLookup() {
        }

        static {
            // The string stored for id 0 is the result of StringDecrept.de, computed once at class
            // initialisation.
            sKeys.put(0, StringDecrept.de(""));
        }
    }

    /**
     * Returns the mappers of six other modules, so the data binding runtime can also look up
     * layouts that belong to them. Unless the patch proxy takes over, every call builds a new list
     * with new mapper instances.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A patch can replace the whole dependency list.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77353, new Class[0], List.class);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList and callers
        // receive a list they can change.
        return proxy.isSupported ? (List) proxy.result : new ArrayList(Arrays.asList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl(), new com.netease.gl.libmediabase.DataBinderMapperImpl(), new com.netease.gl.modulebase.DataBinderMapperImpl(), new com.netease.gl.serviceqrcode.DataBinderMapperImpl(), new com.netease.glbase.DataBinderMapperImpl(), new com.netease.permission.DataBinderMapperImpl()));
    }

    /**
     * Converts a binding-variable id to its name through InnerBrLookup. Ids other than 0 return
     * null, because SparseArray.get yields null for missing keys.
     */
    @Override
    public String convertBrIdToString(int i) {
        // Boxes i for the proxy's argument array; Integer.TYPE describes the primitive parameter.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 77352, new Class[]{Integer.TYPE}, String.class);
        // For example, 0 returns the stored string and 5 returns null.
        return proxy.isSupported ? (String) proxy.result : InnerBrLookup.sKeys.get(i);
    }

    /**
     * Entry point for a layout with one root view. i is an R.layout resource id: it is translated
     * to an internal id, the root view's tag is checked and replaced, and the internal id picks
     * one of seven helpers that construct the binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // A patch can supply the binding, skipping the lookup, tag handling and helpers.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBindingComponent, view, new Integer(i)}, this, changeQuickRedirect, false, 77349, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        // Returning early here also skips the setTag below, so a patched call leaves the view's
        // tag untouched.
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // 0 means the resource id was never put in the static block, so the layout does not belong
        // to this mapper.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        // Internal ids start at 1, so this test separates known layouts from the 0 returned for
        // unknown ones. Unknown layouts go to the null at the end.
        if (i2 > 0) {
            // If the view already carries the literal tag layout/_0, which this method itself
            // writes below, the value checked becomes the string from Util.d; otherwise the view's
            // current tag is used as it is. A view tagged by an earlier pass is therefore checked
            // against the Util.d string instead of the literal.
            Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
            // A view with no tag cannot be checked, so that case goes to the RuntimeException
            // below.
            if (tag != null) {
                // the data binding runtime binds a root view whose tag begins with "layout"
                view.setTag("layout/_0");
                // Layouts are handled in blocks of 50 per helper method
                switch ((i2 - 1) / 50) {
                    // Worked dispatch: id 50 gives 49 / 50 = 0, 51 gives 1, 182 gives 181 / 50 =
                    // 3, 250 gives 4, 251 gives 5, 300 gives 5, 301 gives 6, and 354 gives 353 /
                    // 50 = 7. Integer division makes each block cover exactly fifty ids.
                    case 0:
                        // The view's tag has already been rewritten at this point. It stays
                        // rewritten even if the helper throws for a mismatched tag.
                        return internalGetViewDataBinding0(dataBindingComponent, view, i2, tag);
                    case 1:
                        return internalGetViewDataBinding1(dataBindingComponent, view, i2, tag);
                    case 2:
                        return internalGetViewDataBinding2(dataBindingComponent, view, i2, tag);
                    case 3:
                        return internalGetViewDataBinding3(dataBindingComponent, view, i2, tag);
                    case 4:
                        return internalGetViewDataBinding4(dataBindingComponent, view, i2, tag);
                    case 5:
                        return internalGetViewDataBinding5(dataBindingComponent, view, i2, tag);
                    case 6:
                    case 7: // 351 and up are handled in the last helper too
                        return internalGetViewDataBinding6(dataBindingComponent, view, i2, tag);
                }
            } else {
                // Thrown before the tag would be rewritten, so a view without a tag keeps its null
                // tag.
                throw new RuntimeException(Util.d(""));
            }
        }
        // Reached for layouts this mapper does not know, and would also be reached if (i2 - 1) /
        // 50 came out above 7, which no current id produces.
        return null;
    }

    /**
     * Entry point for layouts bound over several root views. Only the eleven layouts whose binding
     * classes have a View[] constructor are built here; any other known layout returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A patch can take over before the array is inspected.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBindingComponent, viewArr, new Integer(i)}, this, changeQuickRedirect, false, 77350, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // Null or empty arrays return null before the lookup; without this check, reading
        // viewArr[0] below would fail.
        if (viewArr == null || viewArr.length == 0) {
            return null;
        }
        // Same resource-to-internal-id translation as the single-view overload. A result of 0
        // skips to the final null.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            // Only the first root view's tag is read and checked. Unlike the single-view overload,
            // no tag is rewritten and the layout/_0 substitution does not happen.
            Object tag = viewArr[0].getTag();
            // A missing tag on the first root view throws before any binding is built.
            if (tag == null) {
                throw new RuntimeException(Util.d(""));
            } else if (i2 == 302) {
                if (Util.d("").equals(tag)) {
                    // Receives the caller's whole array, where the single-view helper passes a
                    // one-element array for the same id.
                    return new NimServiceMessageExtendToolsBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 318) {
                if (Util.d("").equals(tag)) {
                    return new ViewAnnouncementConfirmContentBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 321) {
                if (Util.d("").equals(tag)) {
                    return new ViewChatroomCreatorCardMsgBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 330) {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else if (i2 == 331) {
                if (Util.d("").equals(tag)) {
                    return new ViewStateMachineStatusChatBindingImpl(dataBindingComponent, viewArr);
                }
                throw new IllegalArgumentException(Util.d("") + tag);
            } else {
                // Handles the six array-built ids below 200. The other known ids match no case and
                // reach the null below.
                switch (i2) {
                    case 182:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabDefRedDotBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 183:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabItemLayoutBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 184:
                        if (Util.d("").equals(tag)) {
                            return new ItemMessageTabMiniRedDotBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 185:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotActionBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 186:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotImageBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                    case 187:
                        if (Util.d("").equals(tag)) {
                            return new ItemMsgBotTextBindingImpl(dataBindingComponent, viewArr);
                        }
                        throw new IllegalArgumentException(Util.d("") + tag);
                }
            }
        }
        // Null for unknown resource ids and for known layouts that have no View[] binding.
        return null;
    }

    /**
     * Looks a layout up by string key in InnerLayoutIdLookup and returns its R.layout resource id,
     * or 0 when the key is null or absent. The result is the kind of number getDataBinder expects
     * as its last argument.
     */
    @Override
    public int getLayoutId(String str) {
        // The boxed int in a patch result is unwrapped with intValue below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 77351, new Class[]{String.class}, Integer.TYPE);
        // A null key is rejected before the map is touched. The map is then read twice, once to
        // test for absence and once to unbox. For example, the key stored with R.layout.item_bot
        // returns that resource id, which getDataBinder then turns into internal id 145.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (str == null || InnerLayoutIdLookup.sKeys.get(str) == null) ? 0 : InnerLayoutIdLookup.sKeys.get(str).intValue();
    }



  // Maps decoded layout keys to their layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * Maps string keys to R.layout resource ids and is filled once at class initialisation. 347 is
     * only the starting capacity: the block below puts 354 entries and the HashMap resizes as
     * needed. A key put twice keeps the last resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(347);

    static {
        // Each key is the string StringDecrept.de returns at that point. The value is the R.layout
        // constant, which resolves to this package's R class, the same one the other static block
        // uses.
        sKeys.put(StringDecrept.de(""), R.layout.activity_aggregate_message_list);
        sKeys.put(StringDecrept.de(""), R.layout.activity_apply_join_team);
        sKeys.put(StringDecrept.de(""), R.layout.activity_apply_join_team_detail);
        sKeys.put(StringDecrept.de(""), R.layout.activity_apply_team_success);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_admin);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_announcement);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_black_user);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_block_search_user);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_create);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_custom_create);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_detail);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_detail_v2);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_notity_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_set_name);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_sort);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_theme_skin_select);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_apply_notice);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_channel_create);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_channel_management);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_manager_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_pick);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_role_select);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_custom_channel_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_card_role_select);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_friend);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_broadcast);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_broadcast_select_user);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_manage);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_members);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_silence_manage);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_gang_simple_info);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_guild_member_activity);
        sKeys.put(StringDecrept.de(""), R.layout.activity_game_system_qn_homeland_message_info);
        sKeys.put(StringDecrept.de(""), R.layout.activity_gang_manager);
        sKeys.put(StringDecrept.de(""), R.layout.activity_gang_member_invite);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_announcement_detail);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_announcement_edit);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_announcement_list);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_announcement_members);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_archive);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_archive_v2);
        sKeys.put(StringDecrept.de(""), R.layout.activity_group_notification);
        sKeys.put(StringDecrept.de(""), R.layout.activity_inactive_team_member);
        sKeys.put(StringDecrept.de(""), R.layout.activity_mute_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_my_gang_name);
        sKeys.put(StringDecrept.de(""), R.layout.activity_my_team_nick_name);
        sKeys.put(StringDecrept.de(""), R.layout.activity_my_team_nick_name_new);
        sKeys.put(StringDecrept.de(""), R.layout.activity_publish_channel_announcement);
        // activity_report_user_upload_picture: getLayoutId returns this resource id, which the
        // other table maps to 51 and so to internalGetViewDataBinding1.
        sKeys.put(StringDecrept.de(""), R.layout.activity_report_user_upload_picture);
        sKeys.put(StringDecrept.de(""), R.layout.activity_send_circle_red_packet);
        sKeys.put(StringDecrept.de(""), R.layout.activity_send_red_packet);
        sKeys.put(StringDecrept.de(""), R.layout.activity_service_message_info);
        sKeys.put(StringDecrept.de(""), R.layout.activity_service_msg_info);
        sKeys.put(StringDecrept.de(""), R.layout.activity_service_msg_push_setting);
        sKeys.put(StringDecrept.de(""), R.layout.activity_square_score_system_message);
        sKeys.put(StringDecrept.de(""), R.layout.activity_sticker_category_manager);
        sKeys.put(StringDecrept.de(""), R.layout.activity_sticker_details);
        sKeys.put(StringDecrept.de(""), R.layout.activity_sticker_manager);
        sKeys.put(StringDecrept.de(""), R.layout.activity_system_message_info);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_add_manager);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_cbg_message);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_manager);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_member);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_member_nick_rule);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_members_mute_list);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_name);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_property);
        sKeys.put(StringDecrept.de(""), R.layout.activity_team_up_create);
        sKeys.put(StringDecrept.de(""), R.layout.activity_text_message);
        sKeys.put(StringDecrept.de(""), R.layout.activity_u5_game_map_system_message);
        sKeys.put(StringDecrept.de(""), R.layout.chat_group_cc_living_tips_view);
        sKeys.put(StringDecrept.de(""), R.layout.chat_group_cc_living_tips_view_v2);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_announcement);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_base_bottom_multi_options);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_bot_detail);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_channel_open_notify_guide);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_channel_set_group);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_chat_group_label_edit);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_chatroom_apply_join);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_chatroom_mute_duration);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_chatroom_notify_guide);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_fragment_team_vote_detail);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_im_common_edit);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_mute_other_time_select);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_mute_time_select);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_quick_speech_edit);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_share_chatroom_by_pic);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_state_machine_guide);
        sKeys.put(StringDecrept.de(""), R.layout.dialog_team_up_role_select);
        sKeys.put(StringDecrept.de(""), R.layout.divider_chat_setting_item);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_ait_contact_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_ait_select_search_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_announcement_members);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_announcement_members_rv);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chat_room_message_tab);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chat_room_user_info_dialog);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chat_select_list);
        // fragment_chatroom_apply_notice, the layout that getDataBinder turns into 100, the last
        // id of block 1.
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_apply_notice);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_member_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_member_search);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_member_select);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_search);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_chatroom_tab_home);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_contact_select_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_contact_select_search_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_contact_select_team_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_game_card_user_info_dialog);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_grid_team_member);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_group_announcement_edit);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_group_announcement_more_settings);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_home_message_chatroom_systemmessage);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_home_message_private);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_home_message_private_team);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_make_new_team);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_message_home_v1);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_message_home_v2);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_message_tab_home);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_new_chat_room_user_info_dialog);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_red_packet_team_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_red_packet_team_search);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_report_user);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_send_role_card_dialog);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_service_msg_push_setting);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_state_machine_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_team_member_info);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_team_migration_list);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_team_migration_search);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_team_system);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_team_vote_edit);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_vote_option_detail);
        sKeys.put(StringDecrept.de(""), R.layout.group_share_contact_item);
        sKeys.put(StringDecrept.de(""), R.layout.include_ai_pet_suggestion);
        sKeys.put(StringDecrept.de(""), R.layout.include_user_tags);
        sKeys.put(StringDecrept.de(""), R.layout.include_viewpager_content_nest_scrolling);
        sKeys.put(StringDecrept.de(""), R.layout.item_add_manager_add);
        sKeys.put(StringDecrept.de(""), R.layout.item_add_manager_normal);
        sKeys.put(StringDecrept.de(""), R.layout.item_add_manager_owner);
        sKeys.put(StringDecrept.de(""), R.layout.item_add_manager_tips);
        sKeys.put(StringDecrept.de(""), R.layout.item_add_manager_title);
        sKeys.put(StringDecrept.de(""), R.layout.item_aggregate_message);
        sKeys.put(StringDecrept.de(""), R.layout.item_ai_pet_suggestion);
        sKeys.put(StringDecrept.de(""), R.layout.item_bot);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_admin_add);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_admin_edit);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_black_user);
        // item_channel_black_user_collapse: getLayoutId returns this resource id, which the static
        // table maps to 150.
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_black_user_collapse);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_black_user_more);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_black_user_title);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_group);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_group_sort);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_message_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_sort);
        sKeys.put(StringDecrept.de(""), R.layout.item_chat_select_contact);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_apply_notice);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_apply_notice_detail);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_header_invite_friend);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_member_option);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_member_select);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_message);
        sKeys.put(StringDecrept.de(""), R.layout.item_chatroom_message_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_contact_search_item);
        sKeys.put(StringDecrept.de(""), R.layout.item_contact_select_chatroom);
        sKeys.put(StringDecrept.de(""), R.layout.item_contact_select_game_friend);
        sKeys.put(StringDecrept.de(""), R.layout.item_contact_select_team);
        sKeys.put(StringDecrept.de(""), R.layout.item_friends_state);
        sKeys.put(StringDecrept.de(""), R.layout.item_game_first);
        sKeys.put(StringDecrept.de(""), R.layout.item_game_friend_empty);
        sKeys.put(StringDecrept.de(""), R.layout.item_game_gang_alarm_clock);
        sKeys.put(StringDecrept.de(""), R.layout.item_game_gang_alarm_repeat_day);
        sKeys.put(StringDecrept.de(""), R.layout.item_gang_selected_user);
        sKeys.put(StringDecrept.de(""), R.layout.item_grid_gang_select_user);
        sKeys.put(StringDecrept.de(""), R.layout.item_grid_gang_select_user_sub);
        sKeys.put(StringDecrept.de(""), R.layout.item_guild_apply);
        sKeys.put(StringDecrept.de(""), R.layout.item_guild_apply_list_label);
        sKeys.put(StringDecrept.de(""), R.layout.item_member);
        sKeys.put(StringDecrept.de(""), R.layout.item_member_game_guild);
        sKeys.put(StringDecrept.de(""), R.layout.item_member_title);
        // item_message_tab_def_red_dot: its internal id 182 is also accepted by the View[]
        // overload of getDataBinder.
        sKeys.put(StringDecrept.de(""), R.layout.item_message_tab_def_red_dot);
        sKeys.put(StringDecrept.de(""), R.layout.item_message_tab_item_layout);
        sKeys.put(StringDecrept.de(""), R.layout.item_message_tab_mini_red_dot);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_bot_action);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_bot_image);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_bot_text);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_mass_battle_card);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_mass_battle_card_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_match_rank_card);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_match_rank_card_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_sign_in_bot);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_solo_card);
        sKeys.put(StringDecrept.de(""), R.layout.item_msg_solo_card_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_my_team_nick_select_game_role);
        sKeys.put(StringDecrept.de(""), R.layout.item_no_role);
        sKeys.put(StringDecrept.de(""), R.layout.item_private_message);
        sKeys.put(StringDecrept.de(""), R.layout.item_private_message_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_quick_instruction);
        sKeys.put(StringDecrept.de(""), R.layout.item_report_upload_picture);
        sKeys.put(StringDecrept.de(""), R.layout.item_role_second);
        sKeys.put(StringDecrept.de(""), R.layout.item_score_fission_notify);
        sKeys.put(StringDecrept.de(""), R.layout.item_score_notify);
        sKeys.put(StringDecrept.de(""), R.layout.item_score_notify_excellent);
        sKeys.put(StringDecrept.de(""), R.layout.item_score_notify_feedback);
        sKeys.put(StringDecrept.de(""), R.layout.item_score_notify_publish);
        sKeys.put(StringDecrept.de(""), R.layout.item_setting_arrow);
        sKeys.put(StringDecrept.de(""), R.layout.item_setting_toggle);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine_act_notice);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine_living);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine_module);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine_module_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_state_machine_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_sticker_details_header);
        sKeys.put(StringDecrept.de(""), R.layout.item_sticker_details_list);
        sKeys.put(StringDecrept.de(""), R.layout.item_sticker_details_sticker);
        sKeys.put(StringDecrept.de(""), R.layout.item_sticky_category_manager);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_cbg_bot_msg);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_cbg_msg_title);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_member_mute);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_system);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_system_history_label);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_up_member_list);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_up_recruit_list);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_up_recruit_list_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_up_role_select);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_vote_choose);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_vote_chosen);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_vote_chosen_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_team_vote_option);
        sKeys.put(StringDecrept.de(""), R.layout.item_theme_skin_guide);
        sKeys.put(StringDecrept.de(""), R.layout.item_theme_skin_select);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_game_map_message);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_game_map_message_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_game_message_map_eggshell);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_game_message_map_eggshell_v2);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_map_notify);
        sKeys.put(StringDecrept.de(""), R.layout.item_u5_map_unknown_tips);
        sKeys.put(StringDecrept.de(""), R.layout.layout_ai_answer_share_view);
        sKeys.put(StringDecrept.de(""), R.layout.layout_ai_pet_message_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_announcement_need_confirm_for_common);
        sKeys.put(StringDecrept.de(""), R.layout.layout_announcement_need_confirm_for_manager);
        sKeys.put(StringDecrept.de(""), R.layout.layout_announcement_read_for_common);
        sKeys.put(StringDecrept.de(""), R.layout.layout_announcement_read_for_manager);
        sKeys.put(StringDecrept.de(""), R.layout.layout_announcement_user_info);
        sKeys.put(StringDecrept.de(""), R.layout.layout_bot_p2p_message_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_chat_enter_effect);
        sKeys.put(StringDecrept.de(""), R.layout.layout_chat_room_message_tab_header);
        // layout_chat_room_retry corresponds to internal id 250 and the next entry to 251,
        // matching the values, not the constant declaration order.
        sKeys.put(StringDecrept.de(""), R.layout.layout_chat_room_retry);
        sKeys.put(StringDecrept.de(""), R.layout.layout_chatroom_not_joined);
        sKeys.put(StringDecrept.de(""), R.layout.layout_cs_evaluate);
        sKeys.put(StringDecrept.de(""), R.layout.layout_discuss_cluster_dialog);
        sKeys.put(StringDecrept.de(""), R.layout.layout_game_gang_message_header);
        // The resource name ends in an underscore, as in the other table; it corresponds to
        // internal id 255.
        sKeys.put(StringDecrept.de(""), R.layout.layout_im_game_p2p_header_);
        sKeys.put(StringDecrept.de(""), R.layout.layout_message_feed_action);
        sKeys.put(StringDecrept.de(""), R.layout.layout_message_feed_action_v2);
        sKeys.put(StringDecrept.de(""), R.layout.layout_p2p_message_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_quick_instruction_list);
        sKeys.put(StringDecrept.de(""), R.layout.layout_simple_gang_info_body);
        sKeys.put(StringDecrept.de(""), R.layout.layout_simple_gang_info_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_simple_team_info_body);
        sKeys.put(StringDecrept.de(""), R.layout.layout_simple_team_info_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_sync_feed_setting_activity);
        sKeys.put(StringDecrept.de(""), R.layout.layout_team_message_header);
        sKeys.put(StringDecrept.de(""), R.layout.layout_team_up_recruit_list);
        sKeys.put(StringDecrept.de(""), R.layout.layout_team_up_recruit_list_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_bot_p2p_message_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_chat_input_comment_layout);
        sKeys.put(StringDecrept.de(""), R.layout.nim_dialog_attachment_voice_room_layout);
        sKeys.put(StringDecrept.de(""), R.layout.nim_dialog_forward);
        sKeys.put(StringDecrept.de(""), R.layout.nim_game_gang_alarm_clock_edit_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_game_gang_alarm_clock_list_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_game_gang_message_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_game_p2p_message_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_gang_member_list_item);
        sKeys.put(StringDecrept.de(""), R.layout.nim_gl_team_member_list_item);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_discuss_cluster_input_view);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_ai_pet_markdown);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_bot);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_bot_markdown_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_cbg);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_cbg_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_comment);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_comment_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_common_tip_card);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_image_text_with_button);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_link_v1);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_link_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_match_room);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_match_room_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_msg_ai_pet_monologue);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_msg_ai_pet_text_and_suggestion);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_role_card);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_role_card_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_team_up_invite);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_team_up_invite_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_vote);
        sKeys.put(StringDecrept.de(""), R.layout.nim_message_item_vote_v2);
        sKeys.put(StringDecrept.de(""), R.layout.nim_p2p_message_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_recent_contact_avatar_layout);
        // nim_service_message_extend_tools corresponds to 302, one of the View-array layouts.
        sKeys.put(StringDecrept.de(""), R.layout.nim_service_message_extend_tools);
        sKeys.put(StringDecrept.de(""), R.layout.nim_simple_team_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_team_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_team_manage_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_team_name_activity);
        sKeys.put(StringDecrept.de(""), R.layout.nim_watch_control_view);
        sKeys.put(StringDecrept.de(""), R.layout.nim_wework_message_info_activity);
        sKeys.put(StringDecrept.de(""), R.layout.pop_service_extend_tools_more);
        sKeys.put(StringDecrept.de(""), R.layout.pop_up_window_kol_seller_tips);
        sKeys.put(StringDecrept.de(""), R.layout.pop_up_window_message_tips);
        sKeys.put(StringDecrept.de(""), R.layout.popup_single_copy);
        sKeys.put(StringDecrept.de(""), R.layout.popup_window_audio);
        sKeys.put(StringDecrept.de(""), R.layout.popup_window_cbg_product);
        sKeys.put(StringDecrept.de(""), R.layout.popup_window_friends_more);
        sKeys.put(StringDecrept.de(""), R.layout.popup_window_group_label);
        sKeys.put(StringDecrept.de(""), R.layout.popupwindow_game_gang_alarm_repeat_day);
        sKeys.put(StringDecrept.de(""), R.layout.view_announcement_confirm_content);
        sKeys.put(StringDecrept.de(""), R.layout.view_chatroom_channel_announcement);
        sKeys.put(StringDecrept.de(""), R.layout.view_chatroom_creator_card);
        sKeys.put(StringDecrept.de(""), R.layout.view_chatroom_creator_card_msg);
        sKeys.put(StringDecrept.de(""), R.layout.view_chatroom_switch_card);
        sKeys.put(StringDecrept.de(""), R.layout.view_chatroom_user_role_info);
        sKeys.put(StringDecrept.de(""), R.layout.view_group_announcement);
        sKeys.put(StringDecrept.de(""), R.layout.view_group_announcement_v2);
        sKeys.put(StringDecrept.de(""), R.layout.view_holder_rule_item);
        sKeys.put(StringDecrept.de(""), R.layout.view_holder_rule_type);
        sKeys.put(StringDecrept.de(""), R.layout.view_prevent_cheat_tip);
        sKeys.put(StringDecrept.de(""), R.layout.view_prevent_cheat_tip_v2);
        sKeys.put(StringDecrept.de(""), R.layout.view_state_machine_status);
        sKeys.put(StringDecrept.de(""), R.layout.view_state_machine_status_chat);
        sKeys.put(StringDecrept.de(""), R.layout.view_team_up_game_state);
        sKeys.put(StringDecrept.de(""), R.layout.view_team_up_member_list);
        sKeys.put(StringDecrept.de(""), R.layout.view_team_up_recruit_info);
        sKeys.put(StringDecrept.de(""), R.layout.view_team_up_recruit_info_v2);
        sKeys.put(StringDecrept.de(""), R.layout.widget_chat_label_setting_item);
        sKeys.put(StringDecrept.de(""), R.layout.widget_friend_behavior_view);
        sKeys.put(StringDecrept.de(""), R.layout.widget_friend_behavior_view_v2);
        sKeys.put(StringDecrept.de(""), R.layout.widget_friend_post_feed_view);
        sKeys.put(StringDecrept.de(""), R.layout.widget_friend_post_feed_view_v2);
        sKeys.put(StringDecrept.de(""), R.layout.widget_more_keyboard_item);
        sKeys.put(StringDecrept.de(""), R.layout.widget_more_page);
        sKeys.put(StringDecrept.de(""), R.layout.widget_quick_speech_panel);
        sKeys.put(StringDecrept.de(""), R.layout.widget_quick_speech_panel_v2);
        sKeys.put(StringDecrept.de(""), R.layout.widget_robot_quick_speech_panel);
        sKeys.put(StringDecrept.de(""), R.layout.widget_unfollow_tips_view);
        sKeys.put(StringDecrept.de(""), R.layout.widget_unfollow_tips_view_v2);
        // The last seven entries correspond to internal ids 348 to 354. Without them, getLayoutId
        // returns 0 for those layouts even though getDataBinder can build them.
        sKeys.put(StringDecrept.de(""), R.layout.fragment_group_announcement_edit_more_settings);
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_welcome);
        sKeys.put(StringDecrept.de(""), R.layout.fragment_message_home);
        sKeys.put(StringDecrept.de(""), R.layout.item_channel_mute_list_user);
        sKeys.put(StringDecrept.de(""), R.layout.widget_group_tool_item);
        sKeys.put(StringDecrept.de(""), R.layout.activity_channel_mute_userlist);
        // Last entry; activity_chatroom_profile_setting corresponds to internal id 354, built
        // through block 7.
        sKeys.put(StringDecrept.de(""), R.layout.activity_chatroom_profile_setting);
    }

    /**
     * Private constructor: the class exists only to carry its static map.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
