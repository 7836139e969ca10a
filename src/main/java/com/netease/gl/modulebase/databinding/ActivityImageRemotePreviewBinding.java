/*
 * Exposes the views of the activity_image_remote_preview layout, including its top bar as a nested
 * binding, and offers static factories that inflate that layout or wrap an existing view of it.
 * The no-component inflate and bind overloads first consult PatchProxy and return the proxy's
 * result when it reports the call as supported. Otherwise they pass the default binding component
 * to the deprecated overloads, which give the layout resource id to the base class. The returned
 * binding has every field filled through the constructor, so callers read views directly instead
 * of looking them up by id.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public abstract class ActivityImageRemotePreviewBinding extends ViewDataBinding {
  /**
   * Static patch hook read by each proxied factory below; the proxy's isSupported answer decides
   * whether the usual inflation or binding runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageAnimFrameLayout imageAnimLayout;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The included top bar is held as its own binding rather than a view, so its views are reached
   * through this object.
   */
  @NonNull
  public final IncludeTopBarRemoteBinding topBar;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final ViewPagerFixed viewpager;

  /**
   * Receives views the subclass found in one tree walk; _localFieldCount tells the base class how
   * many observable fields to track, which the subclass sets to 1 for the top bar.
   */
  public ActivityImageRemotePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView download, ImageAnimFrameLayout imageAnimLayout,
      LinearLayout llScan, RelativeLayout rlRoot, IncludeTopBarRemoteBinding topBar,
      TextView tvScan, ViewPagerFixed viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download = download;
    this.imageAnimLayout = imageAnimLayout;
    this.llScan = llScan;
    this.rlRoot = rlRoot;
    this.topBar = topBar;
    this.tvScan = tvScan;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityImageRemotePreviewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class};
    Object[] params = new Object[]{inflater};
    // Null receiver because the method is static; a supported proxy result is returned as is and
    // no layout is inflated here.
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80430, argTypes, ActivityImageRemotePreviewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageRemotePreviewBinding) proxyResult.result;
    }
    // Ends in the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityImageRemotePreviewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // the patch proxy receives the flag boxed as a Byte
    Object[] params = new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80429, argTypes, ActivityImageRemotePreviewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageRemotePreviewBinding) proxyResult.result;
    }
    // Same proxy check as above, then defers to the four-argument overload; when attachToRoot is
    // true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates by resource id; if root is given but not attached to, it still
    // supplies layout params for the inflated root.
    return ViewDataBinding.<ActivityImageRemotePreviewBinding>inflateInternal(inflater, R.layout.activity_image_remote_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageRemotePreviewBinding>inflateInternal(inflater, R.layout.activity_image_remote_preview, null, false, component);
  }

  public static ActivityImageRemotePreviewBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityImageRemotePreviewBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{View.class};
    Object[] params = new Object[]{view};
    PatchProxyResult proxyResult = PatchProxy.proxy(params, null, changeQuickRedirect, true, 80431, argTypes, ActivityImageRemotePreviewBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityImageRemotePreviewBinding) proxyResult.result;
    }
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageRemotePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind builds the binding from the layout id; the cast assumes that id yields
    // this type.
    return (ActivityImageRemotePreviewBinding)bind(component, view, R.layout.activity_image_remote_preview);
  }
}
