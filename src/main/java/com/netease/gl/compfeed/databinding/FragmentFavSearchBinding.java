/*
 * Exposes nine final view handles of R.layout.fragment_fav_search, which include a text field, a
 * tab strip, a pager, a status widget and a history view. It also provides the factories that
 * produce a binding for that layout. Both bind and the public inflate overloads consult PatchProxy
 * first. When the proxy declines, they forward to deprecated overloads that pass DataBindingUtil's
 * default component into ViewDataBinding's bind or inflateInternal for this layout id, then cast
 * the result. The constructor is the only place the fields are assigned, so their values depend
 * entirely on the order in which a subclass passes located views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.feed.list.sub.favorite.SearchHistoryView;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class FragmentFavSearchBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final RelativeLayout layoutSearchBar;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final SearchHistoryView searchHistoryView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ListItemLoadWidget vStatus;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Assigns each parameter to the field of the same name. A subclass that passes views in the
   * wrong order would silently swap handles of compatible types, such as cancelAction and other
   * TextView-typed slots.
   */
  public FragmentFavSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAction, FrameLayout flClear, RelativeLayout layoutSearchBar, EditText searchEt,
      SearchHistoryView searchHistoryView, StatusBarView statusBar, CustomTabLayout tabLayout,
      ListItemLoadWidget vStatus, ViewPagerFixed viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.flClear = flClear;
    this.layoutSearchBar = layoutSearchBar;
    this.searchEt = searchEt;
    this.searchHistoryView = searchHistoryView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.vStatus = vStatus;
    this.viewPager = viewPager;
  }

  /**
   * Wraps a view that was already inflated from this layout.
   */
  public static FragmentFavSearchBinding bind(@NonNull View view) {
    // The proxy receives the view in an Object[] alongside matching parameter types. If the result
    // is supported, it is cast to this binding type and returned.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28747, new Class[]{View.class}, FragmentFavSearchBinding.class);
    if (result.isSupported) {
      return (FragmentFavSearchBinding)result.result;
    } else {
      // When no component was registered with DataBindingUtil, the one passed on is null.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentFavSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds the view against this layout id and casts whatever binding comes back.
    return (FragmentFavSearchBinding)bind(bindingComponent, view, R.layout.fragment_fav_search);
  }

  @NonNull
  public static FragmentFavSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Proxy-first, like bind. If the proxy declines, the two-argument overload below inflates the
    // layout with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28746, new Class[]{LayoutInflater.class}, FragmentFavSearchBinding.class);
    if (result.isSupported) {
      return (FragmentFavSearchBinding)result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Use this overload when the new view should be measured against, or attached to, a parent.
   */
  @NonNull
  public static FragmentFavSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 to sit in the Object[] argument list, while
    // the declared type list keeps boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28745, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentFavSearchBinding.class);
    if (result.isSupported) {
      return (FragmentFavSearchBinding)result.result;
    } else {
      // Only the default component is added; root and attachToRoot pass through unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentFavSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The view is added to root only when attachToRoot is true and root is not null. Otherwise
    // root, if given, is used only as the parent for layout.
    return (FragmentFavSearchBinding)inflateInternal(inflater, R.layout.fragment_fav_search, root, attachToRoot, bindingComponent);
  }

  /**
   * This overload has no replacement named. Calling inflate(inflater) with an unsupported proxy
   * result reaches it.
   */
  @Deprecated
  @NonNull
  public static FragmentFavSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This equals the four-argument inflate with root null and attachToRoot false, returning a
    // binding whose root has no parent.
    return (FragmentFavSearchBinding)inflateInternal(inflater, R.layout.fragment_fav_search, null, false, bindingComponent);
  }
}
