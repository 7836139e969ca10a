/*
 * Abstract binding for the nim_message_discuss_cluster_input_view layout that exposes the send
 * button text, the emoji editor, the send frame and the outer text message layout as final fields.
 * Static factories inflate the layout or wrap a view already inflated from it. The plain overloads
 * consult the PatchProxy hook first and return its result when it reports the call as handled;
 * otherwise they pass the default DataBindingComponent to a deprecated overload. The deprecated
 * overloads call ViewDataBinding.inflateInternal or bind with this layout id to produce the
 * binding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;

public abstract class NimMessageDiscussClusterInputViewBinding extends ViewDataBinding {
  /**
   * Handed to the PatchProxy hook by the factories; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final GLEmojiEditorText editTextMessage;

  @NonNull
  public final FrameLayout sendLayout;

  @NonNull
  public final LinearLayout textMessageLayout;

  /**
   * textMessageLayout is the layout's root view, so it is the same view returned by getRoot.
   */
  public NimMessageDiscussClusterInputViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView buttonSendMessage, GLEmojiEditorText editTextMessage,
      FrameLayout sendLayout, LinearLayout textMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSendMessage = buttonSendMessage;
    this.editTextMessage = editTextMessage;
    this.sendLayout = sendLayout;
    this.textMessageLayout = textMessageLayout;
  }

  @NonNull
  public static NimMessageDiscussClusterInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and the Class array must match the parameter list for the hook to
    // identify this method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78536, new Class[]{LayoutInflater.class}, NimMessageDiscussClusterInputViewBinding.class);
    if (result.isSupported) {
        return (NimMessageDiscussClusterInputViewBinding) result.result;
    }
    // Reaches the component overload with no parent, so the inflated view stands alone and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageDiscussClusterInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as a Byte, 1 or 0, since the argument array holds objects, while
    // boolean.class keeps the declared parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78535, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageDiscussClusterInputViewBinding.class);
    if (result.isSupported) {
        return (NimMessageDiscussClusterInputViewBinding) result.result;
    }
    // Runs only when the hook did not handle the call; the same parent and attach flag pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NimMessageDiscussClusterInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater, a parent with attachToRoot false only lends layout params, and true adds
    // the inflated view to the parent.
    return ViewDataBinding.<NimMessageDiscussClusterInputViewBinding>inflateInternal(inflater, R.layout.nim_message_discuss_cluster_input_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NimMessageDiscussClusterInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return ViewDataBinding.<NimMessageDiscussClusterInputViewBinding>inflateInternal(inflater, R.layout.nim_message_discuss_cluster_input_view, null, false, component);
  }

  public static NimMessageDiscussClusterInputViewBinding bind(@NonNull View view) {
    // Same hook check as the inflate overloads, with the view as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78537, new Class[]{View.class}, NimMessageDiscussClusterInputViewBinding.class);
    if (result.isSupported) {
        return (NimMessageDiscussClusterInputViewBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimMessageDiscussClusterInputViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; the layout id selects the binding
    // class that bind creates.
    return (NimMessageDiscussClusterInputViewBinding)bind(component, view, R.layout.nim_message_discuss_cluster_input_view);
  }
}
