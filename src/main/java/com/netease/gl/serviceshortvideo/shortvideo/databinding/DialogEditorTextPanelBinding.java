/*
 * Gives typed access to the three views of the dialog_editor_text_panel layout, and provides
 * static ways to inflate that layout or bind an existing view tree to it. Each non-deprecated
 * entry point first asks PatchProxy whether a replacement installed through changeQuickRedirect
 * handles the call, and returns that result if so. Otherwise it adds DataBindingUtil's default
 * component and falls through to a deprecated overload, which passes the layout id to
 * ViewDataBinding's inflateInternal or bind. The concrete subclass looks up the views and hands
 * them to the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorTextPanel;

public abstract class DialogEditorTextPanelBinding extends ViewDataBinding {
  /**
   * Hook read by every PatchProxy.proxy call below. Those calls pass a null receiver and true
   * because the entry points are static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View bottom;

  @NonNull
  public final VideoEditorTextPanel panelText;

  @NonNull
  public final LinearLayout scrollView;

  /**
   * The fields are final and set only here, so a subclass must pass views already found in the
   * inflated tree. _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public DialogEditorTextPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, VideoEditorTextPanel panelText, LinearLayout scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.panelText = panelText;
    this.scrollView = scrollView;
  }

  @Deprecated
  @NonNull
  public static DialogEditorTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<DialogEditorTextPanelBinding>inflateInternal(inflater, R.layout.dialog_editor_text_panel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogEditorTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters until it is added
    // to a container.
    return ViewDataBinding.<DialogEditorTextPanelBinding>inflateInternal(inflater, R.layout.dialog_editor_text_panel, null, false, component);
  }

  @Deprecated
  public static DialogEditorTextPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view against this layout id, and the result is
    // cast to this type.
    return (DialogEditorTextPanelBinding)bind(component, view, R.layout.dialog_editor_text_panel);
  }

  @NonNull
  public static DialogEditorTextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult ret;
    // The argument array and Class list describe the call to the patch. When isSupported is false,
    // the normal path below runs.
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120330, new Class[]{LayoutInflater.class}, DialogEditorTextPanelBinding.class)).isSupported) {
      return (DialogEditorTextPanelBinding) ret.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditorTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so the argument array holds only
    // objects.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 120329, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogEditorTextPanelBinding.class)).isSupported) {
      return (DialogEditorTextPanelBinding) ret.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogEditorTextPanelBinding bind(@NonNull View view) {
    PatchProxyResult ret;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120331, new Class[]{View.class}, DialogEditorTextPanelBinding.class)).isSupported) {
      return (DialogEditorTextPanelBinding) ret.result;
    }
    // Same as bind(view, component), with DataBindingUtil's current default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
