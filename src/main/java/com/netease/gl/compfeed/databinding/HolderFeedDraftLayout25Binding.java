/*
 * Gives typed access to the views of the holder_feed_draft_layout_25 layout: a cover area holding
 * an image, a video-play icon, a text-cover icon and text view, a time label, a send-failure tip
 * and a selection icon. Callers get an instance through an inflate or bind overload. Each public
 * overload first asks the patch proxy whether a replacement handles the call; if none does, it
 * falls through to a deprecated overload that takes a binding component. The concrete subclass
 * fills the final view fields once, through the constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.draft25.AutoMaxLineTextView;

public abstract class HolderFeedDraftLayout25Binding extends ViewDataBinding {
  /**
   * Patch hook read by every proxied static method in this class; the proxy call uses it to decide
   * whether a replacement result is returned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ConstraintLayout coverBucket;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView selectStateIcon;

  @NonNull
  public final TextView sendFailureTip;

  @NonNull
  public final ImageView textCoverLeftTopIcon;

  @NonNull
  public final AutoMaxLineTextView textCoverText;

  @NonNull
  public final Group textGroup;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final ImageView videoPlayIcon;

  /**
   * Stores each view handed in by the subclass, which casts them out of the array built by
   * mapBindings. The parameter order must match the subclass's argument order, or views land in
   * the wrong fields.
   */
  public HolderFeedDraftLayout25Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout coverBucket, ImageView imgCover, ImageView selectStateIcon,
      TextView sendFailureTip, ImageView textCoverLeftTopIcon, AutoMaxLineTextView textCoverText,
      Group textGroup, TextView timeDisplay, ImageView videoPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverBucket = coverBucket;
    this.imgCover = imgCover;
    this.selectStateIcon = selectStateIcon;
    this.sendFailureTip = sendFailureTip;
    this.textCoverLeftTopIcon = textCoverLeftTopIcon;
    this.textCoverText = textCoverText;
    this.textGroup = textGroup;
    this.timeDisplay = timeDisplay;
    this.videoPlayIcon = videoPlayIcon;
  }

  @NonNull
  public static HolderFeedDraftLayout25Binding inflate(@NonNull LayoutInflater inflater) {
    // The number and the two Class arrays identify this method and its signature to the patch
    // proxy. When isSupported is true, the patched result is returned as is.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29445, new Class[]{LayoutInflater.class}, HolderFeedDraftLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftLayout25Binding) proxyResult_.result;
    } else {
      // Without a patch, this uses the default binding component and inflates with no parent, so
      // the returned root is not attached to any view group.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static HolderFeedDraftLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object array cannot hold a primitive, so attachToRoot travels as a Byte of 1 or 0, while
    // the Class array still lists Boolean.TYPE.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29444, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedDraftLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftLayout25Binding) proxyResult_.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Performs the inflation for the non-deprecated overloads: inflateInternal inflates
   * R.layout.holder_feed_draft_layout_25 and returns its binding.
   */
  @Deprecated
  @NonNull
  public static HolderFeedDraftLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HolderFeedDraftLayout25Binding>inflateInternal(inflater, R.layout.holder_feed_draft_layout_25, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedDraftLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with root null and attachToRoot false.
    return ViewDataBinding.<HolderFeedDraftLayout25Binding>inflateInternal(inflater, R.layout.holder_feed_draft_layout_25, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, such as a recycled item root, using the default
   * component.
   */
  public static HolderFeedDraftLayout25Binding bind(@NonNull View view) {
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29446, new Class[]{View.class}, HolderFeedDraftLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftLayout25Binding) proxyResult_.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static HolderFeedDraftLayout25Binding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind takes the layout id; the cast assumes the view came from this
    // layout.
    return (HolderFeedDraftLayout25Binding)bind(component, view, R.layout.holder_feed_draft_layout_25);
  }
}
