/*
 * Holds the four views of the item_channel_group_sort layout, two ImageViews and two TextViews, as
 * final fields, plus static factories to inflate that layout or bind to an existing view from it.
 * The short overloads first offer the call to a Robust patch. If none answers, they add
 * DataBindingUtil's default component and pass to the deprecated overloads, where inflateInternal
 * or bind receives R.layout.item_channel_group_sort. The library maps that id to the concrete
 * subclass, and its result is cast back to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelGroupSortBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvAddChannel;

  @NonNull
  public final TextView tvChannelGroupName;

  /**
   * Takes the views already cast by a subclass and fixes them in fields that never change
   * afterwards.
   */
  public ItemChannelGroupSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivModify, ImageView ivOperation, TextView tvAddChannel,
      TextView tvChannelGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivModify = ivModify;
    this.ivOperation = ivOperation;
    this.tvAddChannel = tvAddChannel;
    this.tvChannelGroupName = tvChannelGroupName;
  }

  @NonNull
  public static ItemChannelGroupSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook: a loaded patch may take over this method
    Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // attachToRoot is boxed in objArr as a Byte, 1 or 0, while this array still names
    // Boolean.TYPE.
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Class cls = ItemChannelGroupSortBinding.class;
    // A null receiver with true marks the static overload; the int constant is different for each
    // hooked method in these files.
    PatchProxyResult dispatch = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 78012, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupSortBinding) dispatch.result;
    } else {
      // No patch answered, so the default component is added and the four-argument overload
      // inflates.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static ItemChannelGroupSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true; root may be null, which leaves
    // the view unattached.
    return (ItemChannelGroupSortBinding)inflateInternal(inflater, R.layout.item_channel_group_sort, root, attachToRoot, component);
  }

  public static ItemChannelGroupSortBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {View.class};
    Class cls = ItemChannelGroupSortBinding.class;
    // Offers the call to a patch before the normal path.
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 78014, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupSortBinding) dispatch.result;
    } else {
      // Without a patch, binding uses the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemChannelGroupSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_channel_group_sort layout for this binding type to
    // result.
    return (ItemChannelGroupSortBinding)bind(component, view, R.layout.item_channel_group_sort);
  }

  @NonNull
  public static ItemChannelGroupSortBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    Class cls = ItemChannelGroupSortBinding.class;
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 78013, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupSortBinding) dispatch.result;
    } else {
      // Ends in the two-argument overload, which inflates with a null parent and attachToRoot
      // false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static ItemChannelGroupSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view to a parent itself.
    return (ItemChannelGroupSortBinding)inflateInternal(inflater, R.layout.item_channel_group_sort, null, false, component);
  }
}
