/*
 * Gives typed access to the views of the fragment_circle_home_page layout: a tab layout over a
 * view pager, a divider, a nested scroll frame, a relative layout and a frame layout for a child
 * fragment. The public inflate and bind entry points let a patch proxy answer first. Otherwise
 * they use DataBindingUtil's default component and delegate to the component overloads. Those
 * overloads load the layout resource through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public abstract class FragmentCircleHomePageBinding extends ViewDataBinding {
  /**
   * Shared redirect hook for the three proxied factories; each copies it into a local before the
   * proxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final NestedScrollFrameLayout nestedLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout translationLayout;

  @NonNull
  public final View vDivider;

  @NonNull
  public final BaseViewPager viewPager;

  /**
   * The subclass passes the views in this parameter order; swapping two View-compatible arguments,
   * such as vDivider, would compile but bind the wrong view.
   */
  public FragmentCircleHomePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout childFragmentContainer,
      NestedScrollFrameLayout nestedLayout, TabLayout tabLayout, RelativeLayout translationLayout,
      View vDivider, BaseViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentContainer = childFragmentContainer;
    this.nestedLayout = nestedLayout;
    this.tabLayout = tabLayout;
    this.translationLayout = translationLayout;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCircleHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleHomePageBinding.changeQuickRedirect;
    // An isSupported result short-circuits the call and is cast to this class. Otherwise the
    // default component overload inflates the layout.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28609, new Class[]{LayoutInflater.class}, FragmentCircleHomePageBinding.class);
    return patch.isSupported?(FragmentCircleHomePageBinding)patch.result:inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleHomePageBinding.changeQuickRedirect;
    // The boolean is packed as Byte 1 or 0 to fit the Object argument array; the Class array still
    // lists Boolean.TYPE.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 28608, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, FragmentCircleHomePageBinding.class);
    return patch.isSupported?(FragmentCircleHomePageBinding)patch.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot true has no parent to attach to, so the view is returned
    // unattached.
    return ViewDataBinding.<FragmentCircleHomePageBinding>inflateInternal(inflater, R.layout.fragment_circle_home_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCircleHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root view gets no parent layout
    // params.
    return ViewDataBinding.<FragmentCircleHomePageBinding>inflateInternal(inflater, R.layout.fragment_circle_home_page, null, false, component);
  }

  public static FragmentCircleHomePageBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleHomePageBinding.changeQuickRedirect;
    // The view is expected to be the root of an inflated fragment_circle_home_page layout; the
    // proxy is asked first.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28610, new Class[]{View.class}, FragmentCircleHomePageBinding.class);
    return patch.isSupported?(FragmentCircleHomePageBinding)patch.result:bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view; the cast narrows the
    // base type it returns.
    return (FragmentCircleHomePageBinding)bind(component, view, R.layout.fragment_circle_home_page);
  }
}
