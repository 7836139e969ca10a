/*
 * Typed holder for the item_square_feed_block layout. It exposes a SquareBlockHeaderLayout header,
 * a FrameLayout, a LinearLayout and four plain views as final fields. Static factories inflate the
 * layout or bind an existing view. Every public factory offers its call to PatchProxy first and
 * returns the patched result when one is supported. Otherwise it delegates to an overload that
 * supplies DataBindingUtil's default component, which calls ViewDataBinding.inflateInternal or
 * bind with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;

public abstract class ItemSquareFeedBlockBinding extends ViewDataBinding {
  /**
   * Shared static hook read by each public factory's PatchProxy call; this class never sets it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SquareBlockHeaderLayout headerLayout;

  @NonNull
  public final FrameLayout rlFramework;

  @NonNull
  public final LinearLayout vFramework;

  @NonNull
  public final View vFrameworkContent1;

  @NonNull
  public final View vFrameworkContent2;

  @NonNull
  public final View vFrameworkLeft;

  @NonNull
  public final View vFrameworkRight;

  /**
   * Child views arrive already cast by the subclass in this parameter order, and _localFieldCount
   * is handed unchanged to ViewDataBinding.
   */
  public ItemSquareFeedBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareBlockHeaderLayout headerLayout, FrameLayout rlFramework, LinearLayout vFramework,
      View vFrameworkContent1, View vFrameworkContent2, View vFrameworkLeft,
      View vFrameworkRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.rlFramework = rlFramework;
    this.vFramework = vFramework;
    this.vFrameworkContent1 = vFrameworkContent1;
    this.vFrameworkContent2 = vFrameworkContent2;
    this.vFrameworkLeft = vFrameworkLeft;
    this.vFrameworkRight = vFrameworkRight;
  }

  @NonNull
  public static ItemSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};

    // When PatchProxy reports isSupported, the patched object is cast and returned, and the
    // default-component inflate below never runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30811, paramTypes, ItemSquareFeedBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object array given to PatchProxy cannot hold a primitive, so attachToRoot is boxed as a
    // Byte of 1 or 0 while paramTypes keeps boolean.class.
    Byte attachToRootBoxed2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed2}, null, changeQuickRedirect, true, 30810, paramTypes, ItemSquareFeedBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_square_feed_block under root. Only a non-null root with attachToRoot true
    // makes the new tree a child of root.
    return ViewDataBinding.<ItemSquareFeedBlockBinding>inflateInternal(inflater, R.layout.item_square_feed_block, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSquareFeedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root and false, so the result is a parentless view tree.
    return ViewDataBinding.<ItemSquareFeedBlockBinding>inflateInternal(inflater, R.layout.item_square_feed_block, null, false, component);
  }

  public static ItemSquareFeedBlockBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemSquareFeedBlockBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};

    // Patch check for the single-View bind overload, following the same pattern as the inflate
    // factories.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30812, paramTypes, ItemSquareFeedBlockBinding.class);
    if (result.isSupported) {
      return (ItemSquareFeedBlockBinding) result.result;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSquareFeedBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of item_square_feed_block; the untyped binding from
    // ViewDataBinding.bind is cast to this class.
    return (ItemSquareFeedBlockBinding)bind(component, view, R.layout.item_square_feed_block);
  }
}
