/*
 * Maps this module's three data-binding layouts to their generated binding classes, and lists the
 * other modules' mappers that the binding runtime should also consult. getDataBinder turns a
 * layout resource ID into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag and builds the matching binding. getLayoutId and convertBrIdToString answer
 * reverse lookups from the two nested static tables. Every public method first offers the call to
 * PatchProxy with its own numeric ID, and returns the proxy's result instead when the proxy
 * reports the call as supported.
 */
package com.netease.gl.servicemusic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so
   * 0 can mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ITEMVIDEOMUSIC = 1;

  private static final int LAYOUT_VIEWVIDEOMUSICCROP = 2;

  private static final int LAYOUT_VIEWVIDEOMUSICEDIT = 3;

  /**
   * Static hook passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Keyed by R.layout resource ID and filled once in the static block below; the capacity of 3
   * matches the three layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.servicemusic.R.layout.item_video_music, LAYOUT_ITEMVIDEOMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.servicemusic.R.layout.view_video_music_crop, LAYOUT_VIEWVIDEOMUSICCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.netease.gl.servicemusic.R.layout.view_video_music_edit, LAYOUT_VIEWVIDEOMUSICEDIT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component,view,layoutId}, this, changeQuickRedirect, false, 116680, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding) proxyResult.result;
    }
    // Example: R.layout.view_video_music_crop yields 2 and reaches the crop case, while a layout
    // from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view already carrying the "layout/_0" tag, as set below by an earlier call, is treated
      // as having the tag returned by Util.d rather than its own.
      final Object tag = "layout/_0".equals(view.getTag()) ? com.netease.xcrash.Util.d("") : view.getTag();
      // A root view with no tag cannot be matched to a layout, so binding stops with an exception.
      if(tag == null) {
        throw new RuntimeException(com.netease.xcrash.Util.d(""));
      }
      // the data binding runtime binds a root view whose tag begins with "layout"
      view.setTag("layout/_0");
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMVIDEOMUSIC: {
          // The saved tag must equal the expected string; any other tag ends in an
          // IllegalArgumentException with the tag appended to the message.
          if(com.netease.xcrash.Util.d("").equals(tag)) {
            return new com.netease.gl.servicemusic.databinding.ItemVideoMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException(com.netease.xcrash.Util.d("") + tag);
        }
        case  LAYOUT_VIEWVIDEOMUSICCROP: {
          if(com.netease.xcrash.Util.d("").equals(tag)) {
            return new com.netease.gl.servicemusic.databinding.ViewVideoMusicCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException(com.netease.xcrash.Util.d("") + tag);
        }
        case  LAYOUT_VIEWVIDEOMUSICEDIT: {
          if(com.netease.xcrash.Util.d("").equals(tag)) {
            return new com.netease.gl.servicemusic.databinding.ViewVideoMusicEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(com.netease.xcrash.Util.d("") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{component,views,layoutId}, this, changeQuickRedirect, false, 116681, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if(proxyResult.isSupported){
      return (ViewDataBinding) proxyResult.result;
    }
    // Null or empty arrays return null before the lookup, which also keeps views[0] below in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and whether or not that check
    // passes, this method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(com.netease.xcrash.Util.d(""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 116682, new Class[]{String.class}, int.class);
    if(proxyResult.isSupported){
      return (Integer) proxyResult.result;
    }
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the HashMap, which is mapped to 0 here instead of being
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localId}, this, changeQuickRedirect, false, 116683, new Class[]{int.class}, String.class);
    if(proxyResult.isSupported){
      return (String) proxyResult.result;
    }
    // SparseArray.get returns null for any ID other than the single entry at 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116684, new Class[0], List.class);
    if(proxyResult.isSupported){
      return (List<DataBinderMapper>) proxyResult.result;
    }
    // Each call returns a fresh list of four new mapper instances, one per dependency module, in
    // this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.gl.libmediabase.DataBinderMapperImpl());
    result.add(new com.netease.gl.modulebase.DataBinderMapperImpl());
    result.add(new com.netease.glbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table from binding ID to name, used by convertBrIdToString; it holds one entry, at ID
   * 0.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, com.netease.xcrash.StringDecrept.de(""));
    }

    private InnerBrLookup() {
    }
  }

  /**
   * Table from tag string to layout resource ID, read by getLayoutId; its three entries point at
   * the same layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put(com.netease.xcrash.StringDecrept.de(""), com.netease.gl.servicemusic.R.layout.item_video_music);
      sKeys.put(com.netease.xcrash.StringDecrept.de(""), com.netease.gl.servicemusic.R.layout.view_video_music_crop);
      sKeys.put(com.netease.xcrash.StringDecrept.de(""), com.netease.gl.servicemusic.R.layout.view_video_music_edit);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
