/*
 * Holds typed references to the views of activity_generate_ai_image_layout, and creates that
 * binding by inflating the layout or by binding an existing view. Its twelve fields include two
 * Toolbar references and one ConstraintLayout; the rest are an image view, an SVGA view, two
 * custom panel views and five TextViews. The inflate and bind methods without a component argument
 * offer the call to Robust's PatchProxy first. When no patch handles it, they pass
 * DataBindingUtil's default component to the deprecated overloads, which do the inflating or
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.AiImageOptionPanelV2;
import com.netease.gl.compfeed.feed.post.view.AiImagePromptInputView;

public abstract class ActivityGenerateAiImageLayoutBinding extends ViewDataBinding {
  /**
   * Given to every PatchProxy.proxy call below so that a loaded patch can take over the static
   * entry points; this class never sets it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Assigns each argument to the field of the same name. Callers must keep this order, because
   * toolbar and toolbarLoading share a type, as do the five TextViews, so a swap would go
   * unnoticed at compile time.
   */
  public ActivityGenerateAiImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout groupProgress, ImageView ivAiImage,
      AiImageOptionPanelV2 optionPanel, AiImagePromptInputView promptInputView,
      SVGAImageView svgaAiLoading, Toolbar toolbar, Toolbar toolbarLoading, TextView tvAiProgress,
      TextView tvCancel, TextView tvEditPrompt, TextView tvGenerateAgain, TextView tvMinimize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupProgress = groupProgress;
    this.ivAiImage = ivAiImage;
    this.optionPanel = optionPanel;
    this.promptInputView = promptInputView;
    this.svgaAiLoading = svgaAiLoading;
    this.toolbar = toolbar;
    this.toolbarLoading = toolbarLoading;
    this.tvAiProgress = tvAiProgress;
    this.tvCancel = tvCancel;
    this.tvEditPrompt = tvEditPrompt;
    this.tvGenerateAgain = tvGenerateAgain;
    this.tvMinimize = tvMinimize;
  }

  /**
   * Typed as ConstraintLayout, so the view behind this field must really be one; any other type
   * fails the cast where the view is handed in.
   */
  @NonNull
  public final ConstraintLayout groupProgress;

  @NonNull
  public final ImageView ivAiImage;

  @NonNull
  public final AiImageOptionPanelV2 optionPanel;

  @NonNull
  public final AiImagePromptInputView promptInputView;

  @NonNull
  public final SVGAImageView svgaAiLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarLoading;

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
  public static ActivityGenerateAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28075,
        new Class[]{LayoutInflater.class}, ActivityGenerateAiImageLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityGenerateAiImageLayoutBinding) result.result;
    }
    // Delegates with the default component, so the result is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGenerateAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGenerateAiImageLayoutBinding>inflateInternal(inflater, R.layout.activity_generate_ai_image_layout, null, false, component);
  }

  @NonNull
  public static ActivityGenerateAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28074,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityGenerateAiImageLayoutBinding.class);
    // As in the other entry points, attachToRoot is boxed into a Byte of 1 or 0 for the patch
    // call, while boolean.class stays in the type array.
    if (result.isSupported) {
      return (ActivityGenerateAiImageLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGenerateAiImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_generate_ai_image_layout, adds it to root only when
    // attachToRoot is true, and returns the binding for the new root.
    return ViewDataBinding.<ActivityGenerateAiImageLayoutBinding>inflateInternal(inflater, R.layout.activity_generate_ai_image_layout, root, attachToRoot, component);
  }

  public static ActivityGenerateAiImageLayoutBinding bind(@NonNull View view) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28076,
        new Class[]{View.class}, ActivityGenerateAiImageLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityGenerateAiImageLayoutBinding) result.result;
    }
    // Binding skips inflation; the layout id passed further down picks which binding class is
    // created for the given view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGenerateAiImageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGenerateAiImageLayoutBinding)bind(component, view, R.layout.activity_generate_ai_image_layout);
  }
}
