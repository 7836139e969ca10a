/*
 * Declares the views of the item_message_tab_item_layout tab item: an icon, an indicator, two
 * selection images, a folder-preview view and two nested bindings for red-dot layouts. The
 * constructor only stores what a subclass passes. The static helpers create instances from the
 * layout id, first letting a Robust redirect in changeQuickRedirect answer and otherwise using
 * DataBindingUtil's default component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemMessageTabItemLayoutBinding extends ViewDataBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ImageView ivSelectedInFolder;

  /**
   * A binding, not a view: the default red dot's TextView is reached through
   * layoutDefRedDot.tvRedDot.
   */
  @NonNull
  public final ItemMessageTabDefRedDotBinding layoutDefRedDot;

  /**
   * Also a nested binding, for the mini red dot; its views live on that binding.
   */
  @NonNull
  public final ItemMessageTabMiniRedDotBinding layoutMiniRedDot;

  /**
   * Typed only as View, so callers must cast it or use View methods alone.
   */
  @NonNull
  public final View layoutTabFolderPreview;

  /**
   * All seven references are stored unchanged; the base class receives the root and the field
   * count.
   */
  public ItemMessageTabItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivIcon, ImageView ivIndicator, ImageView ivSelected,
      ImageView ivSelectedInFolder, ItemMessageTabDefRedDotBinding layoutDefRedDot,
      ItemMessageTabMiniRedDotBinding layoutMiniRedDot, View layoutTabFolderPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIndicator = ivIndicator;
    this.ivSelected = ivSelected;
    this.ivSelectedInFolder = ivSelectedInFolder;
    this.layoutDefRedDot = layoutDefRedDot;
    this.layoutMiniRedDot = layoutMiniRedDot;
    this.layoutTabFolderPreview = layoutTabFolderPreview;
  }

  @NonNull
  public static ItemMessageTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the redirect with the inflater, its type and this class as the return type, flagged
    // as static.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater }, null, changeQuickRedirect, true, 78129, new Class[] {LayoutInflater.class }, ItemMessageTabItemLayoutBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabItemLayoutBinding)proxyResult1.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried as a Byte of 1 or 0 inside the object argument array.
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 78128, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class }, ItemMessageTabItemLayoutBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabItemLayoutBinding)proxyResult1.result;
    }
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The root is added to parent only when attachToParent is true; parent may be null when it is
    // false.
    return ViewDataBinding.<ItemMessageTabItemLayoutBinding>inflateInternal(inflater, R.layout.item_message_tab_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no container and no attachment.
    return ViewDataBinding.<ItemMessageTabItemLayoutBinding>inflateInternal(inflater, R.layout.item_message_tab_item_layout, null, false, component);
  }

  public static ItemMessageTabItemLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult1 = PatchProxy.proxy(new Object[] {view }, null, changeQuickRedirect, true, 78130, new Class[] {View.class }, ItemMessageTabItemLayoutBinding.class);
    if (proxyResult1.isSupported) {
      return (ItemMessageTabItemLayoutBinding)proxyResult1.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageTabItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_message_tab_item_layout; the base class resolves the
    // binding by that layout id before the cast.
    return (ItemMessageTabItemLayoutBinding)bind(component, view, R.layout.item_message_tab_item_layout);
  }
}
