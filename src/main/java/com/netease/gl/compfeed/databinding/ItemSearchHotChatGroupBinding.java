/*
 * Exposes the icon and text views of the item_search_hot_chat_group layout as typed fields. Its
 * static bind and inflate methods route every request to the ViewDataBinding helpers with this
 * layout id and cast the result back to this type. Entry points without a component parameter use
 * DataBindingUtil's default component. The non-deprecated ones first let PatchProxy answer the
 * call; a supported patch result is returned directly.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSearchHotChatGroupBinding extends ViewDataBinding {
  /**
   * Static hook passed to PatchProxy.proxy by the patchable entry points below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final TextView searchChatGroupTv;

  /**
   * The views arrive already resolved from the Impl's binding array; _localFieldCount goes to
   * ViewDataBinding, and the Impl passes 0 for this layout.
   */
  public ItemSearchHotChatGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGroup, TextView searchChatGroupTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroup = ivGroup;
    this.searchChatGroupTv = searchChatGroupTv;
  }

  public static ItemSearchHotChatGroupBinding bind(@NonNull View view) {
    // No instance exists for a static method, so null is the proxy target and true marks the call
    // as static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30684, new Class[]{View.class}, ItemSearchHotChatGroupBinding.class);
    if (result.isSupported) return (ItemSearchHotChatGroupBinding)result.result;
    // The default component stays null unless the app has installed one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotChatGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the ViewDataBinding helper, which binds the given view for this layout id.
    return (ItemSearchHotChatGroupBinding)bind(component, view, R.layout.item_search_hot_chat_group);
  }

  @NonNull
  public static ItemSearchHotChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30683, new Class[]{LayoutInflater.class}, ItemSearchHotChatGroupBinding.class);
    if (result.isSupported) return (ItemSearchHotChatGroupBinding)result.result;
    // Equivalent to the deprecated overload with the default component, which inflates with no
    // parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte of value 1 or 0 inside the Object array, while
    // boolean.class keeps the declared signature for patch matching.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30682, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchHotChatGroupBinding.class);
    if (result.isSupported) return (ItemSearchHotChatGroupBinding)result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return (ItemSearchHotChatGroupBinding)inflateInternal(inflater, R.layout.item_search_hot_chat_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is left detached with no parent layout
    // params.
    return (ItemSearchHotChatGroupBinding)inflateInternal(inflater, R.layout.item_search_hot_chat_group, null, false, component);
  }
}
