/*
 * Maps Android layout resource ids to the generated data-binding classes for this module, and maps
 * binding tag strings and BR ids back to layout ids and names. A layout id is first turned into a
 * dense internal index from 1 to 50 by a sparse lookup table. A switch on that index then builds
 * the matching binding, after the root view's tag is read, checked and overwritten. Tag strings go
 * to layout ids through a hash map in a nested class, and BR ids go to names through a sparse
 * array in another. Every overridden method first offers the call to PatchProxy and only runs its
 * own body when the proxy reports no replacement result.
 */
package com.netease.gl.compfeed.cbg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.databinding.ActivityCbgZoneBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ActivityMallMainBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ActivityProductCommentLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ActivityProductCommentListLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ActivityProductDetailLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.DialogCbgCategoryDetailBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.DialogPostCbgSelectTagLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgHomeBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgProductFeedBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgWebServiceBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgZoneFeedListBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentCommonMallContainBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentMallBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentMallSearchBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentMallTabBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentPostCbgProductFeedBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.FragmentProductStaggeredListBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.HolderCbgFeedPopularCategoryBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.IncludeCbgPostTitleBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneDoubleBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneEntryBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemCbgZoneQuadrupleBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemMallPlaceBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemMallProductBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemMallTalentBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemMkeyCbgGameBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgProductLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgSelectTagAddLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgSelectTagLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ItemProductCommentLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.LayoutMallBannerBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.LayoutMallCommonToolbarBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.LayoutMallHeaderBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.LayoutMallProductBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.PopupCbgNewZoneFirstTipBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.PopupWindowMallSearchFilterBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectProductInputPriceBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectProductLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectTagLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductBuyLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductCommentLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductDetailAttarLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductDetailInfoLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductEvaluationLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductInfoLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductMediaLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductMediaVideoLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductOwnerLayoutBindingImpl;
import com.netease.gl.compfeed.cbg.databinding.ViewProductShareLayoutBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup here returns null or 0 for input it does not know rather than throwing; the
 * exceptions are a null root-view tag and a tag that fails a case's check in the single-view
 * binder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Public and non-final, so code outside this class can assign it. Every method reads it afresh
   * on each call and hands it to PatchProxy.proxy, so a value set at any time applies from the
   * next call on.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Internal indexes run densely from 1 to 50 in the same order as the imports and the static
   * block. 0 is never used because the sparse lookup returns 0 for a missing key, and
   * getDataBinder treats any index of 0 or below as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCBGZONE = 1;

  private static final int LAYOUT_ACTIVITYMALLMAIN = 2;

  private static final int LAYOUT_ACTIVITYPRODUCTCOMMENTLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYPRODUCTCOMMENTLISTLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILLAYOUT = 5;

  private static final int LAYOUT_DIALOGCBGCATEGORYDETAIL = 6;

  private static final int LAYOUT_DIALOGPOSTCBGSELECTTAGLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTCBGHOME = 8;

  private static final int LAYOUT_FRAGMENTCBGPRODUCTFEED = 9;

  private static final int LAYOUT_FRAGMENTCBGWEBSERVICE = 10;

  private static final int LAYOUT_FRAGMENTCBGZONEFEEDLIST = 11;

  private static final int LAYOUT_FRAGMENTCOMMONMALLCONTAIN = 12;

  private static final int LAYOUT_FRAGMENTMALL = 13;

  private static final int LAYOUT_FRAGMENTMALLSEARCH = 14;

  private static final int LAYOUT_FRAGMENTMALLTAB = 15;

  private static final int LAYOUT_FRAGMENTPOSTCBGPRODUCTFEED = 16;

  private static final int LAYOUT_FRAGMENTPRODUCTSTAGGEREDLIST = 17;

  private static final int LAYOUT_HOLDERCBGFEEDPOPULARCATEGORY = 18;

  private static final int LAYOUT_INCLUDECBGPOSTTITLE = 19;

  private static final int LAYOUT_ITEMCBGPOPULARCATEGORYCONTENT = 20;

  private static final int LAYOUT_ITEMCBGZONEDOUBLE = 21;

  private static final int LAYOUT_ITEMCBGZONEENTRY = 22;

  private static final int LAYOUT_ITEMCBGZONEQUADRUPLE = 23;

  private static final int LAYOUT_ITEMMALLPLACE = 24;

  private static final int LAYOUT_ITEMMALLPRODUCT = 25;

  private static final int LAYOUT_ITEMMALLTALENT = 26;

  private static final int LAYOUT_ITEMMKEYCBGGAME = 27;

  private static final int LAYOUT_ITEMPOSTCBGPRODUCTLAYOUT = 28;

  private static final int LAYOUT_ITEMPOSTCBGSELECTTAGADDLAYOUT = 29;

  private static final int LAYOUT_ITEMPOSTCBGSELECTTAGLAYOUT = 30;

  private static final int LAYOUT_ITEMPRODUCTCOMMENTLAYOUT = 31;

  private static final int LAYOUT_LAYOUTMALLBANNER = 32;

  private static final int LAYOUT_LAYOUTMALLCOMMONTOOLBAR = 33;

  private static final int LAYOUT_LAYOUTMALLHEADER = 34;

  private static final int LAYOUT_LAYOUTMALLPRODUCT = 35;

  private static final int LAYOUT_POPUPCBGNEWZONEFIRSTTIP = 36;

  private static final int LAYOUT_POPUPWINDOWMALLSEARCHFILTER = 37;

  private static final int LAYOUT_VIEWPOSTCBGSELECTPRODUCTINPUTPRICE = 38;

  private static final int LAYOUT_VIEWPOSTCBGSELECTPRODUCTLAYOUT = 39;

  private static final int LAYOUT_VIEWPOSTCBGSELECTTAGLAYOUT = 40;

  private static final int LAYOUT_VIEWPRODUCTBUYLAYOUT = 41;

  private static final int LAYOUT_VIEWPRODUCTCOMMENTLAYOUT = 42;

  private static final int LAYOUT_VIEWPRODUCTDETAILATTARLAYOUT = 43;

  private static final int LAYOUT_VIEWPRODUCTDETAILINFOLAYOUT = 44;

  private static final int LAYOUT_VIEWPRODUCTEVALUATIONLAYOUT = 45;

  private static final int LAYOUT_VIEWPRODUCTINFOLAYOUT = 46;

  private static final int LAYOUT_VIEWPRODUCTMEDIALAYOUT = 47;

  private static final int LAYOUT_VIEWPRODUCTMEDIAVIDEOLAYOUT = 48;

  private static final int LAYOUT_VIEWPRODUCTOWNERLAYOUT = 49;

  /**
   * This is the highest index. A new layout needs the next number, 51, plus its own put in the
   * static block, a case in the switch, an entry in InnerLayoutIdLookup, and larger initial
   * capacities to avoid a resize.
   */
  private static final int LAYOUT_VIEWPRODUCTSHARELAYOUT = 50;

  /**
   * The capacity of 50 matches the 50 puts below, so filling the table never grows its arrays.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so the arbitrary numeric
   * order of the R.layout ids does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Static fields initialise in textual order, so the array declared above already exists when
    // this block runs. A repeated resource id would overwrite the earlier index instead of adding
    // a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cbg_zone, LAYOUT_ACTIVITYCBGZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_main, LAYOUT_ACTIVITYMALLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_comment_layout, LAYOUT_ACTIVITYPRODUCTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_comment_list_layout, LAYOUT_ACTIVITYPRODUCTCOMMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail_layout, LAYOUT_ACTIVITYPRODUCTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cbg_category_detail, LAYOUT_DIALOGCBGCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_post_cbg_select_tag_layout, LAYOUT_DIALOGPOSTCBGSELECTTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbg_home, LAYOUT_FRAGMENTCBGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbg_product_feed, LAYOUT_FRAGMENTCBGPRODUCTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbg_web_service, LAYOUT_FRAGMENTCBGWEBSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cbg_zone_feed_list, LAYOUT_FRAGMENTCBGZONEFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_mall_contain, LAYOUT_FRAGMENTCOMMONMALLCONTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall, LAYOUT_FRAGMENTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_search, LAYOUT_FRAGMENTMALLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_tab, LAYOUT_FRAGMENTMALLTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_cbg_product_feed, LAYOUT_FRAGMENTPOSTCBGPRODUCTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_staggered_list, LAYOUT_FRAGMENTPRODUCTSTAGGEREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_cbg_feed_popular_category, LAYOUT_HOLDERCBGFEEDPOPULARCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_cbg_post_title, LAYOUT_INCLUDECBGPOSTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbg_popular_category_content, LAYOUT_ITEMCBGPOPULARCATEGORYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbg_zone_double, LAYOUT_ITEMCBGZONEDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbg_zone_entry, LAYOUT_ITEMCBGZONEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cbg_zone_quadruple, LAYOUT_ITEMCBGZONEQUADRUPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_place, LAYOUT_ITEMMALLPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_product, LAYOUT_ITEMMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_talent, LAYOUT_ITEMMALLTALENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mkey_cbg_game, LAYOUT_ITEMMKEYCBGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_cbg_product_layout, LAYOUT_ITEMPOSTCBGPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_cbg_select_tag_add_layout, LAYOUT_ITEMPOSTCBGSELECTTAGADDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_cbg_select_tag_layout, LAYOUT_ITEMPOSTCBGSELECTTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_comment_layout, LAYOUT_ITEMPRODUCTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_banner, LAYOUT_LAYOUTMALLBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_common_toolbar, LAYOUT_LAYOUTMALLCOMMONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_header, LAYOUT_LAYOUTMALLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mall_product, LAYOUT_LAYOUTMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_cbg_new_zone_first_tip, LAYOUT_POPUPCBGNEWZONEFIRSTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_mall_search_filter, LAYOUT_POPUPWINDOWMALLSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_cbg_select_product_input_price, LAYOUT_VIEWPOSTCBGSELECTPRODUCTINPUTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_cbg_select_product_layout, LAYOUT_VIEWPOSTCBGSELECTPRODUCTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_post_cbg_select_tag_layout, LAYOUT_VIEWPOSTCBGSELECTTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_buy_layout, LAYOUT_VIEWPRODUCTBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_comment_layout, LAYOUT_VIEWPRODUCTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_attar_layout, LAYOUT_VIEWPRODUCTDETAILATTARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_info_layout, LAYOUT_VIEWPRODUCTDETAILINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_evaluation_layout, LAYOUT_VIEWPRODUCTEVALUATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_info_layout, LAYOUT_VIEWPRODUCTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_media_layout, LAYOUT_VIEWPRODUCTMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_media_video_layout, LAYOUT_VIEWPRODUCTMEDIAVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_owner_layout, LAYOUT_VIEWPRODUCTOWNERLAYOUT);
    // After this put, the table holds exactly one entry for each constant from 1 to 50, and each
    // of those values has a case in the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_share_layout, LAYOUT_VIEWPRODUCTSHARELAYOUT);
  }

  /**
   * Builds a binding for a single inflated root view. Unknown layout ids give null, a null tag
   * throws RuntimeException, and a tag that fails its case's check throws
   * IllegalArgumentException. The view's tag is rewritten before any binding is constructed, so
   * the binding's constructor sees the rewritten tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The boxed arguments and the parameter-type array are passed to the proxy so that it can
    // match this exact overload. The View[] overload below sends View[].class in the same position
    // instead.
    Object[] objArr = {component, view, new Integer(layoutId)};
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = {DataBindingComponent.class, View.class, Integer.TYPE};
    // The numeric argument names this method to the proxy. Each method in this class passes its
    // own value, from 14572 through 14576, so they must stay distinct.
    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14572, clsArr, ViewDataBinding.class);
    // When the proxy supplies a result, it is cast and returned unchanged, and none of the lookup,
    // tag handling or tag rewriting below runs.
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // For example, a layout id that was never put in the table returns 0 from SparseIntArray.get,
    // which fails the test below and yields null, so other mappers can be asked instead.
    int i = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (i <= 0) {
      return null;
    }
    // A view whose tag already equals "layout/_0", for example one passed through this method
    // before, has the Util.d("") value used in place of its tag. Any other view keeps its own tag
    // object.
    Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
    // A view with no tag at all cannot be checked against its layout, so this is treated as a hard
    // error rather than as an unknown layout.
    if (tag == null) {
      throw new RuntimeException(Util.d(""));
    }
    // the data binding runtime binds a root view whose tag begins with "layout"
    view.setTag("layout/_0");
    // Exactly one case exists for each index from 1 to 50. Each case returns a new binding or
    // throws, so no case falls through to the next.
    switch(i) {
      case LAYOUT_ACTIVITYCBGZONE: {
        // Every case tests the tag against the same Util.d("") expression, so the check is
        // identical across layouts. Only the class that is constructed differs.
        if (Util.d("").equals(tag)) {
          // The component may be whatever the caller passes. It is handed straight to the
          // binding's constructor along with the already re-tagged root view.
          return new ActivityCbgZoneBindingImpl(component, view);
        }
        // The message is the Util.d("") value followed by the tag's string form. The view keeps
        // the marker tag that was set above, even though no binding is returned.
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ACTIVITYMALLMAIN: {
        if (Util.d("").equals(tag)) {
          return new ActivityMallMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTCOMMENTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ActivityProductCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTCOMMENTLISTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ActivityProductCommentListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTDETAILLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ActivityProductDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_DIALOGCBGCATEGORYDETAIL: {
        if (Util.d("").equals(tag)) {
          return new DialogCbgCategoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_DIALOGPOSTCBGSELECTTAGLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new DialogPostCbgSelectTagLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // The same test-then-construct pattern applies to index 8, which the static block maps from
      // R.layout.fragment_cbg_home.
      case  LAYOUT_FRAGMENTCBGHOME: {
        if (Util.d("").equals(tag)) {
          return new FragmentCbgHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTCBGPRODUCTFEED: {
        if (Util.d("").equals(tag)) {
          return new FragmentCbgProductFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTCBGWEBSERVICE: {
        if (Util.d("").equals(tag)) {
          return new FragmentCbgWebServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTCBGZONEFEEDLIST: {
        if (Util.d("").equals(tag)) {
          return new FragmentCbgZoneFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONMALLCONTAIN: {
        if (Util.d("").equals(tag)) {
          return new FragmentCommonMallContainBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTMALL: {
        if (Util.d("").equals(tag)) {
          return new FragmentMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTMALLSEARCH: {
        if (Util.d("").equals(tag)) {
          return new FragmentMallSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTMALLTAB: {
        if (Util.d("").equals(tag)) {
          return new FragmentMallTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTPOSTCBGPRODUCTFEED: {
        if (Util.d("").equals(tag)) {
          return new FragmentPostCbgProductFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSTAGGEREDLIST: {
        if (Util.d("").equals(tag)) {
          return new FragmentProductStaggeredListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_HOLDERCBGFEEDPOPULARCATEGORY: {
        if (Util.d("").equals(tag)) {
          return new HolderCbgFeedPopularCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_INCLUDECBGPOSTTITLE: {
        if (Util.d("").equals(tag)) {
          return new IncludeCbgPostTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMCBGPOPULARCATEGORYCONTENT: {
        if (Util.d("").equals(tag)) {
          return new ItemCbgPopularCategoryContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Index 21 comes from R.layout.item_cbg_zone_double. Like every other case, it constructs a
      // fresh binding on each call and caches nothing.
      case  LAYOUT_ITEMCBGZONEDOUBLE: {
        if (Util.d("").equals(tag)) {
          return new ItemCbgZoneDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMCBGZONEENTRY: {
        if (Util.d("").equals(tag)) {
          return new ItemCbgZoneEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMCBGZONEQUADRUPLE: {
        if (Util.d("").equals(tag)) {
          return new ItemCbgZoneQuadrupleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMMALLPLACE: {
        if (Util.d("").equals(tag)) {
          return new ItemMallPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMMALLPRODUCT: {
        if (Util.d("").equals(tag)) {
          return new ItemMallProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMMALLTALENT: {
        if (Util.d("").equals(tag)) {
          return new ItemMallTalentBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMMKEYCBGGAME: {
        if (Util.d("").equals(tag)) {
          return new ItemMkeyCbgGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMPOSTCBGPRODUCTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ItemPostCbgProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMPOSTCBGSELECTTAGADDLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ItemPostCbgSelectTagAddLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMPOSTCBGSELECTTAGLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ItemPostCbgSelectTagLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_ITEMPRODUCTCOMMENTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ItemProductCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Index 32 comes from R.layout.layout_mall_banner, and a failing tag check throws here
      // exactly as in the other cases.
      case  LAYOUT_LAYOUTMALLBANNER: {
        if (Util.d("").equals(tag)) {
          return new LayoutMallBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_LAYOUTMALLCOMMONTOOLBAR: {
        if (Util.d("").equals(tag)) {
          return new LayoutMallCommonToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_LAYOUTMALLHEADER: {
        if (Util.d("").equals(tag)) {
          return new LayoutMallHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_LAYOUTMALLPRODUCT: {
        if (Util.d("").equals(tag)) {
          return new LayoutMallProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_POPUPCBGNEWZONEFIRSTTIP: {
        if (Util.d("").equals(tag)) {
          return new PopupCbgNewZoneFirstTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_POPUPWINDOWMALLSEARCHFILTER: {
        if (Util.d("").equals(tag)) {
          return new PopupWindowMallSearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPOSTCBGSELECTPRODUCTINPUTPRICE: {
        if (Util.d("").equals(tag)) {
          return new ViewPostCbgSelectProductInputPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPOSTCBGSELECTPRODUCTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewPostCbgSelectProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPOSTCBGSELECTTAGLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewPostCbgSelectTagLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTBUYLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTCOMMENTLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductCommentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILATTARLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductDetailAttarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILINFOLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductDetailInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTEVALUATIONLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductEvaluationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTINFOLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTMEDIALAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductMediaLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTMEDIAVIDEOLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductMediaVideoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      case  LAYOUT_VIEWPRODUCTOWNERLAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductOwnerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
      // Index 50 is the last case. A new layout must add its own case after this one, or its index
      // would reach the final return null.
      case  LAYOUT_VIEWPRODUCTSHARELAYOUT: {
        if (Util.d("").equals(tag)) {
          return new ViewProductShareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException(Util.d("") + tag);
      }
    }
    // This line is reached only if the table holds an index with no matching case. With the 50
    // entries shown, every index has a case.
    return null;
  }

  /**
   * The multi-root overload. It validates its input the same way as the single-view version, then
   * switches on the index.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Here the array itself, not a single view, goes into the argument list, and View[].class in
    // the type list keeps this overload apart from the one above for the proxy.
    Object[] objArr = {component, views, new Integer(layoutId)};
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = {DataBindingComponent.class, View[].class, Integer.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14573, clsArr, ViewDataBinding.class);
    if (proxy.isSupported) {
      return (ViewDataBinding) proxy.result;
    }
    // Null and empty arrays are both answered with null before the layout table is consulted, so
    // views[0] below always exists.
    if (views == null || views.length == 0) {
      return null;
    }
    // An unknown layout id gives 0 here, just as in the single-view overload, and that leads to
    // null.
    int i = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (i <= 0) {
      return null;
    }
    // Only the first root view's tag is read. The other views in the array are not inspected, and
    // no tag is rewritten here.
    Object tag = views[0].getTag();
    // A missing tag on the first view throws, even though the switch below would return null for
    // every index.
    if (tag == null) {
      throw new RuntimeException(Util.d(""));
    }
    // The switch has no cases, so after the checks above every known layout id still leads to the
    // null return below.
    switch(i) {
    }
    // A null result signals that this mapper cannot build a multi-root binding for the layout.
    return null;
  }

  /**
   * Resolves a binding tag string to its R.layout id. The result is 0 both for a null tag and for
   * a tag with no entry, so callers cannot tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    Object[] objArr = {tag};
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = {String.class};
    Class cls = Integer.TYPE;
    // The return type passed to the proxy is the primitive int class. A replacement result
    // therefore arrives boxed and is unboxed below.
    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14574, clsArr, cls);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Null is checked first. HashMap accepts a null key, so without this check a null tag would
    // simply find nothing and still give 0.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys triggers the nested class's static initialiser on first use, so the first call
    // to this method pays the cost of building all 50 entries.
    Integer num = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null from HashMap.get, which is replaced with 0. The boxed Integer is
    // then unboxed on return.
    if (num == null) {
      num = 0;
    }
    return num;
  }

  /**
   * Returns the name registered for a BR id. A replacement result from the proxy takes priority.
   */
  @Override
  public String convertBrIdToString(int localId) {
    Object[] objArr = {new Integer(localId)};
    ChangeQuickRedirect changeQuickRedirect = DataBinderMapperImpl.changeQuickRedirect;
    Class[] clsArr = {Integer.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 14575, clsArr, String.class);
    // SparseArray.get returns null for any key other than the single entry 0, so every other id
    // yields null.
    return proxy.isSupported ? (String) proxy.result : InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of the dependency modules so that their layouts can be resolved too. Each
   * call builds a new list of new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14576, new Class[0], List.class);
    if (proxy.isSupported) {
      return (List) proxy.result;
    }
    // The initial capacity of 6 matches the six mappers added, so the list never grows while it is
    // filled.
    ArrayList arrayList = new ArrayList(6);
    // The order of the adds fixes the order of the returned list. The androidx base-adapters
    // mapper comes first, followed by five mappers from other packages.
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.compfeed.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    arrayList.add(new com.netease.gl.servicemedia.media.DataBinderMapperImpl());
    arrayList.add(new com.netease.glbase.DataBinderMapperImpl());
    // The raw ArrayList is returned as List<DataBinderMapper>. Every element added above is a
    // DataBinderMapper subclass, so the list matches its declared element type.
    return arrayList;
  }

  /**
   * Holds the BR id to name table that convertBrIdToString reads. Its contents are built the first
   * time sKeys is accessed.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 1 fits the single put below, and id 0 is the only key in the table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The name stored for id 0 comes from StringDecrept.de when the class initialises, not when
      // the method is called.
      sKeys.put(0, StringDecrept.de(""));
    }

    /**
     * The private constructor blocks instances. Only the static table is used.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Holds the tag-string to layout-id table that getLayoutId reads. It is initialised lazily, on
   * first access, like InnerBrLookup.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 50 up to a 64-slot table with a resize threshold of 48 at the
     * default load factor of 0.75. The 49th put therefore grows the table to 128 slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each key is produced by StringDecrept.de during static initialisation. If two keys come
      // out equal, the later put replaces the earlier layout id.
      sKeys.put(StringDecrept.de(""), R.layout.activity_cbg_zone);
      sKeys.put(StringDecrept.de(""), R.layout.activity_mall_main);
      sKeys.put(StringDecrept.de(""), R.layout.activity_product_comment_layout);
      sKeys.put(StringDecrept.de(""), R.layout.activity_product_comment_list_layout);
      sKeys.put(StringDecrept.de(""), R.layout.activity_product_detail_layout);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_cbg_category_detail);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_post_cbg_select_tag_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cbg_home);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cbg_product_feed);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cbg_web_service);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_cbg_zone_feed_list);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_common_mall_contain);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_mall);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_mall_search);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_mall_tab);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_post_cbg_product_feed);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_product_staggered_list);
      sKeys.put(StringDecrept.de(""), R.layout.holder_cbg_feed_popular_category);
      sKeys.put(StringDecrept.de(""), R.layout.include_cbg_post_title);
      sKeys.put(StringDecrept.de(""), R.layout.item_cbg_popular_category_content);
      sKeys.put(StringDecrept.de(""), R.layout.item_cbg_zone_double);
      sKeys.put(StringDecrept.de(""), R.layout.item_cbg_zone_entry);
      sKeys.put(StringDecrept.de(""), R.layout.item_cbg_zone_quadruple);
      sKeys.put(StringDecrept.de(""), R.layout.item_mall_place);
      sKeys.put(StringDecrept.de(""), R.layout.item_mall_product);
      sKeys.put(StringDecrept.de(""), R.layout.item_mall_talent);
      sKeys.put(StringDecrept.de(""), R.layout.item_mkey_cbg_game);
      sKeys.put(StringDecrept.de(""), R.layout.item_post_cbg_product_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_post_cbg_select_tag_add_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_post_cbg_select_tag_layout);
      sKeys.put(StringDecrept.de(""), R.layout.item_product_comment_layout);
      sKeys.put(StringDecrept.de(""), R.layout.layout_mall_banner);
      sKeys.put(StringDecrept.de(""), R.layout.layout_mall_common_toolbar);
      sKeys.put(StringDecrept.de(""), R.layout.layout_mall_header);
      sKeys.put(StringDecrept.de(""), R.layout.layout_mall_product);
      sKeys.put(StringDecrept.de(""), R.layout.popup_cbg_new_zone_first_tip);
      sKeys.put(StringDecrept.de(""), R.layout.popup_window_mall_search_filter);
      sKeys.put(StringDecrept.de(""), R.layout.view_post_cbg_select_product_input_price);
      sKeys.put(StringDecrept.de(""), R.layout.view_post_cbg_select_product_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_post_cbg_select_tag_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_buy_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_comment_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_detail_attar_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_detail_info_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_evaluation_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_info_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_media_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_media_video_layout);
      sKeys.put(StringDecrept.de(""), R.layout.view_product_owner_layout);
      // The entries follow the same layout order as INTERNAL_LAYOUT_ID_LOOKUP, one for each of the
      // 50 layouts, and the last one here maps to R.layout.view_product_share_layout.
      sKeys.put(StringDecrept.de(""), R.layout.view_product_share_layout);
    }

    /**
     * The private constructor keeps the class from being instantiated. Callers only read its
     * static map.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
