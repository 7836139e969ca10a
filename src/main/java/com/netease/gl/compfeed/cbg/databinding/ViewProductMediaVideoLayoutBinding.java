/*
 * Gives typed access to the views of the product media video layout: a LinearLayout state
 * container, a TextView for the state text, and a DefaultVideoReceiver that serves as the video
 * view. It also offers static factories to bind an existing view or inflate a new one. Every
 * public factory first routes its arguments through PatchProxy, returning the patched binding only
 * if the result reports isSupported. Otherwise it delegates to a component-taking overload that
 * uses DataBindingUtil.getDefaultComponent(). Those overloads pass view_product_media_video_layout
 * to ViewDataBinding, which creates the concrete binding.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;

public abstract class ViewProductMediaVideoLayoutBinding extends ViewDataBinding {
  /**
   * Patch hook consulted by each factory's PatchProxy.proxy call; it is static and shared by all
   * instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout flMediaState;

  @NonNull
  public final TextView tvMediaState;

  @NonNull
  public final DefaultVideoReceiver videoView;

  /**
   * Keeps the given views without checking them. The argument order (state container, state text,
   * video view) must match how the concrete binding passes its found views.
   */
  public ViewProductMediaVideoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout flMediaState, TextView tvMediaState,
      DefaultVideoReceiver videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMediaState = flMediaState;
    this.tvMediaState = tvMediaState;
    this.videoView = videoView;
  }

  public static ViewProductMediaVideoLayoutBinding bind(@NonNull View view) {
    // a hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14823,
        new Class[]{View.class}, ViewProductMediaVideoLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaVideoLayoutBinding) result.result;
    }
    // Reached only when no patch supplied a result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProductMediaVideoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding class from this layout id, so the cast succeeds only
    // for a view inflated from the video layout.
    return (ViewProductMediaVideoLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_product_media_video_layout);
  }

  @NonNull
  public static ViewProductMediaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14822,
        new Class[]{LayoutInflater.class}, ViewProductMediaVideoLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaVideoLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProductMediaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, because the proxy takes its arguments as an Object
    // array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 14821, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewProductMediaVideoLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaVideoLayoutBinding) result.result;
    }
    // The same default component is used here as in the single-argument inflate, so both paths
    // build bindings the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewProductMediaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewProductMediaVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_media_video_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductMediaVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with no parent and attachToRoot false; the caller must add the
    // returned root view to a parent.
    return (ViewProductMediaVideoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_media_video_layout, null, false, component);
  }
}
