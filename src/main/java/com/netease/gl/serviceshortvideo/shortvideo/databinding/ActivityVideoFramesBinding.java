/*
 * Binds the layout activity_video_frames, used by the text-frame preview screen, to typed,
 * non-null references for its views, such as the preview image, the gesture layout for text, the
 * style RecyclerView and the title bar items. Every factory ends in ViewDataBinding's bind or
 * inflateInternal, which builds the concrete subclass and fills the final fields through the
 * constructor. Non-deprecated factories first ask PatchProxy for a replacement result and return
 * it when one is supported. Otherwise they add DataBindingUtil's default component and pass the
 * call on.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DashLineView;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.GestureLayout;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.SpecialTextWidgetGroup;

/**
 * Abstract so that callers only see the view fields, while the subclass handles slot mapping and
 * dirty tracking.
 */
public abstract class ActivityVideoFramesBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy by each proxied factory; a supported proxy result short-circuits the
   * normal inflate or bind path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout bottomRl;

  @NonNull
  public final DashLineView dlViewHorizontal;

  @NonNull
  public final DashLineView dlViewVertical;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  /**
   * A GestureLayout from this package, holding the SpecialTextWidgetGroup preview.
   */
  @NonNull
  public final GestureLayout layoutTextPreview;

  @NonNull
  public final FrameLayout rlCap;

  @NonNull
  public final RecyclerView textStyleRecyclerView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final SpecialTextWidgetGroup widgetPreview;

  /**
   * The subclass supplies each view after casting it from the slot array; the local field count it
   * passes is 0, because this layout has no included bindings.
   */
  public ActivityVideoFramesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomRl, DashLineView dlViewHorizontal, DashLineView dlViewVertical,
      ImageView ivBack, ImageView ivPreview, GestureLayout layoutTextPreview, FrameLayout rlCap,
      RecyclerView textStyleRecyclerView, TextView titleTv, TextView tvNext,
      SpecialTextWidgetGroup widgetPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRl = bottomRl;
    this.dlViewHorizontal = dlViewHorizontal;
    this.dlViewVertical = dlViewVertical;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.layoutTextPreview = layoutTextPreview;
    this.rlCap = rlCap;
    this.textStyleRecyclerView = textStyleRecyclerView;
    this.titleTv = titleTv;
    this.tvNext = tvNext;
    this.widgetPreview = widgetPreview;
  }

  /**
   * For a view already inflated from activity_video_frames.
   */
  public static ActivityVideoFramesBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoFramesBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{View.class};
    // The target is null because the method is static, and the class argument names the expected
    // return type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120327, argTypes, ActivityVideoFramesBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoFramesBinding) proxyResult.result;
    } else{
      // Adds the default component, which may be null, before the two-argument overload runs.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityVideoFramesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the activity_video_frames binding, and the result is cast to this type.
    return (ActivityVideoFramesBinding) bind(component, view, R.layout.activity_video_frames);
  }

  /**
   * Inflates with no parent and without attaching, by way of the deprecated overload with the
   * default component.
   */
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoFramesBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120326, argTypes, ActivityVideoFramesBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoFramesBinding) proxyResult.result;
    } else{
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params, and it may be null.
   */
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxed as a Byte of 1 or 0 for the Object[] argument list, while argTypes declares
    // boolean.class.
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoFramesBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 120325, argTypes, ActivityVideoFramesBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoFramesBinding) proxyResult.result;
    } else{
      // The default component is the only addition; the other arguments pass through unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and builds its concrete binding.
    return (ActivityVideoFramesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_frames, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, the path that the single-argument inflate takes.
    return (ActivityVideoFramesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_frames, null, false, component);
  }
}
