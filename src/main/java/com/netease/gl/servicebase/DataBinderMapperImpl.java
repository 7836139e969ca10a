/*
 * Builds the generated data binding object for each of 38 layouts by turning a layout resource id
 * or tag string into the matching binding class. getDataBinder converts an R.layout id to a local
 * number from 1 to 38 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against an
 * expected string, and constructs the binding for that number. The View[] overload does the same
 * for the nine layouts whose bindings take several root views. getLayoutId and convertBrIdToString
 * answer from the two nested static tables, and collectDependencies lists four further mappers.
 * Each public method first offers the call to PatchProxy with the shared changeQuickRedirect
 * field, and returns the proxy's result unchanged when it reports isSupported.
 */
package com.netease.gl.servicebase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.databinding.ActivityFloatBindingImpl;
import com.netease.gl.modulebase.databinding.DialogOptionBindingImpl;
import com.netease.gl.modulebase.databinding.DialogShareToGlCallbackBindingImpl;
import com.netease.gl.modulebase.databinding.DialogVideoDownloadBindingImpl;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBindingImpl;
import com.netease.gl.modulebase.databinding.ItemAdVideoActivityActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsCustomGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsNormalGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemDiscoveryGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemEmptyGameRoleBindingImpl;
import com.netease.gl.modulebase.databinding.ItemFeedDetailGameActionBindingImpl;
import com.netease.gl.servicebase.databinding.ItemFeedGameActionBindingImpl;
import com.netease.gl.servicebase.databinding.ItemGameActionNewGameBlockBindingImpl;
import com.netease.gl.servicebase.databinding.ItemGameCenterActionZennoRioGuideBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionLandingPageBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionNewBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionReversatioinBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionSandboxBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionStartGameBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionUpdateNotifyBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameDetailsActionV2BindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameSelectBindingImpl;
import com.netease.gl.modulebase.databinding.ItemStarGroupGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemToolsGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameActionViewForSearchBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailDownloadViewBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailDownloadViewToolbarBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailSandboxDownloadViewBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailSandboxDownloadViewToolbarBindingImpl;
import com.netease.gl.modulebase.databinding.ViewFeedStrategyLayoutBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameMergeLoadingBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressForGameDetailBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressForStartGameBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetChatSettingItemBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetOtpBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetWithIconToastLayoutBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; all state is in static tables and the static patch hook,
 * so any instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public, static and not final, so code outside the class can assign it. Each of the five
   * overridden methods passes it to PatchProxy.proxy together with the method's own fixed index
   * and its parameter and return types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "layout not handled here", so no real entry may use 0.
   */
  private static final int LAYOUT_ACTIVITYFLOAT = 1;

  private static final int LAYOUT_DIALOGOPTION = 2;

  private static final int LAYOUT_DIALOGSHARETOGLCALLBACK = 3;

  private static final int LAYOUT_DIALOGVIDEODOWNLOAD = 4;

  private static final int LAYOUT_INCLUDECUSTOMTITLE = 5;

  private static final int LAYOUT_ITEMADVIDEOACTIVITYACTION = 6;

  private static final int LAYOUT_ITEMCIRCLEFEEDCPSCUSTOMGAMEACTION = 7;

  private static final int LAYOUT_ITEMCIRCLEFEEDCPSNORMALGAMEACTION = 8;

  private static final int LAYOUT_ITEMDISCOVERYGAMEACTION = 9;

  private static final int LAYOUT_ITEMEMPTYGAMEROLE = 10;

  private static final int LAYOUT_ITEMFEEDDETAILGAMEACTION = 11;

  private static final int LAYOUT_ITEMFEEDGAMEACTION = 12;

  private static final int LAYOUT_ITEMGAMEACTIONNEWGAMEBLOCK = 13;

  /**
   * The case for this number builds ItemGameCenterActionZennoRioGuideBindingImpl, which is
   * imported from the servicebase databinding package, while most binding classes here come from
   * modulebase.
   */
  private static final int LAYOUT_ITEMGAMECENTERACTIONCLOUDGAMEGUIDE = 14;

  private static final int LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENT = 15;

  private static final int LAYOUT_ITEMGAMECENTERACTIONLANDINGPAGE = 16;

  private static final int LAYOUT_ITEMGAMECENTERACTIONNEW = 17;

  private static final int LAYOUT_ITEMGAMECENTERACTIONREVERSATIOIN = 18;

  private static final int LAYOUT_ITEMGAMECENTERACTIONSANDBOX = 19;

  private static final int LAYOUT_ITEMGAMECENTERACTIONSTARTGAME = 20;

  private static final int LAYOUT_ITEMGAMECENTERACTIONUPDATENOTIFY = 21;

  private static final int LAYOUT_ITEMGAMEDETAILSACTIONV2 = 22;

  private static final int LAYOUT_ITEMGAMESELECT = 23;

  private static final int LAYOUT_ITEMSTARGROUPGAMEACTION = 24;

  private static final int LAYOUT_ITEMTOOLSGAMEACTION = 25;

  private static final int LAYOUT_LAYOUTGAMEACTIONVIEWFORSEARCH = 26;

  private static final int LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEW = 27;

  private static final int LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEWTOOLBAR = 28;

  private static final int LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEW = 29;

  private static final int LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEWTOOLBAR = 30;

  private static final int LAYOUT_VIEWFEEDSTRATEGYLAYOUT = 31;

  private static final int LAYOUT_VIEWGAMEMERGELOADING = 32;

  private static final int LAYOUT_VIEWGAMEPROGRESS = 33;

  private static final int LAYOUT_VIEWGAMEPROGRESSFORGAMEDETAIL = 34;

  private static final int LAYOUT_VIEWGAMEPROGRESSFORSTARTGAME = 35;

  private static final int LAYOUT_WIDGETCHATSETTINGITEM = 36;

  private static final int LAYOUT_WIDGETOTP = 37;

  private static final int LAYOUT_WIDGETWITHICONTOASTLAYOUT = 38;

  /**
   * The initial capacity of 38 equals the number of put calls below, one for each LAYOUT_
   * constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Keys are R.layout resource ids and values are the local numbers above. For example,
    // get(R.layout.activity_float) yields 1, while an id never put here yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_float, LAYOUT_ACTIVITYFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_option, LAYOUT_DIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_to_gl_callback, LAYOUT_DIALOGSHARETOGLCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_download, LAYOUT_DIALOGVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_custom_title, LAYOUT_INCLUDECUSTOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_video_activity_action, LAYOUT_ITEMADVIDEOACTIVITYACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_feed_cps_custom_game_action, LAYOUT_ITEMCIRCLEFEEDCPSCUSTOMGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_feed_cps_normal_game_action, LAYOUT_ITEMCIRCLEFEEDCPSNORMALGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_game_action, LAYOUT_ITEMDISCOVERYGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_game_role, LAYOUT_ITEMEMPTYGAMEROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_detail_game_action, LAYOUT_ITEMFEEDDETAILGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_game_action, LAYOUT_ITEMFEEDGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_action_new_game_block, LAYOUT_ITEMGAMEACTIONNEWGAMEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_cloud_game_guide, LAYOUT_ITEMGAMECENTERACTIONCLOUDGAMEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_for_component, LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_landing_page, LAYOUT_ITEMGAMECENTERACTIONLANDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_new, LAYOUT_ITEMGAMECENTERACTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_reversatioin, LAYOUT_ITEMGAMECENTERACTIONREVERSATIOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_sandbox, LAYOUT_ITEMGAMECENTERACTIONSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_start_game, LAYOUT_ITEMGAMECENTERACTIONSTARTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_update_notify, LAYOUT_ITEMGAMECENTERACTIONUPDATENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_details_action_v2, LAYOUT_ITEMGAMEDETAILSACTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_select, LAYOUT_ITEMGAMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_star_group_game_action, LAYOUT_ITEMSTARGROUPGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools_game_action, LAYOUT_ITEMTOOLSGAMEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_action_view_for_search, LAYOUT_LAYOUTGAMEACTIONVIEWFORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_download_view, LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_download_view_toolbar, LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_sandbox_download_view, LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_sandbox_download_view_toolbar, LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feed_strategy_layout, LAYOUT_VIEWFEEDSTRATEGYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_merge_loading, LAYOUT_VIEWGAMEMERGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress, LAYOUT_VIEWGAMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress_for_game_detail, LAYOUT_VIEWGAMEPROGRESSFORGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress_for_start_game, LAYOUT_VIEWGAMEPROGRESSFORSTARTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_chat_setting_item, LAYOUT_WIDGETCHATSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_otp, LAYOUT_WIDGETOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_with_icon_toast_layout, LAYOUT_WIDGETWITHICONTOASTLAYOUT);
  }

  /**
   * Resolves one root view. The layout id picks a local number, the view's tag must equal the
   * string expected for that layout, and the view's tag is then overwritten with "layout/_0". It
   * returns null when the layout is not in this module's table, and throws when the tag is missing
   * or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // hot-patch dispatch
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 88018, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    // When the patch proxy handles the call, its result is returned as is, and the lookup, the tag
    // checks and the tag rewrite below all do not run.
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }

    // For example, R.layout.widget_otp gives 37, which selects the LAYOUT_WIDGETOTP case, and an
    // unknown id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips straight to the null return, so the tag is neither read nor rewritten
    // for layouts this mapper does not own.
    if(localizedLayoutId > 0) {
      // A view already handled by an earlier call carries "layout/_0" from the setTag below, so
      // its original tag is gone. In that case the value from Util.d("") is compared instead of
      // the stored tag.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // This check runs before setTag, so a view without a tag keeps a null tag when the exception
      // is thrown.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // There is no default branch. The lookup stores only the numbers 1 to 38 and each has a
      // case, so once this switch is entered it returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: compare the expected string with the tag, construct
        // that layout's binding from bindingComponent and the view, and otherwise throw. The tag
        // was already rewritten above, so a mismatch leaves the view tagged "layout/_0".
        case  LAYOUT_ACTIVITYFLOAT: {
          if(Util.d("").equals(tag)) {
            return new ActivityFloatBindingImpl(bindingComponent, view);
          }
          // The message joins a fixed prefix from Util.d("") with the tag that was actually found,
          // so the tag that failed appears in the exception.
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGOPTION: {
          if(Util.d("").equals(tag)) {
            return new DialogOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGSHARETOGLCALLBACK: {
          if(Util.d("").equals(tag)) {
            return new DialogShareToGlCallbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVIDEODOWNLOAD: {
          if(Util.d("").equals(tag)) {
            return new DialogVideoDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_INCLUDECUSTOMTITLE: {
          if(Util.d("").equals(tag)) {
            return new IncludeCustomTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMADVIDEOACTIVITYACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemAdVideoActivityActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCIRCLEFEEDCPSCUSTOMGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemCircleFeedCpsCustomGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCIRCLEFEEDCPSNORMALGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemCircleFeedCpsNormalGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMDISCOVERYGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemDiscoveryGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMEMPTYGAMEROLE: {
          if(Util.d("").equals(tag)) {
            return new ItemEmptyGameRoleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMFEEDDETAILGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemFeedDetailGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        // This class and the one in the next case come from the servicebase databinding package,
        // unlike their neighbours.
        case  LAYOUT_ITEMFEEDGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemFeedGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMEACTIONNEWGAMEBLOCK: {
          if(Util.d("").equals(tag)) {
            return new ItemGameActionNewGameBlockBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONCLOUDGAMEGUIDE: {
          if(Util.d("").equals(tag)) {
            // This binding's constructor takes a View array, so the single root view is wrapped in
            // a one-element array. The same wrapping is used for the other eight layouts that also
            // appear in the View[] overload.
            return new ItemGameCenterActionZennoRioGuideBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENT: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionForComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONLANDINGPAGE: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionLandingPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONNEW: {
          if(Util.d("").equals(tag)) {
            // Wrapped in a one-element array for the same reason as the cloud game guide case
            // above.
            return new ItemGameCenterActionNewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONREVERSATIOIN: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionReversatioinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONSANDBOX: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionSandboxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONSTARTGAME: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionStartGameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONUPDATENOTIFY: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionUpdateNotifyBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMEDETAILSACTIONV2: {
          if(Util.d("").equals(tag)) {
            return new ItemGameDetailsActionV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMESELECT: {
          if(Util.d("").equals(tag)) {
            return new ItemGameSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMSTARGROUPGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemStarGroupGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMTOOLSGAMEACTION: {
          if(Util.d("").equals(tag)) {
            return new ItemToolsGameActionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEACTIONVIEWFORSEARCH: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameActionViewForSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEW: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailDownloadViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEWTOOLBAR: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailDownloadViewToolbarBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEW: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailSandboxDownloadViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEWTOOLBAR: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWFEEDSTRATEGYLAYOUT: {
          if(Util.d("").equals(tag)) {
            return new ViewFeedStrategyLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEMERGELOADING: {
          if(Util.d("").equals(tag)) {
            return new ViewGameMergeLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEPROGRESS: {
          if(Util.d("").equals(tag)) {
            return new ViewGameProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEPROGRESSFORGAMEDETAIL: {
          if(Util.d("").equals(tag)) {
            return new ViewGameProgressForGameDetailBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEPROGRESSFORSTARTGAME: {
          if(Util.d("").equals(tag)) {
            return new ViewGameProgressForStartGameBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETCHATSETTINGITEM: {
          if(Util.d("").equals(tag)) {
            return new WidgetChatSettingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETOTP: {
          if(Util.d("").equals(tag)) {
            return new WidgetOtpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETWITHICONTOASTLAYOUT: {
          if(Util.d("").equals(tag)) {
            return new WidgetWithIconToastLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, that is, when layoutId is not one of the 38 ids in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Resolves a layout that has several root views. Only the nine layouts whose bindings take a
   * View array are matched; any other id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 88019, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    // A patch result replaces the whole method, including the empty-array check.
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }

    // check if views is not empty
    if(views == null || views.length == 0) {
      // A null or empty array gives null before the table is read, so no tag is looked up for it.
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown id again gives 0 and falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Unlike the single-view overload, there is no
      // "layout/_0" substitution and the tags of the views are not changed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // Only nine of the 38 local numbers have cases here. A known layout such as LAYOUT_WIDGETOTP
      // (37) matches none of them and falls through to the null return.
      switch(localizedLayoutId) {
        // Each case builds the same class as the matching case in the single-view overload, but
        // passes the caller's whole array instead of a one-element array.
        case  LAYOUT_ITEMGAMECENTERACTIONCLOUDGAMEGUIDE: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionZennoRioGuideBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONNEW: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionNewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMGAMECENTERACTIONUPDATENOTIFY: {
          if(Util.d("").equals(tag)) {
            return new ItemGameCenterActionUpdateNotifyBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEPROGRESSFORGAMEDETAIL: {
          if(Util.d("").equals(tag)) {
            return new ViewGameProgressForGameDetailBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWGAMEPROGRESSFORSTARTGAME: {
          if(Util.d("").equals(tag)) {
            return new ViewGameProgressForStartGameBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEW: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailDownloadViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEWTOOLBAR: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailDownloadViewToolbarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEW: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailSandboxDownloadViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEWTOOLBAR: {
          if(Util.d("").equals(tag)) {
            return new LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached for unknown layout ids and for the 29 known layouts that have no case in this
    // overload.
    return null;
  }

  /**
   * Maps a tag string to its R.layout id, using 0 to mean not found. It is served by
   * InnerLayoutIdLookup, which holds the same 38 layout ids as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 88020, new Class[]{String.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      // The proxy's boxed Integer is unboxed to the int return type.
      return (Integer) proxyResult.result;
    }

    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the
    // 38-entry map is built on the first call that gets this far, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 so the int return is never unboxed from
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-variable id to its name through InnerBrLookup, whose table is built on
   * first access like the layout table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 88021, new Class[]{Integer.TYPE}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }

    // The table holds only key 0, so any other localId returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, so layouts and variables defined in
   * those modules can also be resolved. The list has four entries: the androidx base adapters
   * mapper and the mappers of libmediabase, glbase and permission.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88022, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List<DataBinderMapper>) proxyResult.result;
    }

    // A new list with new mapper instances is created on each call. The capacity of 4 matches the
    // four add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static table from local binding-variable ids to names, used only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1, matching the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry, under key 0, so lookups of any other id yield null.
      sKeys.put(0, StringDecrept.de(""));
    }

    /**
     * A private constructor, so the class is used only through its static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * A static table from tag strings to R.layout ids, used only by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 38 gives a 64-slot table with a resize threshold of 48, so the 38
     * entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Values are the same 38 R.layout ids, in the same order, as in INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout added to one table also needs an entry here, a LAYOUT_ constant and a case in
      // getDataBinder.
      sKeys.put(StringDecrept.de(""), R.layout.activity_float);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_option);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_share_to_gl_callback);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_video_download);
      sKeys.put(StringDecrept.de(""), R.layout.include_custom_title);
      sKeys.put(StringDecrept.de(""), R.layout.item_ad_video_activity_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_circle_feed_cps_custom_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_circle_feed_cps_normal_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_discovery_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_empty_game_role);
      sKeys.put(StringDecrept.de(""), R.layout.item_feed_detail_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_feed_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_action_new_game_block);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_cloud_game_guide);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_for_component);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_landing_page);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_new);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_reversatioin);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_sandbox);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_start_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_center_action_update_notify);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_details_action_v2);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_select);
      sKeys.put(StringDecrept.de(""), R.layout.item_star_group_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.item_tools_game_action);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_action_view_for_search);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_detail_download_view);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_detail_download_view_toolbar);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_detail_sandbox_download_view);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_detail_sandbox_download_view_toolbar);
      sKeys.put(StringDecrept.de(""), R.layout.view_feed_strategy_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_merge_loading);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_progress);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_progress_for_game_detail);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_progress_for_start_game);
      sKeys.put(StringDecrept.de(""), R.layout.widget_chat_setting_item);
      sKeys.put(StringDecrept.de(""), R.layout.widget_otp);
      sKeys.put(StringDecrept.de(""), R.layout.widget_with_icon_toast_layout);
    }

    /**
     * A private constructor, so the class is used only through its static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
