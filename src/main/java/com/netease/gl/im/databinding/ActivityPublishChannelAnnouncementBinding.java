/*
 * Gives typed, final access to the six views of the activity_publish_channel_announcement layout,
 * an emoji-capable editor and five text views, and provides static ways to get that binding,
 * either by inflating the layout or by binding a view that already holds it. Each non-deprecated
 * entry point first offers the call to PatchProxy with the static changeQuickRedirect. Only when
 * no patch takes the call does it fill in DataBindingUtil's default component and hand off to a
 * deprecated overload, which calls into ViewDataBinding. The concrete subclass finds the views and
 * passes them to the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityPublishChannelAnnouncementBinding extends ViewDataBinding {
  /**
   * Shared by the static entry points of this class. A patch placed here can take over inflate and
   * bind; while none claims a call, the normal bodies below run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final GLEmojiEditorText etAnnouncement;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvPublish;

  /**
   * Receives views the subclass has already found. _localFieldCount goes to ViewDataBinding
   * unchanged, and each view is stored in a final field, so none can be swapped after
   * construction.
   */
  public ActivityPublishChannelAnnouncementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GLEmojiEditorText etAnnouncement, TextView title, TextView tvBack,
      TextView tvCount, TextView tvMaxCount, TextView tvPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAnnouncement = etAnnouncement;
    this.title = title;
    this.tvBack = tvBack;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
    this.tvPublish = tvPublish;
  }

  @NonNull
  public static ActivityPublishChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte, 1 for true and 0 for false, because the proxy takes its
    // arguments as an Object array. The Class array still names boolean.class to describe the real
    // signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77567, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPublishChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ActivityPublishChannelAnnouncementBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77568, new Class[]{LayoutInflater.class}, ActivityPublishChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ActivityPublishChannelAnnouncementBinding) result.result;
    }
    // With no parent, inflateInternal gets a null root and attachToRoot false, so the caller must
    // add the returned root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishChannelAnnouncementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishChannelAnnouncementBinding>inflateInternal(inflater, R.layout.activity_publish_channel_announcement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPublishChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublishChannelAnnouncementBinding>inflateInternal(inflater, R.layout.activity_publish_channel_announcement, null, false, component);
  }

  public static ActivityPublishChannelAnnouncementBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77569, new Class[]{View.class}, ActivityPublishChannelAnnouncementBinding.class);
    if (result.isSupported) {
      return (ActivityPublishChannelAnnouncementBinding) result.result;
    }
    // bind wraps a view that was already inflated from this same layout and creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishChannelAnnouncementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The ViewDataBinding helper returns the base type, hence the cast. The layout id tells the
    // helper which binding to build.
    return (ActivityPublishChannelAnnouncementBinding)bind(component, view, R.layout.activity_publish_channel_announcement);
  }
}
