/*
 * Holds typed references to the four views of the chat room channel announcement layout, and
 * offers static factories that either attach to a view already inflated from that layout or
 * inflate it fresh. Each public factory that takes no component first asks PatchProxy whether an
 * installed patch handles the call, and returns the patch's result if so. Otherwise it fills in
 * the default binding component and delegates to a deprecated overload that names the layout
 * resource. The concrete subclass passes the views in through the constructor, so the fields are
 * set once and never reassigned.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewChatroomChannelAnnouncementBinding extends ViewDataBinding {
  /**
   * Static patch hook handed to PatchProxy.proxy by every proxied factory in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout csAnnouncement;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final EmojiAppCompatTextView tvAnnouncement;

  public ViewChatroomChannelAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout csAnnouncement, ImageView ivAnnouncement,
      ImageView ivArrow, EmojiAppCompatTextView tvAnnouncement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csAnnouncement = csAnnouncement;
    this.ivAnnouncement = ivAnnouncement;
    this.ivArrow = ivArrow;
    this.tvAnnouncement = tvAnnouncement;
  }

  public static ViewChatroomChannelAnnouncementBinding bind(@NonNull View view) {
    // When isSupported is true, a patch ran in place of this method and its result is cast and
    // returned as is. The null target and true flag mark a static call, unlike invalidateAll in
    // the subclass, which passes this and false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78727, new Class[]{View.class}, ViewChatroomChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ViewChatroomChannelAnnouncementBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatroomChannelAnnouncementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for a view inflated from this layout resource,
    // typed as ViewDataBinding, so the cast narrows it to this class.
    return (ViewChatroomChannelAnnouncementBinding)bind(component, view, R.layout.view_chatroom_channel_announcement);
  }

  @NonNull
  public static ViewChatroomChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78726, new Class[]{LayoutInflater.class}, ViewChatroomChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ViewChatroomChannelAnnouncementBinding)result.result;
    }
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChatroomChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the class array still
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78725, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewChatroomChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ViewChatroomChannelAnnouncementBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChatroomChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for the result.
    return (ViewChatroomChannelAnnouncementBinding)inflateInternal(inflater, R.layout.view_chatroom_channel_announcement, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewChatroomChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the inflated tree is returned detached, and
    // LayoutInflater drops the layout params that a parent would supply.
    return (ViewChatroomChannelAnnouncementBinding)inflateInternal(inflater, R.layout.view_chatroom_channel_announcement, null, false, component);
  }
}
