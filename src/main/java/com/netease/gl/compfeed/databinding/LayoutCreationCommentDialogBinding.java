/*
 * Declares typed references to fourteen views of the layout_creation_comment_dialog layout, from
 * the comment tab view and several frames and relative layouts to image buttons and the post text,
 * and provides static factories to inflate or bind that layout. The non-deprecated inflate and
 * bind calls each consult PatchProxy with the static changeQuickRedirect first and use the proxied
 * binding only if the result is supported. Otherwise they forward to the deprecated overloads with
 * DataBindingUtil's default component. Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete binding that sets the final fields in the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.trending.view.CommentTabWithFilterView;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;

public abstract class LayoutCreationCommentDialogBinding extends ViewDataBinding {
  /**
   * Shared patch redirect read by the inflate and bind factories before they do any work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CommentTabWithFilterView commentTabWithFilter;

  @NonNull
  public final FrameLayout flClose;

  /**
   * Typed as RelativeLayout despite its prefix, so code treating it as a FrameLayout would fail
   * the cast.
   */
  @NonNull
  public final RelativeLayout flCommentContainer;

  @NonNull
  public final FrameLayout flInputContainer;

  /**
   * Typed as the custom InterceptTouchFrameLayout, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final InterceptTouchFrameLayout flRoot;

  @NonNull
  public final ImageView ivBottomBtnAt;

  @NonNull
  public final ImageView ivBottomBtnEmoji;

  @NonNull
  public final ImageView ivBottomBtnPic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGradientBg;

  @NonNull
  public final RelativeLayout layoutPostComment;

  @NonNull
  public final RelativeLayout rlFeedCommentDialog;

  @NonNull
  public final RelativeLayout rlNavBar;

  @NonNull
  public final TextView tvPostComment;

  /**
   * Fourteen view arguments follow the three base arguments in alphabetical field order; several
   * share a type, such as the five ImageViews, so the concrete binding must keep exactly this
   * order, because a swap would still compile.
   */
  public LayoutCreationCommentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommentTabWithFilterView commentTabWithFilter, FrameLayout flClose,
      RelativeLayout flCommentContainer, FrameLayout flInputContainer, InterceptTouchFrameLayout flRoot,
      ImageView ivBottomBtnAt, ImageView ivBottomBtnEmoji, ImageView ivBottomBtnPic, ImageView ivClose,
      ImageView ivGradientBg, RelativeLayout layoutPostComment, RelativeLayout rlFeedCommentDialog,
      RelativeLayout rlNavBar, TextView tvPostComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentTabWithFilter = commentTabWithFilter;
    this.flClose = flClose;
    this.flCommentContainer = flCommentContainer;
    this.flInputContainer = flInputContainer;
    this.flRoot = flRoot;
    this.ivBottomBtnAt = ivBottomBtnAt;
    this.ivBottomBtnEmoji = ivBottomBtnEmoji;
    this.ivBottomBtnPic = ivBottomBtnPic;
    this.ivClose = ivClose;
    this.ivGradientBg = ivGradientBg;
    this.layoutPostComment = layoutPostComment;
    this.rlFeedCommentDialog = rlFeedCommentDialog;
    this.rlNavBar = rlNavBar;
    this.tvPostComment = tvPostComment;
  }

  @NonNull
  public static LayoutCreationCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while paramTypes names the
    // primitive boolean type.
    Byte attachToRootArg = new Byte((byte)(attachToRoot?1:0));
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, (Object)null, redirect, true, 31100, paramTypes, LayoutCreationCommentDialogBinding.class);
    return result.isSupported ? (LayoutCreationCommentDialogBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreationCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root is only used
    // for inflation and the layout stays detached.
    return ViewDataBinding.<LayoutCreationCommentDialogBinding>inflateInternal(inflater, R.layout.layout_creation_comment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCreationCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object)null, redirect, true, 31101, paramTypes, LayoutCreationCommentDialogBinding.class);
    // Falls back to the two-argument deprecated overload with the default component.
    return result.isSupported ? (LayoutCreationCommentDialogBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreationCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<LayoutCreationCommentDialogBinding>inflateInternal(inflater, R.layout.layout_creation_comment_dialog, null, false, component);
  }

  /**
   * Binds an already inflated view, again letting the proxy answer first.
   */
  public static LayoutCreationCommentDialogBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object)null, redirect, true, 31102, paramTypes, LayoutCreationCommentDialogBinding.class);
    return result.isSupported ? (LayoutCreationCommentDialogBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreationCommentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from layout_creation_comment_dialog.
    return (LayoutCreationCommentDialogBinding)bind(component, view, R.layout.layout_creation_comment_dialog);
  }
}
