/*
 * Declares, for the widget_center_seek_bar layout, four final view fields: two ImageViews, the
 * root RelativeLayout and a SeekBarBackgroundView, each filled once by a concrete binding's
 * constructor. The static inflate and bind entry points without a component first ask the patch
 * redirect and return its result when it reports support. Otherwise they pass DataBindingUtil's
 * default component to the deprecated overloads, which hand R.layout.widget_center_seek_bar to the
 * data binding library to inflate the layout or attach to an existing one.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.SeekBarBackgroundView;

public abstract class WidgetCenterSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSeekBarCenter;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Unlike the other view fields, this one holds the layout's root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SeekBarBackgroundView seekBarBackgroudView;

  /**
   * A subclass must pass the four views in this order, because each parameter is stored straight
   * into the field of the same name.
   */
  public WidgetCenterSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSeekBarCenter, ImageView ivThumb, RelativeLayout rlRoot,
      SeekBarBackgroundView seekBarBackgroudView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSeekBarCenter = ivSeekBarCenter;
    this.ivThumb = ivThumb;
    this.rlRoot = rlRoot;
    this.seekBarBackgroudView = seekBarBackgroudView;
  }

  @NonNull
  public static WidgetCenterSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Static method, so the instance slot is null; when the redirect supports the call, its
    // returned object is cast and used as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120406, new Class[]{LayoutInflater.class}, WidgetCenterSeekBarBinding.class);
    if(result.isSupported){
      return (WidgetCenterSeekBarBinding)result.result;
    }
    // Same as calling the three-argument form with a null parent and attachToRoot false, through
    // the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetCenterSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as Byte 1 or 0, and Boolean.TYPE in the type array keeps the declared
    // signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120405, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, WidgetCenterSeekBarBinding.class);
    if(result.isSupported){
      return (WidgetCenterSeekBarBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCenterSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No patch check here; the layout id fixes which layout is inflated and which binding class
    // comes back.
    return ViewDataBinding.<WidgetCenterSeekBarBinding>inflateInternal(inflater, R.layout.widget_center_seek_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetCenterSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetCenterSeekBarBinding>inflateInternal(inflater, R.layout.widget_center_seek_bar, null, false, component);
  }

  public static WidgetCenterSeekBarBinding bind(@NonNull View view) {
    // Same redirect check as inflate before the library looks up the binding for view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120407, new Class[]{View.class}, WidgetCenterSeekBarBinding.class);
    if(result.isSupported){
      return (WidgetCenterSeekBarBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCenterSeekBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is typed as ViewDataBinding, so it is cast to this class.
    return (WidgetCenterSeekBarBinding)bind(component, view, R.layout.widget_center_seek_bar);
  }

        /**
         * Consulted by every static entry point above before it runs its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
}
