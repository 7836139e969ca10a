/*
 * Holds direct references to the seventeen views of the topic-content item layout. These are a
 * background ImageView with its mask view, a ConstraintLayout Group, and two matching sets of
 * views suffixed 0 and 1, each set holding a TextView, a RoundedImageView, two ImageViews, a
 * LinearLayout, an EllipsisTextView and a mask view. The static inflate and bind methods let
 * PatchProxy answer first. When it does not, they fall back to the deprecated overloads, which
 * pass the layout id and an optional component to the data binding library.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemComponentTopicContentBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view the layout lists
   * as its members.
   */
  @NonNull
  public final Group groupBannerSet;

  /**
   * Views ending in 0 and 1 form matching pairs; the Impl fills each one from its own slot, for
   * example iv0 from slot 4 and iv1 from slot 11.
   */
  @NonNull
  public final RoundedImageView iv0;

  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlay0;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivTag0;

  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final LinearLayout rlTag0;

  @NonNull
  public final LinearLayout rlTag1;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final EllipsisTextView tvTag0;

  @NonNull
  public final EllipsisTextView tvTag1;

  @NonNull
  public final View viewBannerMask0;

  @NonNull
  public final View viewBannerMask1;

  /**
   * Filled from slot 2, directly after ivBg in slot 1.
   */
  @NonNull
  public final View viewBgMask;

  /**
   * Parameters are sorted by field name rather than by slot number, so a subclass must pass each
   * view in exactly this order with a matching type, or its casts fail.
   */
  public ItemComponentTopicContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupBannerSet, RoundedImageView iv0, RoundedImageView iv1,
      ImageView ivBg, ImageView ivPlay0, ImageView ivPlay1, ImageView ivTag0, ImageView ivTag1,
      LinearLayout rlTag0, LinearLayout rlTag1, TextView tv0, TextView tv1,
      EllipsisTextView tvTag0, EllipsisTextView tvTag1, View viewBannerMask0, View viewBannerMask1,
      View viewBgMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBannerSet = groupBannerSet;
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.ivBg = ivBg;
    this.ivPlay0 = ivPlay0;
    this.ivPlay1 = ivPlay1;
    this.ivTag0 = ivTag0;
    this.ivTag1 = ivTag1;
    this.rlTag0 = rlTag0;
    this.rlTag1 = rlTag1;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.viewBannerMask0 = viewBannerMask0;
    this.viewBannerMask1 = viewBannerMask1;
    this.viewBgMask = viewBgMask;
  }

  @NonNull
  public static ItemComponentTopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte (1 or 0) inside the Object[] argument array, while the Class[]
    // array keeps boolean.class to describe the signature.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 29929,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemComponentTopicContentBinding.class);
    // A supported result means a patch handled the call, so the normal inflate is skipped.
    if (result.isSupported) {
      return (ItemComponentTopicContentBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentTopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root, attaching only when attachToRoot is true, and returns
    // the binding the library builds for it.
    return ViewDataBinding.<ItemComponentTopicContentBinding>inflateInternal(inflater, R.layout.item_component_topic_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComponentTopicContentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 29930, new Class[]{LayoutInflater.class}, ItemComponentTopicContentBinding.class);
    if (result.isSupported) {
      return (ItemComponentTopicContentBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentTopicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ItemComponentTopicContentBinding>inflateInternal(inflater, R.layout.item_component_topic_content, null, false, component);
  }

  public static ItemComponentTopicContentBinding bind(@NonNull View view) {
    // Patch check before binding a view that has already been inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 29931, new Class[]{View.class}, ItemComponentTopicContentBinding.class);
    if (result.isSupported) {
      return (ItemComponentTopicContentBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentTopicContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind finds or creates the binding for this layout id on the view; the cast
    // only holds for views inflated from this layout.
    return (ItemComponentTopicContentBinding)bind(component, view, R.layout.item_component_topic_content);
  }
}
