/*
 * Maps this module's layout resources to their generated data binding classes, so the androidx
 * data binding runtime can build a binding for an inflated root view. A static table turns each
 * R.layout id into a small local constant. A switch then uses that constant to pick the binding
 * class, after the root view's tag has been read and then overwritten. Two nested static tables
 * give reverse lookups, from a tag string to a layout id and from a BR id to its name, and
 * collectDependencies gives the runtime the mappers of other modules. Every public method first
 * passes its arguments to PatchProxy.proxy and returns the proxy's result instead when that result
 * reports isSupported.
 */
package com.netease.gl.serviceqrcode;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeDefaultResultBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeLoginPickUrsBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeLoginPickUrsMixBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeLoginPickUrsMixV2BindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ActivityQrcodeScanV2BindingImpl;
import com.netease.gl.serviceqrcode.databinding.FragmentQrcodeLoginPickGlBindingImpl;
import com.netease.gl.serviceqrcode.databinding.FragmentQrcodeLoginPickMkeyBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeMobileMixBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ItemQrcodeUrsMixBindingImpl;
import com.netease.gl.serviceqrcode.databinding.PopUpWindowRememberAccountTipsBindingImpl;
import com.netease.gl.serviceqrcode.databinding.ViewCustomPointWidgetBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * All five overrides pass this as the redirect argument to PatchProxy.proxy; it is public,
   * static and non-final, so code outside the class can assign it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Local ids run from 1 to 14 and none is 0, because SparseIntArray.get yields 0 for an absent
   * key and getDataBinder treats only values above 0 as known layouts. Adding a layout needs a new
   * unique positive constant, a put in the static block and a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYQRCODEDEFAULTRESULT = 1;

  private static final int LAYOUT_ACTIVITYQRCODELOGINPICKURS = 2;

  private static final int LAYOUT_ACTIVITYQRCODELOGINPICKURSMIX = 3;

  private static final int LAYOUT_ACTIVITYQRCODELOGINPICKURSMIXV2 = 4;

  private static final int LAYOUT_ACTIVITYQRCODEMULTIPREVIEW = 5;

  private static final int LAYOUT_ACTIVITYQRCODEPCLOGINCONFIRM = 6;

  private static final int LAYOUT_ACTIVITYQRCODEPCPICKMULTIRESULT = 7;

  private static final int LAYOUT_ACTIVITYQRCODESCANV2 = 8;

  private static final int LAYOUT_FRAGMENTQRCODELOGINPICKGL = 9;

  private static final int LAYOUT_FRAGMENTQRCODELOGINPICKMKEY = 10;

  private static final int LAYOUT_ITEMQRCODEMOBILEMIX = 11;

  private static final int LAYOUT_ITEMQRCODEURSMIX = 12;

  private static final int LAYOUT_POPUPWINDOWREMEMBERACCOUNTTIPS = 13;

  private static final int LAYOUT_VIEWCUSTOMPOINTWIDGET = 14;

  /**
   * The capacity of 14 matches the fourteen puts below; the table is written only in that static
   * block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_default_result, LAYOUT_ACTIVITYQRCODEDEFAULTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_login_pick_urs, LAYOUT_ACTIVITYQRCODELOGINPICKURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_login_pick_urs_mix, LAYOUT_ACTIVITYQRCODELOGINPICKURSMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_login_pick_urs_mix_v2, LAYOUT_ACTIVITYQRCODELOGINPICKURSMIXV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_multi_preview, LAYOUT_ACTIVITYQRCODEMULTIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_pc_login_confirm, LAYOUT_ACTIVITYQRCODEPCLOGINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_pc_pick_multi_result, LAYOUT_ACTIVITYQRCODEPCPICKMULTIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scan_v2, LAYOUT_ACTIVITYQRCODESCANV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode_login_pick_gl, LAYOUT_FRAGMENTQRCODELOGINPICKGL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode_login_pick_mkey, LAYOUT_FRAGMENTQRCODELOGINPICKMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qrcode_mobile_mix, LAYOUT_ITEMQRCODEMOBILEMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qrcode_urs_mix, LAYOUT_ITEMQRCODEURSMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_up_window_remember_account_tips, LAYOUT_POPUPWINDOWREMEMBERACCOUNTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_point_widget, LAYOUT_VIEWCUSTOMPOINTWIDGET);
  }

  /**
   * Builds the binding for a single inflated root view. For example, R.layout.item_qrcode_urs_mix
   * looks up to 12, and if the tag check passes, case 12 returns a new
   * ItemQrcodeUrsMixBindingImpl. A layout id missing from the table looks up to 0, and the method
   * returns null without touching the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Integer _args = layoutId;
    // The int argument is boxed into _args because the proxy takes an Object array, while the
    // int.class entry records the declared parameter type; each method passes its own distinct
    // constant here.
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{component, view, _args}, this, changeQuickRedirect, false, 118025, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (_patchProxyResult.isSupported) {
        return (ViewDataBinding) _patchProxyResult.result;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before it is replaced. A view whose tag already equals "layout/_0" is
      // given the value from Util.d instead, and any other view keeps its own tag, so every case
      // below compares against this saved value.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root view without a tag cannot be matched, so binding fails with a RuntimeException
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // Each case accepts the saved tag only if it equals the string from Util.d, and otherwise
      // throws IllegalArgumentException with the tag appended. The view's tag has already been set
      // to "layout/_0" by then, even when the case throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQRCODEDEFAULTRESULT: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeDefaultResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODELOGINPICKURS: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeLoginPickUrsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODELOGINPICKURSMIX: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeLoginPickUrsMixBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODELOGINPICKURSMIXV2: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeLoginPickUrsMixV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEMULTIPREVIEW: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeMultiPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEPCLOGINCONFIRM: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodePcLoginConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEPCPICKMULTIRESULT: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodePcPickMultiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYQRCODESCANV2: {
          if(Util.d("").equals(tag)) {
            return new ActivityQrcodeScanV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTQRCODELOGINPICKGL: {
          if(Util.d("").equals(tag)) {
            return new FragmentQrcodeLoginPickGlBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTQRCODELOGINPICKMKEY: {
          if(Util.d("").equals(tag)) {
            return new FragmentQrcodeLoginPickMkeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMQRCODEMOBILEMIX: {
          if(Util.d("").equals(tag)) {
            return new ItemQrcodeMobileMixBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMQRCODEURSMIX: {
          if(Util.d("").equals(tag)) {
            return new ItemQrcodeUrsMixBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_POPUPWINDOWREMEMBERACCOUNTTIPS: {
          if(Util.d("").equals(tag)) {
            return new PopUpWindowRememberAccountTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_VIEWCUSTOMPOINTWIDGET: {
          if(Util.d("").equals(tag)) {
            return new ViewCustomPointWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since all fourteen local
    // ids have a case that returns or throws.
    return null;
  }

  /**
   * Variant for several root views. A null or empty array returns null. For a known layout the
   * first view must carry a tag, or RuntimeException is thrown. Every path that does not throw
   * returns null, so no binding is built here from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    Integer _args = layoutId;
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{component, views, _args}, this, changeQuickRedirect, false, 118026, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (_patchProxyResult.isSupported) {
        return (ViewDataBinding) _patchProxyResult.result;
    }
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 118027, new Class[]{String.class}, int.class);
    if (_patchProxyResult.isSupported) {
        return (Integer) _patchProxyResult.result;
    }
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, which is turned into 0 rather than unboxed,
    // because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Here the int is boxed with new Integer rather than by autoboxing as in the other methods;
    // the proxy receives an equal Integer value either way.
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect, false, 118028, new Class[]{int.class}, String.class);
    if (_patchProxyResult.isSupported) {
        return (String) _patchProxyResult.result;
    }
    // Only BR id 0 is registered in InnerBrLookup, so SparseArray.get returns null for every other
    // id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult _patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118029, new Class[0], List.class);
    if (_patchProxyResult.isSupported) {
        return (List<DataBinderMapper>) _patchProxyResult.result;
    }
    // Each call constructs fresh instances of the seven mappers, and the initial capacity matches
    // that count. The data binding runtime uses this list to bring in the other modules' mappers
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.compfeed.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    result.add(new com.netease.qrcode.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of BR ids to names read by convertBrIdToString. Being a separate nested class, its
   * static block runs the first time sKeys is accessed, not when the outer class loads. The
   * private constructor prevents instances.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0,StringDecrept.de(""));
    }

    private InnerBrLookup() {}
  }

  /**
   * Table of tag strings to layout resource ids read by getLayoutId, with one entry for each of
   * the fourteen layouts in INTERNAL_LAYOUT_ID_LOOKUP. The keys come from StringDecrept.de during
   * this nested class's first initialization. If two puts produced equal strings, the later layout
   * id would replace the earlier one.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_default_result);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_login_pick_urs);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_login_pick_urs_mix);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_login_pick_urs_mix_v2);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_multi_preview);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_pc_login_confirm);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_pc_pick_multi_result);
      sKeys.put(StringDecrept.de("") ,R.layout.activity_qrcode_scan_v2);
      sKeys.put(StringDecrept.de("") ,R.layout.fragment_qrcode_login_pick_gl);
      sKeys.put(StringDecrept.de("") ,R.layout.fragment_qrcode_login_pick_mkey);
      sKeys.put(StringDecrept.de("") ,R.layout.item_qrcode_mobile_mix);
      sKeys.put(StringDecrept.de("") ,R.layout.item_qrcode_urs_mix);
      sKeys.put(StringDecrept.de("") ,R.layout.pop_up_window_remember_account_tips);
      sKeys.put(StringDecrept.de("") ,R.layout.view_custom_point_widget);
    }

    private InnerLayoutIdLookup() {}
  }
}
