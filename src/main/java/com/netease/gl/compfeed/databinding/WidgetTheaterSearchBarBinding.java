/*
 * Gives typed access to the four views of the widget_theater_search_bar layout: the search icon,
 * the box, the marquee hint and the text hint. It also provides static factories for that layout.
 * The inflate and bind overloads without a component let the Robust patch hook supply the result
 * first. If the hook does not, they delegate to a deprecated overload using DataBindingUtil's
 * default component, and that overload asks ViewDataBinding to inflate or bind
 * R.layout.widget_theater_search_bar. The field values come from the
 * WidgetTheaterSearchBarBindingImpl constructor.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class WidgetTheaterSearchBarBinding extends ViewDataBinding {
  /**
   * Static patch redirect read by the non-deprecated factories through PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final MarqueeView searchHintMv;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * Stores views already found in the inflated tree. The component, root and local field count are
   * passed to ViewDataBinding as given.
   */
  public WidgetTheaterSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchIcon, LinearLayout searchBox, MarqueeView searchHintMv,
      TextView tvSearchHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchIcon = ivSearchIcon;
    this.searchBox = searchBox;
    this.searchHintMv = searchHintMv;
    this.tvSearchHint = tvSearchHint;
  }

  @NonNull
  public static WidgetTheaterSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // If the patch hook reports isSupported, its result is cast and returned, and no inflation
    // happens here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31963,
        new Class[]{LayoutInflater.class}, WidgetTheaterSearchBarBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterSearchBarBinding) result.result;
    }
    // Falls back to the component-only overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTheaterSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, _parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 31962, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WidgetTheaterSearchBarBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterSearchBarBinding) result.result;
    }
    // Same path as the patched check above, but keeps the caller's parent and attach choice.
    return inflate(inflater, _parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetTheaterSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // With a parent and attachToParent false, the parent only provides layout parameters for the
    // search bar root.
    return ViewDataBinding.<WidgetTheaterSearchBarBinding>inflateInternal(inflater, R.layout.widget_theater_search_bar, _parent, attachToParent, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WidgetTheaterSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<WidgetTheaterSearchBarBinding>inflateInternal(inflater, R.layout.widget_theater_search_bar, null, false, _bindingComponent);
  }

  /**
   * Binds a view that is already the root of this layout, letting a patch override the result
   * first.
   */
  public static WidgetTheaterSearchBarBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31964,
        new Class[]{View.class}, WidgetTheaterSearchBarBinding.class);
    if (result.isSupported) {
      return (WidgetTheaterSearchBarBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTheaterSearchBarBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id is passed so the library can pair the view with the matching binding class.
    return (WidgetTheaterSearchBarBinding)ViewDataBinding.<WidgetTheaterSearchBarBinding>bind(_bindingComponent, view, R.layout.widget_theater_search_bar);
  }
}
