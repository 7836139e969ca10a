/*
 * Binds the item_beauty_view layout to typed view fields: an icon image, a selection image, a name
 * label and a covering view. Callers get an instance from an inflate overload, which inflates
 * R.layout.item_beauty_view, or from bind, which wraps a view that already holds that layout. The
 * subclass fills the fields. The three entry points without a component argument first ask
 * PatchProxy whether a patch replaces them. If none does, they pass DataBindingUtil's default
 * component to the deprecated overloads that do the work.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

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
import com.netease.gl.serviceshortvideo.shortvideo.R;

/**
 * 美颜模块：单项
 */
public abstract class ItemBeautyViewBinding extends ViewDataBinding {
  /**
   * Every static method here hands this field to PatchProxy. When it carries no patch for a
   * method, isSupported comes back false and the method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivBeautyTypeIcon;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final TextView tvBeautyTypeName;

  @NonNull
  public final View vCover;

  /**
   * Only stores the four views. The subclass looks them up in the inflated tree and passes them
   * in, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ItemBeautyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBeautyTypeIcon, ImageView ivChose, TextView tvBeautyTypeName, View vCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBeautyTypeIcon = ivBeautyTypeIcon;
    this.ivChose = ivChose;
    this.tvBeautyTypeName = tvBeautyTypeName;
    this.vCover = vCover;
  }

  @NonNull
  public static ItemBeautyViewBinding inflate(@NonNull LayoutInflater inflater) {
    final Class[] argTypes = {LayoutInflater.class};
    // If a patch claims this method, its result is returned as-is and the default-component path
    // is skipped.
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120342, argTypes, ItemBeautyViewBinding.class);
    if (stub.isSupported) {
      return ( ItemBeautyViewBinding ) stub.result;
    }
    // Delegates to the deprecated (inflater, component) overload, so the view is inflated with no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBeautyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The primitive flag has to travel in an Object array, so it is boxed as a Byte: 1 for true, 0
    // for false.
    final Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    final Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 120341, argTypes, ItemBeautyViewBinding.class);
    if (stub.isSupported) {
      return ( ItemBeautyViewBinding ) stub.result;
    }
    // Same flow as the no-parent overload, but root and attachToRoot reach the inflater, so the
    // item can take root's layout params or be added to it directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBeautyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed item_beauty_view resource and returns its binding, which
    // is why the cast to this type holds.
    return ( ItemBeautyViewBinding )ViewDataBinding.inflateInternal(inflater, R.layout.item_beauty_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBeautyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ( ItemBeautyViewBinding )ViewDataBinding.inflateInternal(inflater, R.layout.item_beauty_view, null, false, component);
  }

  public static ItemBeautyViewBinding bind(@NonNull View view) {
    final Class[] argTypes = {View.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120343, argTypes, ItemBeautyViewBinding.class);
    if (stub.isSupported) {
      return ( ItemBeautyViewBinding ) stub.result;
    }
    // For a layout inflated some other way: wraps the existing view with the default component
    // unless a patch answers first.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeautyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of an item_beauty_view layout, because the
    // layout id given to ViewDataBinding.bind is fixed.
    return ( ItemBeautyViewBinding )bind(component, view, R.layout.item_beauty_view);
  }
}
