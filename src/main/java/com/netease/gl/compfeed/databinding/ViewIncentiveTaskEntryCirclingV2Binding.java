/*
 * Gives typed access to the views of the view_incentive_task_entry_circling_v2 layout: five
 * ImageViews, a GlCircularProgressBar, four RelativeLayouts and a TextView, each held in a final
 * field that the constructor sets once. Callers get an instance through the inflate or bind
 * factories. Each non-deprecated factory first asks PatchProxy for a replacement result. If none
 * is offered, it falls through to a deprecated overload that adds DataBindingUtil's default
 * component and hands the layout resource to ViewDataBinding, which inflates or finds the views
 * and builds the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.GlCircularProgressBar;

public abstract class ViewIncentiveTaskEntryCirclingV2Binding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; nothing here assigns it, so
   * whether a guarded factory is replaced depends only on what PatchProxy reports back.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconAward;

  @NonNull
  public final ImageView ivTaskCenterEntryNormal;

  @NonNull
  public final GlCircularProgressBar pgb;

  @NonNull
  public final RelativeLayout rlClosed;

  @NonNull
  public final RelativeLayout rlEntry;

  @NonNull
  public final RelativeLayout rlEntryAward;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final TextView tvAward;

  /**
   * Stores the views in the order given, which is alphabetical by field name rather than layout
   * order; _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  public ViewIncentiveTaskEntryCirclingV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivClosed, ImageView ivIcon,
      ImageView ivIconAward, ImageView ivTaskCenterEntryNormal, GlCircularProgressBar pgb,
      RelativeLayout rlClosed, RelativeLayout rlEntry, RelativeLayout rlEntryAward,
      RelativeLayout rlExpand, TextView tvAward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivClosed = ivClosed;
    this.ivIcon = ivIcon;
    this.ivIconAward = ivIconAward;
    this.ivTaskCenterEntryNormal = ivTaskCenterEntryNormal;
    this.pgb = pgb;
    this.rlClosed = rlClosed;
    this.rlEntry = rlEntry;
    this.rlEntryAward = rlEntryAward;
    this.rlExpand = rlExpand;
    this.tvAward = tvAward;
  }

  @NonNull
  public static ViewIncentiveTaskEntryCirclingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31626,
        new Class[]{LayoutInflater.class}, ViewIncentiveTaskEntryCirclingV2Binding.class);
    // When isSupported is true the patched object is cast and returned and the normal inflation
    // below is skipped; a patch returning another type would fail the cast with
    // ClassCastException.
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryCirclingV2Binding) result.result;
    }
    // Reaches inflateInternal with a null parent and attachToRoot false, so the returned root is
    // detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIncentiveTaskEntryCirclingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A hot-fix patch may supply the result instead; the boolean is passed boxed as a Byte
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31625, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewIncentiveTaskEntryCirclingV2Binding.class);
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryCirclingV2Binding) result.result;
    }
    // Keeps the caller's parent: with attachToRoot true the inflated root is added to root, with
    // false root only supplies layout params, and a null root behaves like the one-argument
    // factory.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryCirclingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded to ViewDataBinding for any binding adapters it provides and may
    // be null; this method has no PatchProxy guard, so a patch can only intercept the callers
    // above it.
    return ViewDataBinding.<ViewIncentiveTaskEntryCirclingV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_circling_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewIncentiveTaskEntryCirclingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null parent and no attaching, which is the path the one-argument inflate takes.
    return ViewDataBinding.<ViewIncentiveTaskEntryCirclingV2Binding>inflateInternal(inflater, R.layout.view_incentive_task_entry_circling_v2, null, false, component);
  }

  @NonNull
  public static ViewIncentiveTaskEntryCirclingV2Binding bind(@NonNull View view) {
    // A hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31627,
        new Class[]{View.class}, ViewIncentiveTaskEntryCirclingV2Binding.class);
    if (result.isSupported) {
      return (ViewIncentiveTaskEntryCirclingV2Binding) result.result;
    }
    // Unlike inflate, bind wraps a view that is already inflated; the lookup below is keyed by
    // this layout's resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIncentiveTaskEntryCirclingV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (ViewIncentiveTaskEntryCirclingV2Binding)bind(component, view, R.layout.view_incentive_task_entry_circling_v2);
  }
}
