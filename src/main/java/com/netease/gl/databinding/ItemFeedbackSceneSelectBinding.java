/*
 * Exposes the single FeedbackSceneSelectView of the item_feedback_scene_select layout, plus the
 * static ways to inflate it or bind an existing view. The public overloads without a component
 * call PatchProxy.proxy with the class-wide changeQuickRedirect first. When the proxy result has
 * isSupported set, that result is cast and returned. Otherwise the overload delegates to its
 * deprecated twin, handing it DataBindingUtil's default component. The twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout id.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.ui.widget.FeedbackSceneSelectView;

public abstract class ItemFeedbackSceneSelectBinding extends ViewDataBinding {
  /**
   * Each proxied static method reads this once and passes it to PatchProxy.proxy along with its
   * arguments and parameter types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FeedbackSceneSelectView feedbackScene;

  /**
   * Only feedbackScene is kept; the component, the root and the local field count go to
   * ViewDataBinding.
   */
  public ItemFeedbackSceneSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedbackSceneSelectView feedbackScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackScene = feedbackScene;
  }

  @NonNull
  public static ItemFeedbackSceneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 72631, paramTypes, ItemFeedbackSceneSelectBinding.class);
    return result.isSupported ? (ItemFeedbackSceneSelectBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeedbackSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried in the Object[] argument array as a Byte, 1 or 0, although
    // paramTypes lists Boolean.TYPE.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 72630, paramTypes, ItemFeedbackSceneSelectBinding.class);
    // On the fallback path, root and attachToRoot reach inflateInternal exactly as the caller gave
    // them.
    return result.isSupported ? (ItemFeedbackSceneSelectBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackSceneSelectBinding>inflateInternal(inflater, R.layout.item_feedback_scene_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeedbackSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ItemFeedbackSceneSelectBinding>inflateInternal(inflater, R.layout.item_feedback_scene_select, null, false, component);
  }

  /**
   * For a view already inflated from item_feedback_scene_select; no new view is created.
   */
  public static ItemFeedbackSceneSelectBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 72632, paramTypes, ItemFeedbackSceneSelectBinding.class);
    return result.isSupported ? (ItemFeedbackSceneSelectBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackSceneSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind produce the binding for this layout, which is then
    // cast to this type.
    return (ItemFeedbackSceneSelectBinding)bind(component, view, R.layout.item_feedback_scene_select);
  }
}
