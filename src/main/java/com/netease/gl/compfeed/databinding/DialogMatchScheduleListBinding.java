/*
 * Gives typed access to the three views of the dialog_match_schedule_list layout (a close icon,
 * the schedule RecyclerView and a title text), plus the static entry points that build the binding
 * by inflating the layout or by attaching to an existing view. Each entry point without a
 * component argument first offers the call to the Robust PatchProxy. Only when the proxy reports
 * no support does it fall through to the overload that takes DataBindingUtil's default component.
 * Those overloads pass the layout id to ViewDataBinding, which creates the concrete binding and
 * fills these final view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class DialogMatchScheduleListBinding extends ViewDataBinding {
  /**
   * Redirect hook read by every proxied method in this class; while it stays null,
   * PatchProxy.proxy reports each call as unsupported and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores views that the subclass has already located; _localFieldCount is the number of
   * observed fields, which the shown subclass passes as 0.
   */
  public DialogMatchScheduleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvSchedules, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvSchedules = rvSchedules;
    this.tvTitle = tvTitle;
  }

  public static DialogMatchScheduleListBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleListBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    // The true flag marks a static call, so no receiver is passed; the arguments travel as an
    // Object array next to their declared types.
    PatchProxyResult result = PatchProxy.proxy((new Object[]{view}), (Object)null, changeQuickRedirect, true, 28389, paramTypes, DialogMatchScheduleListBinding.class);
    // When the proxy reports support, its result is cast and returned as is; otherwise the view is
    // bound with the default component.
    return result.isSupported ? (DialogMatchScheduleListBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMatchScheduleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of dialog_match_schedule_list, since ViewDataBinding
    // looks the binding up by this layout id.
    return (DialogMatchScheduleListBinding)ViewDataBinding.bind(component, view, R.layout.dialog_match_schedule_list);
  }

  @NonNull
  public static DialogMatchScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleListBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater}), (Object)null, changeQuickRedirect, true, 28388, paramTypes, DialogMatchScheduleListBinding.class);
    // Same pattern as bind: use the proxy's result if supported, otherwise inflate without a
    // parent using the default component.
    return result.isSupported ? (DialogMatchScheduleListBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMatchScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag reaches the proxy boxed as a Byte of 0 or 1, while paramTypes still declares it as
    // a primitive boolean.
    byte attachFlag = (byte)(attachToRoot ? 1 : 0);
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleListBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater, root, new Byte(attachFlag)}), (Object)null, changeQuickRedirect, true, 28387, paramTypes, DialogMatchScheduleListBinding.class);
    return result.isSupported ? (DialogMatchScheduleListBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMatchScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return (DialogMatchScheduleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_match_schedule_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMatchScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach, so the root's layout
    // params are not resolved against any parent.
    return (DialogMatchScheduleListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_match_schedule_list, (ViewGroup)null, false, component);
  }
}
