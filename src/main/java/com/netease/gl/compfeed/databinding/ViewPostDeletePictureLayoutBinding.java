/*
 * Gives typed access to the two views of view_post_delete_picture_layout, a relative layout and a
 * text view. Its static factories either inflate that layout or bind to a view already inflated
 * from it. The single-argument inflate, the three-argument inflate and the one-argument bind each
 * let PatchProxy supply the result first. Otherwise they delegate to an overload taking
 * DataBindingUtil's default component, which passes the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPostDeletePictureLayoutBinding extends ViewDataBinding {
  /**
   * Static redirect used by the PatchProxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout rlPostDelete;

  @NonNull
  public final AppCompatTextView tvDeleteTips;

  /**
   * Subclasses must pass the two views in this order; both are stored unchanged and never
   * reassigned.
   */
  public ViewPostDeletePictureLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlPostDelete, AppCompatTextView tvDeleteTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPostDelete = rlPostDelete;
    this.tvDeleteTips = tvDeleteTips;
  }

  @NonNull
  public static ViewPostDeletePictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // If the proxy reports isSupported, its result is returned without inflating.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31694, clsArr, ViewPostDeletePictureLayoutBinding.class);
    if (proxy.isSupported) {
      return (ViewPostDeletePictureLayoutBinding) proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPostDeletePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as byte 1 or 0 for the proxy's argument array.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 31693, clsArr, ViewPostDeletePictureLayoutBinding.class);
    if (proxy.isSupported) {
      return (ViewPostDeletePictureLayoutBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPostDeletePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot and the returned tree is detached.
    return ViewDataBinding.<ViewPostDeletePictureLayoutBinding>inflateInternal(inflater, R.layout.view_post_delete_picture_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPostDeletePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above called with a null root and false.
    return ViewDataBinding.<ViewPostDeletePictureLayoutBinding>inflateInternal(inflater, R.layout.view_post_delete_picture_layout, null, false, component);
  }

  public static ViewPostDeletePictureLayoutBinding bind(@NonNull View view) {
    Class[] clsArr = new Class[]{View.class};
    // A supported proxy result short-circuits binding to the view.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31695, clsArr, ViewPostDeletePictureLayoutBinding.class);
    if (proxy.isSupported) {
      return (ViewPostDeletePictureLayoutBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPostDeletePictureLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to existing views instead of inflating; the cast assumes the binding produced for this
    // layout id is of this type.
    return (ViewPostDeletePictureLayoutBinding)bind(component, view, R.layout.view_post_delete_picture_layout);
  }
}
