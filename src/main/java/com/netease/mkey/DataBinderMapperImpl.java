/*
 * Connects Android layout resource ids and root-view tag strings to the binding classes that wrap
 * views inflated from those layouts. INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into a
 * small local number. getDataBinder then sends that number to one of two switch methods by its
 * group of 50, and each switch case checks the root view's tag before building the matching
 * binding. getLayoutId runs the reverse path, from tag string to R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. Every table is static and
 * filled once in a static initializer before any method can read it.
 */
package com.netease.mkey;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.mkey.databinding.ActivityBalanceEnquiry1BindingImpl;
import com.netease.mkey.databinding.ActivityBindBindingImpl;
import com.netease.mkey.databinding.ActivityBindHelpsBindingImpl;
import com.netease.mkey.databinding.ActivityBindSupplementBindingImpl;
import com.netease.mkey.databinding.ActivityBindingManagementBindingImpl;
import com.netease.mkey.databinding.ActivityChangeMobileNumBindingImpl;
import com.netease.mkey.databinding.ActivityChangeMobileNumPreBindingImpl;
import com.netease.mkey.databinding.ActivityChangePasswordBindingImpl;
import com.netease.mkey.databinding.ActivityFeaturesBindingImpl;
import com.netease.mkey.databinding.ActivityGameAssistantAlarmBindingImpl;
import com.netease.mkey.databinding.ActivityGameAssistantBindingImpl;
import com.netease.mkey.databinding.ActivityGameSafeLockBindingImpl;
import com.netease.mkey.databinding.ActivityGameSafeModelBindingImpl;
import com.netease.mkey.databinding.ActivityKickRoleBindingImpl;
import com.netease.mkey.databinding.ActivityLoginAuthBindingImpl;
import com.netease.mkey.databinding.ActivityMigrateBindingImpl;
import com.netease.mkey.databinding.ActivityMkeyBindingImpl;
import com.netease.mkey.databinding.ActivityMkeyLoginRecordBindingImpl;
import com.netease.mkey.databinding.ActivityMkeyOnlineRoleBindingImpl;
import com.netease.mkey.databinding.ActivityMkeyV2BindingImpl;
import com.netease.mkey.databinding.ActivityPayProtectedBindingImpl;
import com.netease.mkey.databinding.ActivityPhoneBindingImpl;
import com.netease.mkey.databinding.ActivityPickCountryCodeBindingImpl;
import com.netease.mkey.databinding.ActivityPickProductBindingImpl;
import com.netease.mkey.databinding.ActivityRechargeHistoryBindingImpl;
import com.netease.mkey.databinding.ActivityRechargeHistoryDetailBindingImpl;
import com.netease.mkey.databinding.ActivityRechargePayBindingImpl;
import com.netease.mkey.databinding.ActivityRechargePayFailedBindingImpl;
import com.netease.mkey.databinding.ActivityRechargePaySettingBindingImpl;
import com.netease.mkey.databinding.ActivityRechargePaySuccessBindingImpl;
import com.netease.mkey.databinding.ActivityRenewEkeyBindingImpl;
import com.netease.mkey.databinding.ActivityRoleOffLineBindingImpl;
import com.netease.mkey.databinding.ActivitySafetyVerifyBindingImpl;
import com.netease.mkey.databinding.ActivitySafetyVerifyOtherPhoneBindingImpl;
import com.netease.mkey.databinding.ActivitySmsVerifyBindingImpl;
import com.netease.mkey.databinding.ActivityUnbindBindingImpl;
import com.netease.mkey.databinding.ActivityUnbindHelpBindingImpl;
import com.netease.mkey.databinding.ActivityUrsBindingImpl;
import com.netease.mkey.databinding.ActivityUrsRemarkBindingImpl;
import com.netease.mkey.databinding.ActivityVerifyPhoneBindingImpl;
import com.netease.mkey.databinding.ActivityVerifyUrsBindingImpl;
import com.netease.mkey.databinding.ActivityViewEkeySnBindingImpl;
import com.netease.mkey.databinding.DialogChangeMobileNumConfirmBindingImpl;
import com.netease.mkey.databinding.DialogChangeMobileNumNoticeBindingImpl;
import com.netease.mkey.databinding.DialogGamePickerBindingImpl;
import com.netease.mkey.databinding.DialogInputRechargeNumBindingImpl;
import com.netease.mkey.databinding.DialogLoginBindingImpl;
import com.netease.mkey.databinding.DialogMkeyGuideActivateSuccessBindingImpl;
import com.netease.mkey.databinding.DialogMkeyGuideToGlBindingImpl;
import com.netease.mkey.databinding.DialogMkeyMigrateTipBindingImpl;
import com.netease.mkey.databinding.DialogMkeyRoleOfflineBindingImpl;
import com.netease.mkey.databinding.DialogPopupmenuBindingImpl;
import com.netease.mkey.databinding.DialogProPointPickerBindingImpl;
import com.netease.mkey.databinding.DialogSingleBottomSheetBindingImpl;
import com.netease.mkey.databinding.DialogSyncAlertBindingImpl;
import com.netease.mkey.databinding.DialogTimePickBindingImpl;
import com.netease.mkey.databinding.FragmentFeatureBindingImpl;
import com.netease.mkey.databinding.FragmentRechargeBindingImpl;
import com.netease.mkey.databinding.ItemMkeyAdRecommendBindingImpl;
import com.netease.mkey.databinding.ItemMkeyCbgAdBindingImpl;
import com.netease.mkey.databinding.ItemMkeyDashboardBindingImpl;
import com.netease.mkey.databinding.ItemMkeyFunctionEntranceBindingImpl;
import com.netease.mkey.databinding.ItemMkeyLoadBindingImpl;
import com.netease.mkey.databinding.ItemMkeyLoginRecordBindingImpl;
import com.netease.mkey.databinding.ItemMkeyMoreBindingImpl;
import com.netease.mkey.databinding.ItemMkeyOnlineRoleBindingImpl;
import com.netease.mkey.databinding.ItemMkeyTipBindingImpl;
import com.netease.mkey.databinding.ItemRechargeCardBindingImpl;
import com.netease.mkey.databinding.ItemRechargeCardMoreBindingImpl;
import com.netease.mkey.databinding.ItemRechargePayWayBindingImpl;
import com.netease.mkey.databinding.ItemRechargePayWayEpayCommonBindingImpl;
import com.netease.mkey.databinding.ItemRechargePayWayEpayMethodBindingImpl;
import com.netease.mkey.databinding.ItemRechargePayWayEpayPswFreeBindingImpl;
import com.netease.mkey.databinding.ItemRechargePayWayMoreBindingImpl;
import com.netease.mkey.databinding.LayoutMkeyAdRecommendBindingImpl;
import com.netease.mkey.databinding.LayoutUrsSwitchTipBindingImpl;
import com.netease.mkey.databinding.WebapiCsaUploadImageProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides its lookup methods. It keeps no instance
 * fields, so every instance answers from the same static tables, and creating several instances
 * changes nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 77, in the same order as the imports and the puts
   * below. 0 is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats anything not above 0 as an unknown layout. Adding a layout takes five
   * steps: the next free number, a put in the static block, a case in the switch for its group, a
   * key in InnerLayoutIdLookup and an import of its binding class.
   */
  private static final int LAYOUT_ACTIVITYBALANCEENQUIRY1 = 1;

  private static final int LAYOUT_ACTIVITYBIND = 2;

  private static final int LAYOUT_ACTIVITYBINDHELPS = 3;

  private static final int LAYOUT_ACTIVITYBINDSUPPLEMENT = 4;

  private static final int LAYOUT_ACTIVITYBINDINGMANAGEMENT = 5;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILENUM = 6;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILENUMPRE = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYFEATURES = 9;

  private static final int LAYOUT_ACTIVITYGAMEASSISTANT = 10;

  private static final int LAYOUT_ACTIVITYGAMEASSISTANTALARM = 11;

  private static final int LAYOUT_ACTIVITYGAMESAFELOCK = 12;

  private static final int LAYOUT_ACTIVITYGAMESAFEMODEL = 13;

  private static final int LAYOUT_ACTIVITYKICKROLE = 14;

  private static final int LAYOUT_ACTIVITYLOGINAUTH = 15;

  private static final int LAYOUT_ACTIVITYMIGRATE = 16;

  private static final int LAYOUT_ACTIVITYMKEY = 17;

  private static final int LAYOUT_ACTIVITYMKEYLOGINRECORD = 18;

  private static final int LAYOUT_ACTIVITYMKEYONLINEROLE = 19;

  /**
   * Number 20 is a separate layout from number 17, with its own tag; the switch compares whole
   * strings, so "layout/activity_mkey_0" and "layout/activity_mkey_v2_0" never match each other.
   */
  private static final int LAYOUT_ACTIVITYMKEYV2 = 20;

  private static final int LAYOUT_ACTIVITYPAYPROTECTED = 21;

  private static final int LAYOUT_ACTIVITYPHONE = 22;

  private static final int LAYOUT_ACTIVITYPICKCOUNTRYCODE = 23;

  private static final int LAYOUT_ACTIVITYPICKPRODUCT = 24;

  private static final int LAYOUT_ACTIVITYRECHARGEHISTORY = 25;

  private static final int LAYOUT_ACTIVITYRECHARGEHISTORYDETAIL = 26;

  private static final int LAYOUT_ACTIVITYRECHARGEPAY = 27;

  private static final int LAYOUT_ACTIVITYRECHARGEPAYFAILED = 28;

  private static final int LAYOUT_ACTIVITYRECHARGEPAYSETTING = 29;

  private static final int LAYOUT_ACTIVITYRECHARGEPAYSUCCESS = 30;

  private static final int LAYOUT_ACTIVITYRENEWEKEY = 31;

  /**
   * Number 32 belongs to the first switch: (32 - 1) / 50 = 0. The similarly named dialog layout at
   * number 51 falls in the second, so the two cases sit in different methods.
   */
  private static final int LAYOUT_ACTIVITYROLEOFFLINE = 32;

  private static final int LAYOUT_ACTIVITYSAFETYVERIFY = 33;

  private static final int LAYOUT_ACTIVITYSAFETYVERIFYOTHERPHONE = 34;

  private static final int LAYOUT_ACTIVITYSMSVERIFY = 35;

  private static final int LAYOUT_ACTIVITYUNBIND = 36;

  private static final int LAYOUT_ACTIVITYUNBINDHELP = 37;

  private static final int LAYOUT_ACTIVITYURS = 38;

  private static final int LAYOUT_ACTIVITYURSREMARK = 39;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 40;

  private static final int LAYOUT_ACTIVITYVERIFYURS = 41;

  private static final int LAYOUT_ACTIVITYVIEWEKEYSN = 42;

  /**
   * The dialog layouts start at 43 and still belong to the first group, since (43 - 1) / 50 = 0;
   * only the numbering decides the group, not the layout kind.
   */
  private static final int LAYOUT_DIALOGCHANGEMOBILENUMCONFIRM = 43;

  private static final int LAYOUT_DIALOGCHANGEMOBILENUMNOTICE = 44;

  private static final int LAYOUT_DIALOGGAMEPICKER = 45;

  private static final int LAYOUT_DIALOGINPUTRECHARGENUM = 46;

  private static final int LAYOUT_DIALOGLOGIN = 47;

  private static final int LAYOUT_DIALOGMKEYGUIDEACTIVATESUCCESS = 48;

  private static final int LAYOUT_DIALOGMKEYGUIDETOGL = 49;

  /**
   * 50 is the last number that internalGetViewDataBinding0 handles: (50 - 1) / 50 = 0 under
   * integer division.
   */
  private static final int LAYOUT_DIALOGMKEYMIGRATETIP = 50;

  /**
   * 51 is the first number of the second group: (51 - 1) / 50 = 1. This constant and every later
   * one up to 77 must have its case in internalGetViewDataBinding1, because a case placed in the
   * first switch would never be reached.
   */
  private static final int LAYOUT_DIALOGMKEYROLEOFFLINE = 51;

  private static final int LAYOUT_DIALOGPOPUPMENU = 52;

  private static final int LAYOUT_DIALOGPROPOINTPICKER = 53;

  private static final int LAYOUT_DIALOGSINGLEBOTTOMSHEET = 54;

  private static final int LAYOUT_DIALOGSYNCALERT = 55;

  private static final int LAYOUT_DIALOGTIMEPICK = 56;

  /**
   * The fragment layouts are numbers 57 and 58, both in the second group, since (57 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTFEATURE = 57;

  private static final int LAYOUT_FRAGMENTRECHARGE = 58;

  /**
   * Number 59 and number 75 have similar resource names, but they are distinct layouts with
   * distinct tags and binding classes.
   */
  private static final int LAYOUT_ITEMMKEYADRECOMMEND = 59;

  private static final int LAYOUT_ITEMMKEYCBGAD = 60;

  private static final int LAYOUT_ITEMMKEYDASHBOARD = 61;

  private static final int LAYOUT_ITEMMKEYFUNCTIONENTRANCE = 62;

  private static final int LAYOUT_ITEMMKEYLOAD = 63;

  private static final int LAYOUT_ITEMMKEYLOGINRECORD = 64;

  private static final int LAYOUT_ITEMMKEYMORE = 65;

  private static final int LAYOUT_ITEMMKEYONLINEROLE = 66;

  private static final int LAYOUT_ITEMMKEYTIP = 67;

  private static final int LAYOUT_ITEMRECHARGECARD = 68;

  private static final int LAYOUT_ITEMRECHARGECARDMORE = 69;

  private static final int LAYOUT_ITEMRECHARGEPAYWAY = 70;

  private static final int LAYOUT_ITEMRECHARGEPAYWAYEPAYCOMMON = 71;

  private static final int LAYOUT_ITEMRECHARGEPAYWAYEPAYMETHOD = 72;

  private static final int LAYOUT_ITEMRECHARGEPAYWAYEPAYPSWFREE = 73;

  private static final int LAYOUT_ITEMRECHARGEPAYWAYMORE = 74;

  private static final int LAYOUT_LAYOUTMKEYADRECOMMEND = 75;

  private static final int LAYOUT_LAYOUTURSSWITCHTIP = 76;

  /**
   * 77 is the highest number and equals the capacity of both lookup tables. A number above 100
   * would give a group index of 2, and getDataBinder has no branch for that group.
   */
  private static final int LAYOUT_WEBAPICSAUPLOADIMAGEPROGRESS = 77;

  /**
   * Maps build-time R.layout ids, which are large and sparse, to the dense local numbers above.
   * Its capacity of 77 matches the number of puts, so the backing arrays hold every entry without
   * growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Each put pairs one layout resource with its local number. A layout left out of this block
    // reads as 0 in getDataBinder and yields a null binding, even if a switch case for its number
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_enquiry1, LAYOUT_ACTIVITYBALANCEENQUIRY1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind, LAYOUT_ACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_helps, LAYOUT_ACTIVITYBINDHELPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_supplement, LAYOUT_ACTIVITYBINDSUPPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_management, LAYOUT_ACTIVITYBINDINGMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile_num, LAYOUT_ACTIVITYCHANGEMOBILENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile_num_pre, LAYOUT_ACTIVITYCHANGEMOBILENUMPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_features, LAYOUT_ACTIVITYFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_assistant, LAYOUT_ACTIVITYGAMEASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_assistant_alarm, LAYOUT_ACTIVITYGAMEASSISTANTALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_safe_lock, LAYOUT_ACTIVITYGAMESAFELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_safe_model, LAYOUT_ACTIVITYGAMESAFEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kick_role, LAYOUT_ACTIVITYKICKROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_auth, LAYOUT_ACTIVITYLOGINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migrate, LAYOUT_ACTIVITYMIGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mkey, LAYOUT_ACTIVITYMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mkey_login_record, LAYOUT_ACTIVITYMKEYLOGINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mkey_online_role, LAYOUT_ACTIVITYMKEYONLINEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mkey_v2, LAYOUT_ACTIVITYMKEYV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_protected, LAYOUT_ACTIVITYPAYPROTECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone, LAYOUT_ACTIVITYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_country_code, LAYOUT_ACTIVITYPICKCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_product, LAYOUT_ACTIVITYPICKPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_history, LAYOUT_ACTIVITYRECHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_history_detail, LAYOUT_ACTIVITYRECHARGEHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay, LAYOUT_ACTIVITYRECHARGEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay_failed, LAYOUT_ACTIVITYRECHARGEPAYFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay_setting, LAYOUT_ACTIVITYRECHARGEPAYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_pay_success, LAYOUT_ACTIVITYRECHARGEPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_renew_ekey, LAYOUT_ACTIVITYRENEWEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_off_line, LAYOUT_ACTIVITYROLEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety_verify, LAYOUT_ACTIVITYSAFETYVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safety_verify_other_phone, LAYOUT_ACTIVITYSAFETYVERIFYOTHERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_verify, LAYOUT_ACTIVITYSMSVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unbind, LAYOUT_ACTIVITYUNBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unbind_help, LAYOUT_ACTIVITYUNBINDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urs, LAYOUT_ACTIVITYURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urs_remark, LAYOUT_ACTIVITYURSREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_urs, LAYOUT_ACTIVITYVERIFYURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_ekey_sn, LAYOUT_ACTIVITYVIEWEKEYSN);
    // The first dialog entry, number 43. The puts keep the same order as the constants, though
    // SparseIntArray sorts its keys by resource id whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_mobile_num_confirm, LAYOUT_DIALOGCHANGEMOBILENUMCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_mobile_num_notice, LAYOUT_DIALOGCHANGEMOBILENUMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_picker, LAYOUT_DIALOGGAMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_recharge_num, LAYOUT_DIALOGINPUTRECHARGENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mkey_guide_activate_success, LAYOUT_DIALOGMKEYGUIDEACTIVATESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mkey_guide_to_gl, LAYOUT_DIALOGMKEYGUIDETOGL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mkey_migrate_tip, LAYOUT_DIALOGMKEYMIGRATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mkey_role_offline, LAYOUT_DIALOGMKEYROLEOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popupmenu, LAYOUT_DIALOGPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pro_point_picker, LAYOUT_DIALOGPROPOINTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_bottom_sheet, LAYOUT_DIALOGSINGLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sync_alert, LAYOUT_DIALOGSYNCALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_pick, LAYOUT_DIALOGTIMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature, LAYOUT_FRAGMENTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_ad_recommend, LAYOUT_ITEMMKEYADRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_cbg_ad, LAYOUT_ITEMMKEYCBGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_dashboard, LAYOUT_ITEMMKEYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_function_entrance, LAYOUT_ITEMMKEYFUNCTIONENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_load, LAYOUT_ITEMMKEYLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_login_record, LAYOUT_ITEMMKEYLOGINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_more, LAYOUT_ITEMMKEYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_online_role, LAYOUT_ITEMMKEYONLINEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_tip, LAYOUT_ITEMMKEYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_card, LAYOUT_ITEMRECHARGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_card_more, LAYOUT_ITEMRECHARGECARDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_pay_way, LAYOUT_ITEMRECHARGEPAYWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_pay_way_epay_common, LAYOUT_ITEMRECHARGEPAYWAYEPAYCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_pay_way_epay_method, LAYOUT_ITEMRECHARGEPAYWAYEPAYMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_pay_way_epay_psw_free, LAYOUT_ITEMRECHARGEPAYWAYEPAYPSWFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_pay_way_more, LAYOUT_ITEMRECHARGEPAYWAYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mkey_ad_recommend, LAYOUT_LAYOUTMKEYADRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_urs_switch_tip, LAYOUT_LAYOUTURSSWITCHTIP);
    // The last of the 77 puts. The static block runs once, at class initialization, so the array
    // is complete before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webapi_csa_upload_image_progress, LAYOUT_WEBAPICSAUPLOADIMAGEPROGRESS);
  }

    /**
     * Returns the binding for a single root view. It finds the local number, requires a non-null
     * tag and then hands off to the switch for that number's group. Example: a view inflated from
     * activity_bind gets local number 2, group (2 - 1) / 50 = 0, so internalGetViewDataBinding0
     * compares its tag with "layout/activity_bind_0" and builds ActivityBindBindingImpl. An
     * R.layout id missing from the table returns null rather than throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId) {
        // A layoutId absent from the table reads as 0 here, which the test below rejects.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and the same value is passed down, so the null check and the
            // case's string comparison both see one object.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag on a known layout throws here, before any group is chosen. The
                // per-layout IllegalArgumentException is therefore reserved for tags that are
                // present but wrong.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50 per lookup method
            int groupIndex = (localizedLayoutId - 1) / 50;
            // Trace of the split: local 50 gives (50 - 1) / 50 = 0, and local 51 gives (51 - 1) /
            // 50 = 1. Subtracting 1 before dividing keeps 50 in the first group instead of moving
            // it to the second.
            if(groupIndex == 0) {
                return internalGetViewDataBinding0(mBindingComponent, view, localizedLayoutId, tag);
            }
            // Group 1 covers local numbers 51 to 77; there is no branch for any higher group.
            if(groupIndex == 1) {
                return internalGetViewDataBinding1(mBindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached when the layout id is not in the table, or when a group index is neither 0 nor
        // 1.
        return null;
    }

    /**
     * Builds bindings for local numbers 1 to 50. Each case calls equals on the expected string
     * literal with the view's tag as the argument. A tag of another type, or a string for a
     * different layout, therefore fails the test and reaches the throw without a
     * ClassCastException. On a match, the binding class is constructed with the component and view
     * passed straight through.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent mBindingComponent,
        View view, int localizedLayoutId, Object tag) {
        // The cases follow constant order, 1 to 50, and each one either returns a new binding or
        // throws, so no case falls through into the next.
        switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBALANCEENQUIRY1: {
          // Each expected tag is "layout/" plus the layout's resource name plus "_0". The same
          // string is a key in InnerLayoutIdLookup, so editing one copy without the other makes
          // getLayoutId and getDataBinder disagree.
          if ("layout/activity_balance_enquiry1_0".equals(tag)) {
            return new ActivityBalanceEnquiry1BindingImpl(mBindingComponent, view);
          }
          // The message includes the received tag, which shows which layout the view actually came
          // from. IllegalArgumentException is unchecked, so getDataBinder needs no throws clause.
          throw new IllegalArgumentException("The tag for activity_balance_enquiry1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIND: {
          // The check is an exact whole-string match: a tag such as "layout/activity_bind_helps_0"
          // does not pass here even though it starts with the same characters.
          if ("layout/activity_bind_0".equals(tag)) {
            return new ActivityBindBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDHELPS: {
          if ("layout/activity_bind_helps_0".equals(tag)) {
            return new ActivityBindHelpsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_helps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDSUPPLEMENT: {
          if ("layout/activity_bind_supplement_0".equals(tag)) {
            return new ActivityBindSupplementBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_supplement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINGMANAGEMENT: {
          if ("layout/activity_binding_management_0".equals(tag)) {
            return new ActivityBindingManagementBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILENUM: {
          if ("layout/activity_change_mobile_num_0".equals(tag)) {
            return new ActivityChangeMobileNumBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_num is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEMOBILENUMPRE: {
          if ("layout/activity_change_mobile_num_pre_0".equals(tag)) {
            return new ActivityChangeMobileNumPreBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_mobile_num_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATURES: {
          if ("layout/activity_features_0".equals(tag)) {
            return new ActivityFeaturesBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_features is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEASSISTANT: {
          if ("layout/activity_game_assistant_0".equals(tag)) {
            return new ActivityGameAssistantBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEASSISTANTALARM: {
          if ("layout/activity_game_assistant_alarm_0".equals(tag)) {
            return new ActivityGameAssistantAlarmBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_assistant_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESAFELOCK: {
          if ("layout/activity_game_safe_lock_0".equals(tag)) {
            return new ActivityGameSafeLockBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_safe_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESAFEMODEL: {
          if ("layout/activity_game_safe_model_0".equals(tag)) {
            return new ActivityGameSafeModelBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_safe_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKICKROLE: {
          if ("layout/activity_kick_role_0".equals(tag)) {
            return new ActivityKickRoleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kick_role is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINAUTH: {
          if ("layout/activity_login_auth_0".equals(tag)) {
            return new ActivityLoginAuthBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIGRATE: {
          if ("layout/activity_migrate_0".equals(tag)) {
            return new ActivityMigrateBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_migrate is invalid. Received: " + tag);
        }
        // Number 17. Its tag is a prefix of the tag for number 20, but equals needs the full
        // string, so a view from the v2 layout thrown into this case would fail.
        case  LAYOUT_ACTIVITYMKEY: {
          if ("layout/activity_mkey_0".equals(tag)) {
            return new ActivityMkeyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mkey is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMKEYLOGINRECORD: {
          if ("layout/activity_mkey_login_record_0".equals(tag)) {
            return new ActivityMkeyLoginRecordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mkey_login_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMKEYONLINEROLE: {
          if ("layout/activity_mkey_online_role_0".equals(tag)) {
            return new ActivityMkeyOnlineRoleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mkey_online_role is invalid. Received: " + tag);
        }
        // Number 20 has its own tag and binding class and is unrelated to case 17 beyond the name.
        case  LAYOUT_ACTIVITYMKEYV2: {
          if ("layout/activity_mkey_v2_0".equals(tag)) {
            return new ActivityMkeyV2BindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mkey_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYPROTECTED: {
          if ("layout/activity_pay_protected_0".equals(tag)) {
            return new ActivityPayProtectedBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_protected is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONE: {
          if ("layout/activity_phone_0".equals(tag)) {
            return new ActivityPhoneBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKCOUNTRYCODE: {
          if ("layout/activity_pick_country_code_0".equals(tag)) {
            return new ActivityPickCountryCodeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKPRODUCT: {
          if ("layout/activity_pick_product_0".equals(tag)) {
            return new ActivityPickProductBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pick_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEHISTORY: {
          if ("layout/activity_recharge_history_0".equals(tag)) {
            return new ActivityRechargeHistoryBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEHISTORYDETAIL: {
          if ("layout/activity_recharge_history_detail_0".equals(tag)) {
            return new ActivityRechargeHistoryDetailBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAY: {
          if ("layout/activity_recharge_pay_0".equals(tag)) {
            return new ActivityRechargePayBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAYFAILED: {
          if ("layout/activity_recharge_pay_failed_0".equals(tag)) {
            return new ActivityRechargePayFailedBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAYSETTING: {
          if ("layout/activity_recharge_pay_setting_0".equals(tag)) {
            return new ActivityRechargePaySettingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAYSUCCESS: {
          if ("layout/activity_recharge_pay_success_0".equals(tag)) {
            return new ActivityRechargePaySuccessBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRENEWEKEY: {
          if ("layout/activity_renew_ekey_0".equals(tag)) {
            return new ActivityRenewEkeyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_renew_ekey is invalid. Received: " + tag);
        }
        // Number 32 stays in this switch. The dialog with a similar name is number 51 and is
        // handled by internalGetViewDataBinding1.
        case  LAYOUT_ACTIVITYROLEOFFLINE: {
          if ("layout/activity_role_off_line_0".equals(tag)) {
            return new ActivityRoleOffLineBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_role_off_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFETYVERIFY: {
          if ("layout/activity_safety_verify_0".equals(tag)) {
            return new ActivitySafetyVerifyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_safety_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFETYVERIFYOTHERPHONE: {
          if ("layout/activity_safety_verify_other_phone_0".equals(tag)) {
            return new ActivitySafetyVerifyOtherPhoneBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_safety_verify_other_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSVERIFY: {
          if ("layout/activity_sms_verify_0".equals(tag)) {
            return new ActivitySmsVerifyBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNBIND: {
          if ("layout/activity_unbind_0".equals(tag)) {
            return new ActivityUnbindBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unbind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNBINDHELP: {
          if ("layout/activity_unbind_help_0".equals(tag)) {
            return new ActivityUnbindHelpBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_unbind_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURS: {
          if ("layout/activity_urs_0".equals(tag)) {
            return new ActivityUrsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_urs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURSREMARK: {
          if ("layout/activity_urs_remark_0".equals(tag)) {
            return new ActivityUrsRemarkBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_urs_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYPHONE: {
          if ("layout/activity_verify_phone_0".equals(tag)) {
            return new ActivityVerifyPhoneBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYURS: {
          if ("layout/activity_verify_urs_0".equals(tag)) {
            return new ActivityVerifyUrsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_urs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWEKEYSN: {
          if ("layout/activity_view_ekey_sn_0".equals(tag)) {
            return new ActivityViewEkeySnBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_ekey_sn is invalid. Received: " + tag);
        }
        // The first dialog case, number 43. It is still in this method because (43 - 1) / 50 = 0.
        case  LAYOUT_DIALOGCHANGEMOBILENUMCONFIRM: {
          if ("layout/dialog_change_mobile_num_confirm_0".equals(tag)) {
            return new DialogChangeMobileNumConfirmBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_mobile_num_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEMOBILENUMNOTICE: {
          if ("layout/dialog_change_mobile_num_notice_0".equals(tag)) {
            return new DialogChangeMobileNumNoticeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_mobile_num_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEPICKER: {
          if ("layout/dialog_game_picker_0".equals(tag)) {
            return new DialogGamePickerBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTRECHARGENUM: {
          if ("layout/dialog_input_recharge_num_0".equals(tag)) {
            return new DialogInputRechargeNumBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_recharge_num is invalid. Received: " + tag);
        }
        // Number 47: a view tagged "layout/dialog_login_0" builds DialogLoginBindingImpl; any
        // other tag, including one for an activity layout, throws with the received value in the
        // message.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMKEYGUIDEACTIVATESUCCESS: {
          if ("layout/dialog_mkey_guide_activate_success_0".equals(tag)) {
            return new DialogMkeyGuideActivateSuccessBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mkey_guide_activate_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMKEYGUIDETOGL: {
          if ("layout/dialog_mkey_guide_to_gl_0".equals(tag)) {
            return new DialogMkeyGuideToGlBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mkey_guide_to_gl is invalid. Received: " + tag);
        }
        // Number 50, the last case of this group; number 51 would be sent to the other method by
        // getDataBinder.
        case  LAYOUT_DIALOGMKEYMIGRATETIP: {
          if ("layout/dialog_mkey_migrate_tip_0".equals(tag)) {
            return new DialogMkeyMigrateTipBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mkey_migrate_tip is invalid. Received: " + tag);
        }
    }
    // Reached only for a number without a case here. With the current table, every number from 1
    // to 50 has a case, so a group-0 call either returns a binding or throws.
    return null;
  }

    /**
     * Same pattern as the first switch, for local numbers 51 to 77. getDataBinder calls it only
     * when (localizedLayoutId - 1) / 50 is 1.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent mBindingComponent,
        View view, int localizedLayoutId, Object tag) {
        // Cases cover 51 through 77 in constant order; each returns a binding on a matching tag or
        // throws with the tag it got.
        switch(localizedLayoutId) {
        // Number 51, the first case of the second group: (51 - 1) / 50 = 1.
        case  LAYOUT_DIALOGMKEYROLEOFFLINE: {
          if ("layout/dialog_mkey_role_offline_0".equals(tag)) {
            return new DialogMkeyRoleOfflineBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mkey_role_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPUPMENU: {
          if ("layout/dialog_popupmenu_0".equals(tag)) {
            return new DialogPopupmenuBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_popupmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROPOINTPICKER: {
          if ("layout/dialog_pro_point_picker_0".equals(tag)) {
            return new DialogProPointPickerBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pro_point_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEBOTTOMSHEET: {
          if ("layout/dialog_single_bottom_sheet_0".equals(tag)) {
            return new DialogSingleBottomSheetBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSYNCALERT: {
          if ("layout/dialog_sync_alert_0".equals(tag)) {
            return new DialogSyncAlertBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sync_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMEPICK: {
          if ("layout/dialog_time_pick_0".equals(tag)) {
            return new DialogTimePickBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_pick is invalid. Received: " + tag);
        }
        // Number 57, the first fragment layout; the tag check and the constructor call are the
        // same as for activity and dialog layouts.
        case  LAYOUT_FRAGMENTFEATURE: {
          if ("layout/fragment_feature_0".equals(tag)) {
            return new FragmentFeatureBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGE: {
          if ("layout/fragment_recharge_0".equals(tag)) {
            return new FragmentRechargeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
        }
        // Number 59. The layout at number 75 has a similar resource name but a different tag and
        // binding class, so each view matches only its own case.
        case  LAYOUT_ITEMMKEYADRECOMMEND: {
          if ("layout/item_mkey_ad_recommend_0".equals(tag)) {
            return new ItemMkeyAdRecommendBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_ad_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYCBGAD: {
          if ("layout/item_mkey_cbg_ad_0".equals(tag)) {
            return new ItemMkeyCbgAdBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_cbg_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYDASHBOARD: {
          if ("layout/item_mkey_dashboard_0".equals(tag)) {
            return new ItemMkeyDashboardBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYFUNCTIONENTRANCE: {
          if ("layout/item_mkey_function_entrance_0".equals(tag)) {
            return new ItemMkeyFunctionEntranceBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_function_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYLOAD: {
          if ("layout/item_mkey_load_0".equals(tag)) {
            return new ItemMkeyLoadBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_load is invalid. Received: " + tag);
        }
        // Number 64. The activity layout with a similar name is number 18 in the first switch, and
        // the two tags differ by their leading resource name.
        case  LAYOUT_ITEMMKEYLOGINRECORD: {
          if ("layout/item_mkey_login_record_0".equals(tag)) {
            return new ItemMkeyLoginRecordBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_login_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYMORE: {
          if ("layout/item_mkey_more_0".equals(tag)) {
            return new ItemMkeyMoreBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYONLINEROLE: {
          if ("layout/item_mkey_online_role_0".equals(tag)) {
            return new ItemMkeyOnlineRoleBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_online_role is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMKEYTIP: {
          if ("layout/item_mkey_tip_0".equals(tag)) {
            return new ItemMkeyTipBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mkey_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGECARD: {
          if ("layout/item_recharge_card_0".equals(tag)) {
            return new ItemRechargeCardBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGECARDMORE: {
          if ("layout/item_recharge_card_more_0".equals(tag)) {
            return new ItemRechargeCardMoreBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_card_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEPAYWAY: {
          if ("layout/item_recharge_pay_way_0".equals(tag)) {
            return new ItemRechargePayWayBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_pay_way is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEPAYWAYEPAYCOMMON: {
          if ("layout/item_recharge_pay_way_epay_common_0".equals(tag)) {
            return new ItemRechargePayWayEpayCommonBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_pay_way_epay_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEPAYWAYEPAYMETHOD: {
          if ("layout/item_recharge_pay_way_epay_method_0".equals(tag)) {
            return new ItemRechargePayWayEpayMethodBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_pay_way_epay_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEPAYWAYEPAYPSWFREE: {
          if ("layout/item_recharge_pay_way_epay_psw_free_0".equals(tag)) {
            return new ItemRechargePayWayEpayPswFreeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_pay_way_epay_psw_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGEPAYWAYMORE: {
          if ("layout/item_recharge_pay_way_more_0".equals(tag)) {
            return new ItemRechargePayWayMoreBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_pay_way_more is invalid. Received: " + tag);
        }
        // Number 75, distinct from case 59; its tag starts with "layout/layout_", because the
        // resource name itself begins with "layout_".
        case  LAYOUT_LAYOUTMKEYADRECOMMEND: {
          if ("layout/layout_mkey_ad_recommend_0".equals(tag)) {
            return new LayoutMkeyAdRecommendBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mkey_ad_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTURSSWITCHTIP: {
          if ("layout/layout_urs_switch_tip_0".equals(tag)) {
            return new LayoutUrsSwitchTipBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_urs_switch_tip is invalid. Received: " + tag);
        }
        // Number 77, the last case, which matches the capacity given to both lookup tables.
        case  LAYOUT_WEBAPICSAUPLOADIMAGEPROGRESS: {
          if ("layout/webapi_csa_upload_image_progress_0".equals(tag)) {
            return new WebapiCsaUploadImageProgressBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for webapi_csa_upload_image_progress is invalid. Received: " + tag);
        }
    }
    // As in the first switch, this is reached only for a number without a case. Every number from
    // 51 to 77 has one, so a group-1 call either returns a binding or throws.
    return null;
  }

    /**
     * Overload for a layout given as several root views. A null or empty array returns null. For a
     * known layout, it checks only that the first view's tag is non-null. Every path then returns
     * null or throws, so none of the layouts listed in this class gets a binding through this
     * method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
        int layoutId) {
        // The length check comes before views[0] is read, so an empty array returns null instead
        // of raising ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same table as the single-view overload; an unknown id reads as 0 and skips the tag
        // check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other elements of the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // The same RuntimeException as the single-view overload, raised for a known layout
                // whose first view has no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Shared end of all non-throwing paths, including known layouts whose first view does
        // carry a tag.
        return null;
    }

    /**
     * Turns a root-view tag string back into its R.layout id, the reverse of the switch
     * comparisons. Example: "layout/activity_bind_0" returns R.layout.activity_bind, while
     * "layout/activity_bind_1" is not a key and returns 0. 0 means not found, the same convention
     * the SparseIntArray lookup uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so InnerLayoutIdLookup is not
        // initialized on this path.
        if (tag == null) {
            return 0;
        }
        // The map holds Integer values, and get returns null for a missing key.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The conditional unboxes tmpVal only when it is non-null, so a missing key yields 0
        // instead of a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a BR field id to its name using InnerBrLookup. Only id 0 is present and returns "_all".
     * Every other id returns null, because SparseArray.get gives null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The value is returned as read, so callers must handle null for any id other than 0.
        return tmpVal;
    }

    /**
     * Returns mappers from other packages, one per dependency, as a new list of new instances on
     * each call. The initial capacity of 6 matches the six adds, so the list does not grow. The
     * order of the adds is the order of the returned list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        // The data binding library's own base adapters mapper, named by its fully qualified class
        // because it shares this class's simple name.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The remaining five mappers also share the simple name DataBinderMapperImpl, so each is
        // written with its package to avoid clashing with this class.
        result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
        result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
        result.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
        result.add(new com.netease.glbase.DataBinderMapperImpl());
        result.add(new com.netease.permission.DataBinderMapperImpl());
        return result;
    }

  /**
   * Holder for the BR id-to-name table. As a static nested class, it is initialized only when
   * sKeys is first read, which happens inside convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all"; no other BR id is registered in this table.
      sKeys.put(0, "_all");
    }

    /**
     * The private constructor prevents instances; the class is used only for its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holder for the tag-to-layout-id map used by getLayoutId. It is initialized the first time
   * getLayoutId runs with a non-null tag. The capacity of 77 is rounded by HashMap to 128, whose
   * resize threshold at the default load factor of 0.75 is 96, so the 77 entries fit without
   * rehashing.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Every key here is the same literal that a switch case compares against, and every value is
      // an R.layout id that INTERNAL_LAYOUT_ID_LOOKUP also holds. This closes a round trip: tag,
      // then layout id, then local number, then the case that accepts that same tag.
      sKeys.put("layout/activity_balance_enquiry1_0", R.layout.activity_balance_enquiry1);
      sKeys.put("layout/activity_bind_0", R.layout.activity_bind);
      sKeys.put("layout/activity_bind_helps_0", R.layout.activity_bind_helps);
      sKeys.put("layout/activity_bind_supplement_0", R.layout.activity_bind_supplement);
      sKeys.put("layout/activity_binding_management_0", R.layout.activity_binding_management);
      sKeys.put("layout/activity_change_mobile_num_0", R.layout.activity_change_mobile_num);
      sKeys.put("layout/activity_change_mobile_num_pre_0", R.layout.activity_change_mobile_num_pre);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_features_0", R.layout.activity_features);
      sKeys.put("layout/activity_game_assistant_0", R.layout.activity_game_assistant);
      sKeys.put("layout/activity_game_assistant_alarm_0", R.layout.activity_game_assistant_alarm);
      sKeys.put("layout/activity_game_safe_lock_0", R.layout.activity_game_safe_lock);
      sKeys.put("layout/activity_game_safe_model_0", R.layout.activity_game_safe_model);
      sKeys.put("layout/activity_kick_role_0", R.layout.activity_kick_role);
      sKeys.put("layout/activity_login_auth_0", R.layout.activity_login_auth);
      sKeys.put("layout/activity_migrate_0", R.layout.activity_migrate);
      sKeys.put("layout/activity_mkey_0", R.layout.activity_mkey);
      sKeys.put("layout/activity_mkey_login_record_0", R.layout.activity_mkey_login_record);
      sKeys.put("layout/activity_mkey_online_role_0", R.layout.activity_mkey_online_role);
      sKeys.put("layout/activity_mkey_v2_0", R.layout.activity_mkey_v2);
      sKeys.put("layout/activity_pay_protected_0", R.layout.activity_pay_protected);
      sKeys.put("layout/activity_phone_0", R.layout.activity_phone);
      sKeys.put("layout/activity_pick_country_code_0", R.layout.activity_pick_country_code);
      sKeys.put("layout/activity_pick_product_0", R.layout.activity_pick_product);
      sKeys.put("layout/activity_recharge_history_0", R.layout.activity_recharge_history);
      sKeys.put("layout/activity_recharge_history_detail_0", R.layout.activity_recharge_history_detail);
      sKeys.put("layout/activity_recharge_pay_0", R.layout.activity_recharge_pay);
      sKeys.put("layout/activity_recharge_pay_failed_0", R.layout.activity_recharge_pay_failed);
      sKeys.put("layout/activity_recharge_pay_setting_0", R.layout.activity_recharge_pay_setting);
      sKeys.put("layout/activity_recharge_pay_success_0", R.layout.activity_recharge_pay_success);
      sKeys.put("layout/activity_renew_ekey_0", R.layout.activity_renew_ekey);
      sKeys.put("layout/activity_role_off_line_0", R.layout.activity_role_off_line);
      sKeys.put("layout/activity_safety_verify_0", R.layout.activity_safety_verify);
      sKeys.put("layout/activity_safety_verify_other_phone_0", R.layout.activity_safety_verify_other_phone);
      sKeys.put("layout/activity_sms_verify_0", R.layout.activity_sms_verify);
      sKeys.put("layout/activity_unbind_0", R.layout.activity_unbind);
      sKeys.put("layout/activity_unbind_help_0", R.layout.activity_unbind_help);
      sKeys.put("layout/activity_urs_0", R.layout.activity_urs);
      sKeys.put("layout/activity_urs_remark_0", R.layout.activity_urs_remark);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_verify_urs_0", R.layout.activity_verify_urs);
      sKeys.put("layout/activity_view_ekey_sn_0", R.layout.activity_view_ekey_sn);
      sKeys.put("layout/dialog_change_mobile_num_confirm_0", R.layout.dialog_change_mobile_num_confirm);
      sKeys.put("layout/dialog_change_mobile_num_notice_0", R.layout.dialog_change_mobile_num_notice);
      sKeys.put("layout/dialog_game_picker_0", R.layout.dialog_game_picker);
      sKeys.put("layout/dialog_input_recharge_num_0", R.layout.dialog_input_recharge_num);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_mkey_guide_activate_success_0", R.layout.dialog_mkey_guide_activate_success);
      sKeys.put("layout/dialog_mkey_guide_to_gl_0", R.layout.dialog_mkey_guide_to_gl);
      sKeys.put("layout/dialog_mkey_migrate_tip_0", R.layout.dialog_mkey_migrate_tip);
      // Insertion order has no effect on HashMap lookups. This entry's position after number 50
      // only mirrors the constant order, which, unlike this map, does decide the switch group.
      sKeys.put("layout/dialog_mkey_role_offline_0", R.layout.dialog_mkey_role_offline);
      sKeys.put("layout/dialog_popupmenu_0", R.layout.dialog_popupmenu);
      sKeys.put("layout/dialog_pro_point_picker_0", R.layout.dialog_pro_point_picker);
      sKeys.put("layout/dialog_single_bottom_sheet_0", R.layout.dialog_single_bottom_sheet);
      sKeys.put("layout/dialog_sync_alert_0", R.layout.dialog_sync_alert);
      sKeys.put("layout/dialog_time_pick_0", R.layout.dialog_time_pick);
      sKeys.put("layout/fragment_feature_0", R.layout.fragment_feature);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/item_mkey_ad_recommend_0", R.layout.item_mkey_ad_recommend);
      sKeys.put("layout/item_mkey_cbg_ad_0", R.layout.item_mkey_cbg_ad);
      sKeys.put("layout/item_mkey_dashboard_0", R.layout.item_mkey_dashboard);
      sKeys.put("layout/item_mkey_function_entrance_0", R.layout.item_mkey_function_entrance);
      sKeys.put("layout/item_mkey_load_0", R.layout.item_mkey_load);
      sKeys.put("layout/item_mkey_login_record_0", R.layout.item_mkey_login_record);
      sKeys.put("layout/item_mkey_more_0", R.layout.item_mkey_more);
      sKeys.put("layout/item_mkey_online_role_0", R.layout.item_mkey_online_role);
      sKeys.put("layout/item_mkey_tip_0", R.layout.item_mkey_tip);
      sKeys.put("layout/item_recharge_card_0", R.layout.item_recharge_card);
      sKeys.put("layout/item_recharge_card_more_0", R.layout.item_recharge_card_more);
      sKeys.put("layout/item_recharge_pay_way_0", R.layout.item_recharge_pay_way);
      sKeys.put("layout/item_recharge_pay_way_epay_common_0", R.layout.item_recharge_pay_way_epay_common);
      sKeys.put("layout/item_recharge_pay_way_epay_method_0", R.layout.item_recharge_pay_way_epay_method);
      sKeys.put("layout/item_recharge_pay_way_epay_psw_free_0", R.layout.item_recharge_pay_way_epay_psw_free);
      sKeys.put("layout/item_recharge_pay_way_more_0", R.layout.item_recharge_pay_way_more);
      sKeys.put("layout/layout_mkey_ad_recommend_0", R.layout.layout_mkey_ad_recommend);
      sKeys.put("layout/layout_urs_switch_tip_0", R.layout.layout_urs_switch_tip);
      // The 77th entry, matching the number of constants, switch cases and SparseIntArray puts.
      sKeys.put("layout/webapi_csa_upload_image_progress_0", R.layout.webapi_csa_upload_image_progress);
    }

    /**
     * The private constructor prevents instances; callers read sKeys directly.
     */
    private InnerLayoutIdLookup() {}
  }
}
