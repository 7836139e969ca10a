/*
 * Maps this module's data-binding layouts to their generated binding classes for the androidx data
 * binding runtime. A layout resource id is first turned into a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then sends ids 1 to 50 to internalGetViewDataBinding0
 * and ids 51 to 65 to internalGetViewDataBinding1, and each case checks the root view's tag before
 * it builds the matching binding. A second getDataBinder overload builds the eight bindings whose
 * constructors take a View array, getLayoutId and convertBrIdToString answer reverse lookups from
 * two nested static tables, and collectDependencies lists the mappers of other modules. Every
 * method of the outer class first offers the call to PatchProxy and runs its own body only when no
 * patch claims it.
 */
package com.netease.gl.compfeed.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.databinding.ActivityCooperativeGameDetailsBindingImpl;
import com.netease.gl.compfeed.game.databinding.ActivityGameDetailV2BindingImpl;
import com.netease.gl.compfeed.game.databinding.ActivityReturnGiftListBindingImpl;
import com.netease.gl.compfeed.game.databinding.DialogBlockGameRankingMoreBindingImpl;
import com.netease.gl.compfeed.game.databinding.DialogBlockNewGameBookingMoreBindingImpl;
import com.netease.gl.compfeed.game.databinding.DialogGameDetailV2IntroduceBindingImpl;
import com.netease.gl.compfeed.game.databinding.DialogGameListBottomSheetBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentZennoRioListLayoutBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentCooperativeCommissionBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentFeedListDiscoveryBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameCategoryTabBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameDetailFeedBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameEventLayoutBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameRecommendBindingImpl;
import com.netease.gl.compfeed.game.databinding.FragmentGameV2BindingImpl;
import com.netease.gl.compfeed.game.databinding.GamecenterVideoCoverViewBindingImpl;
import com.netease.gl.compfeed.game.databinding.GamecenterVideoReceiverLayoutBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBannerCardNormalBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBannerCardReturnBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBannerSlideCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBannerSlideCardReturnBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockAllZennoRioBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockZennoRioInfoBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameActivityCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameEventRecommendCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingCardItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingNoreMoreBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockNewGameBookingNoreMoreBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockRecentZennoRioBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockRecommendChronicleBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemBlockRecommendDoubleActivityBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemCooperativeGameDetailsContentLayoutBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemGameDetailFeedMoreBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemGameDetailManufactureInfoBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemGameEventDetailLayoutBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemGameUpdateModuleBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemRecommendDoubleActivityCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemRecommendGameListBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemReturnGiftCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemReturnGiftRewardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ItemReturnUserZoneBindingImpl;
import com.netease.gl.compfeed.game.databinding.LayoutDiscoverZennoRioItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.LayoutGameClassificationItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.LayoutGameDetailToolbarActionBindingImpl;
import com.netease.gl.compfeed.game.databinding.LayoutRecentZennoRioItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.MergeGameDetailHotEventBindingImpl;
import com.netease.gl.compfeed.game.databinding.MergeGameDetailInfoViewBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewGameAdSmallCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewHeavyActivityCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardAggregateItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardNeedupdateItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardSingleItemBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameModuleBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameSmallCardBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewRecommendChronicleBindingImpl;
import com.netease.gl.compfeed.game.databinding.ViewReturnUserBigCardBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. All lookups go through static tables filled in static initializers, so
 * any instance gives the same answers. Both getDataBinder overloads return null for a resource id
 * that INTERNAL_LAYOUT_ID_LOOKUP doesn't hold, which is how a layout outside this module is
 * reported.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Robust hook shared by every method here. While it is null, PatchProxy.proxy reports the call
   * as unsupported and each method falls through to its own body. Once a patch is assigned, the
   * proxied result replaces that body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Internal ids run densely from 1 to 65 in the alphabetical order of the layout resource names.
   * Id 0 is kept free because SparseIntArray.get returns 0 for a missing key. Every id here must
   * therefore stay positive and unique, or getDataBinder would treat a layout as unknown or route
   * it to the wrong case.
   */
  private static final int LAYOUT_ACTIVITYCOOPERATIVEGAMEDETAILS = 1;

  private static final int LAYOUT_ACTIVITYGAMEDETAILV2 = 2;

  private static final int LAYOUT_ACTIVITYRETURNGIFTLIST = 3;

  private static final int LAYOUT_DIALOGBLOCKGAMERANKINGMORE = 4;

  private static final int LAYOUT_DIALOGBLOCKNEWGAMEBOOKINGMORE = 5;

  private static final int LAYOUT_DIALOGGAMEDETAILV2INTRODUCE = 6;

  private static final int LAYOUT_DIALOGGAMELISTBOTTOMSHEET = 7;

  private static final int LAYOUT_FRAGMENTCLOUDGAMELISTLAYOUT = 8;

  private static final int LAYOUT_FRAGMENTCOOPERATIVECOMMISSION = 9;

  private static final int LAYOUT_FRAGMENTFEEDLISTDISCOVERY = 10;

  private static final int LAYOUT_FRAGMENTGAME = 11;

  private static final int LAYOUT_FRAGMENTGAMECATEGORYTAB = 12;

  private static final int LAYOUT_FRAGMENTGAMEDETAILFEED = 13;

  private static final int LAYOUT_FRAGMENTGAMEEVENTLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTGAMERECOMMEND = 15;

  private static final int LAYOUT_FRAGMENTGAMEV2 = 16;

  private static final int LAYOUT_GAMECENTERVIDEOCOVERVIEW = 17;

  private static final int LAYOUT_GAMECENTERVIDEORECEIVERLAYOUT = 18;

  private static final int LAYOUT_ITEMBANNERCARDNORMAL = 19;

  private static final int LAYOUT_ITEMBANNERCARDRETURN = 20;

  private static final int LAYOUT_ITEMBANNERSLIDECARD = 21;

  private static final int LAYOUT_ITEMBANNERSLIDECARDRETURN = 22;

  private static final int LAYOUT_ITEMBLOCKALLCLOUDGAME = 23;

  private static final int LAYOUT_ITEMBLOCKCLOUDGAMEINFO = 24;

  private static final int LAYOUT_ITEMBLOCKGAMEACTIVITYCARD = 25;

  private static final int LAYOUT_ITEMBLOCKGAMEAD = 26;

  private static final int LAYOUT_ITEMBLOCKGAMEADCARD = 27;

  private static final int LAYOUT_ITEMBLOCKGAMEEVENTRECOMMENDCARD = 28;

  private static final int LAYOUT_ITEMBLOCKGAMERANKING = 29;

  private static final int LAYOUT_ITEMBLOCKGAMERANKINGCARD = 30;

  private static final int LAYOUT_ITEMBLOCKGAMERANKINGCARDITEM = 31;

  private static final int LAYOUT_ITEMBLOCKGAMERANKINGNOREMORE = 32;

  private static final int LAYOUT_ITEMBLOCKNEWGAMEBOOKING = 33;

  private static final int LAYOUT_ITEMBLOCKNEWGAMEBOOKINGCARD = 34;

  private static final int LAYOUT_ITEMBLOCKNEWGAMEBOOKINGNOREMORE = 35;

  private static final int LAYOUT_ITEMBLOCKRECENTCLOUDGAME = 36;

  private static final int LAYOUT_ITEMBLOCKRECOMMENDCHRONICLE = 37;

  private static final int LAYOUT_ITEMBLOCKRECOMMENDDOUBLEACTIVITY = 38;

  private static final int LAYOUT_ITEMCOOPERATIVEGAMEDETAILSCONTENTLAYOUT = 39;

  private static final int LAYOUT_ITEMGAMEDETAILFEEDMORE = 40;

  private static final int LAYOUT_ITEMGAMEDETAILMANUFACTUREINFO = 41;

  private static final int LAYOUT_ITEMGAMEEVENTDETAILLAYOUT = 42;

  private static final int LAYOUT_ITEMGAMEUPDATEMODULE = 43;

  private static final int LAYOUT_ITEMRECOMMENDDOUBLEACTIVITYCARD = 44;

  private static final int LAYOUT_ITEMRECOMMENDGAMELIST = 45;

  private static final int LAYOUT_ITEMRETURNGIFTCARD = 46;

  private static final int LAYOUT_ITEMRETURNGIFTREWARD = 47;

  private static final int LAYOUT_ITEMRETURNUSERZONE = 48;

  private static final int LAYOUT_LAYOUTDISCOVERCLOUDGAMEITEM = 49;

  /**
   * This is the last id served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
   * getDataBinder. Moving this value past 50 would send the layout to the other method, which has
   * no case for it and would return null.
   */
  private static final int LAYOUT_LAYOUTGAMECLASSIFICATIONITEM = 50;

  /**
   * This is the first id served by internalGetViewDataBinding1, because (51 - 1) / 50 is 1. This
   * constant and every later one must have its case in that method rather than in the first.
   */
  private static final int LAYOUT_LAYOUTGAMEDETAILTOOLBARACTION = 51;

  private static final int LAYOUT_LAYOUTRECENTCLOUDGAMEITEM = 52;

  private static final int LAYOUT_MERGEGAMEDETAILHOTEVENT = 53;

  private static final int LAYOUT_MERGEGAMEDETAILINFOVIEW = 54;

  private static final int LAYOUT_VIEWGAMEADSMALLCARD = 55;

  private static final int LAYOUT_VIEWHEAVYACTIVITYCARD = 56;

  private static final int LAYOUT_VIEWPLAYINGGAMEBIGCARD = 57;

  private static final int LAYOUT_VIEWPLAYINGGAMEBIGCARDAGGREGATEITEM = 58;

  private static final int LAYOUT_VIEWPLAYINGGAMEBIGCARDITEM = 59;

  private static final int LAYOUT_VIEWPLAYINGGAMEBIGCARDNEEDUPDATEITEM = 60;

  private static final int LAYOUT_VIEWPLAYINGGAMEBIGCARDSINGLEITEM = 61;

  private static final int LAYOUT_VIEWPLAYINGGAMEMODULE = 62;

  private static final int LAYOUT_VIEWPLAYINGGAMESMALLCARD = 63;

  private static final int LAYOUT_VIEWRECOMMENDCHRONICLE = 64;

  /**
   * Highest internal id. It equals the initial capacity 65 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Adding a layout means a new constant above it, matching entries in
   * both tables, and a case in the method that covers its range.
   */
  private static final int LAYOUT_VIEWRETURNUSERBIGCARD = 65;

  /**
   * Maps R.layout resource ids to the internal ids above. getDataBinder reads it with
   * get(layoutId), whose default of 0 marks a layout this module doesn't register. The capacity of
   * 65 matches the number of puts below, so the array needs no growth while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Each put pairs one layout resource with its internal constant. For a layout with no put
    // here, both getDataBinder overloads return null, even if a switch case exists for its
    // constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cooperative_game_details, LAYOUT_ACTIVITYCOOPERATIVEGAMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail_v2, LAYOUT_ACTIVITYGAMEDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_return_gift_list, LAYOUT_ACTIVITYRETURNGIFTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_block_game_ranking_more, LAYOUT_DIALOGBLOCKGAMERANKINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_block_new_game_booking_more, LAYOUT_DIALOGBLOCKNEWGAMEBOOKINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_detail_v2_introduce, LAYOUT_DIALOGGAMEDETAILV2INTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_list_bottom_sheet, LAYOUT_DIALOGGAMELISTBOTTOMSHEET);
    // The constant name and the binding class built for this id in internalGetViewDataBinding0 are
    // spelled differently; the pairing is set only by the constant used in this put and in that
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_game_list_layout, LAYOUT_FRAGMENTCLOUDGAMELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cooperative_commission, LAYOUT_FRAGMENTCOOPERATIVECOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_list_discovery, LAYOUT_FRAGMENTFEEDLISTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_category_tab, LAYOUT_FRAGMENTGAMECATEGORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_detail_feed, LAYOUT_FRAGMENTGAMEDETAILFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_event_layout, LAYOUT_FRAGMENTGAMEEVENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_recommend, LAYOUT_FRAGMENTGAMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_v2, LAYOUT_FRAGMENTGAMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gamecenter_video_cover_view, LAYOUT_GAMECENTERVIDEOCOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gamecenter_video_receiver_layout, LAYOUT_GAMECENTERVIDEORECEIVERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_card_normal, LAYOUT_ITEMBANNERCARDNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_card_return, LAYOUT_ITEMBANNERCARDRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_slide_card, LAYOUT_ITEMBANNERSLIDECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_slide_card_return, LAYOUT_ITEMBANNERSLIDECARDRETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_all_cloud_game, LAYOUT_ITEMBLOCKALLCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_cloud_game_info, LAYOUT_ITEMBLOCKCLOUDGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_activity_card, LAYOUT_ITEMBLOCKGAMEACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ad, LAYOUT_ITEMBLOCKGAMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ad_card, LAYOUT_ITEMBLOCKGAMEADCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_event_recommend_card, LAYOUT_ITEMBLOCKGAMEEVENTRECOMMENDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ranking, LAYOUT_ITEMBLOCKGAMERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ranking_card, LAYOUT_ITEMBLOCKGAMERANKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ranking_card_item, LAYOUT_ITEMBLOCKGAMERANKINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_game_ranking_nore_more, LAYOUT_ITEMBLOCKGAMERANKINGNOREMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_new_game_booking, LAYOUT_ITEMBLOCKNEWGAMEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_new_game_booking_card, LAYOUT_ITEMBLOCKNEWGAMEBOOKINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_new_game_booking_nore_more, LAYOUT_ITEMBLOCKNEWGAMEBOOKINGNOREMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_recent_cloud_game, LAYOUT_ITEMBLOCKRECENTCLOUDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_recommend_chronicle, LAYOUT_ITEMBLOCKRECOMMENDCHRONICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_recommend_double_activity, LAYOUT_ITEMBLOCKRECOMMENDDOUBLEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cooperative_game_details_content_layout, LAYOUT_ITEMCOOPERATIVEGAMEDETAILSCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_feed_more, LAYOUT_ITEMGAMEDETAILFEEDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_detail_manufacture_info, LAYOUT_ITEMGAMEDETAILMANUFACTUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_event_detail_layout, LAYOUT_ITEMGAMEEVENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_update_module, LAYOUT_ITEMGAMEUPDATEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_double_activity_card, LAYOUT_ITEMRECOMMENDDOUBLEACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_game_list, LAYOUT_ITEMRECOMMENDGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_return_gift_card, LAYOUT_ITEMRETURNGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_return_gift_reward, LAYOUT_ITEMRETURNGIFTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_return_user_zone, LAYOUT_ITEMRETURNUSERZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_discover_cloud_game_item, LAYOUT_LAYOUTDISCOVERCLOUDGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_classification_item, LAYOUT_LAYOUTGAMECLASSIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_toolbar_action, LAYOUT_LAYOUTGAMEDETAILTOOLBARACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recent_cloud_game_item, LAYOUT_LAYOUTRECENTCLOUDGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_game_detail_hot_event, LAYOUT_MERGEGAMEDETAILHOTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_game_detail_info_view, LAYOUT_MERGEGAMEDETAILINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_ad_small_card, LAYOUT_VIEWGAMEADSMALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_heavy_activity_card, LAYOUT_VIEWHEAVYACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_big_card, LAYOUT_VIEWPLAYINGGAMEBIGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_big_card_aggregate_item, LAYOUT_VIEWPLAYINGGAMEBIGCARDAGGREGATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_big_card_item, LAYOUT_VIEWPLAYINGGAMEBIGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_big_card_needupdate_item, LAYOUT_VIEWPLAYINGGAMEBIGCARDNEEDUPDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_big_card_single_item, LAYOUT_VIEWPLAYINGGAMEBIGCARDSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_module, LAYOUT_VIEWPLAYINGGAMEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playing_game_small_card, LAYOUT_VIEWPLAYINGGAMESMALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recommend_chronicle, LAYOUT_VIEWRECOMMENDCHRONICLE);
    // Last of the 65 entries. The static block runs once, during class initialization, so the
    // table is complete before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_return_user_big_card, LAYOUT_VIEWRETURNUSERBIGCARD);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder has already confirmed that the id
   * is registered and that the tag is non-null. Each case accepts the tag only if it equals the
   * value it is compared with; otherwise it throws IllegalArgumentException carrying the rejected
   * tag, so a mismatched view fails with an exception instead of getting a binding.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent
      bindingComponent, View view, int localizedLayoutId, Object tag) {
    // Parameter types handed to PatchProxy, in the same order as the argument array below. The int
    // parameter is described by Integer.TYPE while its value is boxed, so both arrays must change
    // together if the signature changes.
    Class<?>[] clsArr = { DataBindingComponent.class, View.class, Integer.TYPE, Object.class };
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[] { bindingComponent, view, new Integer(localizedLayoutId),
            tag }, this, changeQuickRedirect, false, 54656, clsArr,
        ViewDataBinding.class);
    // A patched implementation's result is cast and returned unchanged, so the switch below never
    // runs for that call.
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // The cases here cover ids 1 to 50 only. Any other id falls to default, and the method returns
    // null.
    switch (localizedLayoutId) {

    case LAYOUT_ACTIVITYCOOPERATIVEGAMEDETAILS: {
      // equals is called on the comparison value, not on tag. tag can't be null here, because
      // getDataBinder throws on a null tag before routing.
      if (Util.d("").equals(tag)) {
        // Single-root layouts use the constructor that takes one View. That view already carries
        // the tag that getDataBinder stamped on it just before this call.
        return new ActivityCooperativeGameDetailsBindingImpl(
            bindingComponent, view);
      }
      // The message is the comparison value followed by the tag's string form. For example, a tag
      // of layout/other_0 appears at the end of the message.
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ACTIVITYGAMEDETAILV2: {
      if (Util.d("").equals(tag)) {
        return new ActivityGameDetailV2BindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ACTIVITYRETURNGIFTLIST: {
      if (Util.d("").equals(tag)) {
        return new ActivityReturnGiftListBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_DIALOGBLOCKGAMERANKINGMORE: {
      if (Util.d("").equals(tag)) {
        return new DialogBlockGameRankingMoreBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_DIALOGBLOCKNEWGAMEBOOKINGMORE: {
      if (Util.d("").equals(tag)) {
        return new DialogBlockNewGameBookingMoreBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_DIALOGGAMEDETAILV2INTRODUCE: {
      if (Util.d("").equals(tag)) {
        return new DialogGameDetailV2IntroduceBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_DIALOGGAMELISTBOTTOMSHEET: {
      if (Util.d("").equals(tag)) {
        return new DialogGameListBottomSheetBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTCLOUDGAMELISTLAYOUT: {
      if (Util.d("").equals(tag)) {
        return new FragmentZennoRioListLayoutBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTCOOPERATIVECOMMISSION: {
      if (Util.d("").equals(tag)) {
        return new FragmentCooperativeCommissionBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTFEEDLISTDISCOVERY: {
      if (Util.d("").equals(tag)) {
        return new FragmentFeedListDiscoveryBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAME: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAMECATEGORYTAB: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameCategoryTabBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAMEDETAILFEED: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameDetailFeedBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAMEEVENTLAYOUT: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameEventLayoutBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAMERECOMMEND: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameRecommendBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_FRAGMENTGAMEV2: {
      if (Util.d("").equals(tag)) {
        return new FragmentGameV2BindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_GAMECENTERVIDEOCOVERVIEW: {
      if (Util.d("").equals(tag)) {
        return new GamecenterVideoCoverViewBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_GAMECENTERVIDEORECEIVERLAYOUT: {
      if (Util.d("").equals(tag)) {
        return new GamecenterVideoReceiverLayoutBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // This binding's constructor takes a View array, so the single root is wrapped in a
    // one-element array. The View[] overload also builds this class from a real array in its
    // LAYOUT_ITEMBANNERCARDNORMAL case.
    case LAYOUT_ITEMBANNERCARDNORMAL: {
      if (Util.d("").equals(tag)) {
        return new ItemBannerCardNormalBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Wrapped in a one-element array like the case above. Id 20 is also listed in the View[]
    // overload.
    case LAYOUT_ITEMBANNERCARDRETURN: {
      if (Util.d("").equals(tag)) {
        return new ItemBannerCardReturnBindingImpl(bindingComponent, new View[] {
            view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBANNERSLIDECARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBannerSlideCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBANNERSLIDECARDRETURN: {
      if (Util.d("").equals(tag)) {
        return new ItemBannerSlideCardReturnBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKALLCLOUDGAME: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockAllZennoRioBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKCLOUDGAMEINFO: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockZennoRioInfoBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMEACTIVITYCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameActivityCardBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMEAD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameAdBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMEADCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameAdCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMEEVENTRECOMMENDCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameEventRecommendCardBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMERANKING: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameRankingBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Another array-constructor layout. This case and the next one, ids 30 and 31, must stay in
    // step with their counterparts in the View[] overload.
    case LAYOUT_ITEMBLOCKGAMERANKINGCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameRankingCardBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Same one-element wrapping as the ranking card case above.
    case LAYOUT_ITEMBLOCKGAMERANKINGCARDITEM: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameRankingCardItemBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKGAMERANKINGNOREMORE: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockGameRankingNoreMoreBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKNEWGAMEBOOKING: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockNewGameBookingBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKNEWGAMEBOOKINGCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockNewGameBookingCardBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKNEWGAMEBOOKINGNOREMORE: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockNewGameBookingNoreMoreBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKRECENTCLOUDGAME: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockRecentZennoRioBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKRECOMMENDCHRONICLE: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockRecommendChronicleBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMBLOCKRECOMMENDDOUBLEACTIVITY: {
      if (Util.d("").equals(tag)) {
        return new ItemBlockRecommendDoubleActivityBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMCOOPERATIVEGAMEDETAILSCONTENTLAYOUT: {
      if (Util.d("").equals(tag)) {
        return new ItemCooperativeGameDetailsContentLayoutBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMGAMEDETAILFEEDMORE: {
      if (Util.d("").equals(tag)) {
        return new ItemGameDetailFeedMoreBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMGAMEDETAILMANUFACTUREINFO: {
      if (Util.d("").equals(tag)) {
        return new ItemGameDetailManufactureInfoBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMGAMEEVENTDETAILLAYOUT: {
      if (Util.d("").equals(tag)) {
        return new ItemGameEventDetailLayoutBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMGAMEUPDATEMODULE: {
      if (Util.d("").equals(tag)) {
        return new ItemGameUpdateModuleBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMRECOMMENDDOUBLEACTIVITYCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemRecommendDoubleActivityCardBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Last array-constructor layout in this method. Id 45 is below 50, so its single-view form is
    // built here, while its multi-view form is built in the View[] overload.
    case LAYOUT_ITEMRECOMMENDGAMELIST: {
      if (Util.d("").equals(tag)) {
        return new ItemRecommendGameListBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMRETURNGIFTCARD: {
      if (Util.d("").equals(tag)) {
        return new ItemReturnGiftCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMRETURNGIFTREWARD: {
      if (Util.d("").equals(tag)) {
        return new ItemReturnGiftRewardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_ITEMRETURNUSERZONE: {
      if (Util.d("").equals(tag)) {
        return new ItemReturnUserZoneBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_LAYOUTDISCOVERCLOUDGAMEITEM: {
      if (Util.d("").equals(tag)) {
        return new LayoutDiscoverZennoRioItemBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Id 50 is the highest this method handles. The next id, 51, is served by
    // internalGetViewDataBinding1.
    case LAYOUT_LAYOUTGAMECLASSIFICATIONITEM: {
      if (Util.d("").equals(tag)) {
        return new LayoutGameClassificationItemBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Reached only for ids outside 1 to 50. getDataBinder never routes those here, but such an id
    // passed in still yields null.
    default:
      break;
    }
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 65, with the same tag check and exception as
   * internalGetViewDataBinding0. The routing arithmetic in getDataBinder assumes this method owns
   * exactly the ids from 51 upward, so a new id above 65 needs its case here.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent
      bindingComponent, View view, int localizedLayoutId, Object tag) {
    Class<?>[] clsArr = { DataBindingComponent.class, View.class, Integer.TYPE, Object.class };
    // Offered to PatchProxy with this method's own constant and the same parameter types as
    // internalGetViewDataBinding0.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[] { bindingComponent, view, new Integer(localizedLayoutId),
            tag }, this, changeQuickRedirect, false, 54657, clsArr,
        ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // Every case label here is 51 or higher; an id from the lower range would reach default and
    // return null.
    switch (localizedLayoutId) {

    // Id 51, the first one routed here, since (51 - 1) / 50 gives 1 in getDataBinder.
    case LAYOUT_LAYOUTGAMEDETAILTOOLBARACTION: {
      if (Util.d("").equals(tag)) {
        return new LayoutGameDetailToolbarActionBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_LAYOUTRECENTCLOUDGAMEITEM: {
      if (Util.d("").equals(tag)) {
        return new LayoutRecentZennoRioItemBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // This binding takes a View array, so the lone view is wrapped. The View[] overload also has a
    // case for id 53 that passes all the roots.
    case LAYOUT_MERGEGAMEDETAILHOTEVENT: {
      if (Util.d("").equals(tag)) {
        return new MergeGameDetailHotEventBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Id 54 follows the same wrapping as id 53 and also appears in the View[] overload.
    case LAYOUT_MERGEGAMEDETAILINFOVIEW: {
      if (Util.d("").equals(tag)) {
        return new MergeGameDetailInfoViewBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWGAMEADSMALLCARD: {
      if (Util.d("").equals(tag)) {
        return new ViewGameAdSmallCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWHEAVYACTIVITYCARD: {
      if (Util.d("").equals(tag)) {
        return new ViewHeavyActivityCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEBIGCARD: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameBigCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEBIGCARDAGGREGATEITEM: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameBigCardAggregateItemBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEBIGCARDITEM: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameBigCardItemBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEBIGCARDNEEDUPDATEITEM: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameBigCardNeedupdateItemBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEBIGCARDSINGLEITEM: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameBigCardSingleItemBindingImpl(
            bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMEMODULE: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameModuleBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    case LAYOUT_VIEWPLAYINGGAMESMALLCARD: {
      if (Util.d("").equals(tag)) {
        return new ViewPlayingGameSmallCardBindingImpl(bindingComponent,
            view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Id 64, the last array-constructor layout. Its multi-view form is built in the View[]
    // overload.
    case LAYOUT_VIEWRECOMMENDCHRONICLE: {
      if (Util.d("").equals(tag)) {
        return new ViewRecommendChronicleBindingImpl(bindingComponent,
            new View[] { view });
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    // Id 65, the highest internal id. Since (65 - 1) / 50 is 1, it lands in this method.
    case LAYOUT_VIEWRETURNUSERBIGCARD: {
      if (Util.d("").equals(tag)) {
        return new ViewReturnUserBigCardBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException(Util.d("")
          + tag);
    }
    default:
      break;
    }
    // Null for any id outside 51 to 65.
    return null;
  }

  /**
   * Entry point for a single root view. It maps the resource id to an internal id, rejects a null
   * tag, stamps the view's tag, and then hands the saved tag to one of the two switch methods
   * chosen by the id's range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // View.class here matches the single-view signature; the overload below lists View[].class
    // instead.
    Class<?>[] clsArr = { DataBindingComponent.class, View.class, Integer.TYPE };
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { bindingComponent, view,
        new Integer(layoutId) }, this, changeQuickRedirect, false, 54658,
        clsArr, ViewDataBinding.class);
    // When a patch claims the call, none of the tag stamping below happens.
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // SparseIntArray.get returns 0 for a resource id that has no put in the static block, and the
    // check below turns that 0 into a null result.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids belong to this module. Tag reading, stamping and routing happen only past
    // this check.
    if (internalId > 0) {
      // The next step overwrites the view's tag with layout/_0. A repeat call for the same view
      // would otherwise compare that stamp itself. When the stamp is found, it is replaced by the
      // result of the same Util.d call the cases compare with. Trace: on the first call, tag T is
      // kept and the view becomes layout/_0; on the second call, getTag returns layout/_0, so the
      // replacement value is used.
      Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A view with no tag fails here with a RuntimeException, before its tag is overwritten, so
      // it is left unchanged.
      if (tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Layouts are split over two lookup methods of 50 entries each.
      switch ((internalId - 1) / 50) {
      // (internalId - 1) / 50 is 0 for ids 1 to 50. For example, id 19 gives 18 / 50 = 0.
      case 0: {
        return internalGetViewDataBinding0(bindingComponent, view, internalId,
            tag);
      }
      // Ids 51 to 65 give 1; for example, id 65 gives 64 / 50 = 1. There is no case for 2 or more,
      // so an id above 100 would fall through to the null below.
      case 1: {
        return internalGetViewDataBinding1(bindingComponent, view, internalId,
            tag);
      }
      }
    }
    // Reached for an unregistered layout or for a quotient with no case.
    return null;
  }

  /**
   * Overload for layouts bound from several root views, handled only for the eight layouts whose
   * bindings take a View array. It reads the tag of the first view only, and it neither stamps nor
   * replaces tags. It builds the bindings itself instead of routing through the two internal
   * methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // View[].class here, not View.class, so the parameter types describe this overload rather than
    // the single-view one.
    Class<?>[] clsArr = { DataBindingComponent.class, View[].class, Integer.TYPE };
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[] { bindingComponent, views, new Integer(layoutId) },
        this, changeQuickRedirect, false, 54659, clsArr,
        ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // A null or empty array has no first view to read a tag from, so it returns null before any
    // lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same table as in the single-view overload, giving 0 for a layout this module doesn't
    // register.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only views[0] is inspected; the tags on the remaining views play no part in the check.
      Object tag = views[0].getTag();
      // A null tag on the first view throws, as in the single-view overload; here no tag is
      // rewritten either way.
      if (tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // Switches on the internal id directly, across both ranges, because all eight cases live in
      // this one method. Any other registered layout returns null here, even though the
      // single-view overload handles it.
      switch (internalId) {
      // Each case passes the whole array to the binding constructor. It is the same class that the
      // single-view path builds from a one-element array.
      case LAYOUT_ITEMBANNERCARDNORMAL: {
        if (Util.d("").equals(tag)) {
          return new ItemBannerCardNormalBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_ITEMBANNERCARDRETURN: {
        if (Util.d("").equals(tag)) {
          return new ItemBannerCardReturnBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_ITEMBLOCKGAMERANKINGCARD: {
        if (Util.d("").equals(tag)) {
          return new ItemBlockGameRankingCardBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_ITEMBLOCKGAMERANKINGCARDITEM: {
        if (Util.d("").equals(tag)) {
          return new ItemBlockGameRankingCardItemBindingImpl(bindingComponent,
              views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_ITEMRECOMMENDGAMELIST: {
        if (Util.d("").equals(tag)) {
          return new ItemRecommendGameListBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_VIEWRECOMMENDCHRONICLE: {
        if (Util.d("").equals(tag)) {
          return new ViewRecommendChronicleBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      // Ids 53 and 54 come after 64 in this switch. Case order in a switch has no effect on which
      // case matches.
      case LAYOUT_MERGEGAMEDETAILHOTEVENT: {
        if (Util.d("").equals(tag)) {
          return new MergeGameDetailHotEventBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      case LAYOUT_MERGEGAMEDETAILINFOVIEW: {
        if (Util.d("").equals(tag)) {
          return new MergeGameDetailInfoViewBindingImpl(bindingComponent, views);
        }
        throw new IllegalArgumentException(Util.d("")
            + tag);
      }
      }
    }
    // Null for an unregistered layout, for a registered layout without an array constructor, or
    // after the early return for a null or empty array.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, via InnerLayoutIdLookup.sKeys. A null tag
   * and an unknown tag both give 0, meaning no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A single String parameter type; the result type passed to the proxy is Integer.TYPE,
    // matching the int return.
    Class<?>[] clsArr = { String.class };
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { tag }, this, changeQuickRedirect,
        false, 54660, clsArr, Integer.TYPE);
    if (proxyResult.isSupported) {
      // The patched result arrives boxed and is unboxed on return.
      return (Integer) proxyResult.result;
    }
    // Returns 0 without consulting the map, so a null tag never reaches HashMap.get.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when present, so an unknown tag gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name via InnerBrLookup. The table has a single entry, under id 0,
   * so any other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Integer(localId) }, this,
        changeQuickRedirect, false, 54661, new Class[] { Integer.TYPE },
        String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of the libraries and modules this one depends on, so their layouts and BR
   * ids can be resolved alongside this module's. A new list and new mapper instances are created
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        54662, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List) proxyResult.result;
    }
    // Capacity 6 matches the six adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Entries are returned in the order they are added, with the androidx base adapters mapper
    // first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.compfeed.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table behind convertBrIdToString. It is filled once, when the nested class
   * initializes on the first read of sKeys.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1, for the single put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Entry 0 is the only id convertBrIdToString can resolve; its name is the value returned by
      // StringDecrept.de.
      sKeys.put(0, StringDecrept.de(""));
    }

    /**
     * Private constructor; the class exists only to carry the static table.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId, initialized on the first read of sKeys. Its 65 entries
   * cover the same layouts as INTERNAL_LAYOUT_ID_LOOKUP, but the values here are R.layout ids
   * rather than internal ids.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 65 rounds up to 128 buckets, with a threshold of 96 at the default
     * load factor of 0.75, so the 65 puts below cause no resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Keys are the strings returned by StringDecrept.de. If two of them were equal, the later
      // put would replace the earlier layout, and getLayoutId would return only the last one.
      sKeys.put(StringDecrept.de(""), R.layout.activity_cooperative_game_details);
      sKeys.put(StringDecrept.de(""), R.layout.activity_game_detail_v2);
      sKeys.put(StringDecrept.de(""), R.layout.activity_return_gift_list);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_block_game_ranking_more);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_block_new_game_booking_more);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_detail_v2_introduce);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_game_list_bottom_sheet);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cloud_game_list_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cooperative_commission);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_feed_list_discovery);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_category_tab);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_detail_feed);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_event_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_recommend);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_game_v2);
      sKeys.put(StringDecrept.de(""), R.layout.gamecenter_video_cover_view);
      sKeys.put(StringDecrept.de(""), R.layout.gamecenter_video_receiver_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_banner_card_normal);
      sKeys.put(StringDecrept.de(""), R.layout.item_banner_card_return);
      sKeys.put(StringDecrept.de(""), R.layout.item_banner_slide_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_banner_slide_card_return);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_all_cloud_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_cloud_game_info);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_activity_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ad);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ad_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_event_recommend_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ranking);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ranking_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ranking_card_item);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_game_ranking_nore_more);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_new_game_booking);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_new_game_booking_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_new_game_booking_nore_more);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_recent_cloud_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_recommend_chronicle);
      sKeys.put(StringDecrept.de(""), R.layout.item_block_recommend_double_activity);
      sKeys.put(StringDecrept.de(""), R.layout.item_cooperative_game_details_content_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_detail_feed_more);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_detail_manufacture_info);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_event_detail_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_game_update_module);
      sKeys.put(StringDecrept.de(""), R.layout.item_recommend_double_activity_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_recommend_game_list);
      sKeys.put(StringDecrept.de(""), R.layout.item_return_gift_card);
      sKeys.put(StringDecrept.de(""), R.layout.item_return_gift_reward);
      sKeys.put(StringDecrept.de(""), R.layout.item_return_user_zone);
      sKeys.put(StringDecrept.de(""), R.layout.layout_discover_cloud_game_item);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_classification_item);
      sKeys.put(StringDecrept.de(""), R.layout.layout_game_detail_toolbar_action);
      sKeys.put(StringDecrept.de(""), R.layout.layout_recent_cloud_game_item);
      sKeys.put(StringDecrept.de(""), R.layout.merge_game_detail_hot_event);
      sKeys.put(StringDecrept.de(""), R.layout.merge_game_detail_info_view);
      sKeys.put(StringDecrept.de(""), R.layout.view_game_ad_small_card);
      sKeys.put(StringDecrept.de(""), R.layout.view_heavy_activity_card);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_big_card);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_big_card_aggregate_item);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_big_card_item);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_big_card_needupdate_item);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_big_card_single_item);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_module);
      sKeys.put(StringDecrept.de(""), R.layout.view_playing_game_small_card);
      sKeys.put(StringDecrept.de(""), R.layout.view_recommend_chronicle);
      // Last of the 65 entries, ending on the same layout as the last put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put(StringDecrept.de(""), R.layout.view_return_user_big_card);
    }

    /**
     * Private constructor; only the static map is used.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
