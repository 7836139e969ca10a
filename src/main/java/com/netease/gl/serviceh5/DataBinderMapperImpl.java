/*
 * Maps this module's layout resources to their generated data-binding classes, so the data binding
 * runtime can build a binding for an inflated view. A static SparseIntArray turns a layout
 * resource id into a local constant from 1 to 11. getDataBinder switches on that constant to
 * construct the matching binding after checking the root view's tag. getLayoutId works the other
 * way, from a tag string to a layout resource, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. Each overridden method first offers its call to
 * PatchProxy with the shared changeQuickRedirect field and returns the proxy's result when it
 * reports isSupported.
 */
package com.netease.gl.serviceh5;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.databinding.ActivityNormalWebBindingImpl;
import com.netease.gl.serviceh5.databinding.ActivityNormalWebContainerBindingImpl;
import com.netease.gl.serviceh5.databinding.ActivitySimpleWebViewBindingImpl;
import com.netease.gl.serviceh5.databinding.ActivityTransparentWebBindingImpl;
import com.netease.gl.serviceh5.databinding.DialogImgShareBindingImpl;
import com.netease.gl.serviceh5.databinding.DialogUnknownUrlBindingImpl;
import com.netease.gl.serviceh5.databinding.DialogWebImgShareBindingImpl;
import com.netease.gl.serviceh5.databinding.FragmentNormalWebBindingImpl;
import com.netease.gl.serviceh5.databinding.ViewScreeenshotMarkBindingImpl;
import com.netease.gl.serviceh5.databinding.ViewWebFloatingCcDiversionBindingImpl;
import com.netease.gl.serviceh5.databinding.ViewWebSellerFloatingBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYNORMALWEB = 1;

  private static final int LAYOUT_ACTIVITYNORMALWEBCONTAINER = 2;

  private static final int LAYOUT_ACTIVITYSIMPLEWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYTRANSPARENTWEB = 4;

  private static final int LAYOUT_DIALOGIMGSHARE = 5;

  private static final int LAYOUT_DIALOGUNKNOWNURL = 6;

  private static final int LAYOUT_DIALOGWEBIMGSHARE = 7;

  private static final int LAYOUT_FRAGMENTNORMALWEB = 8;

  private static final int LAYOUT_VIEWSCREEENSHOTMARK = 9;

  private static final int LAYOUT_VIEWWEBFLOATINGCCDIVERSION = 10;

  private static final int LAYOUT_VIEWWEBSELLERFLOATING = 11;

  /**
   * The capacity of 11 matches the eleven layouts put in the static block below. For example,
   * R.layout.dialog_img_share maps to 5, so getDataBinder takes the DialogImgShareBindingImpl
   * case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_web, LAYOUT_ACTIVITYNORMALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal_web_container, LAYOUT_ACTIVITYNORMALWEBCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_web_view, LAYOUT_ACTIVITYSIMPLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transparent_web, LAYOUT_ACTIVITYTRANSPARENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_img_share, LAYOUT_DIALOGIMGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unknown_url, LAYOUT_DIALOGUNKNOWNURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_web_img_share, LAYOUT_DIALOGWEBIMGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_web, LAYOUT_FRAGMENTNORMALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_screeenshot_mark, LAYOUT_VIEWSCREEENSHOTMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_floating_cc_diversion, LAYOUT_VIEWWEBFLOATINGCCDIVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_seller_floating, LAYOUT_VIEWWEBSELLERFLOATING);
  }

  /**
   * All five overridden methods pass this as the redirect argument to PatchProxy.proxy. It is
   * public and static and is not assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each method passes its boxed arguments, its parameter types, its return type and a number
    // that differs per method. Only when isSupported is set is proxy.result returned in place of
    // the code below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,111283,new Class[0],List.class);
    if (proxy.isSupported){
      return (List<DataBinderMapper>) proxy.result;
    }
    // Builds a fresh list on every call, holding the mappers of the five libraries added below.
    // The capacity of 5 equals the number added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localId)},this,changeQuickRedirect,false,111282,new Class[]{int.class},String.class);
    if (proxy.isSupported){
      return (String)proxy.result;
    }
    // SparseArray.get returns null for an id with no entry, and InnerBrLookup registers only id 0,
    // so every other localId yields null.
    String tmpSortKey = InnerBrLookup.sKeys.get(localId);
    return tmpSortKey;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bindingComponent,view,new Integer(layoutId)},this,changeQuickRedirect,false,111279,new Class[]{DataBindingComponent.class,View.class,int.class},ViewDataBinding.class);
    if (proxy.isSupported){
      return (ViewDataBinding)proxy.result;
    }
    // An unregistered layoutId gives 0 from SparseIntArray.get, skips the block and ends in the
    // null return. A layout from another module, for example, returns null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      if(tag == null) {
        // A view with no tag fails here with RuntimeException, before its tag is rewritten.
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Each case builds its binding only when the captured tag equals the Util.d value in that
      // case; otherwise it throws IllegalArgumentException with the tag appended to the message.
      // No case falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNORMALWEB: {
          if(Util.d("").equals(tag)) {
            return new ActivityNormalWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYNORMALWEBCONTAINER: {
          if(Util.d("").equals(tag)) {
            return new ActivityNormalWebContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEWEBVIEW: {
          if(Util.d("").equals(tag)) {
            return new ActivitySimpleWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPARENTWEB: {
          if(Util.d("").equals(tag)) {
            return new ActivityTransparentWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGIMGSHARE: {
          if(Util.d("").equals(tag)) {
            return new DialogImgShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGUNKNOWNURL: {
          if(Util.d("").equals(tag)) {
            return new DialogUnknownUrlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGWEBIMGSHARE: {
          if(Util.d("").equals(tag)) {
            return new DialogWebImgShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTNORMALWEB: {
          if(Util.d("").equals(tag)) {
            return new FragmentNormalWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWSCREEENSHOTMARK: {
          if(Util.d("").equals(tag)) {
            return new ViewScreeenshotMarkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWWEBFLOATINGCCDIVERSION: {
          if(Util.d("").equals(tag)) {
            return new ViewWebFloatingCcDiversionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWWEBSELLERFLOATING: {
          if(Util.d("").equals(tag)) {
            return new ViewWebSellerFloatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since constants 1 to 11
    // all have cases and each case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bindingComponent,views,new Integer(layoutId)},this,changeQuickRedirect,false,111280,new Class[]{DataBindingComponent.class,View[].class,int.class},ViewDataBinding.class);
    if (proxy.isSupported){
      return (ViewDataBinding)proxy.result;
    }
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws
    // RuntimeException. With a tag present, the method falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag},this,changeQuickRedirect,false,111281,new Class[]{String.class},int.class);
    if (proxy.isSupported){
      return (Integer)proxy.result;
    }
    // A null tag returns 0 before the HashMap lookup, and an unknown tag also gives 0 through the
    // null check on the boxed value. So a result of 0 means the tag names no layout of this
    // module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString; its one entry, at key 0, takes its
   * string from StringDecrept.de.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    /**
     * The private constructor keeps this a static holder that is never instantiated.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Runs opposite to INTERNAL_LAYOUT_ID_LOOKUP for getLayoutId: keys are tag strings from
   * StringDecrept.de, and values are the same eleven layout resources. The capacity is sized to
   * that count.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.activity_normal_web);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.activity_normal_web_container);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.activity_simple_web_view);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.activity_transparent_web);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.dialog_img_share);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.dialog_unknown_url);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.dialog_web_img_share);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.fragment_normal_web);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.view_screeenshot_mark);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.view_web_floating_cc_diversion);
      sKeys.put(StringDecrept.de(""), com.netease.gl.serviceh5.R.layout.view_web_seller_floating);
    }

    /**
     * Like InnerBrLookup, only the static map is used, so no instance is created.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
