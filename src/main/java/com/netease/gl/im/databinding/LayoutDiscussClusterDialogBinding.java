/*
 * Declares typed handles for the views of a dialog layout: a close control and icon, a title, a
 * swipe-refresh list, a load widget and a post-reply text. It also provides the static factories
 * that create the binding. Each public factory first passes its arguments to PatchProxy.proxy.
 * When the result is not supported, it calls the matching deprecated overload with
 * DataBindingUtil's default component, which inflates or binds layout_discuss_cluster_dialog by
 * resource id. The concrete subclass assigns every final view field exactly once, through the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.nuptboyzhb.CommonSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class LayoutDiscussClusterDialogBinding extends ViewDataBinding {
  /**
   * Static patch hook shared by every PatchProxy.proxy call in this class; the proxy's result
   * decides whether a factory's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Deprecated
  public static LayoutDiscussClusterDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated to this layout id; the cast assumes the view came from
    // layout_discuss_cluster_dialog.
    return (LayoutDiscussClusterDialogBinding)bind(component, view, R.layout.layout_discuss_cluster_dialog);
  }
  
  @Deprecated
  @NonNull
  public static LayoutDiscussClusterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to group only when attachToRoot is true; a non-null group still supplies
    // layout params to the root.
    return (LayoutDiscussClusterDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_discuss_cluster_dialog, group, attachToRoot, component);
  }
  
  @Deprecated
  @NonNull
  public static LayoutDiscussClusterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null group and attachToRoot false, so the caller must
    // attach the returned root view itself.
    return (LayoutDiscussClusterDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_discuss_cluster_dialog, null, false, component);
  }
  
  public static LayoutDiscussClusterDialogBinding bind(@NonNull View view) {
    // Robust hot-patch dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 78430, new Class[] { View.class }, LayoutDiscussClusterDialogBinding.class);
    // When a patch claims this call, its object replaces the normal binding; otherwise the view is
    // bound with the default component.
    if (result.isSupported)
      return (LayoutDiscussClusterDialogBinding)result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutDiscussClusterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The Object[] and Class[] arrays must stay in step with this overload's parameters; a
    // supported result is returned instead of the normal inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 78429, new Class[] { LayoutInflater.class }, LayoutDiscussClusterDialogBinding.class);
    if (result.isSupported)
      return (LayoutDiscussClusterDialogBinding)result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutDiscussClusterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument list,
    // while the type list still names boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte)1 : (byte)0);
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, group, attachFlag }, null, changeQuickRedirect, true, 78428, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, LayoutDiscussClusterDialogBinding.class);
    if (result.isSupported)
      return (LayoutDiscussClusterDialogBinding)result.result;
    return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * These view fields are final and marked non-null; the subclass fills them from the array of
   * mapped views.
   */
  @NonNull
  public final View clkClose;
  
  @NonNull
  public final LinearLayout flRoot;
  
  @NonNull
  public final ImageView ivClose;
  
  @NonNull
  public final FrameLayout layoutBottom;
  
  @NonNull
  public final FrameLayout layoutTop;
  
  @NonNull
  public final RecyclerView list;
  
  @NonNull
  public final ListItemLoadWidget loadWidget;
  
  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;
  
  @NonNull
  public final RelativeLayout rlDiscussClusterDialog;
  
  @NonNull
  public final TextView tvPostReply;
  
  @NonNull
  public final TextView tvTitleAllReply;
  
  /**
   * localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
   */
  public LayoutDiscussClusterDialogBinding(Object component, View root, int localFieldCount, View clkClose, LinearLayout flRoot, ImageView ivClose, FrameLayout layoutBottom, FrameLayout layoutTop, RecyclerView list, ListItemLoadWidget loadWidget, CommonSwipeRefreshLayout refreshLayout, RelativeLayout rlDiscussClusterDialog, TextView tvPostReply, TextView tvTitleAllReply) {
    super(component, root, localFieldCount);
    this.clkClose = clkClose;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.list = list;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.rlDiscussClusterDialog = rlDiscussClusterDialog;
    this.tvPostReply = tvPostReply;
    this.tvTitleAllReply = tvTitleAllReply;
  }
}
