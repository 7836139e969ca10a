/*
 * Maps layout resource ids from this module to their generated ViewDataBinding classes for the
 * androidx data binding runtime. A resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. That constant picks the binding class getDataBinder builds, once the
 * root view's tag matches a value returned by Util.d. getLayoutId goes the other way, from a tag
 * string to a resource id through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. Each public method first offers the call to PatchProxy with the shared
 * changeQuickRedirect field and runs its own body only when the returned result is not supported.
 */
package com.netease.gl.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.databinding.ActivityAboutBindingImpl;
import com.netease.gl.setting.databinding.ActivityAddRegisterRoleBindingImpl;
import com.netease.gl.setting.databinding.ActivityBlacklistBindingImpl;
import com.netease.gl.setting.databinding.ActivityChatSettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityCommonSettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityDarkModeSettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityGameDownloadUpdateSettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityLamdaFixTestBindingImpl;
import com.netease.gl.setting.databinding.ActivityPrivacySettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityPushSettingBindingImpl;
import com.netease.gl.setting.databinding.ActivityPushSettingSelelctBindingImpl;
import com.netease.gl.setting.databinding.ActivityRecommendationManageBindingImpl;
import com.netease.gl.setting.databinding.ActivityRegisterRoleManageBindingImpl;
import com.netease.gl.setting.databinding.ActivitySettingsBindingImpl;
import com.netease.gl.setting.databinding.ActivityStorageManageBindingImpl;
import com.netease.gl.setting.databinding.ActivityTeenModeBindingImpl;
import com.netease.gl.setting.databinding.ActivityTeenModeResetBindingImpl;
import com.netease.gl.setting.databinding.DialogRegisterRoleConfirmBindingImpl;
import com.netease.gl.setting.databinding.FragmentAddRegisterRoleBindingImpl;
import com.netease.gl.setting.databinding.FragmentBlacklistBindingImpl;
import com.netease.gl.setting.databinding.FragmentBlacklistShieldBindingImpl;
import com.netease.gl.setting.databinding.FragmentGameRoleCardManageBindingImpl;
import com.netease.gl.setting.databinding.FragmentRegisterRoleSuccessBindingImpl;
import com.netease.gl.setting.databinding.FragmentRegisterSelectGameBindingImpl;
import com.netease.gl.setting.databinding.FragmentTeenModePasswordBindingImpl;
import com.netease.gl.setting.databinding.FragmentTeenModeStatusBindingImpl;
import com.netease.gl.setting.databinding.ItemBlacklistInfoBindingImpl;
import com.netease.gl.setting.databinding.ItemGameCardManageRoleBindingImpl;
import com.netease.gl.setting.databinding.ItemRegisterBlankBindingImpl;
import com.netease.gl.setting.databinding.ItemRegisterGameRoleBindingImpl;
import com.netease.gl.setting.databinding.ItemRegisteredRoleEmptyBindingImpl;
import com.netease.gl.setting.databinding.ItemSandboxGameInfoBindingImpl;
import com.netease.gl.setting.databinding.MergeWidgetTeenModePasswordBindingImpl;
import com.netease.gl.setting.databinding.PopupWindowGameCardSelectVisibilityBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and filled once during class initialization, so
 * any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 34, one per layout, and must stay positive and distinct:
   * getDataBinder switches on them, and it treats 0, which SparseIntArray.get returns for a
   * missing key, as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDREGISTERROLE = 2;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 3;

  private static final int LAYOUT_ACTIVITYCHATSETTING = 4;

  private static final int LAYOUT_ACTIVITYCOMMONSETTING = 5;

  private static final int LAYOUT_ACTIVITYDARKMODESETTING = 6;

  private static final int LAYOUT_ACTIVITYGAMEDOWNLOADUPDATESETTING = 7;

  private static final int LAYOUT_ACTIVITYLAMDAFIXTEST = 8;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 9;

  private static final int LAYOUT_ACTIVITYPUSHSETTING = 10;

  private static final int LAYOUT_ACTIVITYPUSHSETTINGSELELCT = 11;

  private static final int LAYOUT_ACTIVITYRECOMMENDATIONMANAGE = 12;

  private static final int LAYOUT_ACTIVITYREGISTERROLEMANAGE = 13;

  private static final int LAYOUT_ACTIVITYSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYSTORAGEMANAGE = 15;

  private static final int LAYOUT_ACTIVITYTEENMODE = 16;

  private static final int LAYOUT_ACTIVITYTEENMODERESET = 17;

  private static final int LAYOUT_DIALOGREGISTERROLECONFIRM = 18;

  private static final int LAYOUT_FRAGMENTADDREGISTERROLE = 19;

  private static final int LAYOUT_FRAGMENTBLACKLIST = 20;

  private static final int LAYOUT_FRAGMENTBLACKLISTSHIELD = 21;

  private static final int LAYOUT_FRAGMENTGAMEROLECARDMANAGE = 22;

  private static final int LAYOUT_FRAGMENTREGISTERROLESUCCESS = 23;

  private static final int LAYOUT_FRAGMENTREGISTERSELECTGAME = 24;

  private static final int LAYOUT_FRAGMENTTEENMODEPASSWORD = 25;

  private static final int LAYOUT_FRAGMENTTEENMODESTATUS = 26;

  private static final int LAYOUT_ITEMBLACKLISTINFO = 27;

  private static final int LAYOUT_ITEMGAMECARDMANAGEROLE = 28;

  private static final int LAYOUT_ITEMREGISTERBLANK = 29;

  private static final int LAYOUT_ITEMREGISTERGAMEROLE = 30;

  private static final int LAYOUT_ITEMREGISTEREDROLEEMPTY = 31;

  private static final int LAYOUT_ITEMSANDBOXGAMEINFO = 32;

  private static final int LAYOUT_MERGEWIDGETTEENMODEPASSWORD = 33;

  private static final int LAYOUT_POPUPWINDOWGAMECARDSELECTVISIBILITY = 34;

  /**
   * Passed to every PatchProxy.proxy call in this class; when the returned PatchProxyResult has
   * isSupported set, the method returns patchRet.result and skips its own body. It is public and
   * static, so it can be assigned from outside the class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Keyed by R.layout resource id and valued by the local constants above; the initial capacity of
   * 34 equals the number of put calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one layout resource with its constant. A layout missing here makes
    // getDataBinder return null for it even if its binding class exists, so adding a layout needs
    // an entry here, a constant, a case in the switch and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_register_role, LAYOUT_ACTIVITYADDREGISTERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blacklist, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_setting, LAYOUT_ACTIVITYCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_setting, LAYOUT_ACTIVITYCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dark_mode_setting, LAYOUT_ACTIVITYDARKMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_download_update_setting, LAYOUT_ACTIVITYGAMEDOWNLOADUPDATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lamda_fix_test, LAYOUT_ACTIVITYLAMDAFIXTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting, LAYOUT_ACTIVITYPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting_selelct, LAYOUT_ACTIVITYPUSHSETTINGSELELCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommendation_manage, LAYOUT_ACTIVITYRECOMMENDATIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_role_manage, LAYOUT_ACTIVITYREGISTERROLEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_manage, LAYOUT_ACTIVITYSTORAGEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode, LAYOUT_ACTIVITYTEENMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode_reset, LAYOUT_ACTIVITYTEENMODERESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_register_role_confirm, LAYOUT_DIALOGREGISTERROLECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_register_role, LAYOUT_FRAGMENTADDREGISTERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blacklist, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blacklist_shield, LAYOUT_FRAGMENTBLACKLISTSHIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_role_card_manage, LAYOUT_FRAGMENTGAMEROLECARDMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_role_success, LAYOUT_FRAGMENTREGISTERROLESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_select_game, LAYOUT_FRAGMENTREGISTERSELECTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_password, LAYOUT_FRAGMENTTEENMODEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_status, LAYOUT_FRAGMENTTEENMODESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blacklist_info, LAYOUT_ITEMBLACKLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_card_manage_role, LAYOUT_ITEMGAMECARDMANAGEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_blank, LAYOUT_ITEMREGISTERBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_register_game_role, LAYOUT_ITEMREGISTERGAMEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_registered_role_empty, LAYOUT_ITEMREGISTEREDROLEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sandbox_game_info, LAYOUT_ITEMSANDBOXGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_widget_teen_mode_password, LAYOUT_MERGEWIDGETTEENMODEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_game_card_select_visibility, LAYOUT_POPUPWINDOWGAMECARDSELECTVISIBILITY);
  }

  /**
   * Returns a new list on every call holding six freshly built mappers: the androidx base adapters
   * mapper and five mappers from other modules. A caller that merges mappers can consult them for
   * layouts and BR ids this class does not map.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // When a patch handles this call, its result is cast to the list type without a check and
    // returned as is.
    PatchProxyResult patchRet = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 132242, new Class[]{}, List.class);
    if (patchRet.isSupported) {
      return (List<DataBinderMapper>) patchRet.result;
    } else {
      // The capacity of 6 equals the number of add calls that follow, so the list never grows
      // while being filled.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.netease.gl.compbase.DataBinderMapperImpl());
      result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
      result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
      result.add(new com.netease.glbase.DataBinderMapperImpl());
      result.add(new com.netease.permission.DataBinderMapperImpl());
      return result;
    }
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, which means this mapper does not handle the layout. The view's tag
   * is read before it is overwritten, and each binding constructor receives the view after its tag
   * has become "layout/_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is boxed into an Integer for the argument array, while Integer.TYPE describes that
    // parameter to PatchProxy as a primitive int.
    PatchProxyResult patchRet = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 132238, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (patchRet.isSupported) {
      return (ViewDataBinding)patchRet.result;
    } else {
      // SparseIntArray.get returns 0 for a key it does not hold, so an id from another module
      // yields 0 and goes straight to the null return at the end.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // A tag already equal to "layout/_0" means this method has tagged the view before, so
        // Util.d's result is checked in its place. Any other tag, including null, is taken from
        // the view unchanged.
        final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
        // A view with no tag fails with a RuntimeException here, before setTag changes the view.
        if(tag == null) {
          throw new RuntimeException(Util.d(""));
        }
        // the data binding runtime binds a root view whose tag begins with "layout"
        view.setTag("layout/_0");
        // Each case compares the tag with a value from Util.d and constructs its binding on a
        // match. On a mismatch it throws IllegalArgumentException with the tag appended to the
        // message, and by then the view's tag has already been replaced.
        switch(localizedLayoutId) {
          // Worked case: a layoutId equal to R.layout.activity_about maps to 1 in the lookup table
          // and lands here.
          case  LAYOUT_ACTIVITYABOUT: {
            if(Util.d("").equals(tag)) {
              return new ActivityAboutBindingImpl(component, view);
            }
            // The message is the Util.d value followed by the tag's string form; for example, a
            // view whose tag belongs to another layout reports that tag.
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYADDREGISTERROLE: {
            if(Util.d("").equals(tag)) {
              return new ActivityAddRegisterRoleBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYBLACKLIST: {
            if(Util.d("").equals(tag)) {
              return new ActivityBlacklistBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYCHATSETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityChatSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYCOMMONSETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityCommonSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYDARKMODESETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityDarkModeSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYGAMEDOWNLOADUPDATESETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityGameDownloadUpdateSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYLAMDAFIXTEST: {
            if(Util.d("").equals(tag)) {
              return new ActivityLamdaFixTestBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYPRIVACYSETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityPrivacySettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYPUSHSETTING: {
            if(Util.d("").equals(tag)) {
              return new ActivityPushSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYPUSHSETTINGSELELCT: {
            if(Util.d("").equals(tag)) {
              return new ActivityPushSettingSelelctBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYRECOMMENDATIONMANAGE: {
            if(Util.d("").equals(tag)) {
              return new ActivityRecommendationManageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYREGISTERROLEMANAGE: {
            if(Util.d("").equals(tag)) {
              return new ActivityRegisterRoleManageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYSETTINGS: {
            if(Util.d("").equals(tag)) {
              return new ActivitySettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYSTORAGEMANAGE: {
            if(Util.d("").equals(tag)) {
              return new ActivityStorageManageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYTEENMODE: {
            if(Util.d("").equals(tag)) {
              return new ActivityTeenModeBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ACTIVITYTEENMODERESET: {
            if(Util.d("").equals(tag)) {
              return new ActivityTeenModeResetBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_DIALOGREGISTERROLECONFIRM: {
            if(Util.d("").equals(tag)) {
              return new DialogRegisterRoleConfirmBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTADDREGISTERROLE: {
            if(Util.d("").equals(tag)) {
              return new FragmentAddRegisterRoleBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTBLACKLIST: {
            if(Util.d("").equals(tag)) {
              return new FragmentBlacklistBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTBLACKLISTSHIELD: {
            if(Util.d("").equals(tag)) {
              return new FragmentBlacklistShieldBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTGAMEROLECARDMANAGE: {
            if(Util.d("").equals(tag)) {
              return new FragmentGameRoleCardManageBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTREGISTERROLESUCCESS: {
            if(Util.d("").equals(tag)) {
              return new FragmentRegisterRoleSuccessBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTREGISTERSELECTGAME: {
            if(Util.d("").equals(tag)) {
              return new FragmentRegisterSelectGameBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTTEENMODEPASSWORD: {
            if(Util.d("").equals(tag)) {
              return new FragmentTeenModePasswordBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_FRAGMENTTEENMODESTATUS: {
            if(Util.d("").equals(tag)) {
              return new FragmentTeenModeStatusBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMBLACKLISTINFO: {
            if(Util.d("").equals(tag)) {
              return new ItemBlacklistInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMGAMECARDMANAGEROLE: {
            if(Util.d("").equals(tag)) {
              return new ItemGameCardManageRoleBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMREGISTERBLANK: {
            if(Util.d("").equals(tag)) {
              return new ItemRegisterBlankBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMREGISTERGAMEROLE: {
            if(Util.d("").equals(tag)) {
              return new ItemRegisterGameRoleBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMREGISTEREDROLEEMPTY: {
            if(Util.d("").equals(tag)) {
              return new ItemRegisteredRoleEmptyBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_ITEMSANDBOXGAMEINFO: {
            if(Util.d("").equals(tag)) {
              return new ItemSandboxGameInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_MERGEWIDGETTEENMODEPASSWORD: {
            if(Util.d("").equals(tag)) {
              // This merge layout's constructor takes a View array, so the single root is wrapped
              // in a one-element array; the multi-view overload below passes the full array to the
              // same constructor.
              return new MergeWidgetTeenModePasswordBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
          case  LAYOUT_POPUPWINDOWGAMECARDSELECTVISIBILITY: {
            if(Util.d("").equals(tag)) {
              return new PopupWindowGameCardSelectVisibilityBindingImpl(component, view);
            }
            throw new IllegalArgumentException(Util.d("") + tag);
          }
        }
      }
      // Reached only for ids the lookup does not hold, because the switch has a case for each of
      // the 34 constants and every case either returns or throws.
      return null;
    }
  }

  /**
   * Builds a binding from several root views, which only the merge layout handles; any other known
   * layout falls through the switch to null. Unlike the single-view overload, it does not treat
   * "layout/_0" specially and does not rewrite any view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    PatchProxyResult patchRet = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 132239, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (patchRet.isSupported) {
      return (ViewDataBinding)patchRet.result;
    }
    // A null or empty array returns null before views[0] is read, which rules out an
    // ArrayIndexOutOfBoundsException on the line below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same not-found rule as the single-view overload: an unmapped layoutId gives 0 and skips to
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match; tags on the remaining views are never
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MERGEWIDGETTEENMODEPASSWORD: {
          if(Util.d("").equals(tag)) {
            // The whole array is passed on, so the binding receives every root view of the merged
            // layout, not just the first.
            return new MergeWidgetTeenModePasswordBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    return null;
  }

  /**
   * Resolves a tag string to a layout resource id and returns 0 for a null tag or for a tag with
   * no entry in InnerLayoutIdLookup.sKeys.
   */
  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult patchRet = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 132240, new Class[]{String.class}, Integer.TYPE);
    if (patchRet.isSupported) {
      return (Integer)patchRet.result;
    }
    // The null check comes before the map lookup, so a null tag gives 0 without touching
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that nested class's static initializer,
    // so its 34 entries are built on the first getLayoutId call with a non-null tag, not when this
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking tmpVal for null before returning avoids unboxing a missing entry, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a BR id in InnerBrLookup; SparseArray.get gives null for any
   * id other than the single registered key 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult patchRet = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 132241, new Class[]{Integer.TYPE}, String.class);
    if (patchRet.isSupported) {
      return (String)patchRet.result;
    } else {
      // As in getLayoutId, reading InnerBrLookup.sKeys here initializes that nested class and its
      // table on first use.
      return InnerBrLookup.sKeys.get(localId);
    }
  }

  /**
   * Holds BR id names in a SparseArray sized for its one entry; the private constructor makes it a
   * static holder that code outside this file cannot instantiate.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 receives the string from StringDecrept.de, and convertBrIdToString returns exactly
      // that value when called with localId 0.
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId, the reverse direction of
   * INTERNAL_LAYOUT_ID_LOOKUP, which starts from resource ids. Its static block runs on first
   * access to sKeys.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key comes from StringDecrept.de and each value is a layout id, in the same order as
      // INTERNAL_LAYOUT_ID_LOOKUP. HashMap.put replaces the earlier value when two keys are equal,
      // so all 34 layouts stay reachable through getLayoutId only if every key is distinct.
      sKeys.put(StringDecrept.de(""), R.layout.activity_about);
      sKeys.put(StringDecrept.de(""), R.layout.activity_add_register_role);
      sKeys.put(StringDecrept.de(""), R.layout.activity_blacklist);
      sKeys.put(StringDecrept.de(""), R.layout.activity_chat_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_common_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_dark_mode_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_download_update_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_lamda_fix_test);
      sKeys.put(StringDecrept.de(""), R.layout.activity_privacy_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_push_setting);
      sKeys.put(StringDecrept.de(""), R.layout.activity_push_setting_selelct);
      sKeys.put(StringDecrept.de(""), R.layout.activity_recommendation_manage);
      sKeys.put(StringDecrept.de(""), R.layout.activity_register_role_manage);
      sKeys.put(StringDecrept.de(""), R.layout.activity_settings);
      sKeys.put(StringDecrept.de(""), R.layout.activity_storage_manage);
      sKeys.put(StringDecrept.de(""), R.layout.activity_teen_mode);
      sKeys.put(StringDecrept.de(""), R.layout.activity_teen_mode_reset);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_register_role_confirm);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_add_register_role);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_blacklist);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_blacklist_shield);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_role_card_manage);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_register_role_success);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_register_select_game);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_teen_mode_password);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_teen_mode_status);
      sKeys.put(StringDecrept.de(""), R.layout.item_blacklist_info);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_card_manage_role);
      sKeys.put(StringDecrept.de(""), R.layout.item_register_blank);
      sKeys.put(StringDecrept.de(""), R.layout.item_register_game_role);
      sKeys.put(StringDecrept.de(""), R.layout.item_registered_role_empty);
      sKeys.put(StringDecrept.de(""), R.layout.item_sandbox_game_info);
      sKeys.put(StringDecrept.de(""), R.layout.merge_widget_teen_mode_password);
      // HashMap rounds the requested capacity of 34 up to 64, and at the default load factor of
      // 0.75 its threshold of 48 holds all 34 entries without rehashing.
      sKeys.put(StringDecrept.de(""), R.layout.popup_window_game_card_select_visibility);
    }

    private InnerLayoutIdLookup() {}
  }
}
