/*
 * Declares typed references to the excellent-comment popup's views, along with the static inflate
 * and bind entry points that produce them. The short overloads first ask PatchProxy whether a
 * patch takes the call, and return the patch's result when isSupported is true. Otherwise they
 * supply DataBindingUtil's default component to the component overloads, which pass
 * R.layout.activity_score_excellent_comment_popup to ViewDataBinding. ViewDataBinding creates the
 * concrete subclass, which calls the constructor here with every view already located, so each
 * field is final and set once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.service.base.widget.CircleImageView;

public abstract class ActivityScoreExcellentCommentPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgLayoutContainer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContentDecoration;

  @NonNull
  public final AppCompatImageView ivContentTag;

  @NonNull
  public final AppCompatImageView ivPopUpMaskBottomBg;

  @NonNull
  public final AppCompatImageView ivPopUpMaskTopBg;

  @NonNull
  public final AppCompatImageView ivToShare;

  @NonNull
  public final ConstraintLayout layoutContainer;

  /**
   * Unlike its neighbours, this field holds a nested binding for an included layout, so the star
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutScoreExcellentCommentPopRatingStarsBinding layoutStars;

  @NonNull
  public final LinearLayout layoutStarsContainer;

  /**
   * Each of the four SVGAImageView fields refers to a distinct view in the layout.
   */
  @NonNull
  public final SVGAImageView svgaBottomLayer;

  @NonNull
  public final SVGAImageView svgaEdge;

  @NonNull
  public final SVGAImageView svgaParticle;

  @NonNull
  public final SVGAImageView svgaTopLayer;

  @NonNull
  public final LineSpaceExtraCompatEmojiTextView tvContent;

  @NonNull
  public final EllipsisTextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * This static redirect is passed to each PatchProxy.proxy call below; it is null until assigned
   * from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The eighteen references arrive in alphabetical order of field name, and callers pass them by
   * position. Seven of them share AppCompatImageView and four share SVGAImageView, so swapping two
   * of the same type would compile yet bind the wrong view.
   */
  public ActivityScoreExcellentCommentPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgLayoutContainer, CircleImageView ivAvatar,
      AppCompatImageView ivClose, AppCompatImageView ivContentDecoration,
      AppCompatImageView ivContentTag, AppCompatImageView ivPopUpMaskBottomBg,
      AppCompatImageView ivPopUpMaskTopBg, AppCompatImageView ivToShare,
      ConstraintLayout layoutContainer,
      LayoutScoreExcellentCommentPopRatingStarsBinding layoutStars,
      LinearLayout layoutStarsContainer, SVGAImageView svgaBottomLayer, SVGAImageView svgaEdge,
      SVGAImageView svgaParticle, SVGAImageView svgaTopLayer,
      LineSpaceExtraCompatEmojiTextView tvContent, EllipsisTextView tvUserDesc,
      TextView tvUserName) {
    // _localFieldCount tells the base class how many observable fields to track for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayoutContainer = bgLayoutContainer;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivContentDecoration = ivContentDecoration;
    this.ivContentTag = ivContentTag;
    this.ivPopUpMaskBottomBg = ivPopUpMaskBottomBg;
    this.ivPopUpMaskTopBg = ivPopUpMaskTopBg;
    this.ivToShare = ivToShare;
    this.layoutContainer = layoutContainer;
    this.layoutStars = layoutStars;
    this.layoutStarsContainer = layoutStarsContainer;
    this.svgaBottomLayer = svgaBottomLayer;
    this.svgaEdge = svgaEdge;
    this.svgaParticle = svgaParticle;
    this.svgaTopLayer = svgaTopLayer;
    this.tvContent = tvContent;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityScoreExcellentCommentPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28200, new Class[]{LayoutInflater.class}, ActivityScoreExcellentCommentPopupBinding.class);
    if (result.isSupported) {
      return (ActivityScoreExcellentCommentPopupBinding)result.result;
    }
    // If no patch takes the call, this inflates the popup with no parent and no attachment,
    // through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScoreExcellentCommentPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // An Object array cannot hold a primitive, so attachToRoot travels as a Byte of 1 or 0 while
    // the class list still names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 28199, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityScoreExcellentCommentPopupBinding.class);
    if (result.isSupported) {
      return (ActivityScoreExcellentCommentPopupBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScoreExcellentCommentPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with
    // attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityScoreExcellentCommentPopupBinding>inflateInternal(inflater, R.layout.activity_score_excellent_comment_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityScoreExcellentCommentPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout attributes on the layout's root element are not applied.
    return ViewDataBinding.<ActivityScoreExcellentCommentPopupBinding>inflateInternal(inflater, R.layout.activity_score_excellent_comment_popup, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; without a patch, the default
   * component is used.
   */
  public static ActivityScoreExcellentCommentPopupBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28201, new Class[]{View.class}, ActivityScoreExcellentCommentPopupBinding.class);
    if (result.isSupported) {
      return (ActivityScoreExcellentCommentPopupBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScoreExcellentCommentPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding resolves the binding for this layout id on the given view, and the cast
    // assumes the result is this popup binding.
    return (ActivityScoreExcellentCommentPopupBinding)bind(component, view, R.layout.activity_score_excellent_comment_popup);
  }
}
