/*
 * Holds the four views of the item_channel_group layout as final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * short inflate and bind overloads first let a Robust patch answer. Otherwise they add
 * DataBindingUtil's default component and pass to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with the layout id. The data-binding library uses that
 * id to choose the concrete subclass that is built, and the result is cast to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.channel.widget.ChannelListRecyclerView;
import com.netease.gl.im.R;

public abstract class ItemChannelGroupBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout csChannelGroup;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ChannelListRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass each view already cast to its field type, and the fields are set once here.
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  public ItemChannelGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout csChannelGroup, ImageView ivExpand, ChannelListRecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csChannelGroup = csChannelGroup;
    this.ivExpand = ivExpand;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemChannelGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook: a loaded patch may take over this method
    Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // attachToRoot travels in objArr as a Byte, 1 for true and 0 for false, while this array still
    // names Boolean.TYPE as the parameter type.
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Class cls = ItemChannelGroupBinding.class;
    // true marks a static method, so null is passed as the receiver; each hooked method in these
    // files passes its own int constant.
    PatchProxyResult dispatch = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 78008, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupBinding) dispatch.result;
    }
    // No patch took the call, so the default component is supplied and the four-argument overload
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_channel_group into root, attaching only when attachToRoot is
    // true, and returns the binding the library creates for that view tree.
    return (ItemChannelGroupBinding)inflateInternal(inflater, R.layout.item_channel_group, root, attachToRoot, component);
  }

  public static ItemChannelGroupBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {View.class};
    Class cls = ItemChannelGroupBinding.class;
    // Same hook as the inflate overloads, with the view as the only argument.
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{view},null, changeQuickRedirect2, true, 78010, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupBinding) dispatch.result;
    }
    // No patch answered, so the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_channel_group layout for the library to produce this
    // binding type.
    return (ItemChannelGroupBinding)bind(component, view, R.layout.item_channel_group);
  }

  @NonNull
  public static ItemChannelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    Class cls = ItemChannelGroupBinding.class;
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 78009, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelGroupBinding) dispatch.result;
    } else {
      // Goes to the two-argument overload, which inflates with no parent and attachToRoot false,
      // so the caller adds the root view to a parent itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemChannelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemChannelGroupBinding)inflateInternal(inflater, R.layout.item_channel_group, null, false, component);
  }
}
