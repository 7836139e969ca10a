/*
 * Holds typed references to the views of activity_gl_ai_image_layout, and creates that binding by
 * inflating the layout or by binding an existing view. Its eleven fields are an
 * AiImageOptionPanel, a prompt input view, an SVGA view, an ImageView, one ConstraintLayout and
 * six TextViews, and none of them is a toolbar. The inflate and bind methods without a component
 * argument go to Robust's PatchProxy first. When no patch takes the call, they pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate the layout or
 * bind to it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.AiImageOptionPanel;
import com.netease.gl.compfeed.feed.post.view.AiImagePromptInputView;

public abstract class ActivityGlAiImageLayoutBinding extends ViewDataBinding {
  /**
   * Handed to each PatchProxy.proxy call in this class so a loaded patch can replace the static
   * entry points; nothing here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Stores each argument in the field of the same name. The six TextViews are matched only by
   * position, so changing their order would still compile but would wire the wrong fields.
   */
  public ActivityGlAiImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout groupProgress, ImageView ivAiImage, AiImageOptionPanel optionPanel,
      AiImagePromptInputView promptInputView, SVGAImageView svgaAiLoading, TextView tvAiProgress,
      TextView tvCancel, TextView tvEditPrompt, TextView tvGenerateAgain, TextView tvMinimize,
      TextView tvSaveImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.ivAiImage = ivAiImage;
    this.optionPanel = optionPanel;
    this.promptInputView = promptInputView;
    this.svgaAiLoading = svgaAiLoading;
    this.tvAiProgress = tvAiProgress;
    this.tvCancel = tvCancel;
    this.tvEditPrompt = tvEditPrompt;
    this.tvGenerateAgain = tvGenerateAgain;
    this.tvMinimize = tvMinimize;
    this.tvSaveImage = tvSaveImage;
  }

  /**
   * Declared as ConstraintLayout, so the view passed in must be one.
   */
  @NonNull
  public final ConstraintLayout groupProgress;

  @NonNull
  public final ImageView ivAiImage;

  /**
   * Typed as AiImageOptionPanel, not AiImageOptionPanelV2 as in the generate binding, so code
   * cannot treat the two optionPanel fields as one type.
   */
  @NonNull
  public final AiImageOptionPanel optionPanel;

  @NonNull
  public final AiImagePromptInputView promptInputView;

  @NonNull
  public final SVGAImageView svgaAiLoading;

  @NonNull
  public final TextView tvAiProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditPrompt;

  @NonNull
  public final TextView tvGenerateAgain;

  @NonNull
  public final TextView tvMinimize;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public static ActivityGlAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28079,
        new Class[]{LayoutInflater.class}, ActivityGlAiImageLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityGlAiImageLayoutBinding) result.result;
    }
    // Falls back to the default component, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGlAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityGlAiImageLayoutBinding>inflateInternal(inflater, R.layout.activity_gl_ai_image_layout, null, false, component);
  }

  @NonNull
  public static ActivityGlAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28078,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityGlAiImageLayoutBinding.class);
    // attachToRoot is boxed as a Byte, 1 or 0, for the patch call, while boolean.class stays in
    // the type array.
    if (result.isSupported) {
      return (ActivityGlAiImageLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGlAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the new view to root only when attachToRoot is true; otherwise root
    // only supplies layout params.
    return ViewDataBinding.<ActivityGlAiImageLayoutBinding>inflateInternal(inflater, R.layout.activity_gl_ai_image_layout, root, attachToRoot, component);
  }

  public static ActivityGlAiImageLayoutBinding bind(@NonNull View view) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28080,
        new Class[]{View.class}, ActivityGlAiImageLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityGlAiImageLayoutBinding) result.result;
    }
    // Binds without inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGlAiImageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes data binding build the class that matches activity_gl_ai_image_layout,
    // which is why this cast holds.
    return (ActivityGlAiImageLayoutBinding)bind(component, view, R.layout.activity_gl_ai_image_layout);
  }
}
