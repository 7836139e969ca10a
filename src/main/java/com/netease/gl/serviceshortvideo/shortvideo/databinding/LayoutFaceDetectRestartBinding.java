/*
 * Binds the layout_face_detect_restart layout to a back button image, a RelativeLayout container
 * and two text views, a hint and a restart label. An instance comes from an inflate overload,
 * which inflates R.layout.layout_face_detect_restart, or from bind, which wraps a view already
 * holding that layout. The subclass fills the fields. Of the public entry points, the three that
 * take no component consult PatchProxy first. If no patch handles the call, they forward
 * DataBindingUtil's default component to the deprecated overloads that perform the inflation or
 * binding.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

/**
 * Typed holder for the four id'd views of the face-detect restart layout.
 */
public abstract class LayoutFaceDetectRestartBinding extends ViewDataBinding {
  /**
   * Every static method below hands this to PatchProxy. Without a patch for the method,
   * isSupported is false and the method's own code runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlNotRecognize;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRestart;

  /**
   * Just assigns the four views it receives; the subclass finds them in the inflated layout, and
   * _localFieldCount passes through to ViewDataBinding.
   */
  public LayoutFaceDetectRestartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivBack, RelativeLayout rlNotRecognize,
      TextView tvHint, TextView tvRestart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlNotRecognize = rlNotRecognize;
    this.tvHint = tvHint;
    this.tvRestart = tvRestart;
  }

  @NonNull
  public static LayoutFaceDetectRestartBinding inflate(@NonNull LayoutInflater inflater) {
    final Class[] argTypes = {LayoutInflater.class};
    // If a patch supplies a result, it is returned unchanged and no default-component inflation
    // takes place.
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120350, argTypes, LayoutFaceDetectRestartBinding.class);
    if (stub.isSupported) {
      return ( LayoutFaceDetectRestartBinding ) stub.result;
    }
    // Routes to the deprecated (inflater, component) overload, which inflates with no parent and
    // no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFaceDetectRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag must be stored in an Object array, so it becomes a Byte: 1 for true, 0 for false.
    final Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    final Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 120349, argTypes, LayoutFaceDetectRestartBinding.class);
    if (stub.isSupported) {
      return ( LayoutFaceDetectRestartBinding ) stub.result;
    }
    // Hands root and attachToRoot to the inflater, so the layout can take root's layout params or
    // be added to it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceDetectRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always receives layout_face_detect_restart here, so the binding it returns
    // can be cast to this type.
    return ( LayoutFaceDetectRestartBinding )ViewDataBinding.inflateInternal(inflater, R.layout.layout_face_detect_restart, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFaceDetectRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to add the returned
    // root to a container.
    return ( LayoutFaceDetectRestartBinding )ViewDataBinding.inflateInternal(inflater, R.layout.layout_face_detect_restart, null, false, component);
  }

  public static LayoutFaceDetectRestartBinding bind(@NonNull View view) {
    final Class[] argTypes = {View.class};
    final PatchProxyResult stub = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120351, argTypes, LayoutFaceDetectRestartBinding.class);
    if (stub.isSupported) {
      return ( LayoutFaceDetectRestartBinding ) stub.result;
    }
    // Binds a view inflated some other way with the default component, unless a patch returns its
    // own result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFaceDetectRestartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the view passed in is expected to be the root of a
    // layout_face_detect_restart layout.
    return ( LayoutFaceDetectRestartBinding )bind(component, view, R.layout.layout_face_detect_restart);
  }
}
