/*
 * Exposes four views of the item_cc_live_stream_horizontal_tab layout as final fields: a title row
 * made of a LinearLayout with an icon and a text, plus a horizontal RecyclerView. It provides
 * static factories that inflate or bind that layout. The public factories that take no component
 * first try PatchProxy.proxy and return its result when isSupported is set. Otherwise they forward
 * DataBindingUtil.getDefaultComponent() to the component overloads. Those overloads pass the fixed
 * layout id to bind or inflateInternal and cast the returned binding to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCcLiveStreamHorizontalTabBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in this class, so one assignment reaches all four proxied
   * factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  /**
   * Parameters arrive as horizontalRecyclerView, layoutTitle, tabIcon, tabTitle. This is not the
   * layout's slot order, so subclasses must reorder their views before calling this constructor.
   */
  @SuppressWarnings({"unchecked", "deprecation"})
  public ItemCcLiveStreamHorizontalTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView horizontalRecyclerView, LinearLayout layoutTitle,
      ImageView tabIcon, TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.layoutTitle = layoutTitle;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  public static ItemCcLiveStreamHorizontalTabBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29823, new Class[]{View.class}, ItemCcLiveStreamHorizontalTabBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalTabBinding) proxyResult.result;
    }
    // Only reached when the proxy declines; the default component is resolved on each call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCcLiveStreamHorizontalTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_cc_live_stream_horizontal_tab for the cast to this type to
    // succeed.
    return (ItemCcLiveStreamHorizontalTabBinding)bind(component, view, R.layout.item_cc_live_stream_horizontal_tab);
  }

  @NonNull
  public static ItemCcLiveStreamHorizontalTabBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29822, new Class[]{LayoutInflater.class}, ItemCcLiveStreamHorizontalTabBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalTabBinding) proxyResult.result;
    }
    // Reaches the deprecated two-argument overload, which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCcLiveStreamHorizontalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object argument array holds attachToRoot as a Byte of 1 or 0, while the matching Class
    // entry is Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29821, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCcLiveStreamHorizontalTabBinding.class);
    if (proxyResult.isSupported) {
      return (ItemCcLiveStreamHorizontalTabBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCcLiveStreamHorizontalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged; root may be null when attachToRoot is false.
    return (ItemCcLiveStreamHorizontalTabBinding)inflateInternal(inflater, R.layout.item_cc_live_stream_horizontal_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCcLiveStreamHorizontalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false, so the view is
    // returned unattached.
    return (ItemCcLiveStreamHorizontalTabBinding)inflateInternal(inflater, R.layout.item_cc_live_stream_horizontal_tab, null, false, component);
  }
}
