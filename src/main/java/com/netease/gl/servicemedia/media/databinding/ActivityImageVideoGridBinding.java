/*
 * Declares the typed view references for the image and video grid screen and the static factories
 * that create a binding for it. The bind and inflate overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass R.layout.activity_image_video_grid to ViewDataBinding and cast the binding it returns to
 * this type. The non-deprecated factories first consult PatchProxy with changeQuickRedirect and
 * return its result when isSupported.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.servicemedia.imagepicker.view.SlidableViewPager;
import com.netease.gl.servicemedia.media.R;

public abstract class ActivityImageVideoGridBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and set once in the constructor, so it stays fixed for the binding's
   * life; NonNull lets callers use it without null checks.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomTabs;

  @NonNull
  public final SlidableViewPager pickerPager;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSendText;

  /**
   * Called by a subclass, which passes the views it has already located in exactly this parameter
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityImageVideoGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llBottomTabs, SlidableViewPager pickerPager,
      StatusBarView statusBar, RelativeLayout toolbar, TextView tvCamera, TextView tvFolderName,
      TextView tvPhoto, TextView tvSendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llBottomTabs = llBottomTabs;
    this.pickerPager = pickerPager;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvCamera = tvCamera;
    this.tvFolderName = tvFolderName;
    this.tvPhoto = tvPhoto;
    this.tvSendText = tvSendText;
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one; view should be the root
   * of this layout.
   */
  public static ActivityImageVideoGridBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 115733,
        new Class[]{View.class}, ActivityImageVideoGridBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageVideoGridBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageVideoGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes ViewDataBinding resolved this layout id to a binding of this class.
    return (ActivityImageVideoGridBinding)ViewDataBinding.bind(component, view, R.layout.activity_image_video_grid);
  }

  /**
   * Inflates with no parent, so the root is not attached and takes no layout params from a
   * container.
   */
  @NonNull
  public static ActivityImageVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        115732, new Class[]{LayoutInflater.class}, ActivityImageVideoGridBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageVideoGridBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array passed
    // to PatchProxy, while the Class array still declares boolean.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 115731,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityImageVideoGridBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageVideoGridBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout params.
    return (ActivityImageVideoGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_video_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImageVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityImageVideoGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_video_grid, null, false, component);
  }
}
