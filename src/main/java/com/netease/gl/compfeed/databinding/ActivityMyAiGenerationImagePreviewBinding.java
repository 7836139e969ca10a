/*
 * Holds typed references to the four views of the activity_my_ai_generation_image_preview layout:
 * toolbar, image, and publish and save actions. Instances come from the static inflate and bind
 * factories. Each non-deprecated factory first calls PatchProxy with the shared
 * changeQuickRedirect hook and returns the proxy's result when it reports isSupported. Otherwise
 * it forwards to a deprecated overload using DataBindingUtil's default component, which performs
 * the real inflation or lookup for this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityMyAiGenerationImagePreviewBinding extends ViewDataBinding {
  /**
   * Static hook shared by the three proxied factories; a supported result short-circuits each of
   * them.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * These fields are final and non-null, and they are assigned exactly once in the constructor.
   */
  @NonNull
  public final ImageView ivAiImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvSaveImage;

  /**
   * The parameter order is alphabetical by field, while the subclass reads each view from a
   * different bindings slot.
   */
  public ActivityMyAiGenerationImagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAiImage, Toolbar toolbar, TextView tvPublish,
      TextView tvSaveImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiImage = ivAiImage;
    this.toolbar = toolbar;
    this.tvPublish = tvPublish;
    this.tvSaveImage = tvSaveImage;
  }

  @NonNull
  public static ActivityMyAiGenerationImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationImagePreviewBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // The boolean is wrapped as Byte 1 or 0 so that it matches boolean.class at the same index in
    // parameterTypes.
    Object[] parameters = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28142, parameterTypes, ActivityMyAiGenerationImagePreviewBinding.class);
    // When the proxy does not handle the call, the default component is used through the
    // four-argument overload.
    return (proxy.isSupported ? (ActivityMyAiGenerationImagePreviewBinding)proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityMyAiGenerationImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationImagePreviewBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    Object[] parameters = new Object[]{inflater};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28143, parameterTypes, ActivityMyAiGenerationImagePreviewBinding.class);
    return (proxy.isSupported ? (ActivityMyAiGenerationImagePreviewBinding)proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static ActivityMyAiGenerationImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the preview layout into root, adds it there only if attachToRoot is
    // true, and returns the binding.
    return ViewDataBinding.<ActivityMyAiGenerationImagePreviewBinding>inflateInternal(inflater, R.layout.activity_my_ai_generation_image_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyAiGenerationImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the returned root view stands alone until the caller
    // adds it.
    return ViewDataBinding.<ActivityMyAiGenerationImagePreviewBinding>inflateInternal(inflater, R.layout.activity_my_ai_generation_image_preview, null, false, component);
  }

  public static ActivityMyAiGenerationImagePreviewBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationImagePreviewBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    Object[] parameters = new Object[]{view};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28144, parameterTypes, ActivityMyAiGenerationImagePreviewBinding.class);
    // The fallback binds the given view with the default component.
    return (proxy.isSupported ? (ActivityMyAiGenerationImagePreviewBinding)proxy.result : bind(view, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  public static ActivityMyAiGenerationImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base bind for this layout id and casts the returned binding.
    return (ActivityMyAiGenerationImagePreviewBinding)bind(component, view, R.layout.activity_my_ai_generation_image_preview);
  }
}
