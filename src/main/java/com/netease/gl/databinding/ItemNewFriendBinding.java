/*
 * Exposes the image view and two text views of the item_new_friend layout as final fields. It also
 * offers static inflate and bind entry points that build an instance from a LayoutInflater or from
 * an already inflated view. Each non-deprecated entry point first hands its call to
 * PatchProxy.proxy; if the result reports isSupported, that result is returned instead. Otherwise
 * the call falls through to an overload that adds DataBindingUtil.getDefaultComponent(). Those
 * component overloads do the actual work through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, both keyed by R.layout.item_new_friend.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ItemNewFriendBinding extends ViewDataBinding {
  
  /**
   * Hook passed to every PatchProxy.proxy call in this class; the static entry points pass null as
   * the instance because none exists yet.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivNewFriend;

  @NonNull
  public final TextView tvNewFriend;

  @NonNull
  public final TextView tvNewFriendUnreadCount;

  /**
   * The subclass finds the views and passes them in, so these fields are fixed once construction
   * finishes; _localFieldCount goes straight to ViewDataBinding.
   */
  public ItemNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewFriend, TextView tvNewFriend, TextView tvNewFriendUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewFriend = ivNewFriend;
    this.tvNewFriend = tvNewFriend;
    this.tvNewFriendUnreadCount = tvNewFriendUnreadCount;
  }

  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxy receives the argument array, the parameter types and the return type; only when it
    // reports isSupported is the normal inflate path skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,true,72679,  new Class[] { LayoutInflater.class}, ItemNewFriendBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendBinding)proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array while boolean.class is
    // listed as its type, so the arguments and the declared signature stay in step.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,true,72678,  new Class[] { LayoutInflater.class, ViewGroup.class,boolean.class}, ItemNewFriendBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_new_friend into root, attaching it only when attachToRoot is
    // true, and returns the binding that the component creates for the new view tree.
    return ViewDataBinding.<ItemNewFriendBinding>inflateInternal(inflater, R.layout.item_new_friend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and a false attach flag mean the returned view tree has no parent until the caller
    // adds it somewhere.
    return ViewDataBinding.<ItemNewFriendBinding>inflateInternal(inflater, R.layout.item_new_friend, null, false, component);
  }

  public static ItemNewFriendBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,true,72680,  new Class[] { View.class}, ItemNewFriendBinding.class);
    if(proxy.isSupported)
    {
      return ( ItemNewFriendBinding)proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the layout id last; the cast holds only
    // if that layout id maps to this binding type.
    return (ItemNewFriendBinding)bind(component, view, R.layout.item_new_friend);
  }
}
