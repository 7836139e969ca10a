/*
 * Holds typed, non-null references to the views of the widget_comic_search_view_group layout: a
 * back icon, the search layout and input container, an edit field, a marquee hint view, a clear
 * area and a search action text. Callers obtain an instance through an inflate overload or through
 * bind on an inflated view. The overloads without a component argument add DataBindingUtil's
 * default component and delegate to the deprecated overloads, which hand this layout's resource id
 * to ViewDataBinding. Three entry points first let PatchProxy answer and return its result when it
 * reports the call as supported. A subclass supplies every view through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

@SuppressWarnings("unchecked")
public abstract class WidgetComicSearchViewGroupBinding extends ViewDataBinding {

  /**
   * The redirect argument passed to each PatchProxy.proxy call below; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final MarqueeView searchHintMv;

  @NonNull
  public final LinearLayout searchInputContainer;

  @NonNull
  public final TextView tvSearchAction;

  /**
   * Assigns each view argument unchanged to the matching final field; the remaining arguments go
   * to ViewDataBinding.
   */
  public WidgetComicSearchViewGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flClear, ImageView ivBack, RelativeLayout rlSearchLayout,
      EditText searchEt, MarqueeView searchHintMv, LinearLayout searchInputContainer,
      TextView tvSearchAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flClear = flClear;
    this.ivBack = ivBack;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
    this.searchHintMv = searchHintMv;
    this.searchInputContainer = searchInputContainer;
    this.tvSearchAction = tvSearchAction;
  }

  @NonNull
  public static WidgetComicSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported PatchProxy result is returned directly and skips inflation.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31871, new Class[]{LayoutInflater.class}, WidgetComicSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetComicSearchViewGroupBinding) proxyResult.result;
    }
    // Delegates with the default component, giving a view with no parent that is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetComicSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot reaches PatchProxy boxed as a Byte, for example true as (byte) 1, with
    // boolean.class in the type list.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31870, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetComicSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetComicSearchViewGroupBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetComicSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id; a non-null root serves as the inflation parent and attachToRoot
    // decides whether the view joins it.
    return ViewDataBinding.<WidgetComicSearchViewGroupBinding>inflateInternal(inflater, R.layout.widget_comic_search_view_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetComicSearchViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false keep the inflated tree detached.
    return ViewDataBinding.<WidgetComicSearchViewGroupBinding>inflateInternal(inflater, R.layout.widget_comic_search_view_group, null, false, component);
  }

  public static WidgetComicSearchViewGroupBinding bind(@NonNull View view) {
    // Same PatchProxy check as the inflate overloads, with only the View argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31872, new Class[]{View.class}, WidgetComicSearchViewGroupBinding.class);
    if (proxyResult.isSupported) {
        return (WidgetComicSearchViewGroupBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetComicSearchViewGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view using this layout id, and the cast
    // narrows the result to this type.
    return (WidgetComicSearchViewGroupBinding)bind(component, view, R.layout.widget_comic_search_view_group);
  }
}
