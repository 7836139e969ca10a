/*
 * Binds the include_feed_detail_content_vote layout to a single ItemVoteView reference and offers
 * static factories for inflating that layout or binding an existing view of it. The overloads with
 * a component argument go straight to ViewDataBinding. The others pass
 * DataBindingUtil.getDefaultComponent() and first let PatchProxy, through the static
 * changeQuickRedirect, run a registered replacement.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteView;

public abstract class IncludeFeedDetailContentVoteBinding extends ViewDataBinding {
  /**
   * The only view reference exposed; it is final and assigned once by the constructor.
   */
  @NonNull
  public final ItemVoteView voteView;

  /**
   * Receives the already resolved vote view; _localFieldCount goes to ViewDataBinding to size its
   * observable-field tracking.
   */
  public IncludeFeedDetailContentVoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemVoteView voteView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteView = voteView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so nothing is attached.
   */
  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeFeedDetailContentVoteBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_vote, null, false, component);
  }

  /**
   * Expects a view inflated from include_feed_detail_content_vote; the result is cast to this
   * type.
   */
  @Deprecated
  public static IncludeFeedDetailContentVoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeFeedDetailContentVoteBinding) ViewDataBinding.bind(component, view, R.layout.include_feed_detail_content_vote);
  }

  @NonNull
  public static IncludeFeedDetailContentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy reports support for this method, accessDispatch runs the replacement with the
    // same argument and its result is returned.
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, true, 29686, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVoteBinding.class)) {
      return (IncludeFeedDetailContentVoteBinding)PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, true, 29686, new Class[]{LayoutInflater.class}, IncludeFeedDetailContentVoteBinding.class);
    }
    else {
    // The default component can be null when none is set; the component parameter accepts that.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static IncludeFeedDetailContentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing attachToRoot as a Byte, 1 or 0, lets it ride in the Object[] passed to PatchProxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    if (PatchProxy.isSupport(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29685, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVoteBinding.class)) {
      return (IncludeFeedDetailContentVoteBinding)PatchProxy.accessDispatch(new Object[]{inflater,root,attachFlag}, null, changeQuickRedirect, true, 29685, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, IncludeFeedDetailContentVoteBinding.class);
    }
    else {
    // Hands off to the four-argument overload, which holds the single inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static IncludeFeedDetailContentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only provides layout params; with true the inflated
    // tree is added to root.
    return ViewDataBinding.<IncludeFeedDetailContentVoteBinding>inflateInternal(inflater, R.layout.include_feed_detail_content_vote, root, attachToRoot, component);
  }

  /**
   * Runs the same patch check, then binds with the default component.
   */
  public static IncludeFeedDetailContentVoteBinding bind(@NonNull View view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 29687, new Class[]{View.class}, IncludeFeedDetailContentVoteBinding.class)) {
      return (IncludeFeedDetailContentVoteBinding)PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 29687, new Class[]{View.class}, IncludeFeedDetailContentVoteBinding.class);
    }
    else {
    return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Shared by the three patchable methods; it is null until assigned, and while null they run
   * their normal bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
