/*
 * Maps this library's three data-binding layouts to their generated binding classes for the data
 * binding runtime. Each override first hands its arguments to PatchProxy with the class-wide
 * changeQuickRedirect and returns the proxy's result when it reports isSupported. Only otherwise
 * does the method's own body run. getDataBinder turns a resource layout id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the
 * matching BindingImpl. getLayoutId and convertBrIdToString read the two nested lookup tables, and
 * collectDependencies names the base adapters mapper so its layouts resolve as well.
 */
package com.netease.glbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.glbase.databinding.DialogCommonBindingImpl;
import com.netease.glbase.databinding.DialogCommonEditBindingImpl;
import com.netease.glbase.databinding.ItemCommRefreshHeaderBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Passed to PatchProxy on every call below; a method runs its own body only when the proxy
   * result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final int LAYOUT_DIALOGCOMMON = 1;

  private static final int LAYOUT_DIALOGCOMMONEDIT = 2;

  private static final int LAYOUT_ITEMCOMMREFRESHHEADER = 3;

  /**
   * Keyed by R.layout id and valued by the local constants 1 to 3, sized for those three entries.
   * SparseIntArray.get returns 0 for a missing key and no constant is 0, so a result of 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.glbase.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.glbase.R.layout.dialog_common_edit, LAYOUT_DIALOGCOMMONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.glbase.R.layout.item_comm_refresh_header, LAYOUT_ITEMCOMMREFRESHHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The int argument is boxed so it fits the Object[] handed to the proxy, and the Class array
    // records the declared parameter types.
    Object[] args = {component,view,new Integer(layoutId)};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, this, changeQuickRedirect, false, 137398, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class
    );
    if (proxyResult.isSupported) {
        return (ViewDataBinding) proxyResult.result;
    }
    // Example: R.layout.dialog_common gives 1, so the switch builds DialogCommonBindingImpl; a
    // layout id from another module gives 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root with no tag cannot be matched to a layout variant, so it fails here before the
      // switch is reached.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Each case compares the saved tag with its expected value and otherwise throws
      // IllegalArgumentException carrying the tag, so a view from a different layout is not bound
      // to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCOMMON: {
          if(Util.d("").equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGCOMMONEDIT: {
          if(Util.d("").equals(tag)) {
            return new DialogCommonEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMCOMMREFRESHHEADER: {
          if(Util.d("").equals(tag)) {
            return new ItemCommRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    Object[] args = {component,views,new Integer(layoutId)};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, this, changeQuickRedirect, false, 137399, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class
    );
    if (proxyResult.isSupported) {
        return (ViewDataBinding) proxyResult.result;
    }
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For the three known layouts only the null-tag check is made; no branch constructs a binding,
    // so every path that does not throw returns null.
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
    Object[] args = {tag};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, this, changeQuickRedirect, false, 137400, new Class[]{String.class}, int.class
    );
    if (proxyResult.isSupported) {
        return (int) proxyResult.result;
    }
    // A null tag returns 0 without touching the map; 0 also stands for an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup, which runs its static block once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    Object[] args = {new Integer(localId)};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, this, changeQuickRedirect, false, 137401, new Class[]{int.class}, String.class
    );
    if (proxyResult.isSupported) {
        return (String) proxyResult.result;
    }
    // SparseArray.get yields null for an id with no entry, and InnerBrLookup fills only id 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    Object[] args = {};
    PatchProxyResult proxyResult = PatchProxy.proxy(
            args, this, changeQuickRedirect, false, 137402, new Class[]{}, List.class
    );
    if (proxyResult.isSupported) {
        return (List<DataBinderMapper>) proxyResult.result;
    }
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built the first time convertBrIdToString reads sKeys; the private
   * constructor prevents instances.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId; its three entries cover the same three
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put(StringDecrept.de(""), com.netease.glbase.R.layout.dialog_common);
      sKeys.put(StringDecrept.de(""), com.netease.glbase.R.layout.dialog_common_edit);
      sKeys.put(StringDecrept.de(""), com.netease.glbase.R.layout.item_comm_refresh_header);
    }

    private InnerLayoutIdLookup() {}
  }
}
