/*
 * Resolves this module's data-binding layouts. getDataBinder turns a layout resource id into an
 * internal id from 1 to 53 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and
 * constructs the matching generated binding; internalGetViewDataBinding0 and
 * internalGetViewDataBinding1 each hold one range of ids. getLayoutId goes the other way, from a
 * tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. The tables are static and filled once by static initializers. Every method first
 * hands its arguments to PatchProxy.proxy and returns the proxy's result instead of running its
 * own body when that result is marked supported.
 */
package com.netease.gl.modulebase;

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
import com.netease.gl.modulebase.databinding.ActivityImageRemotePreviewBindingImpl;
import com.netease.gl.modulebase.databinding.ZennoRioPlayViewBindingImpl;
import com.netease.gl.modulebase.databinding.DialogCommonPopupBindingImpl;
import com.netease.gl.modulebase.databinding.DialogOptionBindingImpl;
import com.netease.gl.modulebase.databinding.DialogShareToGlCallbackBindingImpl;
import com.netease.gl.modulebase.databinding.DialogVideoDownloadBindingImpl;
import com.netease.gl.modulebase.databinding.GameActionViewForPermissionGuideBindingImpl;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBindingImpl;
import com.netease.gl.modulebase.databinding.IncludeTopBarRemoteBindingImpl;
import com.netease.gl.modulebase.databinding.ItemAdVideoActivityActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsCustomGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemCircleFeedCpsNormalGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemDiscoveryGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemEmptyGameRoleBindingImpl;
import com.netease.gl.modulebase.databinding.ItemFeedDetailGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemFeedGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionZennoRioGuideBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentV2BindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionForComponentV2ForDualBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionLandingPageBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionNewBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionReversatioinBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionSandboxBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionStartGameBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionUpdateNotifyBindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameDetailsActionV2BindingImpl;
import com.netease.gl.modulebase.databinding.ItemGameSelectBindingImpl;
import com.netease.gl.modulebase.databinding.ItemStarGroupGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemTextStyleBindingImpl;
import com.netease.gl.modulebase.databinding.ItemToolsGameActionBindingImpl;
import com.netease.gl.modulebase.databinding.ItemTransitionBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameActionViewForSearchBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameActionViewForSearchV4BindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailDownloadViewBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailDownloadViewToolbarBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailSandboxDownloadViewBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutGameDetailSandboxDownloadViewToolbarBindingImpl;
import com.netease.gl.modulebase.databinding.LayoutMediaSelectBottomBindingImpl;
import com.netease.gl.modulebase.databinding.ViewFeedStrategyLayoutBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameCircleProgressForPermissionDialogBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameMergeLoadingBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressForGameDetailBindingImpl;
import com.netease.gl.modulebase.databinding.ViewGameProgressForStartGameBindingImpl;
import com.netease.gl.modulebase.databinding.ViewProductBuyForChatShareLayoutBindingImpl;
import com.netease.gl.modulebase.databinding.ViewWelfareCbgEquipCardBindingImpl;
import com.netease.gl.modulebase.databinding.ViewWelfareCouponLayoutBindingImpl;
import com.netease.gl.modulebase.databinding.ViewWelfareCouponMiniLayoutBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetChatSettingItemBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetOtpBindingImpl;
import com.netease.gl.modulebase.databinding.WidgetWithIconToastLayoutBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Covers the 53 layouts listed in its tables. For any other layout, getDataBinder returns null and
 * getLayoutId returns 0, so a caller can move on to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Public static hook passed to PatchProxy.proxy by every method below. This class's own code
     * never assigns it, so whether a method runs its own body depends on what PatchProxy decides
     * for whatever value was set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps an Android layout resource id to the internal id used by the switch statements.
     * SparseIntArray.get returns 0 for an absent key, which is why both getDataBinder overloads
     * treat a result of 0 or less as a layout that belongs to no entry here. The capacity of 53
     * matches the number of puts in the static block, so the array starts at full size.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

    /**
     * Internal ids start at 1 and follow the same order as the puts into INTERNAL_LAYOUT_ID_LOOKUP
     * and the case labels. No layout may take 0, because getDataBinder reads 0 as a missing key
     * and returns null.
     */
    private static final int LAYOUT_ACTIVITYFLOAT = 1;

    private static final int LAYOUT_ACTIVITYIMAGEREMOTEPREVIEW = 2;

    /**
     * Id 3 is paired with layout cloud_game_play_view in the static block, and case 3 builds
     * ZennoRioPlayViewBindingImpl for it. The constant's name follows the layout file rather than
     * the binding class.
     */
    private static final int LAYOUT_CLOUDGAMEPLAYVIEW = 3;

    private static final int LAYOUT_DIALOGCOMMONPOPUP = 4;

    private static final int LAYOUT_DIALOGOPTION = 5;

    private static final int LAYOUT_DIALOGSHARETOGLCALLBACK = 6;

    private static final int LAYOUT_DIALOGVIDEODOWNLOAD = 7;

    private static final int LAYOUT_GAMEACTIONVIEWFORPERMISSIONGUIDE = 8;

    private static final int LAYOUT_INCLUDECUSTOMTITLE = 9;

    private static final int LAYOUT_INCLUDETOPBARREMOTE = 10;

    private static final int LAYOUT_ITEMADVIDEOACTIVITYACTION = 11;

    private static final int LAYOUT_ITEMCIRCLEFEEDCPSCUSTOMGAMEACTION = 12;

    private static final int LAYOUT_ITEMCIRCLEFEEDCPSNORMALGAMEACTION = 13;

    private static final int LAYOUT_ITEMDISCOVERYGAMEACTION = 14;

    private static final int LAYOUT_ITEMEMPTYGAMEROLE = 15;

    private static final int LAYOUT_ITEMFEEDDETAILGAMEACTION = 16;

    private static final int LAYOUT_ITEMFEEDGAMEACTION = 17;

    /**
     * Id 18 is paired with item_game_center_action_cloud_game_guide, and case 18 builds
     * ItemGameCenterActionZennoRioGuideBindingImpl. It is one of 13 layouts whose binding
     * constructor takes a View array, so it also appears in the array overload of getDataBinder.
     */
    private static final int LAYOUT_ITEMGAMECENTERACTIONCLOUDGAMEGUIDE = 18;

    private static final int LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENT = 19;

    private static final int LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENTV2 = 20;

    private static final int LAYOUT_ITEMGAMECENTERACTIONFORCOMPONENTV2FORDUAL = 21;

    private static final int LAYOUT_ITEMGAMECENTERACTIONLANDINGPAGE = 22;

    private static final int LAYOUT_ITEMGAMECENTERACTIONNEW = 23;

    private static final int LAYOUT_ITEMGAMECENTERACTIONREVERSATIOIN = 24;

    private static final int LAYOUT_ITEMGAMECENTERACTIONSANDBOX = 25;

    private static final int LAYOUT_ITEMGAMECENTERACTIONSTARTGAME = 26;

    private static final int LAYOUT_ITEMGAMECENTERACTIONUPDATENOTIFY = 27;

    private static final int LAYOUT_ITEMGAMEDETAILSACTIONV2 = 28;

    private static final int LAYOUT_ITEMGAMESELECT = 29;

    private static final int LAYOUT_ITEMSTARGROUPGAMEACTION = 30;

    private static final int LAYOUT_ITEMTEXTSTYLE = 31;

    private static final int LAYOUT_ITEMTOOLSGAMEACTION = 32;

    private static final int LAYOUT_ITEMTRANSITION = 33;

    /**
     * Ids 34 to 40 include five layouts, 36 to 40, that are built from a View array, both in
     * internalGetViewDataBinding0 and in the array overload of getDataBinder.
     */
    private static final int LAYOUT_LAYOUTGAMEACTIONVIEWFORSEARCH = 34;

    private static final int LAYOUT_LAYOUTGAMEACTIONVIEWFORSEARCHV4 = 35;

    private static final int LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEW = 36;

    private static final int LAYOUT_LAYOUTGAMEDETAILDOWNLOADVIEWTOOLBAR = 37;

    private static final int LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEW = 38;

    private static final int LAYOUT_LAYOUTGAMEDETAILSANDBOXDOWNLOADVIEWTOOLBAR = 39;

    private static final int LAYOUT_LAYOUTMEDIASELECTBOTTOM = 40;

    private static final int LAYOUT_VIEWFEEDSTRATEGYLAYOUT = 41;

    private static final int LAYOUT_VIEWGAMECIRCLEPROGRESSFORPERMISSIONDIALOG = 42;

    private static final int LAYOUT_VIEWGAMEMERGELOADING = 43;

    private static final int LAYOUT_VIEWGAMEPROGRESS = 44;

    private static final int LAYOUT_VIEWGAMEPROGRESSFORGAMEDETAIL = 45;

    private static final int LAYOUT_VIEWGAMEPROGRESSFORSTARTGAME = 46;

    private static final int LAYOUT_VIEWPRODUCTBUYFORCHATSHARELAYOUT = 47;

    private static final int LAYOUT_VIEWWELFARECBGEQUIPCARD = 48;

    private static final int LAYOUT_VIEWWELFARECOUPONLAYOUT = 49;

    /**
     * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
     * getDataBinder's routing.
     */
    private static final int LAYOUT_VIEWWELFARECOUPONMINILAYOUT = 50;

    /**
     * Id 51 is the first one routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1. A
     * new layout needs a constant, a put in both static tables, and a case in the method chosen by
     * that formula.
     */
    private static final int LAYOUT_WIDGETCHATSETTINGITEM = 51;

    private static final int LAYOUT_WIDGETOTP = 52;

    /**
     * Id 53 is the highest. The capacity 53 given to both lookup tables matches this count but
     * only sizes them at the start; extra entries would still fit.
     */
    private static final int LAYOUT_WIDGETWITHICONTOASTLAYOUT = 53;

    /**
     * Builds the binding for internal ids 1 to 50 from one root view. getDataBinder has already
     * read the view's tag into the tag argument and then overwritten the view's own tag, so the
     * comparisons here use the value captured before the overwrite. A matching tag constructs the
     * binding. A mismatch throws IllegalArgumentException whose message is a Util.d string
     * followed by the tag.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent dataBindingComponent, View view, int internalId, Object tag) {
        ViewDataBinding viewDataBinding;
        // The int is boxed so PatchProxy.proxy gets every argument as an Object, listed in
        // parameter order. paramTypes names the same order, and Integer.TYPE marks the third
        // parameter as a primitive int.
        Object[] args = {dataBindingComponent, view, new Integer(internalId), tag};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80418, paramTypes, ViewDataBinding.class);
        // When the proxy reports isSupported, its result is cast and returned in place of the
        // whole switch below.
        if (proxy.isSupported) {
            viewDataBinding = (ViewDataBinding) proxy.result;
        } else {
            // Every id from 1 to 50 has a case, and each case ends in a return or a throw, so no
            // case falls through into the next one.
            switch (internalId) {
                case 1:
                    // A tag that fails this comparison throws instead of returning null. A wrongly
                    // tagged view therefore stops here, and the exception message carries the tag
                    // it had.
                    if (Util.d("").equals(tag)) {
                        return new ActivityFloatBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 2:
                    if (Util.d("").equals(tag)) {
                        return new ActivityImageRemotePreviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                // Case 3 builds ZennoRioPlayViewBindingImpl, the binding that the static block
                // pairs with layout cloud_game_play_view.
                case 3:
                    if (Util.d("").equals(tag)) {
                        return new ZennoRioPlayViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 4:
                    if (Util.d("").equals(tag)) {
                        return new DialogCommonPopupBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 5:
                    if (Util.d("").equals(tag)) {
                        return new DialogOptionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 6:
                    if (Util.d("").equals(tag)) {
                        return new DialogShareToGlCallbackBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 7:
                    if (Util.d("").equals(tag)) {
                        return new DialogVideoDownloadBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 8:
                    if (Util.d("").equals(tag)) {
                        return new GameActionViewForPermissionGuideBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 9:
                    if (Util.d("").equals(tag)) {
                        return new IncludeCustomTitleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 10:
                    if (Util.d("").equals(tag)) {
                        return new IncludeTopBarRemoteBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 11:
                    if (Util.d("").equals(tag)) {
                        return new ItemAdVideoActivityActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 12:
                    if (Util.d("").equals(tag)) {
                        return new ItemCircleFeedCpsCustomGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 13:
                    if (Util.d("").equals(tag)) {
                        return new ItemCircleFeedCpsNormalGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 14:
                    if (Util.d("").equals(tag)) {
                        return new ItemDiscoveryGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 15:
                    if (Util.d("").equals(tag)) {
                        return new ItemEmptyGameRoleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 16:
                    if (Util.d("").equals(tag)) {
                        return new ItemFeedDetailGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 17:
                    if (Util.d("").equals(tag)) {
                        return new ItemFeedGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 18:
                    if (Util.d("").equals(tag)) {
                        // This binding's constructor takes a View array, so the single root view
                        // is wrapped in a one-element array. The same class is built from the
                        // caller's array in the array overload of getDataBinder.
                        return new ItemGameCenterActionZennoRioGuideBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 19:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionForComponentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 20:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionForComponentV2BindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 21:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionForComponentV2ForDualBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 22:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionLandingPageBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 23:
                    if (Util.d("").equals(tag)) {
                        // Also built from a View array, so the single view is wrapped as a
                        // one-element array.
                        return new ItemGameCenterActionNewBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 24:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionReversatioinBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 25:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionSandboxBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 26:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionStartGameBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 27:
                    if (Util.d("").equals(tag)) {
                        // Another View-array constructor: the one root view becomes an array of
                        // length 1.
                        return new ItemGameCenterActionUpdateNotifyBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 28:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameDetailsActionV2BindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 29:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameSelectBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 30:
                    if (Util.d("").equals(tag)) {
                        return new ItemStarGroupGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 31:
                    if (Util.d("").equals(tag)) {
                        return new ItemTextStyleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 32:
                    if (Util.d("").equals(tag)) {
                        return new ItemToolsGameActionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 33:
                    if (Util.d("").equals(tag)) {
                        return new ItemTransitionBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 34:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameActionViewForSearchBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 35:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameActionViewForSearchV4BindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 36:
                    if (Util.d("").equals(tag)) {
                        // Ids 36 to 40 all wrap the view in a one-element array, because these
                        // five bindings take View arrays.
                        return new LayoutGameDetailDownloadViewBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 37:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailDownloadViewToolbarBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 38:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailSandboxDownloadViewBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 39:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 40:
                    if (Util.d("").equals(tag)) {
                        return new LayoutMediaSelectBottomBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 41:
                    if (Util.d("").equals(tag)) {
                        return new ViewFeedStrategyLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 42:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameCircleProgressForPermissionDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 43:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameMergeLoadingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 44:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameProgressBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 45:
                    if (Util.d("").equals(tag)) {
                        // Ids 45 and 46 wrap the single view the same way, matching their cases in
                        // the array overload of getDataBinder.
                        return new ViewGameProgressForGameDetailBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 46:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameProgressForStartGameBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 47:
                    if (Util.d("").equals(tag)) {
                        return new ViewProductBuyForChatShareLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 48:
                    if (Util.d("").equals(tag)) {
                        // Ids 48, 49 and 50 also take View arrays and are wrapped here. With them,
                        // the wrapped set is complete at 13 ids, the same set the array overload
                        // handles.
                        return new ViewWelfareCbgEquipCardBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 49:
                    if (Util.d("").equals(tag)) {
                        return new ViewWelfareCouponLayoutBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 50:
                    if (Util.d("").equals(tag)) {
                        return new ViewWelfareCouponMiniLayoutBindingImpl(dataBindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
            }
            // Reached only for an id with no case, such as 0 or 51. getDataBinder does not send
            // those here, because it routes ids by (internalId - 1) / 50 and has already rejected
            // ids of 0 or less.
            return null;
        }
        // Reached only when the proxy's result was marked supported.
        return viewDataBinding;
    }

    /**
     * Builds the binding for internal ids 51 to 53, the ones getDataBinder routes here because
     * (internalId - 1) / 50 equals 1. It uses the same captured tag and the same match-or-throw
     * rule as internalGetViewDataBinding0. All three bindings here take a single View.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent dataBindingComponent, View view, int internalId, Object tag) {
        ViewDataBinding viewDataBinding;
        Object[] args = {dataBindingComponent, view, new Integer(internalId), tag};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View.class, Integer.TYPE, Object.class};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80419, paramTypes, ViewDataBinding.class);
        if (proxy.isSupported) {
            viewDataBinding = (ViewDataBinding) proxy.result;
        } else {
            switch (internalId) {
                // Example: widget_chat_setting_item maps to 51 in the static block, giving (51 -
                // 1) / 50 = 1, so it lands in this case.
                case 51:
                    if (Util.d("").equals(tag)) {
                        return new WidgetChatSettingItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 52:
                    if (Util.d("").equals(tag)) {
                        return new WidgetOtpBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 53:
                    if (Util.d("").equals(tag)) {
                        return new WidgetWithIconToastLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
            }
            // Any id outside 51 to 53, such as an id meant for internalGetViewDataBinding0, falls
            // out of the switch and gets null.
            return null;
        }
        return viewDataBinding;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80424, new Class[0], List.class);
        if (proxy.isSupported) {
            list = (List) proxy.result;
        } else {
            ArrayList arrayList = new ArrayList(4);
            list = arrayList;
            // The first element is added through arrayList and the rest through list, but both
            // names refer to the same ArrayList, so all four end up in one list.
            arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
            list.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
            list.add(new com.netease.glbase.DataBinderMapperImpl());
            list.add(new com.netease.permission.DataBinderMapperImpl());
        }
        return list;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int brId) {
        Object[] args = {new Integer(brId)};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80423, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return InnerBrLookup.sKeys.get(brId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        ViewDataBinding viewDataBinding;
        Object[] args = {dataBindingComponent, view, new Integer(layoutId)};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View.class, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80420, paramTypes, ViewDataBinding.class);
        if (proxy.isSupported) {
            viewDataBinding = (ViewDataBinding) proxy.result;
        } else {
            // Example: R.layout.widget_otp gives 52. A layout registered only in another module
            // gives the SparseIntArray default of 0, and the method returns null.
            int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (internalId <= 0) {
                return null;
            }
            // If the view's tag is already "layout/_0", the value this method writes below, the
            // Util.d string is used in its place. Otherwise the view's own tag is used unchanged.
            Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
            if (tag == null) {
                // A view with no tag is rejected before its tag is overwritten, so after this
                // exception it still has a null tag.
                throw new RuntimeException(Util.d(""));
            }
            // the data binding runtime binds a root view whose tag begins with "layout"
            view.setTag("layout/_0");
            // Layouts are handled in groups of 50 per lookup method
            int group = (internalId - 1) / 50;
            // Example: internalId 50 gives 49 / 50 = 0, which goes to internalGetViewDataBinding0.
            // internalId 53 gives 52 / 50 = 1, which goes to internalGetViewDataBinding1. An id of
            // 101 or more would give 2 or more and fall through to null.
            if (group == 0) {
                return internalGetViewDataBinding0(dataBindingComponent, view, internalId, tag);
            }
            if (group == 1) {
                return internalGetViewDataBinding1(dataBindingComponent, view, internalId, tag);
            }
            // The tag has already been set to "layout/_0" by this point, so the view keeps that
            // tag even on this path. The same holds when a switch method throws because the tag
            // did not match.
            return null;
        }
        return viewDataBinding;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Object[] args = {tag};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {String.class};
        // The return type is given to the proxy as the primitive int type, yet its result arrives
        // as an Integer, so it is unboxed before it is returned.
        Class returnType = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80422, paramTypes, returnType);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (tag != null) {
            // Reading InnerLayoutIdLookup here is what first initializes that nested class and
            // builds its 53-entry map.
            Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
            if (layoutId != null) {
                return layoutId.intValue();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Table from binding-variable id to name, used only by convertBrIdToString. As a nested class
     * it is initialized on first use rather than when DataBinderMapperImpl loads, so its map is
     * built the first time convertBrIdToString runs.
     */
    public static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            // The capacity of 1 fits the single entry put below.
            SparseArray<String> sparseArray = new SparseArray<>(1);
            sKeys = sparseArray;
            sparseArray.put(0, StringDecrept.de(""));
        }

        /**
         * The private constructor leaves sKeys as the class's only use. The class cannot be
         * instantiated from outside.
         */
        private InnerBrLookup() {
        }
    }

    /**
     * Map from a tag string to a layout resource id, read only by getLayoutId and built the first
     * time the class is used. Its values are the same 53 layouts, in the same order, as
     * INTERNAL_LAYOUT_ID_LOOKUP, so each id getLayoutId returns can also be mapped to an internal
     * id by getDataBinder.
     */
    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        static {
            // HashMap keeps only the last value put for a key, so two equal StringDecrept.de
            // results would leave just one of their layouts reachable through getLayoutId.
            HashMap<String, Integer> hashMap = new HashMap<>(53);
            sKeys = hashMap;
            // The first entry goes through hashMap and the rest through sKeys, but both names
            // refer to the same map.
            hashMap.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_float));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.activity_image_remote_preview));
            // This key resolves to cloud_game_play_view, whose internal id 3 builds
            // ZennoRioPlayViewBindingImpl.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.cloud_game_play_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_common_popup));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_option));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_share_to_gl_callback));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.dialog_video_download));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.game_action_view_for_permission_guide));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_custom_title));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.include_top_bar_remote));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_ad_video_activity_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_circle_feed_cps_custom_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_circle_feed_cps_normal_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_discovery_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_empty_game_role));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_feed_detail_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_feed_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_cloud_game_guide));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_for_component));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_for_component_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_for_component_v2_for_dual));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_landing_page));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_new));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_reversatioin));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_sandbox));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_start_game));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_center_action_update_notify));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_details_action_v2));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_game_select));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_star_group_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_text_style));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_tools_game_action));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.item_transition));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_action_view_for_search));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_action_view_for_search_v4));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_detail_download_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_detail_download_view_toolbar));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_detail_sandbox_download_view));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_game_detail_sandbox_download_view_toolbar));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.layout_media_select_bottom));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_feed_strategy_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_game_circle_progress_for_permission_dialog));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_game_merge_loading));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_game_progress));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_game_progress_for_game_detail));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_game_progress_for_start_game));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_product_buy_for_chat_share_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_welfare_cbg_equip_card));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_welfare_coupon_layout));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.view_welfare_coupon_mini_layout));
            // The last three entries are the layouts handled by internalGetViewDataBinding1 once
            // their ids are mapped to 51, 52 and 53.
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_chat_setting_item));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_otp));
            sKeys.put(StringDecrept.de(""), Integer.valueOf(R.layout.widget_with_icon_toast_layout));
        }

        /**
         * The private constructor leaves the static sKeys map as the class's only use.
         */
        private InnerLayoutIdLookup() {
        }
    }

    static {
        // Runs when DataBinderMapperImpl is initialized. Static initializers run in source order,
        // so INTERNAL_LAYOUT_ID_LOOKUP already exists. Each value must equal the case label that
        // builds that layout's binding. Example: widget_otp maps to 52, which routes to
        // internalGetViewDataBinding1, where case 52 builds WidgetOtpBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_float, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_remote_preview, 2);
        // cloud_game_play_view maps to 3, and case 3 builds ZennoRioPlayViewBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_game_play_view, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_popup, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_option, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_to_gl_callback, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_download, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_action_view_for_permission_guide, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_custom_title, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_top_bar_remote, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_video_activity_action, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_feed_cps_custom_game_action, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_feed_cps_normal_game_action, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_game_action, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_game_role, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_detail_game_action, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_game_action, 17);
        // item_game_center_action_cloud_game_guide maps to 18, which has a case in both
        // getDataBinder paths.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_cloud_game_guide, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_for_component, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_for_component_v2, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_for_component_v2_for_dual, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_landing_page, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_new, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_reversatioin, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_sandbox, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_start_game, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_center_action_update_notify, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_details_action_v2, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_select, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_star_group_game_action, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_style, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools_game_action, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transition, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_action_view_for_search, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_action_view_for_search_v4, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_download_view, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_download_view_toolbar, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_sandbox_download_view, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_game_detail_sandbox_download_view_toolbar, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_media_select_bottom, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feed_strategy_layout, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_circle_progress_for_permission_dialog, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_merge_loading, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress_for_game_detail, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_progress_for_start_game, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_buy_for_chat_share_layout, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welfare_cbg_equip_card, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welfare_coupon_layout, 49);
        // view_welfare_coupon_mini_layout maps to 50, the highest id in
        // internalGetViewDataBinding0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_welfare_coupon_mini_layout, 50);
        // widget_chat_setting_item maps to 51, the lowest id in internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_chat_setting_item, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_otp, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_with_icon_toast_layout, 53);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        ViewDataBinding viewDataBinding;
        Object[] args = {dataBindingComponent, views, new Integer(layoutId)};
        ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
        Class[] paramTypes = {DataBindingComponent.class, View[].class, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 80421, paramTypes, ViewDataBinding.class);
        if (proxy.isSupported) {
            viewDataBinding = (ViewDataBinding) proxy.result;
        } else if (views == null || views.length == 0) {
            return null;
        } else {
            int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            // An unknown layout gives the SparseIntArray default of 0 and returns null, just as in
            // the single-view overload.
            if (internalId <= 0) {
                return null;
            }
            Object tag = views[0].getTag();
            if (tag == null) {
                // A first view without a tag throws, so no binding is built for an untagged root.
                throw new RuntimeException(Util.d(""));
            }
            // The case labels are not in numeric order. The switch matches by value, so their
            // order has no effect. The set of labels is exactly the ids that
            // internalGetViewDataBinding0 wraps in a one-element View array.
            switch (internalId) {
                case 18:
                    if (Util.d("").equals(tag)) {
                        // The whole array is passed on, so the binding gets every root view, not
                        // only the first.
                        return new ItemGameCenterActionZennoRioGuideBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 23:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionNewBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 27:
                    if (Util.d("").equals(tag)) {
                        return new ItemGameCenterActionUpdateNotifyBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 45:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameProgressForGameDetailBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 46:
                    if (Util.d("").equals(tag)) {
                        return new ViewGameProgressForStartGameBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 36:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailDownloadViewBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 37:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailDownloadViewToolbarBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 38:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailSandboxDownloadViewBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 39:
                    if (Util.d("").equals(tag)) {
                        return new LayoutGameDetailSandboxDownloadViewToolbarBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 40:
                    if (Util.d("").equals(tag)) {
                        return new LayoutMediaSelectBottomBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 48:
                    if (Util.d("").equals(tag)) {
                        return new ViewWelfareCbgEquipCardBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 49:
                    if (Util.d("").equals(tag)) {
                        return new ViewWelfareCouponLayoutBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
                case 50:
                    if (Util.d("").equals(tag)) {
                        return new ViewWelfareCouponMiniLayoutBindingImpl(dataBindingComponent, views);
                    }
                    throw new IllegalArgumentException(Util.d("") + tag);
            }
            // Reached for an id whose binding is built from a single view. Example: activity_float
            // maps to 1, has no case here, and returns null.
            return null;
        }
        // Reached only when the proxy's result was marked supported.
        return viewDataBinding;
    }
}
