/*
 * Gives typed access to four views of the fragment_child_search_feed_user_page layout: a
 * ViewPager, a StatusBarView, a CustomTabLayout and a plain View. It also provides static
 * factories that inflate the layout or wrap an existing view. Each public factory lets a Robust
 * patch in changeQuickRedirect answer first, using its own method key, and returns that answer
 * when PatchProxy marks it as supported. Otherwise the factory delegates to a deprecated overload
 * that works with the default binding component and this layout id. The views are set once, in the
 * constructor, by the subclass that resolves them.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentChildSearchFeedUserPageBinding extends ViewDataBinding {
  /**
   * Shared by all the static factories; a factory only short-circuits when PatchProxy reports that
   * the patch handled this exact call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ViewPager dataPager;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final CustomTabLayout tabLayout2;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * The argument order here, pager, status bar, tab layout, placeholder, is not the order of the
   * subclass's slots, so the subclass must cast each slot to its matching parameter.
   */
  public FragmentChildSearchFeedUserPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager dataPager, StatusBarView statusBarView,
      CustomTabLayout tabLayout2, View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataPager = dataPager;
    this.statusBarView = statusBarView;
    this.tabLayout2 = tabLayout2;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchFeedUserPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The static flag is true and no instance is passed; the Class arrays let the patch tell this
    // one-argument overload apart from the three-argument one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28560, new Class[]{LayoutInflater.class}, FragmentChildSearchFeedUserPageBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedUserPageBinding) result.result;
    }
    // Ends in inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChildSearchFeedUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust passes boolean arguments boxed as Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The flag travels as a Byte while the declared parameter type stays Boolean.TYPE, so the
    // signature the patch matches is the boolean one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28559, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChildSearchFeedUserPageBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedUserPageBinding) result.result;
    }
    // Reached only when no patch handled the call; root and attachToRoot are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchFeedUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No patch check happens here; with attachToRoot true and a non-null root, the inflated layout
    // is added to root.
    return ViewDataBinding.<FragmentChildSearchFeedUserPageBinding>inflateInternal(inflater, R.layout.fragment_child_search_feed_user_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchFeedUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null root and no attaching.
    return ViewDataBinding.<FragmentChildSearchFeedUserPageBinding>inflateInternal(inflater, R.layout.fragment_child_search_feed_user_page, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_child_search_feed_user_page rather than inflating
   * a new one.
   */
  public static FragmentChildSearchFeedUserPageBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28561, new Class[]{View.class}, FragmentChildSearchFeedUserPageBinding.class);
    if (result.isSupported) {
      return (FragmentChildSearchFeedUserPageBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildSearchFeedUserPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns the general type, hence
    // the cast.
    return (FragmentChildSearchFeedUserPageBinding)bind(component, view, R.layout.fragment_child_search_feed_user_page);
  }
}
