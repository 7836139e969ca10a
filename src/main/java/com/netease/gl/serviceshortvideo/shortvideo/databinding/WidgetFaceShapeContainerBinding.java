/*
 * Holds typed references to the views of the face-shape container layout and offers static ways to
 * get them. Callers either inflate the layout through an inflate overload or wrap an already
 * inflated view through bind. Each non-deprecated overload first asks the Robust PatchProxy
 * whether a loaded patch handles the call. If none does, it forwards to a deprecated overload with
 * the default binding component, which hands the layout resource to ViewDataBinding. The view
 * fields are set once in the constructor, which a subclass calls after it has found the views.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.CenterSeekBar;

/**
 * Abstract, so a subclass decides how the views are found; every static factory returns whatever
 * instance ViewDataBinding.bind or inflateInternal builds, cast to this type.
 */
public abstract class WidgetFaceShapeContainerBinding extends ViewDataBinding {
  // Robust patch hook; a loaded patch may take over the static methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CenterSeekBar centerSeekbarValue;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llSeekbar;

  @NonNull
  public final RecyclerView rcvFaceShapeTypes;

  @NonNull
  public final RelativeLayout rlBeautyTypes;

  @NonNull
  public final SeekBar seekbarValue;

  @NonNull
  public final TextView tvSeekBarValue;

  @NonNull
  public final View vHolder;

  /**
   * The subclass passes in views it has already found and cast, and _localFieldCount goes straight
   * to ViewDataBinding. The references are stored in final fields, so they cannot be swapped after
   * construction.
   */
  public WidgetFaceShapeContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CenterSeekBar centerSeekbarValue, LinearLayout llClose,
      LinearLayout llSeekbar, RecyclerView rcvFaceShapeTypes, RelativeLayout rlBeautyTypes,
      SeekBar seekbarValue, TextView tvSeekBarValue, View vHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerSeekbarValue = centerSeekbarValue;
    this.llClose = llClose;
    this.llSeekbar = llSeekbar;
    this.rcvFaceShapeTypes = rcvFaceShapeTypes;
    this.rlBeautyTypes = rlBeautyTypes;
    this.seekbarValue = seekbarValue;
    this.tvSeekBarValue = tvSeekBarValue;
    this.vHolder = vHolder;
  }

  public static WidgetFaceShapeContainerBinding bind(@NonNull View view) {
    // PatchProxy.proxy receives the arguments, their parameter types and the return type. When its
    // result reports isSupported, a patch has run, and its value is returned without reaching
    // DataBindingUtil.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120411, new Class[]{View.class}, WidgetFaceShapeContainerBinding.class);
    if (result.isSupported) {
      return (WidgetFaceShapeContainerBinding)result.result;
    }
    // With no patch, binding uses the component set as the DataBindingUtil default, which is null
    // if none was ever set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFaceShapeContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the given view.
    return (WidgetFaceShapeContainerBinding)bind(component, view, R.layout.widget_face_shape_container);
  }

  @NonNull
  public static WidgetFaceShapeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120410, new Class[]{LayoutInflater.class}, WidgetFaceShapeContainerBinding.class);
    if (result.isSupported) {
      return (WidgetFaceShapeContainerBinding)result.result;
    }
    // Goes through the deprecated two-argument overload, which inflates with no parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetFaceShapeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 for true, 0 for false) inside the argument array, while
    // the type array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120409, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetFaceShapeContainerBinding.class);
    if (result.isSupported) {
      return (WidgetFaceShapeContainerBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFaceShapeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root only when attachToRoot is true, and
    // binds the result. With a null root, the top view's layout params are not resolved against a
    // parent.
    return (WidgetFaceShapeContainerBinding)inflateInternal(inflater, R.layout.widget_face_shape_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetFaceShapeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the returned root
    // has no parent until the caller adds it.
    return (WidgetFaceShapeContainerBinding)inflateInternal(inflater, R.layout.widget_face_shape_container, null, false, component);
  }
}
