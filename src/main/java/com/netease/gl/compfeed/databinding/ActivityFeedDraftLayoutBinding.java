/*
 * Abstract data-binding class for the feed draft layout, exposing an empty-state load widget, the
 * recycler view, a right action text, an included title layout, a tool layout container and the
 * toolbar. titleLayout is itself a binding, so the title views are reached through it rather than
 * directly. The patchable inflate and bind overloads fall back to the default component and then
 * to the deprecated overloads, which call ViewDataBinding with activity_feed_draft_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityFeedDraftLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ListItemLoadWidget layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightAction;

  @NonNull
  public final HolderFeedDraftTitleLayoutBinding titleLayout;

  @NonNull
  public final RelativeLayout toolLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * There are six views, in the order layoutEmpty, recyclerView, rightAction, titleLayout,
   * toolLayout, toolbar; all are final, so a subclass must supply them here in exactly this order.
   */
  public ActivityFeedDraftLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget layoutEmpty, RecyclerView recyclerView,
      TextView rightAction, HolderFeedDraftTitleLayoutBinding titleLayout,
      RelativeLayout toolLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.rightAction = rightAction;
    this.titleLayout = titleLayout;
    this.toolLayout = toolLayout;
    this.toolbar = toolbar;
  }

  @Deprecated
  @NonNull
  public static ActivityFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_feed_draft_layout and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityFeedDraftLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_draft_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedDraftLayoutBinding>inflateInternal(inflater, R.layout.activity_feed_draft_layout, null, false, component);
  }

  @NonNull
  public static ActivityFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Static proxy call with a null target; a supported result is returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23557,
        new Class[]{LayoutInflater.class}, ActivityFeedDraftLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedDraftLayoutBinding) result.result;
    }

    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 23556, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityFeedDraftLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedDraftLayoutBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedDraftLayoutBinding bind(@NonNull View view) {
    // A supported patch result is returned unchanged; otherwise binding continues with the default
    // component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 23558,
        new Class[]{View.class}, ActivityFeedDraftLayoutBinding.class);
    if (result.isSupported) {
      return (ActivityFeedDraftLayoutBinding) result.result;
    }

    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedDraftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_feed_draft_layout, because the generic bind result is
    // cast to this type.
    return (ActivityFeedDraftLayoutBinding)bind(component, view, R.layout.activity_feed_draft_layout);
  }
}
