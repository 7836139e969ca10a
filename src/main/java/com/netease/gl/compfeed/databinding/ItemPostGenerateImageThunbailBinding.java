/*
 * Exposes the two image views of a selectable item layout, one for the picture and one for the
 * selection mark, and creates the binding by inflation or from an existing view. Each public
 * overload first offers the call to Robust's PatchProxy and returns the patched value when
 * isSupported is set. Otherwise it adds DataBindingUtil's default component and forwards to the
 * deprecated overloads, which go to ViewDataBinding. Both view fields are final and assigned only
 * in the constructor.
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

public abstract class ItemPostGenerateImageThunbailBinding extends ViewDataBinding {
  /**
   * Patch hook shared by the three patchable factories; the shared static is read on each call, so
   * setting it redirects later calls without rebuilding any binding.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView ivSelected;

  /**
   * The view arguments arrive in the same order the subclass reads them from its mapped array,
   * slot 1 then slot 2.
   */
  public ItemPostGenerateImageThunbailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumbnail, ImageView ivSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumbnail = imgThumbnail;
    this.ivSelected = ivSelected;
  }

  @NonNull
  public static ItemPostGenerateImageThunbailBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30415, new Class[]{LayoutInflater.class}, ItemPostGenerateImageThunbailBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageThunbailBinding) result.result;
    }
    // Without a parent, inflation uses a null root and no attachment, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPostGenerateImageThunbailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is passed as a Byte of 1 or 0 while the declared class is Boolean.TYPE; keep
    // this array aligned with the class array if the signature changes.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30414, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostGenerateImageThunbailBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageThunbailBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostGenerateImageThunbailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads bypass the patch check and call inflateInternal with this layout's
    // id.
    return ViewDataBinding.<ItemPostGenerateImageThunbailBinding>inflateInternal(inflater, R.layout.item_post_generate_image_thunbail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPostGenerateImageThunbailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemPostGenerateImageThunbailBinding>inflateInternal(inflater, R.layout.item_post_generate_image_thunbail, null, false, component);
  }

  public static ItemPostGenerateImageThunbailBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30416, new Class[]{View.class}, ItemPostGenerateImageThunbailBinding.class);
    if (result.isSupported) {
      return (ItemPostGenerateImageThunbailBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostGenerateImageThunbailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind builds the binding for this layout id on the given view, and
    // the cast narrows its result.
    return (ItemPostGenerateImageThunbailBinding)bind(component, view, R.layout.item_post_generate_image_thunbail);
  }
}
