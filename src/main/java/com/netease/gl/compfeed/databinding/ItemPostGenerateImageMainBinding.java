/*
 * Gives typed access to the single image view of one layout, and builds that binding either by
 * inflating the layout or by wrapping a view that is already inflated. Each public entry point
 * without a component parameter first asks Robust's PatchProxy whether a patch takes over the
 * call, and returns the patched result if it does. Otherwise it supplies DataBindingUtil's default
 * component and delegates to a deprecated overload, which calls ViewDataBinding directly. The only
 * state is the final view reference, which the constructor sets once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemPostGenerateImageMainBinding extends ViewDataBinding {
  /**
   * Static patch hook passed to every PatchProxy.proxy call in this class; the isSupported flag of
   * the result decides whether the normal body runs or is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once by the constructor from the view the concrete binding found for the image id, so
   * callers never search the tree themselves.
   */
  @NonNull
  public final ImageView imgMain;

  /**
   * The local field count is forwarded unchanged to ViewDataBinding; the concrete subclass passes
   * 0.
   */
  public ItemPostGenerateImageMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMain = imgMain;
  }

  @NonNull
  public static ItemPostGenerateImageMainBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30411, new Class[]{LayoutInflater.class}, ItemPostGenerateImageMainBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageMainBinding) result.result;
    }
    // Passes no parent, so the layout is inflated with a null root, attachToRoot false, and the
    // result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPostGenerateImageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 while the type list names Boolean.TYPE; the
    // argument array and the class array must stay matched position by position if a parameter is
    // added.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30410, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostGenerateImageMainBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageMainBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostGenerateImageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // These deprecated overloads skip the patch check and go straight to inflateInternal with this
    // layout's id.
    return ViewDataBinding.<ItemPostGenerateImageMainBinding>inflateInternal(inflater, R.layout.item_post_generate_image_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPostGenerateImageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPostGenerateImageMainBinding>inflateInternal(inflater, R.layout.item_post_generate_image_main, null, false, component);
  }

  public static ItemPostGenerateImageMainBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30412, new Class[]{View.class}, ItemPostGenerateImageMainBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageMainBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostGenerateImageMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's static bind so it can build the binding for this
    // layout, then narrows the general result to this type.
    return (ItemPostGenerateImageMainBinding)bind(component, view, R.layout.item_post_generate_image_main);
  }
}
