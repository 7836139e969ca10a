/*
 * Abstract data-binding class for the include_local_search_result_in_at layout, holding typed
 * references to its outer LinearLayout, its title LinearLayout and its RecyclerView. Each static
 * inflate or bind entry first offers the call to the patch proxy through changeQuickRedirect. Only
 * when the proxy does not handle it does the call fall through to an overload that supplies
 * DataBindingUtil's default component. The overloads taking a component pass the layout id to
 * ViewDataBinding, which builds the concrete binding instance.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class IncludeLocalSearchResultInAtBinding extends ViewDataBinding {
  /**
   * The patch proxy checks this field on each guarded static call below; it belongs to this class
   * only and is separate from the subclass's own field of the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout llWholeView;

  @NonNull
  public final LinearLayout localSearchTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives views already located by the concrete subclass; _localFieldCount tells
   * ViewDataBinding how many observable local fields it must track.
   */
  public IncludeLocalSearchResultInAtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llWholeView, LinearLayout localSearchTitle,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWholeView = llWholeView;
    this.localSearchTitle = localSearchTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static IncludeLocalSearchResultInAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch proxy boxed as a Byte
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72574, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeLocalSearchResultInAtBinding.class);
    // When the proxy reports the call as handled, its result is returned unchanged and no layout
    // is inflated here.
    if (proxy.isSupported) {
      return (IncludeLocalSearchResultInAtBinding) proxy.result;
    }
    // Falls back to the four-argument overload with the default component, so both paths end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLocalSearchResultInAtBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72575, new Class[]{LayoutInflater.class}, IncludeLocalSearchResultInAtBinding.class);
    if (proxy.isSupported) {
      return (IncludeLocalSearchResultInAtBinding) proxy.result;
    }
    // With no parent given, the two-argument overload inflates the layout detached, with root null
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLocalSearchResultInAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding registered for it,
    // typed through the explicit type argument.
    return ViewDataBinding.<IncludeLocalSearchResultInAtBinding>inflateInternal(inflater, R.layout.include_local_search_result_in_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLocalSearchResultInAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLocalSearchResultInAtBinding>inflateInternal(inflater, R.layout.include_local_search_result_in_at, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones; the proxy check comes first, as
   * in inflate.
   */
  public static IncludeLocalSearchResultInAtBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72576, new Class[]{View.class}, IncludeLocalSearchResultInAtBinding.class);
    if (proxy.isSupported) {
      return (IncludeLocalSearchResultInAtBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLocalSearchResultInAtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id against the given view; the cast
    // relies on the view having been inflated from this layout.
    return (IncludeLocalSearchResultInAtBinding)bind(component, view, R.layout.include_local_search_result_in_at);
  }
}
