/*
 * Exposes typed references to the close row and the audio play widget of the
 * layout_comment_audio_dialog layout, and offers static factories that either inflate that layout
 * or bind an existing view to it. The short inflate and bind overloads first pass their arguments
 * to PatchProxy with the static changeQuickRedirect and return the proxied binding when the result
 * reports isSupported. Otherwise they fall through to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete binding that fills the final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayFloatWidget;

public abstract class LayoutCommentAudioDialogBinding extends ViewDataBinding {
  /**
   * Patch redirect read by each PatchProxy.proxy call in this class; being static, one value
   * serves all the factory methods at once.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llBottomClose;

  @NonNull
  public final CommentAudioPlayFloatWidget playWidget;

  /**
   * Receives views that have already been located; the fields are final, so the views a binding
   * points at never change after construction.
   */
  public LayoutCommentAudioDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomClose, CommentAudioPlayFloatWidget playWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomClose = llBottomClose;
    this.playWidget = playWidget;
  }

  @NonNull
  public static LayoutCommentAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 to fill the argument array, while paramTypes still
    // names the primitive boolean type.
    Byte attachToRootArg = new Byte((byte)(attachToRoot?1:0));
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, (Object)null, redirect, true, 31092, paramTypes, LayoutCommentAudioDialogBinding.class);
    // When the proxy result is not supported, the original boolean goes on unchanged, e.g.
    // inflate(inflater, parent, false) ends in inflateInternal with parent, false and the default
    // component.
    return result.isSupported ? (LayoutCommentAudioDialogBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommentAudioDialogBinding>inflateInternal(inflater, R.layout.layout_comment_audio_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommentAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 31093, paramTypes, LayoutCommentAudioDialogBinding.class);
    return result.isSupported ? (LayoutCommentAudioDialogBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given and attachToRoot is false, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<LayoutCommentAudioDialogBinding>inflateInternal(inflater, R.layout.layout_comment_audio_dialog, null, false, component);
  }

  public static LayoutCommentAudioDialogBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 31094, paramTypes, LayoutCommentAudioDialogBinding.class);
    return result.isSupported ? (LayoutCommentAudioDialogBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommentAudioDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from
    // layout_comment_audio_dialog.
    return (LayoutCommentAudioDialogBinding)bind(component, view, R.layout.layout_comment_audio_dialog);
  }
}
