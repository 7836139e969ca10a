/*
 * Connects this module's layout resource ids to the data binding classes that wrap their inflated
 * root views. getDataBinder turns an R.layout id into a compact internal id (1 to 93) through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks and retags the root view and hands the internal id to
 * one of two switch methods. Those methods compare the tag once more and construct the matching
 * BindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from the two nested
 * static tables, and collectDependencies lists the mappers of other modules. Every method first
 * offers its call to PatchProxy through the shared static changeQuickRedirect and returns the
 * patched result when that call reports itself as supported.
 */
package com.netease.gl.serviceaccount;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.databinding.ActivityAccountManagerBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityAuthConfirmBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleFloatBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleMultiAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityBindRoleSimpleFloatBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityCreatorThridAuthManagerBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityGameRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityGameRoleCardBindBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityLoginBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityMessageHomeRoleSelectBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityOneKeyBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityPerfectInformationBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityPhoneVerifyBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivitySelectAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityServerSelectBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityThirdAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.ActivityTiktokAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogAuthLoginBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogBindChannelRoleFailBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogBindRoleByPwdBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogBindRoleFailBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogBindingRoleGameBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogGameBindRoleConfirmBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogNKeyBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogPpcBindingImpl;
import com.netease.gl.serviceaccount.databinding.DialogRequestAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentAuthEmailBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentAuthLoginDialogBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentAuthMobileBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentBindRoleResultBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentBindRoleSuccessBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentDauBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentGuideBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentGuideCcAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentGuideCommonAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentGuideLastAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentGuideOneKeyAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentLastAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentLinkBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthDialogBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthLoginBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthRegisterBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMkeySelectAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMultiAccountBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentMyGameRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentOneKeyBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentOneKeyBindRoleFullBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentOneKeyBindRoleResultBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentRoleBindSingleGameBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectAccountNewBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectGameBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentSelectGameSearchBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentSquareMultiAccountBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentSupportGameBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentThirdAccountManageBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentThirdMobileLoginBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentThirdOnekeyLoginBindingImpl;
import com.netease.gl.serviceaccount.databinding.FragmentThirdPartyBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.IncludeCopyBindCodeLayoutBindingImpl;
import com.netease.gl.serviceaccount.databinding.IncludeInputBindCodeLayoutBindingImpl;
import com.netease.gl.serviceaccount.databinding.IncludeInputLogtokenLayoutBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemAccountHolderBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemAddRoleBottomBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindGameInfoBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleChannelBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleDescBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleGameInfoBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleInfoBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleRoleInfoBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemBindRoleRoleInfoForMultiAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemCcAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemCreatorThirdAuthBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemGameRolesBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemMyGameRoleEmptyBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemNoAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemOneKeyBindRoleFailedBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemOneKeyFooterBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemOneKeyHeaderBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemOtherAccountBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationGameBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemPerfectInformationTipsBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemRoleGameInfoBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemRoleGameRecommendBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemRoleManageGameRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.ItemSquareMutliAccountBindRoleBindingImpl;
import com.netease.gl.serviceaccount.databinding.PopupWindowRoleManageBindingImpl;
import com.netease.gl.serviceaccount.databinding.ViewBindingRoleGameTipsBindingImpl;
import com.netease.gl.serviceaccount.databinding.ViewThirdLoginEntryBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from static tables that are filled once in static initializers, so one instance
 * can serve any number of lookups; the only mutable static is changeQuickRedirect, which every
 * method consults before running its own body.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 93 with no gaps. They are both the values stored in
   * INTERNAL_LAYOUT_ID_LOOKUP and the case labels of the two switch methods, so a new layout needs
   * a fresh id, a put in the static block and a case in whichever half getDataBinder's range test
   * sends it to.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  /**
   * Id 2; like the others, it only has meaning inside this class and is never exposed to callers.
   */
  private static final int LAYOUT_ACTIVITYAUTHCONFIRM = 2;

  private static final int LAYOUT_ACTIVITYBINDROLEFLOAT = 3;

  private static final int LAYOUT_ACTIVITYBINDROLEMULTIACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYBINDROLESIMPLEFLOAT = 5;

  private static final int LAYOUT_ACTIVITYCREATORTHRIDAUTHMANAGER = 6;

  private static final int LAYOUT_ACTIVITYGAMEROLE = 7;

  private static final int LAYOUT_ACTIVITYGAMEROLECARDBIND = 8;

  /**
   * Id 9; as a worked route, activity_login gives 9, 9 - 1 = 8 is at most 49, so
   * internalGetViewDataBinding0 builds its binding.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMESSAGEHOMEROLESELECT = 10;

  private static final int LAYOUT_ACTIVITYONEKEYBINDROLE = 11;

  private static final int LAYOUT_ACTIVITYPERFECTINFORMATION = 12;

  private static final int LAYOUT_ACTIVITYPHONEVERIFY = 13;

  private static final int LAYOUT_ACTIVITYSELECTACCOUNT = 14;

  private static final int LAYOUT_ACTIVITYSERVERSELECT = 15;

  private static final int LAYOUT_ACTIVITYTHIRDAUTH = 16;

  private static final int LAYOUT_ACTIVITYTIKTOKAUTH = 17;

  /**
   * Id 18 starts the dialog layouts, which run through 26.
   */
  private static final int LAYOUT_DIALOGAUTHLOGIN = 18;

  private static final int LAYOUT_DIALOGBINDCHANNELROLEFAIL = 19;

  /**
   * Declared ahead of ids 20 and 21 but valued 22: the numbers follow the order of the puts in the
   * static block, where dialog_binding_role_game comes after dialog_bind_role_fail, so declaration
   * order in this list carries no meaning.
   */
  private static final int LAYOUT_DIALOGBINDINGROLEGAME = 22;

  /**
   * Id 20, placed in the numbering just after dialog_bind_channel_role_fail (19).
   */
  private static final int LAYOUT_DIALOGBINDROLEBYPWD = 20;

  /**
   * Id 21, the last id before dialog_binding_role_game takes 22.
   */
  private static final int LAYOUT_DIALOGBINDROLEFAIL = 21;

  private static final int LAYOUT_DIALOGGAMEBINDROLECONFIRM = 23;

  private static final int LAYOUT_DIALOGNKEY = 24;

  private static final int LAYOUT_DIALOGPPC = 25;

  private static final int LAYOUT_DIALOGREQUESTAUTH = 26;

  /**
   * Id 27 starts the fragment layouts, which run through 61 and so straddle both switch methods.
   */
  private static final int LAYOUT_FRAGMENTAUTHEMAIL = 27;

  private static final int LAYOUT_FRAGMENTAUTHLOGINDIALOG = 28;

  private static final int LAYOUT_FRAGMENTAUTHMOBILE = 29;

  private static final int LAYOUT_FRAGMENTBINDROLERESULT = 30;

  private static final int LAYOUT_FRAGMENTBINDROLESUCCESS = 31;

  private static final int LAYOUT_FRAGMENTDAUBINDROLE = 32;

  private static final int LAYOUT_FRAGMENTGUIDEBINDROLE = 33;

  private static final int LAYOUT_FRAGMENTGUIDECCAUTH = 34;

  private static final int LAYOUT_FRAGMENTGUIDECOMMONAUTH = 35;

  private static final int LAYOUT_FRAGMENTGUIDELASTAUTH = 36;

  private static final int LAYOUT_FRAGMENTGUIDEONEKEYAUTH = 37;

  private static final int LAYOUT_FRAGMENTLASTAUTH = 38;

  private static final int LAYOUT_FRAGMENTLINKBINDROLE = 39;

  private static final int LAYOUT_FRAGMENTMKEYAUTHDIALOG = 40;

  private static final int LAYOUT_FRAGMENTMKEYAUTHLOGIN = 41;

  private static final int LAYOUT_FRAGMENTMKEYAUTHREGISTER = 42;

  private static final int LAYOUT_FRAGMENTMKEYSELECTACCOUNT = 43;

  private static final int LAYOUT_FRAGMENTMULTIACCOUNTBINDROLE = 44;

  private static final int LAYOUT_FRAGMENTMYGAMEROLE = 45;

  private static final int LAYOUT_FRAGMENTONEKEYBINDROLE = 46;

  private static final int LAYOUT_FRAGMENTONEKEYBINDROLEFULL = 47;

  private static final int LAYOUT_FRAGMENTONEKEYBINDROLERESULT = 48;

  private static final int LAYOUT_FRAGMENTONEKEYLOGINREALLAYOUT = 49;

  /**
   * Id 50 is the highest id handled by internalGetViewDataBinding0, because 50 - 1 = 49 is the top
   * of its range in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTROLEBINDGUIDE = 50;

  /**
   * Id 51 is the lowest id handled by internalGetViewDataBinding1, because 51 - 1 = 50 falls past
   * the first range.
   */
  private static final int LAYOUT_FRAGMENTROLEBINDSINGLEGAME = 51;

  private static final int LAYOUT_FRAGMENTROLESELECTACCOUNT = 52;

  private static final int LAYOUT_FRAGMENTROLESELECTACCOUNTNEW = 53;

  private static final int LAYOUT_FRAGMENTROLESELECTGAME = 54;

  private static final int LAYOUT_FRAGMENTSELECTGAMESEARCH = 55;

  private static final int LAYOUT_FRAGMENTSQUAREMULTIACCOUNTBINDROLE = 56;

  private static final int LAYOUT_FRAGMENTSUPPORTGAME = 57;

  private static final int LAYOUT_FRAGMENTTHIRDACCOUNTMANAGE = 58;

  private static final int LAYOUT_FRAGMENTTHIRDMOBILELOGIN = 59;

  private static final int LAYOUT_FRAGMENTTHIRDONEKEYLOGIN = 60;

  private static final int LAYOUT_FRAGMENTTHIRDPARTYBINDROLE = 61;

  /**
   * Id 62 starts the include layouts (62 to 64).
   */
  private static final int LAYOUT_INCLUDECOPYBINDCODELAYOUT = 62;

  private static final int LAYOUT_INCLUDEINPUTBINDCODELAYOUT = 63;

  private static final int LAYOUT_INCLUDEINPUTLOGTOKENLAYOUT = 64;

  /**
   * Id 65 starts the item layouts, which run through 90.
   */
  private static final int LAYOUT_ITEMACCOUNTHOLDER = 65;

  private static final int LAYOUT_ITEMADDROLEBOTTOM = 66;

  private static final int LAYOUT_ITEMBINDGAMEINFO = 67;

  private static final int LAYOUT_ITEMBINDROLEACCOUNT = 68;

  private static final int LAYOUT_ITEMBINDROLECHANNEL = 69;

  private static final int LAYOUT_ITEMBINDROLEDESC = 70;

  private static final int LAYOUT_ITEMBINDROLEGAMEINFO = 71;

  private static final int LAYOUT_ITEMBINDROLEINFO = 72;

  private static final int LAYOUT_ITEMBINDROLEROLEINFO = 73;

  private static final int LAYOUT_ITEMBINDROLEROLEINFOFORMULTIACCOUNT = 74;

  private static final int LAYOUT_ITEMCCACCOUNT = 75;

  private static final int LAYOUT_ITEMCREATORTHIRDAUTH = 76;

  private static final int LAYOUT_ITEMGAMEROLES = 77;

  private static final int LAYOUT_ITEMMYGAMEROLEEMPTY = 78;

  private static final int LAYOUT_ITEMNOACCOUNT = 79;

  private static final int LAYOUT_ITEMONEKEYBINDROLEFAILED = 80;

  private static final int LAYOUT_ITEMONEKEYFOOTER = 81;

  private static final int LAYOUT_ITEMONEKEYHEADER = 82;

  private static final int LAYOUT_ITEMOTHERACCOUNT = 83;

  private static final int LAYOUT_ITEMPERFECTINFORMATIONGAME = 84;

  private static final int LAYOUT_ITEMPERFECTINFORMATIONROLE = 85;

  private static final int LAYOUT_ITEMPERFECTINFORMATIONTIPS = 86;

  private static final int LAYOUT_ITEMROLEGAMEINFO = 87;

  private static final int LAYOUT_ITEMROLEGAMERECOMMEND = 88;

  private static final int LAYOUT_ITEMROLEMANAGEGAMEROLE = 89;

  private static final int LAYOUT_ITEMSQUAREMUTLIACCOUNTBINDROLE = 90;

  private static final int LAYOUT_POPUPWINDOWROLEMANAGE = 91;

  private static final int LAYOUT_VIEWBINDINGROLEGAMETIPS = 92;

  /**
   * Id 93 is the largest internal id; 93 - 1 = 92 still lies within the second range, which would
   * accept up to 100 before getDataBinder returns null for lack of a method.
   */
  private static final int LAYOUT_VIEWTHIRDLOGINENTRY = 93;

  /**
   * Keyed by R.layout resource id, valued by internal id. The initial capacity of 93 equals the
   * number of puts below. For a key that was never put, SparseIntArray.get returns 0, which both
   * getDataBinder overloads read as "not one of this module's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Runs once when the class is initialised, before any lookup can reach the table; each
    // R.layout id is paired with its LAYOUT_ constant, and no two puts share a resource name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_auth_confirm, LAYOUT_ACTIVITYAUTHCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_bind_role_float, LAYOUT_ACTIVITYBINDROLEFLOAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_bind_role_multi_account, LAYOUT_ACTIVITYBINDROLEMULTIACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_bind_role_simple_float, LAYOUT_ACTIVITYBINDROLESIMPLEFLOAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_creator_thrid_auth_manager, LAYOUT_ACTIVITYCREATORTHRIDAUTHMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_game_role, LAYOUT_ACTIVITYGAMEROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_game_role_card_bind, LAYOUT_ACTIVITYGAMEROLECARDBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_message_home_role_select, LAYOUT_ACTIVITYMESSAGEHOMEROLESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_one_key_bind_role, LAYOUT_ACTIVITYONEKEYBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_perfect_information, LAYOUT_ACTIVITYPERFECTINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_phone_verify, LAYOUT_ACTIVITYPHONEVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_select_account, LAYOUT_ACTIVITYSELECTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_server_select, LAYOUT_ACTIVITYSERVERSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_third_auth, LAYOUT_ACTIVITYTHIRDAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.activity_tiktok_auth, LAYOUT_ACTIVITYTIKTOKAUTH);
        // The dialog layouts are put in the order 18, 19, 20, 21, 22, matching the alphabetical
        // resource names rather than the order the constants are declared.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_auth_login, LAYOUT_DIALOGAUTHLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_bind_channel_role_fail, LAYOUT_DIALOGBINDCHANNELROLEFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_bind_role_by_pwd, LAYOUT_DIALOGBINDROLEBYPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_bind_role_fail, LAYOUT_DIALOGBINDROLEFAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_binding_role_game, LAYOUT_DIALOGBINDINGROLEGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_game_bind_role_confirm, LAYOUT_DIALOGGAMEBINDROLECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_n_key, LAYOUT_DIALOGNKEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_ppc, LAYOUT_DIALOGPPC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.dialog_request_auth, LAYOUT_DIALOGREQUESTAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_auth_email, LAYOUT_FRAGMENTAUTHEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_auth_login_dialog, LAYOUT_FRAGMENTAUTHLOGINDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_auth_mobile, LAYOUT_FRAGMENTAUTHMOBILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_bind_role_result, LAYOUT_FRAGMENTBINDROLERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_bind_role_success, LAYOUT_FRAGMENTBINDROLESUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_dau_bind_role, LAYOUT_FRAGMENTDAUBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_guide_bind_role, LAYOUT_FRAGMENTGUIDEBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_guide_cc_auth, LAYOUT_FRAGMENTGUIDECCAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_guide_common_auth, LAYOUT_FRAGMENTGUIDECOMMONAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_guide_last_auth, LAYOUT_FRAGMENTGUIDELASTAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_guide_one_key_auth, LAYOUT_FRAGMENTGUIDEONEKEYAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_last_auth, LAYOUT_FRAGMENTLASTAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_link_bind_role, LAYOUT_FRAGMENTLINKBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_dialog, LAYOUT_FRAGMENTMKEYAUTHDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_login, LAYOUT_FRAGMENTMKEYAUTHLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_register, LAYOUT_FRAGMENTMKEYAUTHREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_mkey_select_account, LAYOUT_FRAGMENTMKEYSELECTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_multi_account_bind_role, LAYOUT_FRAGMENTMULTIACCOUNTBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_my_game_role, LAYOUT_FRAGMENTMYGAMEROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role, LAYOUT_FRAGMENTONEKEYBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role_full, LAYOUT_FRAGMENTONEKEYBINDROLEFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role_result, LAYOUT_FRAGMENTONEKEYBINDROLERESULT);
        // fragment_onekey_login_real_layout keeps its resource spelling while the constant drops
        // the underscores; the switch case for 49 builds FragmentOnekeyLoginRealLayoutBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_onekey_login_real_layout, LAYOUT_FRAGMENTONEKEYLOGINREALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_role_bind_guide, LAYOUT_FRAGMENTROLEBINDGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_role_bind_single_game, LAYOUT_FRAGMENTROLEBINDSINGLEGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_role_select_account, LAYOUT_FRAGMENTROLESELECTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_role_select_account_new, LAYOUT_FRAGMENTROLESELECTACCOUNTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_role_select_game, LAYOUT_FRAGMENTROLESELECTGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_select_game_search, LAYOUT_FRAGMENTSELECTGAMESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_square_multi_account_bind_role, LAYOUT_FRAGMENTSQUAREMULTIACCOUNTBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_support_game, LAYOUT_FRAGMENTSUPPORTGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_third_account_manage, LAYOUT_FRAGMENTTHIRDACCOUNTMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_third_mobile_login, LAYOUT_FRAGMENTTHIRDMOBILELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_third_onekey_login, LAYOUT_FRAGMENTTHIRDONEKEYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.fragment_third_party_bind_role, LAYOUT_FRAGMENTTHIRDPARTYBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.include_copy_bind_code_layout, LAYOUT_INCLUDECOPYBINDCODELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.include_input_bind_code_layout, LAYOUT_INCLUDEINPUTBINDCODELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.include_input_logtoken_layout, LAYOUT_INCLUDEINPUTLOGTOKENLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_account_holder, LAYOUT_ITEMACCOUNTHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_add_role_bottom, LAYOUT_ITEMADDROLEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_game_info, LAYOUT_ITEMBINDGAMEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_account, LAYOUT_ITEMBINDROLEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_channel, LAYOUT_ITEMBINDROLECHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_desc, LAYOUT_ITEMBINDROLEDESC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_game_info, LAYOUT_ITEMBINDROLEGAMEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_info, LAYOUT_ITEMBINDROLEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_role_info, LAYOUT_ITEMBINDROLEROLEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_bind_role_role_info_for_multi_account, LAYOUT_ITEMBINDROLEROLEINFOFORMULTIACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_cc_account, LAYOUT_ITEMCCACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_creator_third_auth, LAYOUT_ITEMCREATORTHIRDAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_game_roles, LAYOUT_ITEMGAMEROLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_my_game_role_empty, LAYOUT_ITEMMYGAMEROLEEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_no_account, LAYOUT_ITEMNOACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_one_key_bind_role_failed, LAYOUT_ITEMONEKEYBINDROLEFAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_one_key_footer, LAYOUT_ITEMONEKEYFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_one_key_header, LAYOUT_ITEMONEKEYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_other_account, LAYOUT_ITEMOTHERACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_perfect_information_game, LAYOUT_ITEMPERFECTINFORMATIONGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_perfect_information_role, LAYOUT_ITEMPERFECTINFORMATIONROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_perfect_information_tips, LAYOUT_ITEMPERFECTINFORMATIONTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_role_game_info, LAYOUT_ITEMROLEGAMEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_role_game_recommend, LAYOUT_ITEMROLEGAMERECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_role_manage_game_role, LAYOUT_ITEMROLEMANAGEGAMEROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.item_square_mutli_account_bind_role, LAYOUT_ITEMSQUAREMUTLIACCOUNTBINDROLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.popup_window_role_manage, LAYOUT_POPUPWINDOWROLEMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.view_binding_role_game_tips, LAYOUT_VIEWBINDINGROLEGAMETIPS);
        // Last of the 93 puts; a layout with a resource id that is not put here is never bound by
        // this mapper even if its BindingImpl is imported.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.serviceaccount.R.layout.view_third_login_entry, LAYOUT_VIEWTHIRDLOGINENTRY);
  }

  /**
   * Shared by every method of this class. Each method reads it into a local and passes it to
   * PatchProxy.proxy together with its arguments, their types, its return type and a numeric
   * method id that differs between the methods shown. Only when the returned PatchProxyResult has
   * isSupported set does the patched result replace the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Builds the binding for internal ids 1 to 50. Callers must already have checked that the tag is
   * non-null, as getDataBinder does; an id outside 1 to 50 matches no case and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    // Copied into a local so the patch check sees one consistent value for the whole call even if
    // the static field changes meanwhile.
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    // Parameter types passed to PatchProxy so it can match this exact signature; Integer.TYPE
    // stands for the primitive int parameter rather than the boxed class.
    Class[] clsArr = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
    // The int layoutId is boxed so it can travel in the Object[] argument array alongside the
    // reference arguments.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId), tag}, this, changeQuickRedirect, false, 95250, clsArr, ViewDataBinding.class);
    // With a supported patch the switch below never runs, so neither the tag checks nor the
    // binding construction take place.
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // Only the internal id (1 to 50 here) is switched on, never the resource id; each case checks
    // the tag and then constructs one binding class.
    switch(layoutId) {
      // Internal id 1, from activity_account_manager. As in every case below, the tag passed down
      // from getDataBinder must equal the string returned by Util.d; otherwise an
      // IllegalArgumentException is thrown whose message is that same Util.d string followed by
      // the tag, and no binding is built.
      case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
        // Reached through getDataBinder the tag is never null, since a null tag is rejected there
        // before dispatch; a mismatched tag ends the call here.
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // The binding receives the caller's component and the root view, which getDataBinder has
        // already retagged before calling this method.
        return new ActivityAccountManagerBindingImpl(component, view);
      }
      // Internal id 2, activity_auth_confirm; same tag rule as id 1.
      case  LAYOUT_ACTIVITYAUTHCONFIRM: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityAuthConfirmBindingImpl(component, view);
      }
      // Internal id 3, activity_bind_role_float; same tag rule.
      case  LAYOUT_ACTIVITYBINDROLEFLOAT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityBindRoleFloatBindingImpl(component, view);
      }
      // Internal id 4, activity_bind_role_multi_account; same tag rule.
      case  LAYOUT_ACTIVITYBINDROLEMULTIACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityBindRoleMultiAccountBindingImpl(component, view);
      }
      // Internal id 5, activity_bind_role_simple_float; same tag rule.
      case  LAYOUT_ACTIVITYBINDROLESIMPLEFLOAT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityBindRoleSimpleFloatBindingImpl(component, view);
      }
      // Internal id 6, activity_creator_thrid_auth_manager; the class and resource keep the
      // spelling "Thrid" that the constant also uses.
      case  LAYOUT_ACTIVITYCREATORTHRIDAUTHMANAGER: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityCreatorThridAuthManagerBindingImpl(component, view);
      }
      // Internal id 7, activity_game_role; same tag rule.
      case  LAYOUT_ACTIVITYGAMEROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameRoleBindingImpl(component, view);
      }
      // Internal id 8, activity_game_role_card_bind; same tag rule.
      case  LAYOUT_ACTIVITYGAMEROLECARDBIND: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityGameRoleCardBindBindingImpl(component, view);
      }
      // Internal id 9, activity_login; same tag rule.
      case  LAYOUT_ACTIVITYLOGIN: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityLoginBindingImpl(component, view);
      }
      // Internal id 10, activity_message_home_role_select; same tag rule.
      case  LAYOUT_ACTIVITYMESSAGEHOMEROLESELECT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityMessageHomeRoleSelectBindingImpl(component, view);
      }
      // Internal id 11, activity_one_key_bind_role; same tag rule.
      case  LAYOUT_ACTIVITYONEKEYBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityOneKeyBindRoleBindingImpl(component, view);
      }
      // Internal id 12, activity_perfect_information; same tag rule.
      case  LAYOUT_ACTIVITYPERFECTINFORMATION: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityPerfectInformationBindingImpl(component, view);
      }
      // Internal id 13, activity_phone_verify; same tag rule.
      case  LAYOUT_ACTIVITYPHONEVERIFY: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityPhoneVerifyBindingImpl(component, view);
      }
      // Internal id 14, activity_select_account; same tag rule.
      case  LAYOUT_ACTIVITYSELECTACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivitySelectAccountBindingImpl(component, view);
      }
      // Internal id 15, activity_server_select; same tag rule.
      case  LAYOUT_ACTIVITYSERVERSELECT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityServerSelectBindingImpl(component, view);
      }
      // Internal id 16, activity_third_auth; same tag rule.
      case  LAYOUT_ACTIVITYTHIRDAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityThirdAuthBindingImpl(component, view);
      }
      // Internal id 17, activity_tiktok_auth, the last activity layout; same tag rule.
      case  LAYOUT_ACTIVITYTIKTOKAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ActivityTiktokAuthBindingImpl(component, view);
      }
      // Internal id 18, dialog_auth_login, the first dialog layout; same tag rule.
      case  LAYOUT_DIALOGAUTHLOGIN: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogAuthLoginBindingImpl(component, view);
      }
      // Internal id 19, dialog_bind_channel_role_fail; same tag rule.
      case  LAYOUT_DIALOGBINDCHANNELROLEFAIL: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogBindChannelRoleFailBindingImpl(component, view);
      }
      // Internal id 20, dialog_bind_role_by_pwd; the case order here follows the constant
      // declarations, which a switch permits because case order does not affect matching.
      case  LAYOUT_DIALOGBINDROLEBYPWD: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogBindRoleByPwdBindingImpl(component, view);
      }
      // Internal id 21, dialog_bind_role_fail; same tag rule.
      case  LAYOUT_DIALOGBINDROLEFAIL: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogBindRoleFailBindingImpl(component, view);
      }
      // Internal id 22, dialog_binding_role_game, listed after 20 and 21 in this switch; same tag
      // rule.
      case  LAYOUT_DIALOGBINDINGROLEGAME: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogBindingRoleGameBindingImpl(component, view);
      }
      // Internal id 23, dialog_game_bind_role_confirm; same tag rule.
      case  LAYOUT_DIALOGGAMEBINDROLECONFIRM: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogGameBindRoleConfirmBindingImpl(component, view);
      }
      // Internal id 24, dialog_n_key; same tag rule.
      case  LAYOUT_DIALOGNKEY: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogNKeyBindingImpl(component, view);
      }
      // Internal id 25, dialog_ppc; same tag rule.
      case  LAYOUT_DIALOGPPC: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogPpcBindingImpl(component, view);
      }
      // Internal id 26, dialog_request_auth, the last dialog layout; same tag rule.
      case  LAYOUT_DIALOGREQUESTAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new DialogRequestAuthBindingImpl(component, view);
      }
      // Internal id 27, fragment_auth_email, the first fragment layout; same tag rule.
      case  LAYOUT_FRAGMENTAUTHEMAIL: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentAuthEmailBindingImpl(component, view);
      }
      // Internal id 28, fragment_auth_login_dialog; same tag rule.
      case  LAYOUT_FRAGMENTAUTHLOGINDIALOG: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentAuthLoginDialogBindingImpl(component, view);
      }
      // Internal id 29, fragment_auth_mobile; same tag rule.
      case  LAYOUT_FRAGMENTAUTHMOBILE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentAuthMobileBindingImpl(component, view);
      }
      // Internal id 30, fragment_bind_role_result; same tag rule.
      case  LAYOUT_FRAGMENTBINDROLERESULT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentBindRoleResultBindingImpl(component, view);
      }
      // Internal id 31, fragment_bind_role_success; same tag rule.
      case  LAYOUT_FRAGMENTBINDROLESUCCESS: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentBindRoleSuccessBindingImpl(component, view);
      }
      // Internal id 32, fragment_dau_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTDAUBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentDauBindRoleBindingImpl(component, view);
      }
      // Internal id 33, fragment_guide_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTGUIDEBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentGuideBindRoleBindingImpl(component, view);
      }
      // Internal id 34, fragment_guide_cc_auth; same tag rule.
      case  LAYOUT_FRAGMENTGUIDECCAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentGuideCcAuthBindingImpl(component, view);
      }
      // Internal id 35, fragment_guide_common_auth; same tag rule.
      case  LAYOUT_FRAGMENTGUIDECOMMONAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentGuideCommonAuthBindingImpl(component, view);
      }
      // Internal id 36, fragment_guide_last_auth; same tag rule.
      case  LAYOUT_FRAGMENTGUIDELASTAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentGuideLastAuthBindingImpl(component, view);
      }
      // Internal id 37, fragment_guide_one_key_auth; same tag rule.
      case  LAYOUT_FRAGMENTGUIDEONEKEYAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentGuideOneKeyAuthBindingImpl(component, view);
      }
      // Internal id 38, fragment_last_auth; same tag rule.
      case  LAYOUT_FRAGMENTLASTAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentLastAuthBindingImpl(component, view);
      }
      // Internal id 39, fragment_link_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTLINKBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentLinkBindRoleBindingImpl(component, view);
      }
      // Internal id 40, fragment_mkey_auth_dialog; same tag rule.
      case  LAYOUT_FRAGMENTMKEYAUTHDIALOG: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMkeyAuthDialogBindingImpl(component, view);
      }
      // Internal id 41, fragment_mkey_auth_login; same tag rule.
      case  LAYOUT_FRAGMENTMKEYAUTHLOGIN: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMkeyAuthLoginBindingImpl(component, view);
      }
      // Internal id 42, fragment_mkey_auth_register; same tag rule.
      case  LAYOUT_FRAGMENTMKEYAUTHREGISTER: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMkeyAuthRegisterBindingImpl(component, view);
      }
      // Internal id 43, fragment_mkey_select_account; same tag rule.
      case  LAYOUT_FRAGMENTMKEYSELECTACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMkeySelectAccountBindingImpl(component, view);
      }
      // Internal id 44, fragment_multi_account_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTMULTIACCOUNTBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMultiAccountBindRoleBindingImpl(component, view);
      }
      // Internal id 45, fragment_my_game_role; same tag rule.
      case  LAYOUT_FRAGMENTMYGAMEROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentMyGameRoleBindingImpl(component, view);
      }
      // Internal id 46, fragment_one_key_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTONEKEYBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentOneKeyBindRoleBindingImpl(component, view);
      }
      // Internal id 47, fragment_one_key_bind_role_full; same tag rule.
      case  LAYOUT_FRAGMENTONEKEYBINDROLEFULL: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentOneKeyBindRoleFullBindingImpl(component, view);
      }
      // Internal id 48, fragment_one_key_bind_role_result; same tag rule.
      case  LAYOUT_FRAGMENTONEKEYBINDROLERESULT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentOneKeyBindRoleResultBindingImpl(component, view);
      }
      // Internal id 49, fragment_onekey_login_real_layout; same tag rule.
      case  LAYOUT_FRAGMENTONEKEYLOGINREALLAYOUT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentOnekeyLoginRealLayoutBindingImpl(component, view);
      }
      // Internal id 50, fragment_role_bind_guide, the last case in this half; id 51 onward belongs
      // to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTROLEBINDGUIDE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentRoleBindGuideBindingImpl(component, view);
      }
    }
    // Reached only for an id with no case, such as 51 to 93; getDataBinder's range test keeps
    // those out, so from there this line is not hit for a known layout.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 93, with the same patch check, tag rule and null
   * fallback as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
    // Same patch call shape as the first half but with its own method id, so a patch can replace
    // either half independently.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId), tag}, this, changeQuickRedirect, false, 95251, clsArr, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // Switches on internal ids 51 to 93; an id from the first half matches nothing and falls
    // through to null.
    switch(layoutId) {
      // Internal id 51, fragment_role_bind_single_game; as in the first half, the tag must equal
      // the Util.d string or an IllegalArgumentException carrying that string and the tag is
      // thrown.
      case  LAYOUT_FRAGMENTROLEBINDSINGLEGAME: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentRoleBindSingleGameBindingImpl(component, view);
      }
      // Internal id 52, fragment_role_select_account; same tag rule.
      case  LAYOUT_FRAGMENTROLESELECTACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentRoleSelectAccountBindingImpl(component, view);
      }
      // Internal id 53, fragment_role_select_account_new; same tag rule.
      case  LAYOUT_FRAGMENTROLESELECTACCOUNTNEW: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentRoleSelectAccountNewBindingImpl(component, view);
      }
      // Internal id 54, fragment_role_select_game; same tag rule.
      case  LAYOUT_FRAGMENTROLESELECTGAME: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentRoleSelectGameBindingImpl(component, view);
      }
      // Internal id 55, fragment_select_game_search; same tag rule.
      case  LAYOUT_FRAGMENTSELECTGAMESEARCH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentSelectGameSearchBindingImpl(component, view);
      }
      // Internal id 56, fragment_square_multi_account_bind_role; same tag rule.
      case  LAYOUT_FRAGMENTSQUAREMULTIACCOUNTBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentSquareMultiAccountBindRoleBindingImpl(component, view);
      }
      // Internal id 57, fragment_support_game; same tag rule.
      case  LAYOUT_FRAGMENTSUPPORTGAME: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentSupportGameBindingImpl(component, view);
      }
      // Internal id 58, fragment_third_account_manage; same tag rule.
      case  LAYOUT_FRAGMENTTHIRDACCOUNTMANAGE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentThirdAccountManageBindingImpl(component, view);
      }
      // Internal id 59, fragment_third_mobile_login; same tag rule.
      case  LAYOUT_FRAGMENTTHIRDMOBILELOGIN: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentThirdMobileLoginBindingImpl(component, view);
      }
      // Internal id 60, fragment_third_onekey_login; same tag rule.
      case  LAYOUT_FRAGMENTTHIRDONEKEYLOGIN: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentThirdOnekeyLoginBindingImpl(component, view);
      }
      // Internal id 61, fragment_third_party_bind_role, the last fragment layout; same tag rule.
      case  LAYOUT_FRAGMENTTHIRDPARTYBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new FragmentThirdPartyBindRoleBindingImpl(component, view);
      }
      // Internal id 62, include_copy_bind_code_layout, the first include layout; same tag rule.
      case  LAYOUT_INCLUDECOPYBINDCODELAYOUT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new IncludeCopyBindCodeLayoutBindingImpl(component, view);
      }
      // Internal id 63, include_input_bind_code_layout; same tag rule.
      case  LAYOUT_INCLUDEINPUTBINDCODELAYOUT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new IncludeInputBindCodeLayoutBindingImpl(component, view);
      }
      // Internal id 64, include_input_logtoken_layout; same tag rule.
      case  LAYOUT_INCLUDEINPUTLOGTOKENLAYOUT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new IncludeInputLogtokenLayoutBindingImpl(component, view);
      }
      // Internal id 65, item_account_holder, the first item layout; same tag rule.
      case  LAYOUT_ITEMACCOUNTHOLDER: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemAccountHolderBindingImpl(component, view);
      }
      // Internal id 66, item_add_role_bottom; same tag rule.
      case  LAYOUT_ITEMADDROLEBOTTOM: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemAddRoleBottomBindingImpl(component, view);
      }
      // Internal id 67, item_bind_game_info; same tag rule.
      case  LAYOUT_ITEMBINDGAMEINFO: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindGameInfoBindingImpl(component, view);
      }
      // Internal id 68, item_bind_role_account; same tag rule.
      case  LAYOUT_ITEMBINDROLEACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleAccountBindingImpl(component, view);
      }
      // Internal id 69, item_bind_role_channel; same tag rule.
      case  LAYOUT_ITEMBINDROLECHANNEL: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleChannelBindingImpl(component, view);
      }
      // Internal id 70, item_bind_role_desc; same tag rule.
      case  LAYOUT_ITEMBINDROLEDESC: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleDescBindingImpl(component, view);
      }
      // Internal id 71, item_bind_role_game_info; same tag rule.
      case  LAYOUT_ITEMBINDROLEGAMEINFO: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleGameInfoBindingImpl(component, view);
      }
      // Internal id 72, item_bind_role_info; same tag rule.
      case  LAYOUT_ITEMBINDROLEINFO: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleInfoBindingImpl(component, view);
      }
      // Internal id 73, item_bind_role_role_info; same tag rule.
      case  LAYOUT_ITEMBINDROLEROLEINFO: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleRoleInfoBindingImpl(component, view);
      }
      // Internal id 74, item_bind_role_role_info_for_multi_account; same tag rule.
      case  LAYOUT_ITEMBINDROLEROLEINFOFORMULTIACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemBindRoleRoleInfoForMultiAccountBindingImpl(component, view);
      }
      // Internal id 75, item_cc_account; same tag rule.
      case  LAYOUT_ITEMCCACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemCcAccountBindingImpl(component, view);
      }
      // Internal id 76, item_creator_third_auth; same tag rule.
      case  LAYOUT_ITEMCREATORTHIRDAUTH: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemCreatorThirdAuthBindingImpl(component, view);
      }
      // Internal id 77, item_game_roles; same tag rule.
      case  LAYOUT_ITEMGAMEROLES: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemGameRolesBindingImpl(component, view);
      }
      // Internal id 78, item_my_game_role_empty; same tag rule.
      case  LAYOUT_ITEMMYGAMEROLEEMPTY: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemMyGameRoleEmptyBindingImpl(component, view);
      }
      // Internal id 79, item_no_account; same tag rule.
      case  LAYOUT_ITEMNOACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemNoAccountBindingImpl(component, view);
      }
      // Internal id 80, item_one_key_bind_role_failed; same tag rule.
      case  LAYOUT_ITEMONEKEYBINDROLEFAILED: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemOneKeyBindRoleFailedBindingImpl(component, view);
      }
      // Internal id 81, item_one_key_footer; same tag rule.
      case  LAYOUT_ITEMONEKEYFOOTER: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemOneKeyFooterBindingImpl(component, view);
      }
      // Internal id 82, item_one_key_header; same tag rule.
      case  LAYOUT_ITEMONEKEYHEADER: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemOneKeyHeaderBindingImpl(component, view);
      }
      // Internal id 83, item_other_account; same tag rule.
      case  LAYOUT_ITEMOTHERACCOUNT: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemOtherAccountBindingImpl(component, view);
      }
      // Internal id 84, item_perfect_information_game; same tag rule.
      case  LAYOUT_ITEMPERFECTINFORMATIONGAME: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemPerfectInformationGameBindingImpl(component, view);
      }
      // Internal id 85, item_perfect_information_role; same tag rule.
      case  LAYOUT_ITEMPERFECTINFORMATIONROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemPerfectInformationRoleBindingImpl(component, view);
      }
      // Internal id 86, item_perfect_information_tips; same tag rule.
      case  LAYOUT_ITEMPERFECTINFORMATIONTIPS: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemPerfectInformationTipsBindingImpl(component, view);
      }
      // Internal id 87, item_role_game_info; same tag rule.
      case  LAYOUT_ITEMROLEGAMEINFO: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemRoleGameInfoBindingImpl(component, view);
      }
      // Internal id 88, item_role_game_recommend; same tag rule.
      case  LAYOUT_ITEMROLEGAMERECOMMEND: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemRoleGameRecommendBindingImpl(component, view);
      }
      // Internal id 89, item_role_manage_game_role; same tag rule.
      case  LAYOUT_ITEMROLEMANAGEGAMEROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemRoleManageGameRoleBindingImpl(component, view);
      }
      // Internal id 90, item_square_mutli_account_bind_role, the last item layout; the resource,
      // constant and class all share the spelling "mutli".
      case  LAYOUT_ITEMSQUAREMUTLIACCOUNTBINDROLE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ItemSquareMutliAccountBindRoleBindingImpl(component, view);
      }
      // Internal id 91, popup_window_role_manage; same tag rule.
      case  LAYOUT_POPUPWINDOWROLEMANAGE: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new PopupWindowRoleManageBindingImpl(component, view);
      }
      // Internal id 92, view_binding_role_game_tips; same tag rule.
      case  LAYOUT_VIEWBINDINGROLEGAMETIPS: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ViewBindingRoleGameTipsBindingImpl(component, view);
      }
      // Internal id 93, view_third_login_entry, the highest id and the last case; same tag rule.
      case  LAYOUT_VIEWTHIRDLOGINENTRY: {
        if (!Util.d("").equals(tag)) {
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        return new ViewThirdLoginEntryBindingImpl(component, view);
      }
    }
    // An id outside 51 to 93 ends here, for example 94 to 100, which getDataBinder's second range
    // would still send to this method.
    return null;
  }

  /**
   * Single-root entry point. Order matters: the patch check comes first, then resource-to-internal
   * lookup, then tag substitution and the null check, then retagging the view, and only then
   * dispatch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // Same patch prelude as the private methods; a supported patch skips the lookup, the retagging
    // and the dispatch entirely.
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = new Class[]{DataBindingComponent.class, View.class, Integer.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 95252, clsArr, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // SparseIntArray.get gives 0 for a resource id not put in the static block, so a layout from
    // another module makes this mapper return null without touching the view. Example route:
    // view_third_login_entry gives 93, 93 - 1 = 92 is above 49 but not above 99, so
    // internalGetViewDataBinding1 builds it.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId <= 0) {
      return null;
    }
    // If the root view already carries "layout/_0", as it does after an earlier call through this
    // method, the Util.d string is used as the tag for the checks; any other tag, including one
    // set elsewhere, is checked as it stands.
    Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
    // A root view with no tag is refused with a RuntimeException before the view is retagged or
    // any binding is built.
    if(tag == null) {
      throw new RuntimeException(Util.d(""));
    }
    // the data binding runtime binds a root view whose tag begins with "layout"
    view.setTag("layout/_0");
    // Internal ids are split across two lookup methods of fifty entries each.
    return internalId - 1 <= 49 ? internalGetViewDataBinding0(component, view, internalId, tag) : internalId - 1 <= 99 ? internalGetViewDataBinding1(component, view, internalId, tag) : null;
  }

  /**
   * Multi-root overload. Every path either returns null or throws, so none of this module's
   * layouts gets a binding from an array of root views through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Same patch prelude, with View[].class in the signature so the patch is matched to this
    // overload and not the single-view one.
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 95253, clsArr, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // A null or empty array yields null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown resource id yields null, the same rule as in the single-view overload.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked; a null tag there raises a RuntimeException with the
    // Util.d message.
    if(views[0].getTag() == null) {
      throw new RuntimeException(Util.d(""));
    }
    // Reached for a known layout whose first root view has a tag; no binding is constructed here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout resource id through InnerLayoutIdLookup.sKeys;
   * 0 means "unknown" for a null tag or a missing key alike.
   */
  @Override
  public int getLayoutId(String tag) {
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    // The int return type is passed as Integer.TYPE, and a supported patch's boxed result is
    // unboxed below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 95254, new Class[]{String.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, which is why the boxed Integer is tested rather
    // than unboxed directly.
    Integer num = InnerLayoutIdLookup.sKeys.get(tag);
    if (num != null) {
      return num.intValue();
    }
    return 0;
  }

  /**
   * Maps a local binding-resource index to its name via InnerBrLookup.sKeys; only index 0 is
   * filled, and any other index gives null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    // Same patch prelude; its result is returned in place of the table lookup when supported.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 95255, new Class[]{Integer.TYPE}, String.class);
    return proxy.isSupported ? (String) proxy.result : InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of modules this one depends on. A new ArrayList and new mapper instances are
   * created on each call, so callers may modify the returned list freely.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    // No arguments, so an empty Object[] and an empty Class[] describe the signature for the patch
    // check.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95256, new Class[0], List.class);
    if (proxy.isSupported) {
      return (List) proxy.result;
    }
    // Initial capacity 5 matches the five mappers added below.
    ArrayList arrayList = new ArrayList(5);
    // The androidx base adapters mapper comes first, followed by the mappers from four of the
    // application's own modules.
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    arrayList.add(new com.netease.glbase.DataBinderMapperImpl());
    arrayList.add(new com.netease.permission.DataBinderMapperImpl());
    return arrayList;
  }

  /**
   * Holds the index-to-name table used by convertBrIdToString; being a nested static class, it is
   * filled when first accessed rather than when this class loads.
   */
  public static class InnerBrLookup {
    /**
     * Package-private and static, so it is shared by every DataBinderMapperImpl and set once in
     * the initializer below.
     */
    static final SparseArray<String> sKeys;

    static {
      // Capacity 1 matches the single entry put below.
      SparseArray<String> sparseArray = new SparseArray<>(1);
      sKeys = sparseArray;
      // Index 0 maps to the string returned by StringDecrept.de; it is the only index
      // convertBrIdToString can resolve to a non-null name.
      sparseArray.put(0, StringDecrept.de(""));
    }

    /**
     * Private constructor so the class serves only as a holder for the static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-resource table used by getLayoutId, filled on first access from the same 93
   * R.layout ids as INTERNAL_LAYOUT_ID_LOOKUP, in the same order.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are strings returned by StringDecrept.de, and values are R.layout resource ids, not the
     * internal ids of the outer class.
     */
    static final HashMap<String, Integer> sKeys;

    static {
      // Capacity 93 equals the number of puts below.
      HashMap<String, Integer> hashMap = new HashMap<>(93);
      // sKeys and hashMap refer to the same map, so the first put through hashMap and the rest
      // through sKeys fill one table.
      sKeys = hashMap;
      // First of 93 puts, for activity_account_manager; the resource order here follows the static
      // block of the outer class.
      hashMap.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_account_manager);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_auth_confirm);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_bind_role_float);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_bind_role_multi_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_bind_role_simple_float);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_creator_thrid_auth_manager);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_game_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_game_role_card_bind);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_login);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_message_home_role_select);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_one_key_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_perfect_information);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_phone_verify);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_select_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_server_select);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_third_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.activity_tiktok_auth);
      // dialog_auth_login, the first of the dialog resources, in the same alphabetical order as
      // the outer static block.
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_auth_login);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_bind_channel_role_fail);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_bind_role_by_pwd);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_bind_role_fail);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_binding_role_game);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_game_bind_role_confirm);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_n_key);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_ppc);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.dialog_request_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_auth_email);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_auth_login_dialog);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_auth_mobile);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_bind_role_result);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_bind_role_success);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_dau_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_guide_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_guide_cc_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_guide_common_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_guide_last_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_guide_one_key_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_last_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_link_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_dialog);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_login);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_register);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_mkey_select_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_multi_account_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_my_game_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role_full);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_one_key_bind_role_result);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_onekey_login_real_layout);
      // fragment_role_bind_guide, whose internal id 50 ends the first switch method; the map
      // itself has no such split.
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_role_bind_guide);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_role_bind_single_game);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_role_select_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_role_select_account_new);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_role_select_game);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_select_game_search);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_square_multi_account_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_support_game);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_third_account_manage);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_third_mobile_login);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_third_onekey_login);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.fragment_third_party_bind_role);
      // include_copy_bind_code_layout, the first of the three include resources.
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.include_copy_bind_code_layout);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.include_input_bind_code_layout);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.include_input_logtoken_layout);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_account_holder);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_add_role_bottom);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_game_info);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_channel);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_desc);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_game_info);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_info);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_role_info);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_bind_role_role_info_for_multi_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_cc_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_creator_third_auth);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_game_roles);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_my_game_role_empty);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_no_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_one_key_bind_role_failed);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_one_key_footer);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_one_key_header);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_other_account);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_perfect_information_game);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_perfect_information_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_perfect_information_tips);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_role_game_info);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_role_game_recommend);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_role_manage_game_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.item_square_mutli_account_bind_role);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.popup_window_role_manage);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.view_binding_role_game_tips);
      // Last of the 93 puts; getLayoutId can resolve only the keys put here.
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceaccount.R.layout.view_third_login_entry);
    }

    /**
     * Private constructor so the class serves only as a holder for the static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
