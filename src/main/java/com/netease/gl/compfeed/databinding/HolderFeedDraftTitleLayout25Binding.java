/*
 * Gives typed access to the single title TextView of the holder_feed_draft_title_layout_25 layout.
 * Each public inflate or bind overload first asks the patch proxy for a replacement. Without a
 * patch, it falls back to a deprecated overload that supplies the default binding component and
 * the layout id to ViewDataBinding. The title field is set once by the concrete subclass's
 * constructor.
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

public abstract class HolderFeedDraftTitleLayout25Binding extends ViewDataBinding {
  /**
   * Patch hook consulted by each proxied static method here; the proxy call uses it to decide
   * whether a replacement result is used.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView title;

  /**
   * The title view comes from slot 1 of the array the subclass builds with mapBindings.
   */
  public HolderFeedDraftTitleLayout25Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static HolderFeedDraftTitleLayout25Binding inflate(@NonNull LayoutInflater inflater) {
    // The number and the Class arrays identify this method and its signature to the patch proxy.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29449, new Class[]{LayoutInflater.class}, HolderFeedDraftTitleLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayout25Binding) proxyResult_.result;
    } else {
      // Default path: inflates with no parent, so the root is returned unattached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static HolderFeedDraftTitleLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object array carries attachToRoot as a Byte, 1 for true and 0 for false, while
    // Boolean.TYPE describes the real parameter.
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29448, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedDraftTitleLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayout25Binding) proxyResult_.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static HolderFeedDraftTitleLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the _25 title layout. The similarly named holder_feed_draft_title_layout is a
    // separate layout, bound by its own class.
    return ViewDataBinding.<HolderFeedDraftTitleLayout25Binding>inflateInternal(inflater, R.layout.holder_feed_draft_title_layout_25, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedDraftTitleLayout25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HolderFeedDraftTitleLayout25Binding>inflateInternal(inflater, R.layout.holder_feed_draft_title_layout_25, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere, using the default component.
   */
  public static HolderFeedDraftTitleLayout25Binding bind(@NonNull View view) {
    PatchProxyResult proxyResult_ = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29450, new Class[]{View.class}, HolderFeedDraftTitleLayout25Binding.class);
    if (proxyResult_.isSupported) {
      return (HolderFeedDraftTitleLayout25Binding) proxyResult_.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static HolderFeedDraftTitleLayout25Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (HolderFeedDraftTitleLayout25Binding)bind(component, view, R.layout.holder_feed_draft_title_layout_25);
  }
}
