/*
 * Gives typed access to the single option TextView of the vh_item_post_feed_vote_option layout and
 * creates that binding by inflation or from an existing view. Every entry point without a
 * component argument first offers the call to PatchProxy through the static changeQuickRedirect.
 * Only when the proxy result is unsupported does it continue with DataBindingUtil's default
 * component. The component overloads then call ViewDataBinding's bind or inflateInternal with this
 * layout id and cast the result to this type.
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

public abstract class VhItemPostFeedVoteOptionBinding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in the static factories below. The same hook name in the
   * subclass is a separate static field.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvOption;

  /**
   * Only stores tvOption. The other arguments go straight to the ViewDataBinding constructor.
   */
  public VhItemPostFeedVoteOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOption = tvOption;
  }

  public static VhItemPostFeedVoteOptionBinding bind(@NonNull View view) {
    Class[] declaredParams = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view }, null, changeQuickRedirect, true, 31499, declaredParams, VhItemPostFeedVoteOptionBinding.class);
    // A supported proxy result short-circuits the call, so the default-component bind below does
    // not run.
    if (proxyResult.isSupported) {
      return (VhItemPostFeedVoteOptionBinding)proxyResult.result;
    }
    else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static VhItemPostFeedVoteOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is resolved against vh_item_post_feed_vote_option, so it must be the root of a view
    // inflated from that layout.
    return (VhItemPostFeedVoteOptionBinding)bind(component, view, R.layout.vh_item_post_feed_vote_option);
  }

  @NonNull
  public static VhItemPostFeedVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] declaredParams = new Class[]{LayoutInflater.class};
    // If nothing redirects this call, it ends in the overload with a null parent and no attaching.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater }, null, changeQuickRedirect, true, 31498, declaredParams, VhItemPostFeedVoteOptionBinding.class);
    if (proxyResult.isSupported) {
      return (VhItemPostFeedVoteOptionBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static VhItemPostFeedVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Class[] declaredParams = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot travels to the proxy as a boxed Byte, for example false becomes (byte) 0,
    // although its declared type is Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31497, declaredParams, VhItemPostFeedVoteOptionBinding.class);
    if (proxyResult.isSupported) {
      return (VhItemPostFeedVoteOptionBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static VhItemPostFeedVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // viewGroup may be null. When it is given but attachToRoot is false, it only supplies layout
    // params for the inflated root.
    return (VhItemPostFeedVoteOptionBinding)inflateInternal(inflater, R.layout.vh_item_post_feed_vote_option, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VhItemPostFeedVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no parent layout params until
    // the caller adds it somewhere.
    return (VhItemPostFeedVoteOptionBinding)inflateInternal(inflater, R.layout.vh_item_post_feed_vote_option, (ViewGroup)null, false, component);
  }
}
