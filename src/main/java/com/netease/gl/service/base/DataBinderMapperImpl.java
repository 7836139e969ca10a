/*
 * Maps this module's data-binding layouts and binding-resource ids to binding objects and names.
 * Its layout tables are empty, so both getDataBinder methods return null and getLayoutId returns 0
 * for every tag. Actual bindings come from the mappers that collectDependencies lists. Each
 * overridden method first asks PatchProxy whether a redirect handles the call and, if so, returns
 * that result instead of running its own body.
 */
package com.netease.gl.service.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * PatchProxy checks this redirect handle at the start of each overridden method; while it routes
   * a call, the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Maps a layout id to an internal id; it is created with capacity 0 and only read here, and
   * SparseIntArray.get returns 0 for an absent key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85066, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List<DataBinderMapper>) proxyResult.result;
    } else {
      // Capacity 5 matches the five dependent mappers added below; the data-binding runtime asks
      // these about layouts this mapper does not know.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
      result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
      result.add(new com.netease.glbase.DataBinderMapperImpl());
      result.add(new com.netease.permission.DataBinderMapperImpl());
      return result;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 85062, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    } else {
      // With the empty table this yields 0, so the tag check is skipped and null is returned,
      // which leaves the lookup to the other mappers.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // A positive id would require the root view to carry a tag; a missing tag raises a
        // RuntimeException.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException(Util.decode(""));
        }
      }
      return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 85063, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    } else {
      // Guards views[0] below: a null or empty array returns null before any lookup.
      if(views == null || views.length == 0) {
          return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException(Util.decode(""));
        }
      }
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 85064, new Class[]{String.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    } else {
      // A null tag maps to 0, as does any tag absent from InnerLayoutIdLookup, which holds no
      // entries.
      if (tag == null) {
        return 0;
      }
      Integer localizedLayoutId = InnerLayoutIdLookup.sKeys.get(tag);
      return localizedLayoutId == null ? 0 : localizedLayoutId;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 85065, new Class[]{Integer.TYPE}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    } else {
      // SparseArray returns null for any id other than 0, because it holds only one entry.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
    }
  }

  public static class InnerBrLookup {
    /**
     * Maps a binding-resource id to its name; it holds one entry, for id 0, filled once in the
     * static initializer.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps a layout tag to a layout id; it is created empty and nothing adds to it here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
