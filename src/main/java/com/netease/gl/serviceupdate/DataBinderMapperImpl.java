/*
 * Data binding mapper for this module's three dialog layouts. It turns an inflated root view into
 * the matching generated binding class and resolves layout tags and binding ids. A static table
 * maps each R.layout id to a local code from 1 to 3, and getDataBinder uses that code to pick the
 * binding after checking the root view's tag. collectDependencies lists the mappers of four other
 * libraries so their bindings are found as well.
 */
package com.netease.gl.serviceupdate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceupdate.databinding.DialogInvitationTestBindingImpl;
import com.netease.gl.serviceupdate.databinding.DialogUpdateBetaBindingImpl;
import com.netease.gl.serviceupdate.databinding.DialogUpdateNewBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final int LAYOUT_DIALOGINVITATIONTEST = 1;

  private static final int LAYOUT_DIALOGUPDATEBETA = 2;

  private static final int LAYOUT_DIALOGUPDATENEW = 3;

  /**
   * SparseIntArray returns 0 for an unknown layout id, and both getDataBinder methods treat 0 as
   * not belonging to this module and answer null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invitation_test, LAYOUT_DIALOGINVITATIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_beta, LAYOUT_DIALOGUPDATEBETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_new, LAYOUT_DIALOGUPDATENEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // When a hot patch replaces this method, its result is returned and the lookup below is
    // skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 123119, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (result.isSupported) {
      return (ViewDataBinding) result.result;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view already tagged "layout/_0" has its expected tag replaced by a fixed string from
      // Util.d; any other view keeps its own tag for the checks below.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root view with no tag cannot be matched against a layout, so this fails with a
      // RuntimeException before the tag is touched.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGINVITATIONTEST: {
          // The saved tag must equal this layout's expected string. Otherwise an
          // IllegalArgumentException carrying the tag is thrown, and by then the view's tag has
          // already been overwritten.
          if(Util.d("").equals(tag)) {
            return new DialogInvitationTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGUPDATEBETA: {
          if(Util.d("").equals(tag)) {
            return new DialogUpdateBetaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_DIALOGUPDATENEW: {
          if(Util.d("").equals(tag)) {
            return new DialogUpdateNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 123120, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (result.isSupported) {
      return (ViewDataBinding) result.result;
    }
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every input that does not throw here ends up
      // returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 123121, new Class[]{String.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // A null tag maps to 0, and so does any tag missing from InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 123122, new Class[]{Integer.TYPE}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123123, new Class[0], List.class);
    if (patchResult.isSupported) {
      return (List<DataBinderMapper>) patchResult.result;
    }
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecrept.de(""));
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the tag-to-layout map that getLayoutId reads; it is filled once when the class is
     * first used.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put(StringDecrept.de(""), R.layout.dialog_invitation_test);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_update_beta);
      sKeys.put(StringDecrept.de(""), R.layout.dialog_update_new);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
