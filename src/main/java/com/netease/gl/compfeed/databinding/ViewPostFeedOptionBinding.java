/*
 * Holds references to three LinearLayouts of the post feed option layout. It also offers the
 * static ways to obtain them: inflating the layout or attaching to a view already inflated from
 * it. Public entries consult PatchProxy first and return its result when it claims the call.
 * Otherwise they supply the default DataBindingComponent and continue to the deprecated overloads,
 * which pass the layout id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewPostFeedOptionBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout layoutAt;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final LinearLayout layoutVote;

  /**
   * A subclass passes the three layouts after locating them, and the base class receives the root
   * and the local field count.
   */
  public ViewPostFeedOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutAt, LinearLayout layoutTopic, LinearLayout layoutVote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAt = layoutAt;
    this.layoutTopic = layoutTopic;
    this.layoutVote = layoutVote;
  }

  @NonNull
  public static ViewPostFeedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no redirect, the chain runs from inflate(inflater) to inflate(inflater, component) and
    // then to inflateInternal with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31702, new Class[]{LayoutInflater.class}, ViewPostFeedOptionBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedOptionBinding)result.result;
    } else {

      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewPostFeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is encoded as a Byte holding 1 or 0 to fit the Object argument array, with
    // matching Class entries for the signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31701, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostFeedOptionBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedOptionBinding)result.result;
    } else {

      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewPostFeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no parent to attach to, and the inflated tree is returned
    // on its own.
    return ViewDataBinding.<ViewPostFeedOptionBinding>inflateInternal(inflater, R.layout.view_post_feed_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPostFeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewPostFeedOptionBinding>inflateInternal(inflater, R.layout.view_post_feed_option, null, false, component);
  }

  public static ViewPostFeedOptionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31703, new Class[]{View.class}, ViewPostFeedOptionBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedOptionBinding)result.result;
    } else {

      // Binding to an existing view reuses it rather than inflating a new one. The view must come
      // from this layout for the cast in the next overload to hold.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewPostFeedOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout.
    return (ViewPostFeedOptionBinding)bind(component, view, R.layout.view_post_feed_option);
  }
}
