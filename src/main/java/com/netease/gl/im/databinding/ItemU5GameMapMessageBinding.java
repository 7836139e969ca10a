/*
 * Holds typed references to the eleven views of the item_u5_game_map_message layout and provides
 * the static entry points that inflate that layout or bind an existing view to it. Each entry
 * point without a component argument first offers the call to PatchProxy through the shared static
 * changeQuickRedirect hook. Only when the returned result is not marked isSupported does it fall
 * through to the overload that takes DataBindingUtil's default component. Those component
 * overloads hand the layout id to ViewDataBinding, which creates the concrete binding, so every
 * view field is set once in the constructor and, being final, never changes.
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
import com.netease.gl.im.R;

public abstract class ItemU5GameMapMessageBinding extends ViewDataBinding {
  /**
   * Static hook passed to all three PatchProxy.proxy calls in this class, so one assignment
   * affects the inflate and bind entry points together.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clU5GameMapRoot;

  @NonNull
  public final ImageView ivGoMap;

  @NonNull
  public final ImageView ivIcMap;

  @NonNull
  public final ImageView ivLikeTag;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivPlayTag;

  @NonNull
  public final ImageView ivTryPlay;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views the concrete binding found; _localFieldCount goes to ViewDataBinding as
   * the number of observed local fields, which ItemU5GameMapMessageBindingImpl passes as 0.
   */
  public ItemU5GameMapMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clU5GameMapRoot, ImageView ivGoMap,
      ImageView ivIcMap, ImageView ivLikeTag, ImageView ivMap, ImageView ivPlayTag,
      ImageView ivTryPlay, TextView tvLike, TextView tvPlay, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clU5GameMapRoot = clU5GameMapRoot;
    this.ivGoMap = ivGoMap;
    this.ivIcMap = ivIcMap;
    this.ivLikeTag = ivLikeTag;
    this.ivMap = ivMap;
    this.ivPlayTag = ivPlayTag;
    this.ivTryPlay = ivTryPlay;
    this.tvLike = tvLike;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates without a parent: unless the proxy result is isSupported, it reaches the two-argument
   * component overload, which inflates with a null root and attachToRoot false.
   */
  @NonNull
  public static ItemU5GameMapMessageBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78337, new Class[]{LayoutInflater.class}, ItemU5GameMapMessageBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageBinding)result.result;
    }else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemU5GameMapMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch dispatcher receives the flag boxed as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The class array lists boolean.class for the third slot while the value array holds the Byte,
    // so the proxied signature matches the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78336, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemU5GameMapMessageBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageBinding)result.result;
    }else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMapMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id; when attachToRoot is true the inflated view is
    // added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ItemU5GameMapMessageBinding>inflateInternal(inflater, R.layout.item_u5_game_map_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMapMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false, so the returned
    // root view has no parent.
    return ViewDataBinding.<ItemU5GameMapMessageBinding>inflateInternal(inflater, R.layout.item_u5_game_map_message, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, taking the default component unless a
   * patch handles the call.
   */
  public static ItemU5GameMapMessageBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78338, new Class[]{View.class}, ItemU5GameMapMessageBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMapMessageBinding)result.result;
    }else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemU5GameMapMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through ViewDataBinding and casts it to this type.
    return (ItemU5GameMapMessageBinding)bind(component, view, R.layout.item_u5_game_map_message);
  }
}
