/*
 * Holds typed references to the two views of the fragment_image_pick layout, a picker container
 * and a bottom thumbnail list, and offers static factories to inflate that layout or bind an
 * existing view. The single-argument and three-argument factories first consult PatchProxy.proxy
 * through changeQuickRedirect. A supported result is returned as is. Otherwise they delegate to a
 * deprecated overload with DataBindingUtil's default component, and that overload calls
 * ViewDataBinding with R.layout.fragment_image_pick.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.servicemedia.media.R;

public abstract class FragmentImagePickBinding extends ViewDataBinding {
  /**
   * Static hook shared by the PatchProxy.proxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull public final MediaGridThumbListLayout layoutBottomSelection;

  @NonNull public final FrameLayout pickerContainer;

  /**
   * Views must arrive in this order, the thumbnail list before the container, which is the reverse
   * of their slots in the Impl.
   */
  public FragmentImagePickBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MediaGridThumbListLayout layoutBottomSelection,
      FrameLayout pickerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottomSelection = layoutBottomSelection;
    this.pickerContainer = pickerContainer;
  }

  /**
   * Binds an already inflated view, giving PatchProxy the first chance to supply the result. The
   * proxy gets null as the receiver because the method is static.
   */
  public static FragmentImagePickBinding bind(@NonNull View view) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {view},
            null,
            changeQuickRedirect,
            true,
            115745,
            new Class[] {View.class},
            FragmentImagePickBinding.class);
    // A supported patch result is cast unchecked. Otherwise the default component is used.
    return result.isSupported
        ? (FragmentImagePickBinding) result.result
        : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePickBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up the binding for fragment_image_pick by this id, so the view should
    // come from that layout.
    return (FragmentImagePickBinding)
        ViewDataBinding.bind(component, view, R.layout.fragment_image_pick);
  }

  @NonNull
  public static FragmentImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater},
            null,
            changeQuickRedirect,
            true,
            115744,
            new Class[] {LayoutInflater.class},
            FragmentImagePickBinding.class);
    return result.isSupported
        ? (FragmentImagePickBinding) result.result
        : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImagePickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is sent to the proxy as byte 1 or 0, while boolean.class stays in the Class
    // array to identify the overload.
    PatchProxyResult result =
        PatchProxy.proxy(
            new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0},
            null,
            changeQuickRedirect,
            true,
            115743,
            new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class},
            FragmentImagePickBinding.class);
    return result.isSupported
        ? (FragmentImagePickBinding) result.result
        : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImagePickBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the hierarchy is added to root. With false, root only supplies
    // layout params, as in LayoutInflater.
    return (FragmentImagePickBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_image_pick, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentImagePickBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root has no container layout params.
    return (FragmentImagePickBinding)
        ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_image_pick, null, false, component);
  }
}
