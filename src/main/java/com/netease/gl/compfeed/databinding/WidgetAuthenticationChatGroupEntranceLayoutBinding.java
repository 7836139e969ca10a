/*
 * Gives typed access to the eight views of
 * R.layout.widget_authentication_chat_group_entrance_layout. Static inflate methods create those
 * views, and bind methods wrap views that already exist. The single-argument inflate, the
 * three-argument inflate and bind(View) first ask PatchProxy whether another handler takes the
 * call. If none does, they fall through to the overload that takes an explicit binding component,
 * passing DataBindingUtil.getDefaultComponent(). That overload does the real work through
 * ViewDataBinding. This abstract class only holds the view references; a subclass has to map the
 * layout's views and pass them to its constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.R;

public abstract class WidgetAuthenticationChatGroupEntranceLayoutBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class, and nothing here assigns it. While it is
   * left unset, the shown methods rely on the proxy result to decide whether to take their normal
   * path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and set once in the constructor, so a binding instance always refers
   * to the same view objects for its whole life.
   */
  @NonNull
  public final ConstraintLayout clChatRoomMemberInfo;

  @NonNull
  public final FrameLayout flEntrance;

  @NonNull
  public final ImageView ivChatAvatar;

  @NonNull
  public final ImageView ivMemberCount;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters after _localFieldCount follow the fields' alphabetical name order, not their order
   * in the layout. A subclass must pass each view in that same position, or a view ends up under
   * the wrong name. _localFieldCount tells the base class how many observable fields the binding
   * watches.
   */
  public WidgetAuthenticationChatGroupEntranceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChatRoomMemberInfo, FrameLayout flEntrance,
      ImageView ivChatAvatar, ImageView ivMemberCount, TextView tvButton, TextView tvIntroduce,
      TextView tvMemberCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatRoomMemberInfo = clChatRoomMemberInfo;
    this.flEntrance = flEntrance;
    this.ivChatAvatar = ivChatAvatar;
    this.ivMemberCount = ivMemberCount;
    this.tvButton = tvButton;
    this.tvIntroduce = tvIntroduce;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WidgetAuthenticationChatGroupEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Arguments are boxed into an Object array with their parameter types. If the returned result
    // says the call is supported, its result object is cast and returned, and the
    // default-component path below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,31855,new Class[]{LayoutInflater.class},WidgetAuthenticationChatGroupEntranceLayoutBinding.class);
    if (result.isSupported)
    return (WidgetAuthenticationChatGroupEntranceLayoutBinding) result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetAuthenticationChatGroupEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can travel in the Object
    // array. Boolean.TYPE in the type array records the real parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},null,changeQuickRedirect,true,31854,new Class[]{LayoutInflater.class,ViewGroup.class, Boolean.TYPE},WidgetAuthenticationChatGroupEntranceLayoutBinding.class);
    if (result.isSupported)
    return (WidgetAuthenticationChatGroupEntranceLayoutBinding) result.result;
    // A null root with attachToRoot false gives a detached view tree, which the caller adds to a
    // parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetAuthenticationChatGroupEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it. A
    // component argument of null is accepted here.
    return ViewDataBinding.<WidgetAuthenticationChatGroupEntranceLayoutBinding>inflateInternal(inflater, R.layout.widget_authentication_chat_group_entrance_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetAuthenticationChatGroupEntranceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false means the inflated tree has no parent, so layout params from
    // the layout's top element are not resolved against any container.
    return ViewDataBinding.<WidgetAuthenticationChatGroupEntranceLayoutBinding>inflateInternal(inflater, R.layout.widget_authentication_chat_group_entrance_layout, null, false, component);
  }

  public static WidgetAuthenticationChatGroupEntranceLayoutBinding bind(@NonNull View view) {
    // Same proxy check as the inflate methods; only a supported result bypasses the
    // default-component bind below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,31856,new Class[]{View.class},WidgetAuthenticationChatGroupEntranceLayoutBinding.class);
    if (result.isSupported)
    return (WidgetAuthenticationChatGroupEntranceLayoutBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetAuthenticationChatGroupEntranceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is needed. The layout id tells it
    // which layout the view is expected to come from.
    return (WidgetAuthenticationChatGroupEntranceLayoutBinding)bind(component, view, R.layout.widget_authentication_chat_group_entrance_layout);
  }
}
