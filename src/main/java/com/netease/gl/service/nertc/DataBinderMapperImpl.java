/*
 * Lets the androidx data binding runtime turn one of this module's 32 layout resource ids into its
 * binding class, and turn a tag string back into a layout resource id. A layout id first passes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 32. The root view's tag is then
 * checked, and the switch in getDataBinder builds the matching binding. getLayoutId and
 * convertBrIdToString read the nested InnerLayoutIdLookup and InnerBrLookup tables instead. All
 * three tables are static, filled once by static initializers and only read afterwards, and every
 * public method first hands its call to PatchProxy along with changeQuickRedirect.
 */
package com.netease.gl.service.nertc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.nertc.databinding.ActivityVoiceFriendBindingImpl;
import com.netease.gl.service.nertc.databinding.ActivityVoiceInviteFriendBindingImpl;
import com.netease.gl.service.nertc.databinding.ActivityVoicePersonalInfoBindingImpl;
import com.netease.gl.service.nertc.databinding.ActivityVoiceRoomBindingImpl;
import com.netease.gl.service.nertc.databinding.ActivityVoiceRoomCreateBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogFragmentVoiceFriendDetailBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogLastHostBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomAudienceMoreBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomHandUpManageBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomInviteFriendBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomModifyBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomMoreBindingImpl;
import com.netease.gl.service.nertc.databinding.DialogVoiceRoomOpenPrivateBindingImpl;
import com.netease.gl.service.nertc.databinding.FragmentMainVoiceRoomListLayoutBindingImpl;
import com.netease.gl.service.nertc.databinding.FragmentVoiceLayoutBindingImpl;
import com.netease.gl.service.nertc.databinding.FragmentVoiceRoomFriendBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomAudienceBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomAudienceMoreBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomAudienceSubBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomInviteFriendBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomMoreAudienceBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomSpeakerBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomSpeakerEmptyBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomSpeakerSubBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomThemeBindingImpl;
import com.netease.gl.service.nertc.databinding.ItemVoiceRoomTitleBindingImpl;
import com.netease.gl.service.nertc.databinding.LayoutVoiceRoomRecommedDialogBindingImpl;
import com.netease.gl.service.nertc.databinding.MergeVoiceRoomCardBindingImpl;
import com.netease.gl.service.nertc.databinding.ViewVoiceFloatingBindingImpl;
import com.netease.gl.service.nertc.databinding.WidgetVoiceRoomSelectTypeBindingImpl;
import com.netease.gl.service.nertc.databinding.WidgetVoiceRoomTitleBindingImpl;
import com.netease.gl.service.nertc.databinding.WidgetVoiceRoomTypeItemBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts only; layouts of other modules are reached through the mappers
 * listed by collectDependencies, and any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP makes
 * both getDataBinder methods return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public, static and not assigned in this class; each of the five methods passes it to
   * PatchProxy.proxy, and when a PatchProxyResult comes back with isSupported set, the method
   * returns that result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The local layout numbers run from 1 to 32 with no gaps and none is 0, because
   * SparseIntArray.get returns 0 for a missing key and the getDataBinder methods read 0 as an
   * unknown layout; a further layout would need the next unused positive number, a put in the
   * static block, a case in the switch and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYVOICEFRIEND = 1;

  private static final int LAYOUT_ACTIVITYVOICEINVITEFRIEND = 2;

  private static final int LAYOUT_ACTIVITYVOICEPERSONALINFO = 3;

  private static final int LAYOUT_ACTIVITYVOICEROOM = 4;

  private static final int LAYOUT_ACTIVITYVOICEROOMCREATE = 5;

  private static final int LAYOUT_DIALOGFRAGMENTVOICEFRIENDDETAIL = 6;

  private static final int LAYOUT_DIALOGLASTHOST = 7;

  private static final int LAYOUT_DIALOGVOICEROOMAUDIENCEMORE = 8;

  private static final int LAYOUT_DIALOGVOICEROOMHANDUPMANAGE = 9;

  private static final int LAYOUT_DIALOGVOICEROOMINVITEFRIEND = 10;

  private static final int LAYOUT_DIALOGVOICEROOMMODIFY = 11;

  private static final int LAYOUT_DIALOGVOICEROOMMORE = 12;

  private static final int LAYOUT_DIALOGVOICEROOMOPENPRIVATE = 13;

  private static final int LAYOUT_FRAGMENTMAINVOICEROOMLISTLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTVOICELAYOUT = 15;

  private static final int LAYOUT_FRAGMENTVOICEROOMFRIEND = 16;

  private static final int LAYOUT_ITEMVOICEROOMAUDIENCE = 17;

  private static final int LAYOUT_ITEMVOICEROOMAUDIENCEMORE = 18;

  private static final int LAYOUT_ITEMVOICEROOMAUDIENCESUB = 19;

  private static final int LAYOUT_ITEMVOICEROOMINVITEFRIEND = 20;

  private static final int LAYOUT_ITEMVOICEROOMMOREAUDIENCE = 21;

  private static final int LAYOUT_ITEMVOICEROOMSPEAKER = 22;

  private static final int LAYOUT_ITEMVOICEROOMSPEAKEREMPTY = 23;

  private static final int LAYOUT_ITEMVOICEROOMSPEAKERSUB = 24;

  private static final int LAYOUT_ITEMVOICEROOMTHEME = 25;

  private static final int LAYOUT_ITEMVOICEROOMTITLE = 26;

  private static final int LAYOUT_LAYOUTVOICEROOMRECOMMEDDIALOG = 27;

  private static final int LAYOUT_MERGEVOICEROOMCARD = 28;

  private static final int LAYOUT_VIEWVOICEFLOATING = 29;

  private static final int LAYOUT_WIDGETVOICEROOMSELECTTYPE = 30;

  private static final int LAYOUT_WIDGETVOICEROOMTITLE = 31;

  private static final int LAYOUT_WIDGETVOICEROOMTYPEITEM = 32;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the capacity of 32 equals
   * the number of puts below, and the table is not changed after the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // One put per layout constant, so each local number from 1 to 32 is reached from one resource
    // id. Example: R.layout.dialog_last_host maps to 7, and the switch in getDataBinder sends 7 to
    // DialogLastHostBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_friend, LAYOUT_ACTIVITYVOICEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_invite_friend, LAYOUT_ACTIVITYVOICEINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_personal_info, LAYOUT_ACTIVITYVOICEPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_room, LAYOUT_ACTIVITYVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_room_create, LAYOUT_ACTIVITYVOICEROOMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_voice_friend_detail, LAYOUT_DIALOGFRAGMENTVOICEFRIENDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_last_host, LAYOUT_DIALOGLASTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_audience_more, LAYOUT_DIALOGVOICEROOMAUDIENCEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_hand_up_manage, LAYOUT_DIALOGVOICEROOMHANDUPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_invite_friend, LAYOUT_DIALOGVOICEROOMINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_modify, LAYOUT_DIALOGVOICEROOMMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_more, LAYOUT_DIALOGVOICEROOMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_open_private, LAYOUT_DIALOGVOICEROOMOPENPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_voice_room_list_layout, LAYOUT_FRAGMENTMAINVOICEROOMLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_layout, LAYOUT_FRAGMENTVOICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_room_friend, LAYOUT_FRAGMENTVOICEROOMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_audience, LAYOUT_ITEMVOICEROOMAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_audience_more, LAYOUT_ITEMVOICEROOMAUDIENCEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_audience_sub, LAYOUT_ITEMVOICEROOMAUDIENCESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_invite_friend, LAYOUT_ITEMVOICEROOMINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_more_audience, LAYOUT_ITEMVOICEROOMMOREAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_speaker, LAYOUT_ITEMVOICEROOMSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_speaker_empty, LAYOUT_ITEMVOICEROOMSPEAKEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_speaker_sub, LAYOUT_ITEMVOICEROOMSPEAKERSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_theme, LAYOUT_ITEMVOICEROOMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_title, LAYOUT_ITEMVOICEROOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voice_room_recommed_dialog, LAYOUT_LAYOUTVOICEROOMRECOMMEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merge_voice_room_card, LAYOUT_MERGEVOICEROOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_floating, LAYOUT_VIEWVOICEFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_voice_room_select_type, LAYOUT_WIDGETVOICEROOMSELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_voice_room_title, LAYOUT_WIDGETVOICEROOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_voice_room_type_item, LAYOUT_WIDGETVOICEROOMTYPEITEM);
  }

  /**
   * Lists the binding mappers of five other packages, the androidx base adapters and four more, so
   * the data binding runtime can also resolve their layouts and BR ids; the order of the adds is
   * the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // PatchProxy.proxy gets an empty argument array, this instance, changeQuickRedirect, the
    // constant 81240 and List as the return type; the cast below assumes the patched result is a
    // List of mappers.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 81240, new Class[]{}, List.class);
    if (proxyResult.isSupported) {
      return (List<DataBinderMapper>) proxyResult.result;
    }

    // Capacity 5 matches the five mappers added below, and a new list is built on every call, so a
    // caller that changes it does not change what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.servicebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. An id from another module gives 0 from the lookup
   * and the method returns null without touching the view. For a known id the view's tag must be
   * non-null; the tag is then replaced with "layout/_0", and the case for the local number either
   * returns a new binding when the tag matches its Util.d value or throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The int layoutId is boxed into an Integer so it fits the Object[] handed to PatchProxy.proxy
    // together with the constant 81236 and the three parameter types.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 81236, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }

    // Example: layoutId = R.layout.activity_voice_room yields 4 and the branch for
    // LAYOUT_ACTIVITYVOICEROOM runs; an id with no put in the static block yields SparseIntArray's
    // default 0, the test below fails and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Because this method itself overwrites the view's tag with "layout/_0", a view passed in a
      // second time carries that marker rather than its own tag; in that case the Util.d value is
      // used in its place, and otherwise the view's current tag is checked as it is.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A view with no tag cannot be matched to any case, so the method fails with a
      // RuntimeException before changing the tag.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Every one of the 32 cases either returns a binding or throws, so none falls through, and
      // every number the lookup can give, 1 to 32, has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVOICEFRIEND: {
          // The same pattern repeats in each case: on a match the binding is built from the
          // component and the view, and on a mismatch the IllegalArgumentException message ends
          // with the tag that was found.
          if(Util.d("").equals(tag)) {
            return new ActivityVoiceFriendBindingImpl(component, view);
          }
          // The view's tag was already replaced with "layout/_0" before the switch, so after this
          // exception the view no longer carries the tag that the message reports.
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYVOICEINVITEFRIEND: {
          if(Util.d("").equals(tag)) {
            return new ActivityVoiceInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYVOICEPERSONALINFO: {
          if(Util.d("").equals(tag)) {
            return new ActivityVoicePersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYVOICEROOM: {
          if(Util.d("").equals(tag)) {
            return new ActivityVoiceRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYVOICEROOMCREATE: {
          if(Util.d("").equals(tag)) {
            return new ActivityVoiceRoomCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTVOICEFRIENDDETAIL: {
          if(Util.d("").equals(tag)) {
            return new DialogFragmentVoiceFriendDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGLASTHOST: {
          if(Util.d("").equals(tag)) {
            return new DialogLastHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMAUDIENCEMORE: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomAudienceMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMHANDUPMANAGE: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomHandUpManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMINVITEFRIEND: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMMODIFY: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMMORE: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGVOICEROOMOPENPRIVATE: {
          if(Util.d("").equals(tag)) {
            return new DialogVoiceRoomOpenPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTMAINVOICEROOMLISTLAYOUT: {
          if(Util.d("").equals(tag)) {
            return new FragmentMainVoiceRoomListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTVOICELAYOUT: {
          if(Util.d("").equals(tag)) {
            return new FragmentVoiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTVOICEROOMFRIEND: {
          if(Util.d("").equals(tag)) {
            return new FragmentVoiceRoomFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMAUDIENCE: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMAUDIENCEMORE: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomAudienceMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMAUDIENCESUB: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomAudienceSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMINVITEFRIEND: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMMOREAUDIENCE: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomMoreAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMSPEAKER: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMSPEAKEREMPTY: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomSpeakerEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMSPEAKERSUB: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomSpeakerSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMTHEME: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMVOICEROOMTITLE: {
          if(Util.d("").equals(tag)) {
            return new ItemVoiceRoomTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_LAYOUTVOICEROOMRECOMMEDDIALOG: {
          if(Util.d("").equals(tag)) {
            return new LayoutVoiceRoomRecommedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_MERGEVOICEROOMCARD: {
          if(Util.d("").equals(tag)) {
            // This binding class is built from an array of root views, so the single view is
            // wrapped in a one-element array; the other getDataBinder overload builds the same
            // class from several views.
            return new MergeVoiceRoomCardBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWVOICEFLOATING: {
          if(Util.d("").equals(tag)) {
            return new ViewVoiceFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETVOICEROOMSELECTTYPE: {
          if(Util.d("").equals(tag)) {
            return new WidgetVoiceRoomSelectTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETVOICEROOMTITLE: {
          if(Util.d("").equals(tag)) {
            return new WidgetVoiceRoomTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_WIDGETVOICEROOMTYPEITEM: {
          if(Util.d("").equals(tag)) {
            return new WidgetVoiceRoomTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is for a layout id this mapper does not know; the
    // null tells the caller this mapper has no binding for it.
    return null;
  }

  /**
   * Builds a binding from several root views, and here only for the layout mapped to
   * LAYOUT_MERGEVOICEROOMCARD. Unlike the single-view overload it reads the tag from the first
   * view only, leaves every view's tag unchanged and does not replace a "layout/_0" tag with the
   * Util.d value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same proxy check as in the single-view overload, with the constant 81237 and View[] as the
    // second parameter type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 81237, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }

    // A null or empty array gives null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Any of the 32 known ids passes the test below, but only local number 28 has a case; for
    // example R.layout.activity_voice_room gives 4, no case matches, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MERGEVOICEROOMCARD: {
          if(Util.d("").equals(tag)) {
            return new MergeVoiceRoomCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached for an unknown layout id and also for every known layout other than the one mapped
    // to LAYOUT_MERGEVOICEROOMCARD.
    return null;
  }

  /**
   * Maps a tag string to an R.layout resource id, not to the local numbers 1 to 32 used by
   * getDataBinder; 0 means no match, both for a null tag and for a tag absent from
   * InnerLayoutIdLookup.sKeys.
   */
  @Override
  public int getLayoutId(String tag) {
    // The constant 81238 and Integer.TYPE describe this method to PatchProxy.proxy; a patched
    // result is unboxed from Integer on return.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 81238, new Class[]{String.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer)proxyResult.result;
    }

    // Checked before the map lookup so a null tag returns 0 directly; HashMap itself would accept
    // null as a key.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys, such as this one, initializes that nested
    // class, so its 32 puts run then and not when DataBinderMapperImpl is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the HashMap, which is turned into 0 here instead of being
    // unboxed, since unboxing null would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a BR id; InnerBrLookup holds only id 0, so every other id gives
   * null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Uses the constant 81239 and returns the patched result cast to String.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 81239, new Class[]{int.class}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }

    // SparseArray.get returns null for a missing key, and that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId; with a private constructor it is not
   * instantiated, and its table is built only when the class is first initialized.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 32 for 32 puts; the values are the same R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP
     * is keyed by, one put for each.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each put pairs one key string with one layout id; getLayoutId finds an id only for a tag
      // equal to its key, since HashMap compares keys with equals.
      sKeys.put(StringDecrept.de(""), R.layout.activity_voice_friend);
      sKeys.put(StringDecrept.de(""), R.layout.activity_voice_invite_friend);
      sKeys.put(StringDecrept.de(""), R.layout.activity_voice_personal_info);
      sKeys.put(StringDecrept.de(""), R.layout.activity_voice_room);
      sKeys.put(StringDecrept.de(""), R.layout.activity_voice_room_create);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_fragment_voice_friend_detail);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_last_host);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_audience_more);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_hand_up_manage);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_invite_friend);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_modify);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_more);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_voice_room_open_private);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_main_voice_room_list_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_voice_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_voice_room_friend);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_audience);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_audience_more);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_audience_sub);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_invite_friend);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_more_audience);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_speaker);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_speaker_empty);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_speaker_sub);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_theme);
      sKeys.put(StringDecrept.de(""), R.layout.item_voice_room_title);
      sKeys.put(StringDecrept.de(""), R.layout.layout_voice_room_recommed_dialog);
      sKeys.put(StringDecrept.de(""), R.layout.merge_voice_room_card);
      sKeys.put(StringDecrept.de(""), R.layout.view_voice_floating);
      sKeys.put(StringDecrept.de(""), R.layout.widget_voice_room_select_type);
      sKeys.put(StringDecrept.de(""), R.layout.widget_voice_room_title);
      sKeys.put(StringDecrept.de(""), R.layout.widget_voice_room_type_item);
    }

    /**
     * Private constructor: only the static table is used, so no instance is created.
     */
    private InnerLayoutIdLookup() {}
  }

  /**
   * Holds the BR id names read by convertBrIdToString; like InnerLayoutIdLookup it is filled once
   * in its static block and is not instantiated.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id this module maps; convertBrIdToString returns null for any other
      // id.
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }
}
