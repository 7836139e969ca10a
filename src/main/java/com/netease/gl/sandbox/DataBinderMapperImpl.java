/*
 * Maps layout resource ids to data-binding classes for the sandbox module's five layouts, and
 * lists the mappers of dependent modules. A layout id is first turned into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected tag
 * string before the matching binding class is built. InnerLayoutIdLookup maps the other way, from
 * tag string to layout id, and InnerBrLookup maps binding variable ids to names.
 */
package com.netease.gl.sandbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.sandbox.databinding.DialogSandboxCommonBindingImpl;
import com.netease.gl.sandbox.databinding.ViewSandboxFloatingBindingImpl;
import com.netease.gl.sandbox.databinding.DialogAddShortcutGuideBindingImpl;
import com.netease.gl.sandbox.databinding.DialogUninstallGuideBindingImpl;
import com.netease.gl.sandbox.databinding.ActivityVaWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * this mapper does not own the layout.
   */
  private static final int LAYOUT_ACTIVITYVAWEBVIEW = 1;

  private static final int LAYOUT_DIALOGADDSHORTCUTGUIDE = 2;

  private static final int LAYOUT_DIALOGSANDBOXCOMMON = 3;

  private static final int LAYOUT_DIALOGUNINSTALLGUIDE = 4;

  private static final int LAYOUT_VIEWSANDBOXFLOATING = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_va_webview, LAYOUT_ACTIVITYVAWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_shortcut_guide, LAYOUT_DIALOGADDSHORTCUTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sandbox_common, LAYOUT_DIALOGSANDBOXCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_uninstall_guide, LAYOUT_DIALOGUNINSTALLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sandbox_floating, LAYOUT_VIEWSANDBOXFLOATING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent and yields 0, so it fails the check below and
    // falls through to return null, which leaves the layout for the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before dispatch because every case checks it; a view with no tag
      // cannot be matched and raises instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVAWEBVIEW: {
          // The tag must equal the layout path with the _0 suffix exactly; any other tag throws
          // IllegalArgumentException, so a view inflated from a different layout is never bound
          // with this class.
          if("layout/activity_va_webview_0".equals(tag)) {
            return new ActivityVaWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_va_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDSHORTCUTGUIDE: {
          if("layout/dialog_add_shortcut_guide_0".equals(tag)) {
            return new DialogAddShortcutGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_shortcut_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSANDBOXCOMMON: {
          if("layout/dialog_sandbox_common_0".equals(tag)) {
            return new DialogSandboxCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sandbox_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNINSTALLGUIDE: {
          if("layout/dialog_uninstall_guide_0".equals(tag)) {
            return new DialogUninstallGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_uninstall_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSANDBOXFLOATING: {
          if("layout/view_sandbox_floating_0".equals(tag)) {
            return new ViewSandboxFloatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sandbox_floating is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup. Otherwise only the first view's tag is
    // checked, and since the switch has no cases, the method returns null once that check passes.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same no-match value the SparseIntArray lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, under the name _all; any other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mapper of each dependent module, so lookups this mapper answers with null or 0 can
    // be tried against them; the capacity 5 equals the number of entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so a tag resolved here maps to a
     * layout id that passes that check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_va_webview_0", R.layout.activity_va_webview);
      sKeys.put("layout/dialog_add_shortcut_guide_0", R.layout.dialog_add_shortcut_guide);
      sKeys.put("layout/dialog_sandbox_common_0", R.layout.dialog_sandbox_common);
      sKeys.put("layout/dialog_uninstall_guide_0", R.layout.dialog_uninstall_guide);
      sKeys.put("layout/view_sandbox_floating_0", R.layout.view_sandbox_floating);
    }
  }
}
