/*
 * Binds the hot-topic item layout. An abstract binding holds final references to a title TextView
 * and a RecyclerView, and static factories either inflate the layout or bind a view that is
 * already inflated. Each public non-deprecated factory first offers the call to the Robust
 * PatchProxy and returns the proxy's result when the proxy reports the call as supported.
 * Otherwise it falls through to a deprecated overload, passing DataBindingUtil's default
 * component, and that overload hands this layout's resource id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchHotTopicV4Binding extends ViewDataBinding {
  // Robust hot-fix redirect; a patch may replace the static factories below.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Subclasses call this with views already resolved from the inflated tree; the two references
   * are stored once and never reassigned.
   */
  public ItemSearchHotTopicV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hotTopicTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotTopicTitle = hotTopicTitle;
    this.recyclerView = recyclerView;
  }

  public final @NonNull TextView hotTopicTitle;

  public final @NonNull RecyclerView recyclerView;

  @NonNull
  public static ItemSearchHotTopicV4Binding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and the Class array list the same parameters in the same order; on an
    // unsupported result, execution continues to the normal path below.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30703,
        new Class[]{LayoutInflater.class}, ItemSearchHotTopicV4Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchHotTopicV4Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotTopicV4Binding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed into a Byte (1 for true, 0 for false) because the proxy takes its
    // arguments as an Object array; attachToRoot true becomes Byte 1, while the Class array still
    // names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30702,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchHotTopicV4Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchHotTopicV4Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicV4Binding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot,
                        @Nullable Object component) {
    // Skips the proxy. With attachToRoot false, the root, if any, is used by the inflater only for
    // layout parameters.
    return ViewDataBinding.<ItemSearchHotTopicV4Binding>inflateInternal(inflater, R.layout.item_search_hot_topic_v4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotTopicV4Binding inflate(@NonNull LayoutInflater inflater,
                     @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemSearchHotTopicV4Binding>inflateInternal(inflater, R.layout.item_search_hot_topic_v4, null, false, component);
  }

  public static ItemSearchHotTopicV4Binding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30704,
        new Class[]{View.class}, ItemSearchHotTopicV4Binding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchHotTopicV4Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotTopicV4Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
    // this type.
    return (ItemSearchHotTopicV4Binding)bind(component, view, R.layout.item_search_hot_topic_v4);
  }
}
