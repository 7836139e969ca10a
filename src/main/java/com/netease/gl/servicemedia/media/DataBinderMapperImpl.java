/*
 * Maps this media module's eight data-binding layouts to their generated binding classes for the
 * androidx data binding runtime. A layout resource id is first turned into a local number from 1
 * to 8 by INTERNAL_LAYOUT_ID_LOOKUP, and that number picks the binding constructor in
 * getDataBinder. getLayoutId goes the other way, from a tag string to a layout resource id,
 * through InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and collectDependencies
 * names the mappers of five other modules. Each public method first passes its arguments to
 * PatchProxy.proxy and returns that result instead of running its own body whenever isSupported is
 * set.
 */
package com.netease.gl.servicemedia.media;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.media.databinding.ActivityImageVideoGridBindingImpl;
import com.netease.gl.servicemedia.media.databinding.ActivityJsImageCropBindingImpl;
import com.netease.gl.servicemedia.media.databinding.ActivityMediaPreviewBindingImpl;
import com.netease.gl.servicemedia.media.databinding.FragmentImagePickBindingImpl;
import com.netease.gl.servicemedia.media.databinding.FragmentMediaPreviewLayoutBindingImpl;
import com.netease.gl.servicemedia.media.databinding.FragmentVideoPickerBindingImpl;
import com.netease.gl.servicemedia.media.databinding.ItemTextStyleBindingImpl;
import com.netease.gl.servicemedia.media.databinding.PopWindowMediaDragTipBindingImpl;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can
   * only mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYIMAGEVIDEOGRID = 1;

  private static final int LAYOUT_ACTIVITYJSIMAGECROP = 2;

  private static final int LAYOUT_ACTIVITYMEDIAPREVIEW = 3;

  private static final int LAYOUT_FRAGMENTIMAGEPICK = 4;

  private static final int LAYOUT_FRAGMENTMEDIAPREVIEWLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTVIDEOPICKER = 6;

  private static final int LAYOUT_ITEMTEXTSTYLE = 7;

  private static final int LAYOUT_POPWINDOWMEDIADRAGTIP = 8;

  /**
   * Keyed by R.layout id with the local number as value; for example R.layout.item_text_style maps
   * to 7, which selects the ItemTextStyleBindingImpl case below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_video_grid, LAYOUT_ACTIVITYIMAGEVIDEOGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_js_image_crop, LAYOUT_ACTIVITYJSIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_preview, LAYOUT_ACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_pick, LAYOUT_FRAGMENTIMAGEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_preview_layout, LAYOUT_FRAGMENTMEDIAPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_picker, LAYOUT_FRAGMENTVIDEOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_style, LAYOUT_ITEMTEXTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_window_media_drag_tip, LAYOUT_POPWINDOWMEDIADRAGTIP);
  }
  
  /**
   * Read by every method of this class, each of which passes it to PatchProxy.proxy with its own
   * integer id (115631 to 115635).
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115635, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List) proxyResult.result;
    }
    // The five mappers are returned to the data binding runtime so that it can also consult the
    // binders of those modules; the list is built anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    result.add(new com.netease.permission.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 115631, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // A layoutId not registered above yields 0, so the whole lookup is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view whose tag is already "layout/_0" (the value written below by an earlier call) is
      // treated as if it carried the value of Util.d; any other tag is used as it stands.
      final Object tag = "layout/_0".equals(view.getTag()) ? Util.d("") : view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so the call fails here
      // before the view's tag is changed.
      if(tag == null) {
        throw new RuntimeException(Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      // The tag was rewritten just above, so even the throwing branches below leave the view
      // tagged "layout/_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYIMAGEVIDEOGRID: {
          // Each case builds its binding only when the saved tag equals the string from Util.d;
          // otherwise it throws IllegalArgumentException with the tag appended to the message.
          if(Util.d("").equals(tag)) {
            return new ActivityImageVideoGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYJSIMAGECROP: {
          if(Util.d("").equals(tag)) {
            return new ActivityJsImageCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPREVIEW: {
          if(Util.d("").equals(tag)) {
            return new ActivityMediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPICK: {
          if(Util.d("").equals(tag)) {
            return new FragmentImagePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAPREVIEWLAYOUT: {
          if(Util.d("").equals(tag)) {
            return new FragmentMediaPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPICKER: {
          if(Util.d("").equals(tag)) {
            return new FragmentVideoPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_ITEMTEXTSTYLE: {
          if(Util.d("").equals(tag)) {
            return new ItemTextStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
        case  LAYOUT_POPWINDOWMEDIADRAGTIP: {
          if(Util.d("").equals(tag)) {
            return new PopWindowMediaDragTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Util.d("") + tag);
        }
      }
    }
    // Reached only for a layoutId that is not one of the eight layouts, since each case inside the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 115632, new Class[]{DataBindingComponent.class, View[].class, Integer.TYPE}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    }
    // An empty or null array has no root to check, so null comes back at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout of this module only the first view's tag is checked; a null tag throws, and any
    // other tag still falls through to return null, so this overload builds no binding in any
    // case.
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
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 115633, new Class[]{String.class}, Integer.TYPE);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    }
    // A null tag and an unregistered tag both give 0, the value the runtime treats as "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed here, which is safe because null was turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 115634, new Class[]{Integer.TYPE}, String.class);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // SparseArray.get returns null for an id that was never put, so any id other than 0 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Holds a single entry, at id 0; its private constructor keeps the class from being
   * instantiated.
   */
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
     * Filled once in the static block when getLayoutId first touches this class; each of the eight
     * puts pairs a string from StringDecrept.de with one layout resource id, and a later put with
     * an equal key would replace an earlier one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put(StringDecrept.de(""), R.layout.activity_image_video_grid);
      sKeys.put(StringDecrept.de(""), R.layout.activity_js_image_crop);
      sKeys.put(StringDecrept.de(""), R.layout.activity_media_preview);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_image_pick);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_media_preview_layout);
      sKeys.put(StringDecrept.de(""), R.layout.fragment_video_picker);
      sKeys.put(StringDecrept.de(""), R.layout.item_text_style);
      sKeys.put(StringDecrept.de(""), R.layout.pop_window_media_drag_tip);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
