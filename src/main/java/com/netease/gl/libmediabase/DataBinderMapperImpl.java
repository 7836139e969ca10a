/*
 * Supplies the data binding mapper for this module: it names the mappers of the modules it depends
 * on and answers lookups from binding resource ids to names, from layout tags to layout ids, and
 * from views to generated bindings. Each overridden method first asks the Robust patch proxy
 * whether a loaded patch handles the call, and returns the patched result if so. Otherwise it
 * falls through to the local lookups, whose tables are static and shared by all instances.
 */
package com.netease.gl.libmediabase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to internal indices. SparseIntArray.get yields 0 for an absent id, which both
   * getDataBinder overloads treat as a layout not handled here and answer with null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  static public com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding the AndroidX base adapters mapper and the glbase
    // module mapper, so data binding can consult them for ids this mapper does not know.
    PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79464, new Class[0], List.class);
    if (patchProxyResult.isSupported) {
      return (List<DataBinderMapper>) patchProxyResult.result;
    }
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 79463, new Class[]{int.class}, String.class);
    if (patchProxyResult.isSupported) {
      return (String) patchProxyResult.result;
    }
    // SparseArray.get returns null for any id that was not put into the table, so only id 0 yields
    // a name.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 79462, new Class[]{String.class}, Integer.TYPE);
    if (patchProxyResult.isSupported) {
      return (Integer) patchProxyResult.result;
    }
    // A null tag and a tag absent from the map both give 0, the answer for no known layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}

  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 79460, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }
    // A layout id mapped to 0 or less, including any id not present in the table, ends here with
    // null.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // An untagged view cannot be matched to a layout variant, so it fails with an exception. A
    // tagged view still gets null.
    if (view.getTag() == null) {
      throw new RuntimeException(Util.d(""));
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    PatchProxyResult patchProxyResult = com.meituan.robust.PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 79461, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (patchProxyResult.isSupported) {
      return (ViewDataBinding) patchProxyResult.result;
    }
    // Null or empty arrays return null before the tag check below reads views[0]. Only the first
    // view's tag is checked.
    if (views == null || views.length == 0) {
      return null;
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if (views[0].getTag() == null) {
      throw new RuntimeException(Util.d(""));
    }
    return null;
  }
}
