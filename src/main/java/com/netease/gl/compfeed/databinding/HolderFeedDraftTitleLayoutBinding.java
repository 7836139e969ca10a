/*
 * Gives typed access to the title TextView of the holder_feed_draft_title_layout layout, the
 * variant without the _25 suffix. The public inflate and bind overloads consult the patch proxy
 * first. Without a patch, they delegate to deprecated overloads that add the default binding
 * component and the layout id before calling into ViewDataBinding. The title field is final and is
 * filled by the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class HolderFeedDraftTitleLayoutBinding extends ViewDataBinding {
  /**
   * Patch hook read by the proxied static methods in this class to decide whether a replacement
   * result is returned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView title;

  /**
   * The title view is slot 1 of the array that the subclass fills through mapBindings.
   */
  public HolderFeedDraftTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static HolderFeedDraftTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The number and the Class arrays identify this method and its signature to the patch proxy.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29453, new Class[]{LayoutInflater.class}, HolderFeedDraftTitleLayoutBinding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayoutBinding) proxyResult_.result;
    } else {
      // Without a patch, inflates with no parent through the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static HolderFeedDraftTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 so it fits in the Object array.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29452, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedDraftTitleLayoutBinding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayoutBinding) proxyResult_.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static HolderFeedDraftTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates holder_feed_draft_title_layout, not the _25 layout bound by the class of a similar
    // name.
    return ViewDataBinding.<HolderFeedDraftTitleLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_draft_title_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedDraftTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderFeedDraftTitleLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_draft_title_layout, null, false, component);
  }

  /**
   * Binds an existing view through the default component, unless a patch supplies the result.
   */
  public static HolderFeedDraftTitleLayoutBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29454, new Class[]{View.class}, HolderFeedDraftTitleLayoutBinding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayoutBinding) proxyResult_.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static HolderFeedDraftTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (HolderFeedDraftTitleLayoutBinding)bind(component, view, R.layout.holder_feed_draft_title_layout);
  }
}
