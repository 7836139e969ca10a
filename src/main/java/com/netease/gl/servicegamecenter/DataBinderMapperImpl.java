/*
 * Maps layout resource ids to generated binding classes, as a DataBinderMapper that the androidx
 * data binding runtime can call. getDataBinder turns an R.layout id into a local id from 1 to 72
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then records the root view's tag, re-tags the view with
 * "layout/_0", and hands off to internalGetViewDataBinding0 for ids 1–50 or
 * internalGetViewDataBinding1 for ids 51–72, which build the matching BindingImpl or throw when
 * the tag does not match. The View[] overload covers only the two layouts whose bindings take
 * several root views, while getLayoutId and convertBrIdToString read static tables in the nested
 * lookup classes and collectDependencies lists the other mappers to consult. Every public and
 * internal method first offers its call to PatchProxy and returns the proxy's result when it
 * reports the call as supported.
 */
package com.netease.gl.servicegamecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.databinding.ActivityGameCenterBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityGameClassifyBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityGameDownloadManageBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityGameSearchBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityMyBookGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityMyGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityPlatformGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivityPlatformGameSearchBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ActivitySandboxLaunchingBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogZennoRioGuildBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogDeleteDoubleConfirmSpecialBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogDownloadingCpsExpireTipsBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGameCancelInstallDialogBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGameCancelInstallExperimentBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGameDownloadHoverPermissionGuideBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGameSandboxLaunchBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGameSandboxProgressBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyFailBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplySuccessBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyTipsBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyWithCbgBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyingBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogMobileDownloadWelfareTipsBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogPermissionGuideBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogRewardRoleComfirmBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogRolesSelectBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogSquareGameUpdateNotifyBindingImpl;
import com.netease.gl.servicegamecenter.databinding.DialogU5TiyanServerTipsBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentCpsHasBookBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentCpsHasDownloadBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentDownloadingGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentGameAutoUpdateManageBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentGameManageBindingImpl;
import com.netease.gl.servicegamecenter.databinding.FragmentGiftCenterAllGiftBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemChannelGuideBubbleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingExpandBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingSectionHeaderBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameAutoUpdateGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterBannerBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterListBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterManageBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterServiceBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterTabBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameCenterTitleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyAllBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyFooterBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameClassifyTitleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameDownloadClearAllBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameGiftRewardBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameManageBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameManageSectionHeaderBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameMyBookBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameMyBookHeaderTipsBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameMyBookHistoryBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameSearchBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameSearchEmptyBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGameTabBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGiftCenterTitleAllBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemGiftCenterTitleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameCategoryBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameMyFollowEmptyBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ItemPlatformGameTitleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.LayoutUserRecommendModuleBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ViewDownloadWelfareProgressBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ViewGameDownloadDragBottomBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ViewGameDownloadHoverBindingImpl;
import com.netease.gl.servicegamecenter.databinding.ViewGameGiftCardBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields; its tables are static and filled by static initializers, so every
 * instance answers from the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYGAMECENTER = 1;

  private static final int LAYOUT_ACTIVITYGAMECLASSIFY = 2;

  private static final int LAYOUT_ACTIVITYGAMEDOWNLOADMANAGE = 3;

  private static final int LAYOUT_ACTIVITYGAMESEARCH = 4;

  private static final int LAYOUT_ACTIVITYMYBOOKGAME = 5;

  private static final int LAYOUT_ACTIVITYMYGAME = 6;

  private static final int LAYOUT_ACTIVITYPLATFORMGAME = 7;

  private static final int LAYOUT_ACTIVITYPLATFORMGAMESEARCH = 8;

  private static final int LAYOUT_ACTIVITYSANDBOXLAUNCHING = 9;

  /**
   * Local id for R.layout.dialog_cloud_game_guild; internalGetViewDataBinding0 builds a
   * DialogZennoRioGuildBindingImpl for it.
   */
  private static final int LAYOUT_DIALOGCLOUDGAMEGUILD = 10;

  private static final int LAYOUT_DIALOGDELETEDOUBLECONFIRM = 11;

  private static final int LAYOUT_DIALOGDELETEDOUBLECONFIRMSPECIAL = 12;

  private static final int LAYOUT_DIALOGDOWNLOADINGCPSEXPIRETIPS = 13;

  private static final int LAYOUT_DIALOGGAMECANCELINSTALLDIALOG = 14;

  private static final int LAYOUT_DIALOGGAMECANCELINSTALLEXPERIMENT = 15;

  private static final int LAYOUT_DIALOGGAMEDOWNLOADHOVERPERMISSIONGUIDE = 16;

  private static final int LAYOUT_DIALOGGAMESANDBOXLAUNCH = 17;

  private static final int LAYOUT_DIALOGGAMESANDBOXPROGRESS = 18;

  private static final int LAYOUT_DIALOGGIFTREWARDAPPLYFAIL = 19;

  /**
   * Declared out of numeric order: the value 23, not the place in the list, decides dispatch, and
   * (23 - 1) / 50 = 0 sends it to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGGIFTREWARDAPPLYING = 23;

  private static final int LAYOUT_DIALOGGIFTREWARDAPPLYSUCCESS = 20;

  private static final int LAYOUT_DIALOGGIFTREWARDAPPLYTIPS = 21;

  private static final int LAYOUT_DIALOGGIFTREWARDAPPLYWITHCBG = 22;

  private static final int LAYOUT_DIALOGMOBILEDOWNLOADWELFARETIPS = 24;

  private static final int LAYOUT_DIALOGPERMISSIONGUIDE = 25;

  private static final int LAYOUT_DIALOGREWARDROLECOMFIRM = 26;

  private static final int LAYOUT_DIALOGROLESSELECT = 27;

  private static final int LAYOUT_DIALOGSQUAREGAMEUPDATENOTIFY = 28;

  private static final int LAYOUT_DIALOGU5TIYANSERVERTIPS = 29;

  private static final int LAYOUT_FRAGMENTCPSHASBOOK = 30;

  private static final int LAYOUT_FRAGMENTCPSHASDOWNLOAD = 31;

  private static final int LAYOUT_FRAGMENTDOWNLOADINGGAME = 32;

  private static final int LAYOUT_FRAGMENTGAMEAUTOUPDATEMANAGE = 33;

  private static final int LAYOUT_FRAGMENTGAMEMANAGE = 34;

  private static final int LAYOUT_FRAGMENTGIFTCENTERALLGIFT = 35;

  private static final int LAYOUT_ITEMCHANNELGUIDEBUBBLE = 36;

  private static final int LAYOUT_ITEMDOWNLOADWELFAREPROGRESSNODE = 37;

  private static final int LAYOUT_ITEMDOWNLOADINGEXPAND = 38;

  private static final int LAYOUT_ITEMDOWNLOADINGGAME = 39;

  private static final int LAYOUT_ITEMDOWNLOADINGSECTIONHEADER = 40;

  private static final int LAYOUT_ITEMGAMEAUTOUPDATEGAME = 41;

  private static final int LAYOUT_ITEMGAMECENTERBANNER = 42;

  private static final int LAYOUT_ITEMGAMECENTERLIST = 43;

  private static final int LAYOUT_ITEMGAMECENTERMANAGE = 44;

  private static final int LAYOUT_ITEMGAMECENTERSERVICE = 45;

  private static final int LAYOUT_ITEMGAMECENTERTAB = 46;

  private static final int LAYOUT_ITEMGAMECENTERTITLE = 47;

  private static final int LAYOUT_ITEMGAMECLASSIFY = 48;

  private static final int LAYOUT_ITEMGAMECLASSIFYALL = 49;

  /**
   * 50 is the highest id of the first group: (50 - 1) / 50 = 0, so this layout is the last case
   * internalGetViewDataBinding0 handles.
   */
  private static final int LAYOUT_ITEMGAMECLASSIFYFOOTER = 50;

  /**
   * 51 opens the second group: (51 - 1) / 50 = 1, so this id and every later one up to 72 are
   * handled by internalGetViewDataBinding1; giving a layout a number across this boundary means
   * moving its case to the other method.
   */
  private static final int LAYOUT_ITEMGAMECLASSIFYTITLE = 51;

  private static final int LAYOUT_ITEMGAMEDOWNLOADCLEARALL = 52;

  private static final int LAYOUT_ITEMGAMEGIFTREWARD = 53;

  private static final int LAYOUT_ITEMGAMEMANAGE = 54;

  private static final int LAYOUT_ITEMGAMEMANAGESECTIONHEADER = 55;

  private static final int LAYOUT_ITEMGAMEMYBOOK = 56;

  private static final int LAYOUT_ITEMGAMEMYBOOKHEADERTIPS = 57;

  private static final int LAYOUT_ITEMGAMEMYBOOKHISTORY = 58;

  private static final int LAYOUT_ITEMGAMESEARCH = 59;

  private static final int LAYOUT_ITEMGAMESEARCHEMPTY = 60;

  private static final int LAYOUT_ITEMGAMETAB = 61;

  private static final int LAYOUT_ITEMGIFTCENTERTITLE = 62;

  private static final int LAYOUT_ITEMGIFTCENTERTITLEALL = 63;

  private static final int LAYOUT_ITEMPLATFORMGAME = 64;

  private static final int LAYOUT_ITEMPLATFORMGAMECATEGORY = 65;

  private static final int LAYOUT_ITEMPLATFORMGAMEMYFOLLOWEMPTY = 66;

  private static final int LAYOUT_ITEMPLATFORMGAMETITLE = 67;

  private static final int LAYOUT_LAYOUTUSERRECOMMENDMODULE = 68;

  private static final int LAYOUT_VIEWDOWNLOADWELFAREPROGRESS = 69;

  /**
   * One of the two layouts, 70 and 72, whose binding classes are built from a View array; they are
   * the only ids the View[] overload of getDataBinder accepts.
   */
  private static final int LAYOUT_VIEWGAMEDOWNLOADDRAGBOTTOM = 70;

  private static final int LAYOUT_VIEWGAMEDOWNLOADHOVER = 71;

  /**
   * Highest local id, equal to the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. A new layout needs id 73, an entry in both tables and a case in
   * internalGetViewDataBinding1, which (73 - 1) / 50 = 1 selects.
   */
  private static final int LAYOUT_VIEWGAMEGIFTCARD = 72;

  /**
   * Resource ids are not contiguous, so this table turns them into the consecutive numbers 1–72 on
   * which the switches and the divide-by-50 grouping rely; any layout not put here reads back as
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Keys are generated R.layout ids and values are the LAYOUT_ constants; each of the 72 layouts
    // is put exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_center, LAYOUT_ACTIVITYGAMECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_classify, LAYOUT_ACTIVITYGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_download_manage, LAYOUT_ACTIVITYGAMEDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_search, LAYOUT_ACTIVITYGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_book_game, LAYOUT_ACTIVITYMYBOOKGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_game, LAYOUT_ACTIVITYPLATFORMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_game_search, LAYOUT_ACTIVITYPLATFORMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sandbox_launching, LAYOUT_ACTIVITYSANDBOXLAUNCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cloud_game_guild, LAYOUT_DIALOGCLOUDGAMEGUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_double_confirm, LAYOUT_DIALOGDELETEDOUBLECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_double_confirm_special, LAYOUT_DIALOGDELETEDOUBLECONFIRMSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_downloading_cps_expire_tips, LAYOUT_DIALOGDOWNLOADINGCPSEXPIRETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_cancel_install_dialog, LAYOUT_DIALOGGAMECANCELINSTALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_cancel_install_experiment, LAYOUT_DIALOGGAMECANCELINSTALLEXPERIMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_download_hover_permission_guide, LAYOUT_DIALOGGAMEDOWNLOADHOVERPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_sandbox_launch, LAYOUT_DIALOGGAMESANDBOXLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_sandbox_progress, LAYOUT_DIALOGGAMESANDBOXPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_reward_apply_fail, LAYOUT_DIALOGGIFTREWARDAPPLYFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_reward_apply_success, LAYOUT_DIALOGGIFTREWARDAPPLYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_reward_apply_tips, LAYOUT_DIALOGGIFTREWARDAPPLYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_reward_apply_with_cbg, LAYOUT_DIALOGGIFTREWARDAPPLYWITHCBG);
    // dialog_gift_reward_applying gets 23 although it is put after the entry for 22;
    // SparseIntArray keeps its entries sorted by key, the resource id, so put order has no effect
    // on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_reward_applying, LAYOUT_DIALOGGIFTREWARDAPPLYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_download_welfare_tips, LAYOUT_DIALOGMOBILEDOWNLOADWELFARETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_guide, LAYOUT_DIALOGPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_role_comfirm, LAYOUT_DIALOGREWARDROLECOMFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_roles_select, LAYOUT_DIALOGROLESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_square_game_update_notify, LAYOUT_DIALOGSQUAREGAMEUPDATENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_u5_tiyan_server_tips, LAYOUT_DIALOGU5TIYANSERVERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cps_has_book, LAYOUT_FRAGMENTCPSHASBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cps_has_download, LAYOUT_FRAGMENTCPSHASDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloading_game, LAYOUT_FRAGMENTDOWNLOADINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_auto_update_manage, LAYOUT_FRAGMENTGAMEAUTOUPDATEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_manage, LAYOUT_FRAGMENTGAMEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_center_all_gift, LAYOUT_FRAGMENTGIFTCENTERALLGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_guide_bubble, LAYOUT_ITEMCHANNELGUIDEBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_welfare_progress_node, LAYOUT_ITEMDOWNLOADWELFAREPROGRESSNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloading_expand, LAYOUT_ITEMDOWNLOADINGEXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloading_game, LAYOUT_ITEMDOWNLOADINGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloading_section_header, LAYOUT_ITEMDOWNLOADINGSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_auto_update_game, LAYOUT_ITEMGAMEAUTOUPDATEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_banner, LAYOUT_ITEMGAMECENTERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_list, LAYOUT_ITEMGAMECENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_manage, LAYOUT_ITEMGAMECENTERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_service, LAYOUT_ITEMGAMECENTERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_tab, LAYOUT_ITEMGAMECENTERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_title, LAYOUT_ITEMGAMECENTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_classify, LAYOUT_ITEMGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_classify_all, LAYOUT_ITEMGAMECLASSIFYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_classify_footer, LAYOUT_ITEMGAMECLASSIFYFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_classify_title, LAYOUT_ITEMGAMECLASSIFYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_download_clear_all, LAYOUT_ITEMGAMEDOWNLOADCLEARALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_gift_reward, LAYOUT_ITEMGAMEGIFTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_manage, LAYOUT_ITEMGAMEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_manage_section_header, LAYOUT_ITEMGAMEMANAGESECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_my_book, LAYOUT_ITEMGAMEMYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_my_book_header_tips, LAYOUT_ITEMGAMEMYBOOKHEADERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_my_book_history, LAYOUT_ITEMGAMEMYBOOKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search_empty, LAYOUT_ITEMGAMESEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_tab, LAYOUT_ITEMGAMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_center_title, LAYOUT_ITEMGIFTCENTERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_center_title_all, LAYOUT_ITEMGIFTCENTERTITLEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_game, LAYOUT_ITEMPLATFORMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_game_category, LAYOUT_ITEMPLATFORMGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_game_my_follow_empty, LAYOUT_ITEMPLATFORMGAMEMYFOLLOWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_game_title, LAYOUT_ITEMPLATFORMGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_recommend_module, LAYOUT_LAYOUTUSERRECOMMENDMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_download_welfare_progress, LAYOUT_VIEWDOWNLOADWELFAREPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_download_drag_bottom, LAYOUT_VIEWGAMEDOWNLOADDRAGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_download_hover, LAYOUT_VIEWGAMEDOWNLOADHOVER);
    // Last of 72 puts, matching the initial capacity, so the table does not grow while this block
    // runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_gift_card, LAYOUT_VIEWGAMEGIFTCARD);
  }

  /**
   * Builds the binding for local ids 1 to 50. tag is the value getDataBinder captured before it
   * overwrote the view's tag with "layout/_0", so the checks compare the earlier tag, or the
   * Util.d replacement, not the view's current tag. A known id with any other tag throws
   * IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Offers the call to PatchProxy with the four arguments boxed into an Object array and their
    // classes listed in the same order, Integer.TYPE standing for the int parameter; the seven
    // methods of this class each pass a different number.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(localizedLayoutId), tag}, this, changeQuickRedirect, false, 107408, new Class<?>[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
    // When PatchProxy reports the call as supported, its result is cast and returned and none of
    // the switch below runs.
    if(proxyResult.isSupported){
      return (ViewDataBinding)proxyResult.result;
    }
    // Every case follows one pattern: compare tag with the string from Util.d, construct the
    // binding when they are equal, otherwise throw.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYGAMECENTER: {
        // A mismatch means the inflated root does not carry the tag this layout's binding expects.
        if (Util.d("").equals(tag)) {
          // The view passed on already carries the "layout/_0" tag set by getDataBinder, while the
          // check above used the tag it had before.
          return new ActivityGameCenterBindingImpl(component, view);
        }
        // The message joins the Util.d string with the offending tag, so the tag appears in the
        // exception text; string concatenation would print a null tag as "null".
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYGAMECLASSIFY: {
        if (Util.d("").equals(tag)) {
          return new ActivityGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYGAMEDOWNLOADMANAGE: {
        if (Util.d("").equals(tag)) {
          return new ActivityGameDownloadManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYGAMESEARCH: {
        if (Util.d("").equals(tag)) {
          return new ActivityGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYMYBOOKGAME: {
        if (Util.d("").equals(tag)) {
          return new ActivityMyBookGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYMYGAME: {
        if (Util.d("").equals(tag)) {
          return new ActivityMyGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMGAME: {
        if (Util.d("").equals(tag)) {
          return new ActivityPlatformGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMGAMESEARCH: {
        if (Util.d("").equals(tag)) {
          return new ActivityPlatformGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ACTIVITYSANDBOXLAUNCHING: {
        if (Util.d("").equals(tag)) {
          return new ActivitySandboxLaunchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGCLOUDGAMEGUILD: {
        if (Util.d("").equals(tag)) {
          // The constant for dialog_cloud_game_guild and this class have different names; this
          // case is the only link between them.
          return new DialogZennoRioGuildBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGDELETEDOUBLECONFIRM: {
        if (Util.d("").equals(tag)) {
          return new DialogDeleteDoubleConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGDELETEDOUBLECONFIRMSPECIAL: {
        if (Util.d("").equals(tag)) {
          return new DialogDeleteDoubleConfirmSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGDOWNLOADINGCPSEXPIRETIPS: {
        if (Util.d("").equals(tag)) {
          return new DialogDownloadingCpsExpireTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGAMECANCELINSTALLDIALOG: {
        if (Util.d("").equals(tag)) {
          return new DialogGameCancelInstallDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGAMECANCELINSTALLEXPERIMENT: {
        if (Util.d("").equals(tag)) {
          return new DialogGameCancelInstallExperimentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGAMEDOWNLOADHOVERPERMISSIONGUIDE: {
        if (Util.d("").equals(tag)) {
          return new DialogGameDownloadHoverPermissionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGAMESANDBOXLAUNCH: {
        if (Util.d("").equals(tag)) {
          return new DialogGameSandboxLaunchBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGAMESANDBOXPROGRESS: {
        if (Util.d("").equals(tag)) {
          return new DialogGameSandboxProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGIFTREWARDAPPLYFAIL: {
        if (Util.d("").equals(tag)) {
          return new DialogGiftRewardApplyFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGIFTREWARDAPPLYSUCCESS: {
        if (Util.d("").equals(tag)) {
          return new DialogGiftRewardApplySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGIFTREWARDAPPLYTIPS: {
        if (Util.d("").equals(tag)) {
          return new DialogGiftRewardApplyTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGGIFTREWARDAPPLYWITHCBG: {
        if (Util.d("").equals(tag)) {
          return new DialogGiftRewardApplyWithCbgBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      // Case for local id 23, placed after 22 although its constant is declared before 20; Java
      // matches switch cases by value, so their order here does not matter.
      case  LAYOUT_DIALOGGIFTREWARDAPPLYING: {
        if (Util.d("").equals(tag)) {
          return new DialogGiftRewardApplyingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGMOBILEDOWNLOADWELFARETIPS: {
        if (Util.d("").equals(tag)) {
          return new DialogMobileDownloadWelfareTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGPERMISSIONGUIDE: {
        if (Util.d("").equals(tag)) {
          return new DialogPermissionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGREWARDROLECOMFIRM: {
        if (Util.d("").equals(tag)) {
          return new DialogRewardRoleComfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGROLESSELECT: {
        if (Util.d("").equals(tag)) {
          return new DialogRolesSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGSQUAREGAMEUPDATENOTIFY: {
        if (Util.d("").equals(tag)) {
          return new DialogSquareGameUpdateNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_DIALOGU5TIYANSERVERTIPS: {
        if (Util.d("").equals(tag)) {
          return new DialogU5TiyanServerTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      // Fragment layouts take the same path as activities and dialogs: a binding is built only
      // from a root whose tag was recorded before re-tagging.
      case  LAYOUT_FRAGMENTCPSHASBOOK: {
        if (Util.d("").equals(tag)) {
          return new FragmentCpsHasBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_FRAGMENTCPSHASDOWNLOAD: {
        if (Util.d("").equals(tag)) {
          return new FragmentCpsHasDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADINGGAME: {
        if (Util.d("").equals(tag)) {
          return new FragmentDownloadingGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_FRAGMENTGAMEAUTOUPDATEMANAGE: {
        if (Util.d("").equals(tag)) {
          return new FragmentGameAutoUpdateManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_FRAGMENTGAMEMANAGE: {
        if (Util.d("").equals(tag)) {
          return new FragmentGameManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_FRAGMENTGIFTCENTERALLGIFT: {
        if (Util.d("").equals(tag)) {
          return new FragmentGiftCenterAllGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMCHANNELGUIDEBUBBLE: {
        if (Util.d("").equals(tag)) {
          return new ItemChannelGuideBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMDOWNLOADWELFAREPROGRESSNODE: {
        if (Util.d("").equals(tag)) {
          return new ItemDownloadWelfareProgressNodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMDOWNLOADINGEXPAND: {
        if (Util.d("").equals(tag)) {
          return new ItemDownloadingExpandBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMDOWNLOADINGGAME: {
        if (Util.d("").equals(tag)) {
          return new ItemDownloadingGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMDOWNLOADINGSECTIONHEADER: {
        if (Util.d("").equals(tag)) {
          return new ItemDownloadingSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEAUTOUPDATEGAME: {
        if (Util.d("").equals(tag)) {
          return new ItemGameAutoUpdateGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERBANNER: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERLIST: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERMANAGE: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERSERVICE: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERTAB: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECENTERTITLE: {
        if (Util.d("").equals(tag)) {
          return new ItemGameCenterTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECLASSIFY: {
        if (Util.d("").equals(tag)) {
          return new ItemGameClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECLASSIFYALL: {
        if (Util.d("").equals(tag)) {
          return new ItemGameClassifyAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMECLASSIFYFOOTER: {
        if (Util.d("").equals(tag)) {
          // Local id 50, the last case of this method; ids 51 onward appear only in
          // internalGetViewDataBinding1.
          return new ItemGameClassifyFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
    }
    // Every id from 1 to 50 has a case above, and getDataBinder sends only those ids here, so a
    // call that reaches the switch returns or throws before this line.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for local ids 51 to 72. The two cases that
   * differ are the layouts whose binding classes take a View array.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Same PatchProxy hand-off as the first group, with this method's own number and the same
    // parameter types.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(localizedLayoutId), tag}, this, changeQuickRedirect, false, 107409, new Class<?>[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding)proxyResult.result;
    }
    switch(localizedLayoutId) {
      // Local id 51: (51 - 1) / 50 = 1 is what routes it to this method.
      case  LAYOUT_ITEMGAMECLASSIFYTITLE: {
        if (Util.d("").equals(tag)) {
          return new ItemGameClassifyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEDOWNLOADCLEARALL: {
        if (Util.d("").equals(tag)) {
          return new ItemGameDownloadClearAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEGIFTREWARD: {
        if (Util.d("").equals(tag)) {
          return new ItemGameGiftRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEMANAGE: {
        if (Util.d("").equals(tag)) {
          return new ItemGameManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEMANAGESECTIONHEADER: {
        if (Util.d("").equals(tag)) {
          return new ItemGameManageSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEMYBOOK: {
        if (Util.d("").equals(tag)) {
          return new ItemGameMyBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEMYBOOKHEADERTIPS: {
        if (Util.d("").equals(tag)) {
          return new ItemGameMyBookHeaderTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMEMYBOOKHISTORY: {
        if (Util.d("").equals(tag)) {
          return new ItemGameMyBookHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMESEARCH: {
        if (Util.d("").equals(tag)) {
          return new ItemGameSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMESEARCHEMPTY: {
        if (Util.d("").equals(tag)) {
          return new ItemGameSearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGAMETAB: {
        if (Util.d("").equals(tag)) {
          return new ItemGameTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGIFTCENTERTITLE: {
        if (Util.d("").equals(tag)) {
          return new ItemGiftCenterTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMGIFTCENTERTITLEALL: {
        if (Util.d("").equals(tag)) {
          return new ItemGiftCenterTitleAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMPLATFORMGAME: {
        if (Util.d("").equals(tag)) {
          return new ItemPlatformGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMPLATFORMGAMECATEGORY: {
        if (Util.d("").equals(tag)) {
          return new ItemPlatformGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMPLATFORMGAMEMYFOLLOWEMPTY: {
        if (Util.d("").equals(tag)) {
          return new ItemPlatformGameMyFollowEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_ITEMPLATFORMGAMETITLE: {
        if (Util.d("").equals(tag)) {
          return new ItemPlatformGameTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_LAYOUTUSERRECOMMENDMODULE: {
        if (Util.d("").equals(tag)) {
          return new LayoutUserRecommendModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_VIEWDOWNLOADWELFAREPROGRESS: {
        if (Util.d("").equals(tag)) {
          return new ViewDownloadWelfareProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_VIEWGAMEDOWNLOADDRAGBOTTOM: {
        if (Util.d("").equals(tag)) {
          // This binding class is constructed from a View array, so the single root is wrapped in
          // a one-element array; the View[] overload passes all the roots it receives instead.
          return new ViewGameDownloadDragBottomBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_VIEWGAMEDOWNLOADHOVER: {
        if (Util.d("").equals(tag)) {
          // Id 71 sits between the two multi-root layouts but is built from the single view
          // directly.
          return new ViewGameDownloadHoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
      case  LAYOUT_VIEWGAMEGIFTCARD: {
        if (Util.d("").equals(tag)) {
          // Same wrapping as for id 70: the one root goes to a constructor that takes several
          // roots, as a single-element array.
          return new ViewGameGiftCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException(Util.d("")+ tag);
      }
    }
    // Each id from 51 to 72 has a case above, so a call that reaches the switch returns or throws
    // before this line.
    return null;
  }


  /**
   * Entry point for single-root layouts, with layoutId an R.layout id. The method reduces it to a
   * local id, captures and then replaces the view's tag, and picks the group method from the local
   * id. It returns null for layouts this mapper does not register.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The PatchProxy check runs before any lookup, so a supported proxy result skips the tag
    // handling entirely and leaves the view's tag unchanged.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 107410, new Class<?>[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding)proxyResult.result;
    }
    // SparseIntArray.get yields 0 for an id that was never put, such as a layout registered with
    // another mapper; the next check turns that into a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view already tagged "layout/_0", the value this method writes just below, has that tag
      // swapped for the Util.d string before the checks; any other tag, including null, is used as
      // it stands.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root with no tag cannot be matched to a binding, so this throws a RuntimeException
      // instead of returning null, and the view's tag stays as it was.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Local ids 1 to 50: LAYOUT_ACTIVITYGAMECENTER = 1 gives (1 - 1) / 50 = 0, and
        // LAYOUT_ITEMGAMECLASSIFYFOOTER = 50 gives 49 / 50 = 0.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Local ids 51 to 72: LAYOUT_ITEMGAMECLASSIFYTITLE = 51 gives 50 / 50 = 1, and
        // LAYOUT_VIEWGAMEGIFTCARD = 72 gives 71 / 50 = 1 by integer division.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts, local id 0, which return before the view's tag is read or
    // changed.
    return null;
  }

  /**
   * Entry point for layouts with several root views. Only the first root's tag is checked, and
   * unlike the single-view overload this one neither rewrites a "layout/_0" tag nor sets a new tag
   * on any view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 107411, new Class<?>[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding)proxyResult.result;
    }
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local translation as the single-view overload; 0 means the layout is not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is consulted; tags on the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // Only ids 70 and 72 have cases; any other registered layout, such as
      // LAYOUT_ACTIVITYGAMECENTER = 1, falls through to null here even though the single-view
      // overload would build it.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWGAMEDOWNLOADDRAGBOTTOM: {
          if (Util.d("").equals(tag)) {
            // All roots are passed to the binding constructor as received, in the caller's order.
            return new ViewGameDownloadDragBottomBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
        case  LAYOUT_VIEWGAMEGIFTCARD: {
          if (Util.d("").equals(tag)) {
            return new ViewGameGiftCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("")+ tag);
        }
      }
    }
    // Returned for a registered layout that has no multi-root binding or for an unregistered one.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, using InnerLayoutIdLookup.sKeys. It
   * returns 0 for a null tag or a tag not in the table, the same value INTERNAL_LAYOUT_ID_LOOKUP
   * gives for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 107412, new Class<?>[]{String.class}, Integer.TYPE);
    if(proxyResult.isSupported){
      return (Integer)proxyResult.result;
    }
    // Checked before the map lookup because HashMap accepts a null key; without this check a null
    // tag would be looked up like any other key.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so its 72
    // entries are built on the first lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a missing key, which maps to 0; the Integer is unboxed only when
    // an entry exists.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name using InnerBrLookup.sKeys. Only id 0 has an entry, so every
   * other id returns null, which SparseArray.get yields for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 107413, new Class<?>[]{Integer.TYPE}, String.class);
    if(proxyResult.isSupported){
      return (String)proxyResult.result;
    }
    // Reading InnerBrLookup.sKeys for the first time runs that class's static block, which puts
    // its single entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries and modules this one builds on, so the data binding runtime
   * can consult them for layouts this mapper does not register. Each call builds a new list of
   * five new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 107414, new Class<?>[]{}, List.class);
    if(proxyResult.isSupported){
      return (List<DataBinderMapper>)proxyResult.result;
    }
    // Capacity 5 matches the five adds below; one more dependency needs only one more add, since
    // the list grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper comes first, and the returned list keeps the order of
    // these adds; the list does not include this mapper itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from BR ids to names, read by convertBrIdToString and filled once by its static
   * block.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 1, for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id given a name, and its text comes from StringDecrept.de.
      sKeys.put(0, StringDecrept.de(""));
    }

    /**
     * A private constructor keeps the class from being instantiated outside it, so it only holds
     * sKeys.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Static map from layout tag strings to R.layout ids, read by getLayoutId. Its values list the
   * same 72 layouts as the keys of INTERNAL_LAYOUT_ID_LOOKUP, in the same order.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 72 up to a table of 128 with a threshold of 96 at the default
     * load factor, so all 72 entries fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key is the string StringDecrept.de returns for its argument. Keys must be distinct: a
      // put with a key equal to an earlier one replaces that entry's layout id, and getLayoutId
      // could no longer find the earlier layout.
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_center);
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_classify);
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_download_manage);
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_search);
      sKeys.put(StringDecrept.de(""), R.layout.activity_my_book_game);
      sKeys.put(StringDecrept.de(""), R.layout.activity_my_game);
      sKeys.put(StringDecrept.de(""), R.layout.activity_platform_game);
      sKeys.put(StringDecrept.de(""), R.layout.activity_platform_game_search);
      sKeys.put(StringDecrept.de(""), R.layout.activity_sandbox_launching);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cloud_game_guild);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_delete_double_confirm);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_delete_double_confirm_special);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_downloading_cps_expire_tips);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_cancel_install_dialog);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_cancel_install_experiment);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_download_hover_permission_guide);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_sandbox_launch);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_sandbox_progress);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_gift_reward_apply_fail);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_gift_reward_apply_success);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_gift_reward_apply_tips);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_gift_reward_apply_with_cbg);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_gift_reward_applying);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_mobile_download_welfare_tips);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_permission_guide);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_reward_role_comfirm);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_roles_select);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_square_game_update_notify);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_u5_tiyan_server_tips);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cps_has_book);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cps_has_download);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_downloading_game);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_auto_update_manage);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_manage);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_gift_center_all_gift);
      sKeys.put(StringDecrept.de(""), R.layout.item_channel_guide_bubble);
      sKeys.put(StringDecrept.de(""), R.layout.item_download_welfare_progress_node);
      sKeys.put(StringDecrept.de(""), R.layout.item_downloading_expand);
      sKeys.put(StringDecrept.de(""), R.layout.item_downloading_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_downloading_section_header);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_auto_update_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_banner);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_list);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_manage);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_service);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_tab);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_title);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_classify);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_classify_all);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_classify_footer);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_classify_title);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_download_clear_all);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_gift_reward);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_manage);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_manage_section_header);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_my_book);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_my_book_header_tips);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_my_book_history);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_search);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_search_empty);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_tab);
      sKeys.put(StringDecrept.de(""), R.layout.item_gift_center_title);
      sKeys.put(StringDecrept.de(""), R.layout.item_gift_center_title_all);
      sKeys.put(StringDecrept.de(""), R.layout.item_platform_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_platform_game_category);
      sKeys.put(StringDecrept.de(""), R.layout.item_platform_game_my_follow_empty);
      sKeys.put(StringDecrept.de(""), R.layout.item_platform_game_title);
      sKeys.put(StringDecrept.de(""), R.layout.layout_user_recommend_module);
      sKeys.put(StringDecrept.de(""), R.layout.view_download_welfare_progress);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_download_drag_bottom);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_download_hover);
      // Last of the 72 entries, matching LAYOUT_VIEWGAMEGIFTCARD = 72 in the forward table.
      sKeys.put(StringDecrept.de(""), R.layout.view_game_gift_card);
    }

    /**
     * A private constructor means the class serves only as a holder for sKeys and its static
     * block.
     */
    private InnerLayoutIdLookup() {
    }
  }
  /**
   * Passed as the redirect argument to every PatchProxy.proxy call in the class; because it is
   * static, one value serves all instances and all seven methods.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
