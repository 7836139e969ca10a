/*
 * Binding for R.layout.activity_text_message, exposing four views as final fields that the
 * constructor assigns once. The static inflate and bind methods return a binding for a new or
 * existing view tree. The overloads without a component consult PatchProxy first and otherwise add
 * the default DataBindingUtil component. The component overloads rely on ViewDataBinding to build
 * the concrete class from the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

public abstract class ActivityTextMessageBinding extends ViewDataBinding {
  /**
   * Static patch hook passed to every PatchProxy.proxy call here; a patch that supports a method
   * replaces that method's result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CallbackFixEmotionTextView tvMessage;

  /**
   * Typed as plain View, so callers get no subtype-specific methods on it without a cast.
   */
  @NonNull
  public final View vMeasureScreenHeight;

  /**
   * Invoked by the concrete binding with views it found in the tree; callers obtain instances
   * through inflate or bind instead.
   */
  public ActivityTextMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ScrollView scrollView,
      CallbackFixEmotionTextView tvMessage, View vMeasureScreenHeight) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.scrollView = scrollView;
    this.tvMessage = tvMessage;
    this.vMeasureScreenHeight = vMeasureScreenHeight;
  }

  @NonNull
  public static ActivityTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch claims this method, its returned object is cast and returned immediately.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77656, new Class[]{LayoutInflater.class}, ActivityTextMessageBinding.class);
    if (result.isSupported) {
      return (ActivityTextMessageBinding) result.result;
    }
    // Inflates with the default component through the two-argument overload, giving a tree with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ActivityTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot as a Byte of 1 or 0 for the Object argument array PatchProxy expects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77655, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityTextMessageBinding.class);
    if (result.isSupported) {
      return (ActivityTextMessageBinding) result.result;
    }
    // Default path: inflates into root when attachToRoot is true, otherwise only uses root for
    // LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class from R.layout.activity_text_message; the cast fails
    // if that class does not extend this one.
    return (ActivityTextMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityTextMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_message, null, false, component);
  }

  public static ActivityTextMessageBinding bind(@NonNull View view) {
    // A patch may provide the binding for the given view before the default lookup runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77657, new Class[]{View.class}, ActivityTextMessageBinding.class);
    if (result.isSupported) {
      return (ActivityTextMessageBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under the activity_text_message layout id, so the view
    // must come from that layout.
    return (ActivityTextMessageBinding)bind(component, view, R.layout.activity_text_message);
  }
}
