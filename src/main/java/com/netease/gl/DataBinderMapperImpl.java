/*
 * Maps this module's data-binding layouts to their generated binding classes for the androidx data
 * binding runtime. A static table turns each R.layout id into a dense internal id from 1 to 122.
 * getDataBinder reads that id, checks and re-stamps the root view's tag, then picks one of three
 * helper methods by (id - 1) / 50; the chosen helper checks the tag again and builds the matching
 * BindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from two nested static
 * tables, and collectDependencies hands the runtime a fresh list of 28 mappers from other
 * packages. Every method first asks PatchProxy, using the shared changeQuickRedirect field and its
 * own method number, whether a patch supplies the result, and returns that result instead of
 * running its own body when it does.
 */
package com.netease.gl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.databinding.ActivityAccountFunctionBoxBindingImpl;
import com.netease.gl.databinding.ActivityChatGroupSelectSquareBindingImpl;
import com.netease.gl.databinding.ActivityCreatorActivityBindingImpl;
import com.netease.gl.databinding.ActivityIdentifySdkTipsBindingImpl;
import com.netease.gl.databinding.ActivityInteractionNotificationBindingImpl;
import com.netease.gl.databinding.ActivityNotificationPageBindingImpl;
import com.netease.gl.databinding.ActivityQrCodePageBindingImpl;
import com.netease.gl.databinding.ActivityQuestionBindingImpl;
import com.netease.gl.databinding.ActivityReportBindingImpl;
import com.netease.gl.databinding.ActivityRoleAlbumPreviewBindingImpl;
import com.netease.gl.databinding.CommentMessageItemArticleBindingImpl;
import com.netease.gl.databinding.CommentMessageItemTimelineBindingImpl;
import com.netease.gl.databinding.CommonAlertViewBindingImpl;
import com.netease.gl.databinding.DialogAbnormalSceneSelectBindingImpl;
import com.netease.gl.databinding.DialogAgreeUserAgreementBindingImpl;
import com.netease.gl.databinding.DialogFeedbackGameSelectBindingImpl;
import com.netease.gl.databinding.DialogGameReversationBindingImpl;
import com.netease.gl.databinding.DialogJsPickerBindingImpl;
import com.netease.gl.databinding.DialogLikeDetailBindingImpl;
import com.netease.gl.databinding.DialogProfileTipsBindingImpl;
import com.netease.gl.databinding.DialogRecommendUserBindingImpl;
import com.netease.gl.databinding.DialogUpdatePrivacyBindingImpl;
import com.netease.gl.databinding.FragmentAtListBindingImpl;
import com.netease.gl.databinding.FragmentAtRemoteSearchListBindingImpl;
import com.netease.gl.databinding.FragmentChannelContactListBindingImpl;
import com.netease.gl.databinding.FragmentChatGroupSelectSquareBindingImpl;
import com.netease.gl.databinding.FragmentContactsBindingImpl;
import com.netease.gl.databinding.FragmentFansNewBindingImpl;
import com.netease.gl.databinding.FragmentFollowListBindingImpl;
import com.netease.gl.databinding.FragmentGodlikeSearchListBindingImpl;
import com.netease.gl.databinding.FragmentHomeRoleBindingImpl;
import com.netease.gl.databinding.FragmentNotificationListBindingImpl;
import com.netease.gl.databinding.ItemInterestSelectBindingImpl;
import com.netease.gl.databinding.FragmentRelationListBindingImpl;
import com.netease.gl.databinding.FragmentRoleManageBindingImpl;
import com.netease.gl.databinding.FragmentGameFriendListNewBindingImpl;
import com.netease.gl.databinding.FragmentGroupChatListBindingImpl;
import com.netease.gl.databinding.FragmentGroupChatListNewBindingImpl;
import com.netease.gl.databinding.FragmentLikeBindingImpl;
import com.netease.gl.databinding.FragmentMessageCommentBindingImpl;
import com.netease.gl.databinding.FragmentNewCbgServiceMsgBindingImpl;
import com.netease.gl.databinding.FragmentNewCbgZoneMessageBindingImpl;
import com.netease.gl.databinding.FragmentNewFriendListBindingImpl;
import com.netease.gl.databinding.FragmentProfileCompleteBindingImpl;
import com.netease.gl.databinding.FragmentQuestionCommitSuccessBindingImpl;
import com.netease.gl.databinding.FragmentQuestionFormBindingImpl;
import com.netease.gl.databinding.FragmentRoleAlbumBindingImpl;
import com.netease.gl.databinding.FragmentSamePlayBindingImpl;
import com.netease.gl.databinding.FragmentSelfPageBindingImpl;
import com.netease.gl.databinding.FragmentSelfPageV2BindingImpl;
import com.netease.gl.databinding.FragmentWelcomeBindingImpl;
import com.netease.gl.databinding.FragmentWeworkContactListBindingImpl;
import com.netease.gl.databinding.HomeItemTabCustomBindingImpl;
import com.netease.gl.databinding.IncludeLocalSearchResultInAtBindingImpl;
import com.netease.gl.databinding.IncludeSelfHeaderLayoutBindingImpl;
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV2BindingImpl;
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV3BindingImpl;
import com.netease.gl.databinding.IncludeSelfHeaderVipLayoutBindingImpl;
import com.netease.gl.databinding.IncludeSelfToolBarLayoutBindingImpl;
import com.netease.gl.databinding.IncludeSelfToolBarLayoutV2BindingImpl;
import com.netease.gl.databinding.ItemAccountFunctionBoxFunctionItemBindingImpl;
import com.netease.gl.databinding.ItemAccountFunctionBoxModuleBindingImpl;
import com.netease.gl.databinding.ItemCurrentRoleBindingImpl;
import com.netease.gl.databinding.ItemDiscoverFriendBindingImpl;
import com.netease.gl.databinding.ItemFeedbackGameSelectBindingImpl;
import com.netease.gl.databinding.ItemFeedbackSceneSelectBindingImpl;
import com.netease.gl.databinding.ItemFindGodBindingImpl;
import com.netease.gl.databinding.ItemGridRoldPictureTipsBindingImpl;
import com.netease.gl.databinding.ItemGridRoldPictureTitleBindingImpl;
import com.netease.gl.databinding.ItemGridRolePictureBindingImpl;
import com.netease.gl.databinding.ItemMessageCommentBindingImpl;
import com.netease.gl.databinding.ItemMessageCommentOriginBindingImpl;
import com.netease.gl.databinding.ItemMyGameRoleBindingImpl;
import com.netease.gl.databinding.ItemMyTabEffectStaticImageBindingImpl;
import com.netease.gl.databinding.ItemMyTabEffectSvgaBindingImpl;
import com.netease.gl.databinding.ItemMyTabEffectVideoBindingImpl;
import com.netease.gl.databinding.ItemNewFriendBindingImpl;
import com.netease.gl.databinding.ItemNewFriendInfoBindingImpl;
import com.netease.gl.databinding.ItemOptionBindingImpl;
import com.netease.gl.databinding.ItemRechargeGameSelectBindingImpl;
import com.netease.gl.databinding.ItemRecommendUserVhBindingImpl;
import com.netease.gl.databinding.ItemRoleAlbumPictureBindingImpl;
import com.netease.gl.databinding.ItemSearchEnterBindingImpl;
import com.netease.gl.databinding.ItemSelfHeaderBucketActionBindingImpl;
import com.netease.gl.databinding.ItemSelfHeaderBucketActionV2BindingImpl;
import com.netease.gl.databinding.ItemSelfPageEntranceBindingImpl;
import com.netease.gl.databinding.ItemSelfPageEntranceSingleBindingImpl;
import com.netease.gl.databinding.ItemSelfPageEntranceV2BindingImpl;
import com.netease.gl.databinding.LayoutCardNeteaseVipSuperVipBindingImpl;
import com.netease.gl.databinding.LayoutCardNeteaseVipSuperVipV2BindingImpl;
import com.netease.gl.databinding.LayoutContactTabBindingImpl;
import com.netease.gl.databinding.LayoutContactsTabRedDotBindingImpl;
import com.netease.gl.databinding.LayoutCreationAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutCreationAbilityCardV2BindingImpl;
import com.netease.gl.databinding.LayoutCreationItemBindingImpl;
import com.netease.gl.databinding.LayoutEntranceAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutEntranceAbilityCardV2BindingImpl;
import com.netease.gl.databinding.LayoutFollowBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseCustomizedModuleCardBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseDashenExclusiveCardBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseNeteaseVipCardBindingImpl;
import com.netease.gl.databinding.LayoutHeartEasePlatformPrivilegeBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseVipCustomerServiceBindingImpl;
import com.netease.gl.databinding.LayoutHeartEaseWelfareCardBindingImpl;
import com.netease.gl.databinding.LayoutHomeCustomImageTipsViewBindingImpl;
import com.netease.gl.databinding.LayoutHomeImageTipsViewBindingImpl;
import com.netease.gl.databinding.LayoutHomeTipsViewBindingImpl;
import com.netease.gl.databinding.LayoutMkeyAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutMkeyAbilityCardV2BindingImpl;
import com.netease.gl.databinding.LayoutRoleAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutWebAbilityCardBindingImpl;
import com.netease.gl.databinding.LayoutWelfareAbilityCardBindingImpl;
import com.netease.gl.databinding.NewMessageAlertViewBindingImpl;
import com.netease.gl.databinding.PopupSelfGameCardGuideBindingImpl;
import com.netease.gl.databinding.PopupWindowNewFriendOptionBindingImpl;
import com.netease.gl.databinding.PopupWindowScreenshotBindingImpl;
import com.netease.gl.databinding.ViewInteractionNotificationFilterBindingImpl;
import com.netease.gl.databinding.WidgetBubbleBindingImpl;
import com.netease.gl.databinding.WidgetBubbleImageBindingImpl;
import com.netease.gl.databinding.WidgetMsgCommentReplyLayoutBindingImpl;
import com.netease.gl.databinding.WidgetOtpV2BindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields of its own; every table is static and is filled by static initializers
 * when the class loads, so every instance gives the same answers. For a layout id missing from
 * INTERNAL_LAYOUT_ID_LOOKUP, both getDataBinder overloads return null, which tells the caller this
 * mapper built nothing for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class, next to this
     * and a method number. Being public and static, it is one value shared by all instances and
     * all eight methods; the methods here only read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Internal ids form the dense range 1 to 122 with no gaps. Each constant equals the number the
     * static block stores for the same layout and the case label that builds its binding. The
     * static block and the switches use literal numbers, so a renumbering has to be made in the
     * constant, the put call and the case label together.
     */
    private static final int LAYOUT_ACTIVITYACCOUNTFUNCTIONBOX = 1;
    private static final int LAYOUT_ACTIVITYCHATGROUPSELECTSQUARE = 2;
    private static final int LAYOUT_ACTIVITYCREATORACTIVITY = 3;
    private static final int LAYOUT_ACTIVITYIDENTIFYSDKTIPS = 4;
    private static final int LAYOUT_ACTIVITYINTERACTIONNOTIFICATION = 5;
    private static final int LAYOUT_ACTIVITYNOTIFICATIONPAGE = 6;
    private static final int LAYOUT_ACTIVITYQRCODEPAGE = 7;
    private static final int LAYOUT_ACTIVITYQUESTION = 8;
    private static final int LAYOUT_ACTIVITYREPORT = 9;
    private static final int LAYOUT_ACTIVITYROLEALBUMPREVIEW = 10;
    private static final int LAYOUT_COMMENTMESSAGEITEMARTICLE = 11;
    private static final int LAYOUT_COMMENTMESSAGEITEMTIMELINE = 12;
    private static final int LAYOUT_COMMONALERTVIEW = 13;
    private static final int LAYOUT_DIALOGABNORMALSCENESELECT = 14;
    private static final int LAYOUT_DIALOGAGREEUSERAGREEMENT = 15;
    private static final int LAYOUT_DIALOGFEEDBACKGAMESELECT = 16;
    /**
     * Value 17 pairs with R.layout.dialog_game_reversation in the static block and with case 17,
     * which builds DialogGameReversationBindingImpl; the spelling here follows the layout name as
     * it stands.
     */
    private static final int LAYOUT_DIALOGGAMEREVERSATION = 17;
    private static final int LAYOUT_DIALOGJSPICKER = 18;
    private static final int LAYOUT_DIALOGLIKEDETAIL = 19;
    private static final int LAYOUT_DIALOGPROFILETIPS = 20;
    private static final int LAYOUT_DIALOGRECOMMENDUSER = 21;
    private static final int LAYOUT_DIALOGUPDATEPRIVACY = 22;
    private static final int LAYOUT_FRAGMENTATLIST = 23;
    private static final int LAYOUT_FRAGMENTATREMOTESEARCHLIST = 24;
    private static final int LAYOUT_FRAGMENTCHANNELCONTACTLIST = 25;
    private static final int LAYOUT_FRAGMENTCHATGROUPSELECTSQUARE = 26;
    private static final int LAYOUT_FRAGMENTCONTACTS = 27;
    private static final int LAYOUT_FRAGMENTFANSNEW = 28;
    private static final int LAYOUT_FRAGMENTFOLLOWLIST = 29;
    private static final int LAYOUT_FRAGMENTGAMEFRIENDLISTNEW = 30;
    private static final int LAYOUT_FRAGMENTGROUPCHATLIST = 31;
    private static final int LAYOUT_FRAGMENTGROUPCHATLISTNEW = 32;
    private static final int LAYOUT_FRAGMENTLIKE = 33;
    private static final int LAYOUT_FRAGMENTMESSAGECOMMENT = 34;
    private static final int LAYOUT_FRAGMENTNEWCBGSERVICEMSG = 35;
    private static final int LAYOUT_FRAGMENTNEWCBGZONEMESSAGE = 36;
    private static final int LAYOUT_FRAGMENTNEWFRIENDLIST = 37;
    private static final int LAYOUT_FRAGMENTPROFILECOMPLETE = 38;
    private static final int LAYOUT_FRAGMENTQUESTIONCOMMITSUCCESS = 39;
    private static final int LAYOUT_FRAGMENTQUESTIONFORM = 40;
    private static final int LAYOUT_FRAGMENTROLEALBUM = 41;
    private static final int LAYOUT_FRAGMENTSAMEPLAY = 42;
    private static final int LAYOUT_FRAGMENTSELFPAGE = 43;
    private static final int LAYOUT_FRAGMENTSELFPAGEV2 = 44;
    private static final int LAYOUT_FRAGMENTWELCOME = 45;
    private static final int LAYOUT_FRAGMENTWEWORKCONTACTLIST = 46;
    private static final int LAYOUT_HOMEITEMTABCUSTOM = 47;
    private static final int LAYOUT_INCLUDELOCALSEARCHRESULTINAT = 48;
    private static final int LAYOUT_INCLUDESELFHEADERLAYOUT = 49;
    private static final int LAYOUT_INCLUDESELFHEADERLAYOUTV2 = 50;
    private static final int LAYOUT_INCLUDESELFHEADERLAYOUTV3 = 51;
    private static final int LAYOUT_INCLUDESELFHEADERVIPLAYOUT = 52;
    private static final int LAYOUT_INCLUDESELFTOOLBARLAYOUT = 53;
    private static final int LAYOUT_INCLUDESELFTOOLBARLAYOUTV2 = 54;
    private static final int LAYOUT_ITEMACCOUNTFUNCTIONBOXFUNCTIONITEM = 55;
    private static final int LAYOUT_ITEMACCOUNTFUNCTIONBOXMODULE = 56;
    private static final int LAYOUT_ITEMCURRENTROLE = 57;
    private static final int LAYOUT_ITEMDISCOVERFRIEND = 58;
    private static final int LAYOUT_ITEMFEEDBACKGAMESELECT = 59;
    private static final int LAYOUT_ITEMFEEDBACKSCENESELECT = 60;
    private static final int LAYOUT_ITEMFINDGOD = 61;
    /**
     * 62 and 63 belong to the item_grid_rold_picture layouts and 64 to item_grid_role_picture; the
     * names differ by one letter, so each number must stay paired with its own resource.
     */
    private static final int LAYOUT_ITEMGRIDROLDPICTURETIPS = 62;
    private static final int LAYOUT_ITEMGRIDROLDPICTURETITLE = 63;
    private static final int LAYOUT_ITEMGRIDROLEPICTURE = 64;
    private static final int LAYOUT_ITEMMESSAGECOMMENT = 65;
    private static final int LAYOUT_ITEMMESSAGECOMMENTORIGIN = 66;
    private static final int LAYOUT_ITEMMYGAMEROLE = 67;
    private static final int LAYOUT_ITEMMYTABEFFECTSTATICIMAGE = 68;
    private static final int LAYOUT_ITEMMYTABEFFECTSVGA = 69;
    private static final int LAYOUT_ITEMMYTABEFFECTVIDEO = 70;
    private static final int LAYOUT_ITEMNEWFRIEND = 71;
    private static final int LAYOUT_ITEMNEWFRIENDINFO = 72;
    private static final int LAYOUT_ITEMOPTION = 73;
    private static final int LAYOUT_ITEMRECHARGEGAMESELECT = 74;
    private static final int LAYOUT_ITEMRECOMMENDUSERVH = 75;
    private static final int LAYOUT_ITEMROLEALBUMPICTURE = 76;
    private static final int LAYOUT_ITEMSEARCHENTER = 77;
    private static final int LAYOUT_ITEMSELFHEADERBUCKETACTION = 78;
    private static final int LAYOUT_ITEMSELFHEADERBUCKETACTIONV2 = 79;
    private static final int LAYOUT_ITEMSELFPAGEENTRANCE = 80;
    private static final int LAYOUT_ITEMSELFPAGEENTRANCESINGLE = 81;
    private static final int LAYOUT_ITEMSELFPAGEENTRANCEV2 = 82;
    private static final int LAYOUT_LAYOUTCARDNETEASEVIPSUPERVIP = 83;
    private static final int LAYOUT_LAYOUTCARDNETEASEVIPSUPERVIPV2 = 84;
    /**
     * Declared out of numeric order, but the values still line up with the lookup:
     * layout_contact_tab is stored as 85 and layout_contacts_tab_red_dot as 86, and cases 85 and
     * 86 build LayoutContactTabBindingImpl and LayoutContactsTabRedDotBindingImpl. Declaration
     * order of static final ints has no effect on their values.
     */
    private static final int LAYOUT_LAYOUTCONTACTSTABREDDOT = 86;
    private static final int LAYOUT_LAYOUTCONTACTTAB = 85;
    private static final int LAYOUT_LAYOUTCREATIONABILITYCARD = 87;
    private static final int LAYOUT_LAYOUTCREATIONABILITYCARDV2 = 88;
    private static final int LAYOUT_LAYOUTCREATIONITEM = 89;
    private static final int LAYOUT_LAYOUTENTRANCEABILITYCARD = 90;
    private static final int LAYOUT_LAYOUTENTRANCEABILITYCARDV2 = 91;
    private static final int LAYOUT_LAYOUTFOLLOW = 92;
    private static final int LAYOUT_LAYOUTHEARTEASEABILITYCARD = 93;
    private static final int LAYOUT_LAYOUTHEARTEASECUSTOMIZEDMODULECARD = 94;
    private static final int LAYOUT_LAYOUTHEARTEASEDASHENEXCLUSIVECARD = 95;
    private static final int LAYOUT_LAYOUTHEARTEASENETEASEVIPCARD = 96;
    private static final int LAYOUT_LAYOUTHEARTEASEPLATFORMPRIVILEGE = 97;
    private static final int LAYOUT_LAYOUTHEARTEASEVIPCUSTOMERSERVICE = 98;
    private static final int LAYOUT_LAYOUTHEARTEASEWELFARECARD = 99;
    private static final int LAYOUT_LAYOUTHOMECUSTOMIMAGETIPSVIEW = 100;
    private static final int LAYOUT_LAYOUTHOMEIMAGETIPSVIEW = 101;
    private static final int LAYOUT_LAYOUTHOMETIPSVIEW = 102;
    private static final int LAYOUT_LAYOUTMKEYABILITYCARD = 103;
    private static final int LAYOUT_LAYOUTMKEYABILITYCARDV2 = 104;
    private static final int LAYOUT_LAYOUTROLEABILITYCARD = 105;
    private static final int LAYOUT_LAYOUTWEBABILITYCARD = 106;
    private static final int LAYOUT_LAYOUTWELFAREABILITYCARD = 107;
    private static final int LAYOUT_NEWMESSAGEALERTVIEW = 108;
    private static final int LAYOUT_POPUPSELFGAMECARDGUIDE = 109;
    private static final int LAYOUT_POPUPWINDOWNEWFRIENDOPTION = 110;
    private static final int LAYOUT_POPUPWINDOWSCREENSHOT = 111;
    private static final int LAYOUT_VIEWINTERACTIONNOTIFICATIONFILTER = 112;
    private static final int LAYOUT_WIDGETBUBBLE = 113;
    private static final int LAYOUT_WIDGETBUBBLEIMAGE = 114;
    private static final int LAYOUT_WIDGETMSGCOMMENTREPLYLAYOUT = 115;
    private static final int LAYOUT_WIDGETOTPV2 = 116;
    /**
     * Ids 117 to 122 follow the alphabetical run that ends at 116. Routing uses only the number:
     * 117 gives (117 - 1) / 50 = 2, so all six are built in internalGetViewDataBinding2 and not
     * beside the other fragment and item bindings in the first two helpers.
     */
    private static final int LAYOUT_FRAGMENTROLEMANAGE = 117;
    private static final int LAYOUT_FRAGMENTRELATIONLIST = 118;
    private static final int LAYOUT_FRAGMENTGODLIKESEARCHLIST = 119;
    private static final int LAYOUT_FRAGMENTHOMEROLE = 120;
    private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 121;
    private static final int LAYOUT_ITEMINTERESTSELECT = 122;
    /**
     * Keyed by resource id, valued by internal id. SparseIntArray.get returns 0 for a key that was
     * never put, and internal ids start at 1, so a 0 from this table means the layout belongs to
     * no case here. The capacity of 122 matches the number of entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(122);

    static {
        // Runs once when the class is initialized, before any method can read the table. R.layout
        // values are resource ids the build assigns, so only the internal id on the right is fixed
        // by this file; the left side is whatever the current build gives.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_function_box, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_select_square, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creator_activity, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identify_sdk_tips, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interaction_notification, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_page, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_page, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_album_preview, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_message_item_article, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_message_item_timeline, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_alert_view, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_abnormal_scene_select, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agree_user_agreement, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_game_select, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_reversation, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_js_picker, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_like_detail, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profile_tips, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_user, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_privacy, 22);
        // The fragment layouts start at 23 here; (23 - 1) / 50 = 0, so everything from 1 to 50,
        // activities, dialogs and most fragments alike, is built in the first helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_at_list, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_at_remote_search_list, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channel_contact_list, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_group_select_square, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fans_new, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_list, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_friend_list_new, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_chat_list, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_chat_list_new, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_comment, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_cbg_service_msg, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_cbg_zone_message, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_friend_list, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_complete, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_commit_success, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_form, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_album, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_same_play, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_page, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_page_v2, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wework_contact_list, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_tab_custom, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_local_search_result_in_at, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_header_layout, 49);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_header_layout_v2, 50);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_header_layout_v3, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_header_vip_layout, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_tool_bar_layout, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_self_tool_bar_layout_v2, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_function_box_function_item, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_function_box_module, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_role, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_friend, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_game_select, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_scene_select, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_god, 61);
        // Stored as 62 next to item_grid_rold_picture_title at 63 and item_grid_role_picture at
        // 64; cases 62, 63 and 64 must build the three matching BindingImpl classes in this same
        // order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_rold_picture_tips, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_rold_picture_title, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_role_picture, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_comment, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_comment_origin, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_game_role, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_tab_effect_static_image, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_tab_effect_svga, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_tab_effect_video, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_friend, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_friend_info, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_game_select, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_user_vh, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_role_album_picture, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_enter, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_header_bucket_action, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_header_bucket_action_v2, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_page_entrance, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_page_entrance_single, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_self_page_entrance_v2, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_netease_vip_super_vip, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_netease_vip_super_vip_v2, 84);
        // layout_contact_tab is stored as 85 and layout_contacts_tab_red_dot as 86, the reverse of
        // the constants' declaration order but the same values.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contact_tab, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contacts_tab_red_dot, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_creation_ability_card, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_creation_ability_card_v2, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_creation_item, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_entrance_ability_card, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_entrance_ability_card_v2, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_follow, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_ability_card, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_customized_module_card, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_dashen_exclusive_card, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_netease_vip_card, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_platform_privilege, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_vip_customer_service, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_heart_ease_welfare_card, 99);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_custom_image_tips_view, 100);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_image_tips_view, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_tips_view, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mkey_ability_card, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mkey_ability_card_v2, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_role_ability_card, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_ability_card, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_ability_card, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_message_alert_view, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_self_game_card_guide, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_new_friend_option, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_screenshot, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_interaction_notification_filter, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bubble, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bubble_image, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_msg_comment_reply_layout, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_otp_v2, 116);
        // The last six entries, 117 to 122, follow the alphabetical block. A new layout would take
        // the next free number, 123, and need a case in the helper that (123 - 1) / 50 = 2
        // reaches, plus a matching entry in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_role_manage, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_relation_list, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_godlike_search_list, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_role, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_select, 122);
    }

    /**
     * Builds the binding for internal ids 1 to 50, the group getDataBinder selects when (id - 1) /
     * 50 is 0. Each case first compares tag, which getDataBinder read before re-stamping the view,
     * with the value Util.d gives for its fixed argument. On a mismatch it throws
     * IllegalArgumentException naming the received tag. Only after that check does it construct
     * the BindingImpl from component and view, and an id with no case falls to default and yields
     * null.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
        // Robust hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 1,
                new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
        // The cast assumes the patch result is a ViewDataBinding or null, the return type declared
        // to the proxy call above; when isSupported is false, the result is ignored and the switch
        // runs.
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // internalId here is the value from INTERNAL_LAYOUT_ID_LOOKUP, not the resource id, so the
        // literal case labels must match the numbers the static block stores.
        switch (internalId) {
            // Case 1 shows the pattern every case repeats: the tag check comes first, so a root
            // view carrying an unexpected tag throws before any binding object is created for it.
            case 1:
                // equals is called on the expected value, not on tag, so tag may be any Object; a
                // tag that is not equal to it, including one of another type, goes to the
                // exception.
                if (!Util.d("").equals(tag)) {
                    // String concatenation turns tag into text with String.valueOf, so the message
                    // ends with the received tag as a string, or the word null for a null value.
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                // The constructor receives the same component and view that the runtime passed to
                // getDataBinder; by now the view's tag has already been overwritten with the
                // stamp.
                return new ActivityAccountFunctionBoxBindingImpl(component, view);
            case 2:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityChatGroupSelectSquareBindingImpl(component, view);
            // Cases 2 to 50 repeat the case 1 steps with their own BindingImpl class. The check
            // and the construction sit in the same case, so a new case needs both steps, not just
            // the return.
            case 3:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityCreatorActivityBindingImpl(component, view);
            case 4:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityIdentifySdkTipsBindingImpl(component, view);
            case 5:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityInteractionNotificationBindingImpl(component, view);
            case 6:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityNotificationPageBindingImpl(component, view);
            case 7:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityQrCodePageBindingImpl(component, view);
            case 8:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityQuestionBindingImpl(component, view);
            case 9:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityReportBindingImpl(component, view);
            // Case 10 ends the activity bindings; an id stored in the static block without a case
            // label here would fall to default and give null, not an exception.
            case 10:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ActivityRoleAlbumPreviewBindingImpl(component, view);
            case 11:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new CommentMessageItemArticleBindingImpl(component, view);
            case 12:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new CommentMessageItemTimelineBindingImpl(component, view);
            // Case 13 builds the common alert view binding with the same component argument as
            // every other case, so any DataBindingComponent the caller supplies reaches each
            // binding unchanged.
            case 13:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new CommonAlertViewBindingImpl(component, view);
            case 14:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogAbnormalSceneSelectBindingImpl(component, view);
            case 15:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogAgreeUserAgreementBindingImpl(component, view);
            case 16:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogFeedbackGameSelectBindingImpl(component, view);
            case 17:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogGameReversationBindingImpl(component, view);
            case 18:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogJsPickerBindingImpl(component, view);
            case 19:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogLikeDetailBindingImpl(component, view);
            case 20:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogProfileTipsBindingImpl(component, view);
            case 21:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogRecommendUserBindingImpl(component, view);
            case 22:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new DialogUpdatePrivacyBindingImpl(component, view);
            // (23 - 1) / 50 = 0 routes fragment_at_list here; the remaining fragment ids up to 46
            // take the same helper.
            case 23:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentAtListBindingImpl(component, view);
            case 24:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentAtRemoteSearchListBindingImpl(component, view);
            case 25:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentChannelContactListBindingImpl(component, view);
            case 26:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentChatGroupSelectSquareBindingImpl(component, view);
            case 27:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentContactsBindingImpl(component, view);
            case 28:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentFansNewBindingImpl(component, view);
            case 29:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentFollowListBindingImpl(component, view);
            case 30:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentGameFriendListNewBindingImpl(component, view);
            case 31:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentGroupChatListBindingImpl(component, view);
            case 32:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentGroupChatListNewBindingImpl(component, view);
            case 33:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentLikeBindingImpl(component, view);
            case 34:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentMessageCommentBindingImpl(component, view);
            case 35:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentNewCbgServiceMsgBindingImpl(component, view);
            case 36:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentNewCbgZoneMessageBindingImpl(component, view);
            case 37:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentNewFriendListBindingImpl(component, view);
            case 38:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentProfileCompleteBindingImpl(component, view);
            case 39:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentQuestionCommitSuccessBindingImpl(component, view);
            case 40:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentQuestionFormBindingImpl(component, view);
            case 41:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentRoleAlbumBindingImpl(component, view);
            case 42:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentSamePlayBindingImpl(component, view);
            case 43:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentSelfPageBindingImpl(component, view);
            case 44:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentSelfPageV2BindingImpl(component, view);
            case 45:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentWelcomeBindingImpl(component, view);
            case 46:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentWeworkContactListBindingImpl(component, view);
            // Case 47 builds the home tab binding; it sits in this group only because 47 is at
            // most 50, not because of its layout kind.
            case 47:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new HomeItemTabCustomBindingImpl(component, view);
            case 48:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeLocalSearchResultInAtBindingImpl(component, view);
            case 49:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfHeaderLayoutBindingImpl(component, view);
            // Case 50 ends this group: (50 - 1) / 50 = 0 lands here, while 51 gives 50 / 50 = 1
            // and goes to internalGetViewDataBinding1.
            case 50:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfHeaderLayoutV2BindingImpl(component, view);
            // Ids routed here by getDataBinder are 1 to 50, and all of them have cases, so this
            // null comes back only for some other id reaching this method.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal ids 51 to 100, the group selected when (id - 1) / 50 is 1.
     * It follows the same check-then-construct steps as the first helper and returns null for an
     * id with no case.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
        // Method number 2 here, against 1 for the first helper and 3 for the third; each method in
        // this class passes a different number from 1 to 8 to its proxy call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 2,
                new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
        // As in the first helper, a supported patch result is cast to ViewDataBinding and returned
        // without running the tag check below.
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // Group 1 covers (51 - 1) / 50 = 1 up to (100 - 1) / 50 = 1, so exactly ids 51 to 100
        // arrive here from getDataBinder.
        switch (internalId) {
            // Case 51 starts this helper's range; IncludeSelfHeaderLayoutV3 is here while V2 is in
            // the first helper, split only by their numbers 50 and 51.
            case 51:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfHeaderLayoutV3BindingImpl(component, view);
            case 52:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfHeaderVipLayoutBindingImpl(component, view);
            case 53:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfToolBarLayoutBindingImpl(component, view);
            case 54:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new IncludeSelfToolBarLayoutV2BindingImpl(component, view);
            // Case 55 builds the first of the item bindings; items run 55 to 82 and all fall
            // inside this helper's range.
            case 55:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemAccountFunctionBoxFunctionItemBindingImpl(component, view);
            case 56:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemAccountFunctionBoxModuleBindingImpl(component, view);
            case 57:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemCurrentRoleBindingImpl(component, view);
            case 58:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemDiscoverFriendBindingImpl(component, view);
            case 59:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemFeedbackGameSelectBindingImpl(component, view);
            case 60:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemFeedbackSceneSelectBindingImpl(component, view);
            case 61:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemFindGodBindingImpl(component, view);
            case 62:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemGridRoldPictureTipsBindingImpl(component, view);
            case 63:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemGridRoldPictureTitleBindingImpl(component, view);
            case 64:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemGridRolePictureBindingImpl(component, view);
            case 65:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMessageCommentBindingImpl(component, view);
            case 66:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMessageCommentOriginBindingImpl(component, view);
            case 67:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMyGameRoleBindingImpl(component, view);
            case 68:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMyTabEffectStaticImageBindingImpl(component, view);
            case 69:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMyTabEffectSvgaBindingImpl(component, view);
            case 70:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemMyTabEffectVideoBindingImpl(component, view);
            case 71:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemNewFriendBindingImpl(component, view);
            case 72:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemNewFriendInfoBindingImpl(component, view);
            case 73:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemOptionBindingImpl(component, view);
            case 74:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemRechargeGameSelectBindingImpl(component, view);
            case 75:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemRecommendUserVhBindingImpl(component, view);
            case 76:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemRoleAlbumPictureBindingImpl(component, view);
            case 77:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSearchEnterBindingImpl(component, view);
            case 78:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSelfHeaderBucketActionBindingImpl(component, view);
            case 79:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSelfHeaderBucketActionV2BindingImpl(component, view);
            case 80:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSelfPageEntranceBindingImpl(component, view);
            case 81:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSelfPageEntranceSingleBindingImpl(component, view);
            case 82:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemSelfPageEntranceV2BindingImpl(component, view);
            // Cases 83 to 100 cover the layout_ cards up to layout_home_custom_image_tips_view;
            // the other two home tips views, 101 and 102, continue in the third helper.
            case 83:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutCardNeteaseVipSuperVipBindingImpl(component, view);
            case 84:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutCardNeteaseVipSuperVipV2BindingImpl(component, view);
            // Case 85 builds LayoutContactTabBindingImpl and case 86 the red dot one, matching the
            // values the static block stores, whatever the order of the constant declarations.
            case 85:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutContactTabBindingImpl(component, view);
            case 86:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutContactsTabRedDotBindingImpl(component, view);
            case 87:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutCreationAbilityCardBindingImpl(component, view);
            case 88:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutCreationAbilityCardV2BindingImpl(component, view);
            case 89:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutCreationItemBindingImpl(component, view);
            case 90:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutEntranceAbilityCardBindingImpl(component, view);
            case 91:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutEntranceAbilityCardV2BindingImpl(component, view);
            case 92:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutFollowBindingImpl(component, view);
            case 93:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseAbilityCardBindingImpl(component, view);
            case 94:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseCustomizedModuleCardBindingImpl(component, view);
            case 95:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseDashenExclusiveCardBindingImpl(component, view);
            case 96:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseNeteaseVipCardBindingImpl(component, view);
            case 97:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEasePlatformPrivilegeBindingImpl(component, view);
            case 98:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseVipCustomerServiceBindingImpl(component, view);
            case 99:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHeartEaseWelfareCardBindingImpl(component, view);
            // Case 100 ends this group; (100 - 1) / 50 = 1 lands here, but 101 gives (101 - 1) /
            // 50 = 2.
            case 100:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHomeCustomImageTipsViewBindingImpl(component, view);
            // Every id from 51 to 100 has a case above, so through getDataBinder this default is
            // not reached for an id in this group.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for internal ids 101 to 122, the group selected when (id - 1) / 50 is 2.
     * It uses the same tag check before construction and returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId, Object tag) {
        // Method number 3; the argument and type arrays match the other two helpers because all
        // three share one signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(internalId), tag}, this, changeQuickRedirect, false, 3,
                new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // This group is only partly filled: ids 101 to 122 have cases, which leaves room up to
        // 150, since 151 would give (151 - 1) / 50 = 3, a group getDataBinder has no case for.
        switch (internalId) {
            case 101:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHomeImageTipsViewBindingImpl(component, view);
            case 102:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutHomeTipsViewBindingImpl(component, view);
            case 103:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutMkeyAbilityCardBindingImpl(component, view);
            case 104:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutMkeyAbilityCardV2BindingImpl(component, view);
            case 105:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutRoleAbilityCardBindingImpl(component, view);
            case 106:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutWebAbilityCardBindingImpl(component, view);
            case 107:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new LayoutWelfareAbilityCardBindingImpl(component, view);
            // Case 108 begins the alert, popup and widget views, which run to 116 in alphabetical
            // order before the appended ids.
            case 108:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new NewMessageAlertViewBindingImpl(component, view);
            case 109:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new PopupSelfGameCardGuideBindingImpl(component, view);
            case 110:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new PopupWindowNewFriendOptionBindingImpl(component, view);
            case 111:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new PopupWindowScreenshotBindingImpl(component, view);
            case 112:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ViewInteractionNotificationFilterBindingImpl(component, view);
            case 113:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetBubbleBindingImpl(component, view);
            case 114:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetBubbleImageBindingImpl(component, view);
            case 115:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetMsgCommentReplyLayoutBindingImpl(component, view);
            case 116:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetOtpV2BindingImpl(component, view);
            // Ids 117 to 122 sit in this group because of their numbers; FragmentRoleManage lands
            // here even though most fragment bindings are in the first helper.
            case 117:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentRoleManageBindingImpl(component, view);
            case 118:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentRelationListBindingImpl(component, view);
            case 119:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentGodlikeSearchListBindingImpl(component, view);
            case 120:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentHomeRoleBindingImpl(component, view);
            case 121:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new FragmentNotificationListBindingImpl(component, view);
            // Case 122 is the highest id in the lookup table and the last case in any helper.
            case 122:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new ItemInterestSelectBindingImpl(component, view);
            // Ids 101 to 122 all have cases above, so only an id outside that range reaching this
            // method would get this null.
            default:
                return null;
        }
    }

    /**
     * Returns a new list on every call, holding one newly created mapper for each dependency
     * package in the fixed order below. The capacity of 28 equals the 28 entries added, so the
     * list does not grow while it is filled.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Method number 8; the empty Object[0] and Class[0] arrays describe a method that takes no
        // arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], List.class);
        // The patched path returns the raw List from the patch with an unchecked cast; its
        // elements are not checked here to be DataBinderMapper instances.
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Capacity 28 matches the number of add calls that follow; adding or removing a dependency
        // changes that count.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(28);
        // The base adapters mapper from androidx.databinding.library comes first, followed by the
        // app packages. Each call creates new instances, so no mapper object is shared between two
        // returned lists.
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.netease.cc.DataBinderMapperImpl());
        dependencies.add(new com.netease.debug_mode.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.compbase.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.compfeed.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.compfeed.cbg.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.compfeed.game.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.im.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.pluginhost.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.sandbox.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.service.base.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.service.cg.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.service.nertc.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.service.rn.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.serviceaccount.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.servicegamecenter.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.serviceh5.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.servicemusic.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.serviceqrcode.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.serviceshortvideo.shortvideo.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.serviceupdate.DataBinderMapperImpl());
        dependencies.add(new com.netease.gl.setting.DataBinderMapperImpl());
        dependencies.add(new com.netease.glbase.DataBinderMapperImpl());
        dependencies.add(new com.netease.mkey.DataBinderMapperImpl());
        dependencies.add(new com.netease.permission.DataBinderMapperImpl());
        // The caller receives ownership of this list; mutating it does not touch any static state
        // of this class.
        return dependencies;
    }

    /**
     * Builds the binding for a single root view. It looks the resource id up, reads the view's
     * current tag and rejects null, stamps the view, then hands the internal id and the pre-stamp
     * tag to the helper for its group. It returns null for a layout missing from the table.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Method number 4; layoutId is boxed into the Object[] for the proxy, while Integer.TYPE
        // in the Class[] describes the parameter as a primitive int.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 4,
                new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // Resource id to internal id; any layout missing from the static table, for example one
        // from another package, gives 0 and makes the method fall through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Tested as greater than 0 because 0 is SparseIntArray's missing-key answer and all stored
        // values are 1 to 122.
        if (localizedLayoutId > 0) {
            // The tag is read before setTag below overwrites it. If the tag already equals the
            // stamp "layout/_0", as an earlier call leaves it, the value Util.d gives for its
            // fixed argument is used instead, the same call each helper compares against; any
            // other tag passes through unchanged.
            Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
            // A null tag stops the call before the view is re-stamped, so the view keeps its null
            // tag when this RuntimeException is thrown.
            if (tag == null) {
                throw new RuntimeException(Util.d(""));
            }
            // the data binding runtime binds a root view whose tag begins with "layout"
            view.setTag("layout/_0");
            // bindings are split into groups of 50 ids per helper method
            switch ((localizedLayoutId - 1) / 50) {
                // Worked example: internal id 50 gives 49 / 50 = 0 and lands here, 51 gives 1, and
                // 122 gives 121 / 50 = 2.
                case 0:
                    // Passes the local tag, not view.getTag(), so the helper checks what the view
                    // carried before the stamp, or the substitute value for a view stamped
                    // earlier.
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case 1:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case 2:
                    // Ids 101 to 122 reach this case. No case exists for 3 or more, so an id above
                    // 150 would fall out of the switch to the null below after the view had
                    // already been stamped.
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for every layout missing from INTERNAL_LAYOUT_ID_LOOKUP; for ids 1 to 122 one of
        // the three cases above always returns first.
        return null;
    }

    /**
     * Handles layouts inflated with several root views. It returns null when there are no views,
     * when the layout is not in this mapper, or when the first view already has a tag. For a
     * layout in the table whose first view has a null tag, it throws; no path in this method
     * builds a binding.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Method number 5; the views array is passed as one element of the Object[], and
        // View[].class declares its type to the proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 5,
                new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
        if (proxy.isSupported) {
            return (ViewDataBinding) proxy.result;
        }
        // The checks short-circuit left to right: null is tested before length, and length 0
        // before views[0] is read, so a null or empty array is never indexed.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a layout in the table, a non-empty array and a first view with a null
        // tag.
        throw new RuntimeException(Util.d(""));
    }

    /**
     * Reverse lookup from a tag string to an R.layout resource id, not to an internal id. It
     * answers 0 for a null or unknown tag, the same value SparseIntArray uses for a missing key,
     * so callers treat 0 as not found.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // Method number 6; the patched result arrives as an Integer and is unboxed with intValue,
        // declared to the proxy as Integer.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 6, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null tag gets 0 at once, without a map lookup.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys triggers InnerLayoutIdLookup's static initializer, so that table
        // is built on first use, not when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // get returns null for a tag with no entry, which falls through to the 0 below rather than
        // being unboxed.
        if (tmpVal != null) {
            return tmpVal.intValue();
        }
        return 0;
    }

    /**
     * Maps a BR field id to its name through InnerBrLookup. SparseArray.get returns null for an id
     * that was never put, so any id other than 0 gives null unless a patch answers.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Method number 7; localId is boxed for the Object[] argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 7, new Class[]{Integer.TYPE}, String.class);
        // The ternary puts the patch first; the table is read only when isSupported is false, and
        // that first read is what initializes InnerBrLookup.
        return proxy.isSupported ? (String) proxy.result : InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holds the BR id-to-name table read by convertBrIdToString. The private constructor leaves it
     * with only its static field and initializer.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            // Only key 0 is filled, with the string StringDecrept.de returns when the class
            // initializes; that one string is then returned by every lookup of 0.
            sKeys.put(0, StringDecrept.de(""));
        }
    }

    /**
     * Tag-to-resource-id table read only by getLayoutId. Its values are R.layout ids, the same
     * keys INTERNAL_LAYOUT_ID_LOOKUP uses, so a value found here can be fed back into
     * getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 122, one slot per layout put below; entries are added in the same order as
         * internal ids 1 to 122.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(122);

        /**
         * Private, so the class is only used through its static sKeys field.
         */
        private InnerLayoutIdLookup() {
        }

        static {
            // Each key is produced by StringDecrept.de during class initialization. HashMap.put
            // replaces the value for a key already present, so if two calls gave the same key,
            // only the later resource id would remain for it.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_account_function_box));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_chat_group_select_square));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_creator_activity));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_identify_sdk_tips));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_interaction_notification));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_notification_page));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_qr_code_page));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_question));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_report));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_role_album_preview));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.comment_message_item_article));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.comment_message_item_timeline));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.common_alert_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_abnormal_scene_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_agree_user_agreement));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_feedback_game_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_game_reversation));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_js_picker));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_like_detail));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_profile_tips));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_recommend_user));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_update_privacy));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_at_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_at_remote_search_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_channel_contact_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_chat_group_select_square));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_contacts));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_fans_new));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_follow_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_game_friend_list_new));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_group_chat_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_group_chat_list_new));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_like));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_message_comment));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_new_cbg_service_msg));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_new_cbg_zone_message));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_new_friend_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_profile_complete));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_question_commit_success));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_question_form));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_role_album));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_same_play));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_self_page));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_self_page_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_welcome));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_wework_contact_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.home_item_tab_custom));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_local_search_result_in_at));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_header_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_header_layout_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_header_layout_v3));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_header_vip_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_tool_bar_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_self_tool_bar_layout_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_account_function_box_function_item));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_account_function_box_module));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_current_role));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_discover_friend));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_feedback_game_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_feedback_scene_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_find_god));
            // The two item_grid_rold_picture layouts and item_grid_role_picture each get their own
            // entry here, in the same order as their internal ids 62, 63 and 64.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_grid_rold_picture_tips));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_grid_rold_picture_title));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_grid_role_picture));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_message_comment));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_message_comment_origin));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_my_game_role));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_my_tab_effect_static_image));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_my_tab_effect_svga));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_my_tab_effect_video));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_new_friend));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_new_friend_info));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_option));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_recharge_game_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_recommend_user_vh));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_role_album_picture));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_search_enter));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_self_header_bucket_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_self_header_bucket_action_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_self_page_entrance));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_self_page_entrance_single));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_self_page_entrance_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_card_netease_vip_super_vip));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_card_netease_vip_super_vip_v2));
            // layout_contact_tab is put before layout_contacts_tab_red_dot, matching internal ids
            // 85 and 86 rather than the constants' declaration order.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_contact_tab));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_contacts_tab_red_dot));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_creation_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_creation_ability_card_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_creation_item));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_entrance_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_entrance_ability_card_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_follow));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_customized_module_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_dashen_exclusive_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_netease_vip_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_platform_privilege));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_vip_customer_service));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_heart_ease_welfare_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_home_custom_image_tips_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_home_image_tips_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_home_tips_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_mkey_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_mkey_ability_card_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_role_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_web_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_welfare_ability_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.new_message_alert_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.popup_self_game_card_guide));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.popup_window_new_friend_option));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.popup_window_screenshot));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_interaction_notification_filter));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_bubble));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_bubble_image));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_msg_comment_reply_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_otp_v2));
            // The six layouts with internal ids 117 to 122 are added last here too, keeping this
            // table's order the same as the internal numbering.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_role_manage));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_relation_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_godlike_search_list));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_home_role));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.fragment_notification_list));
            // The final entry, item_interest_select, matches internal id 122 and brings the map to
            // the 122 entries its capacity was sized for.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_interest_select));
        }
    }
}
