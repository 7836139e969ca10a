/*
 * Gives typed access to the eight id-bearing views of the activity_sync_created_work_layout
 * layout, and the static entry points that create that access. Each overload without a component
 * first calls PatchProxy.proxy and returns the proxy result when it reports isSupported. Otherwise
 * it passes DataBindingUtil's default component to the matching overload that takes one. Those
 * overloads hand the layout id to ViewDataBinding, which inflates or binds the view tree and
 * builds the concrete binding whose constructor fills the final view fields below.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivitySyncCreatedWorkLayoutBinding extends ViewDataBinding {

  /**
   * Passed to each PatchProxy.proxy call in this class; the entry points return the proxy's result
   * only when it reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final GLRefreshLayout refreshLayout;
  @NonNull
  public final LinearLayout layoutEmpty;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RelativeLayout toolLayout;
  @NonNull
  public final TextView rightAction;
  @NonNull
  public final TextView title;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final FakeBoldFontTextView tvAction;

  /**
   * Parameters arrive in a different order from the field declarations, so a subclass must pass
   * its mapped views in this exact order. For example, linearLayout becomes layoutEmpty, and the
   * first and second TextViews become rightAction and title.
   */
  public ActivitySyncCreatedWorkLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, RecyclerView recyclerView, GLRefreshLayout gLRefreshLayout, TextView textView, TextView textView2, RelativeLayout relativeLayout, Toolbar toolbar, FakeBoldFontTextView fakeBoldFontTextView) {
    super(bindingComponent, view, localFieldCount);
    this.layoutEmpty = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = gLRefreshLayout;
    this.rightAction = textView;
    this.title = textView2;
    this.toolLayout = relativeLayout;
    this.toolbar = toolbar;
    this.tvAction = fakeBoldFontTextView;
  }

  @NonNull
  public static ActivitySyncCreatedWorkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    // The argument, its parameter types and the expected return type are all handed over, so a
    // patch can match this exact overload; the null receiver reflects a static call.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 28216, new Class[]{cls}, ActivitySyncCreatedWorkLayoutBinding.class);
    if (proxy.isSupported) {
      return (ActivitySyncCreatedWorkLayoutBinding) proxy.result;
    }
    // Normal path when no patch answers: inflate with DataBindingUtil's default binding component.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyncCreatedWorkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the new root is returned unattached; the caller
    // must add it to a hierarchy itself.
    return (ActivitySyncCreatedWorkLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sync_created_work_layout, null, false, component);
  }

  public static ActivitySyncCreatedWorkLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<ActivitySyncCreatedWorkLayoutBinding> cls = ActivitySyncCreatedWorkLayoutBinding.class;
    Class<View> cls2 = View.class;
    // Same patch check as inflate, keyed on View as the single parameter type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 28217, new Class[]{cls2}, cls);
    if (proxy.isSupported) {
      return (ActivitySyncCreatedWorkLayoutBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySyncCreatedWorkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view, which must be the root of
    // activity_sync_created_work_layout, since that layout id is passed along.
    return (ActivitySyncCreatedWorkLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_sync_created_work_layout);
  }

  @NonNull
  public static ActivitySyncCreatedWorkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    Class<Boolean> cls2 = boolean.class;
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
    // names primitive boolean, so a patch sees the declared signature.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 28215, new Class[]{cls, ViewGroup.class, cls2}, ActivitySyncCreatedWorkLayoutBinding.class);
    if (proxy.isSupported) {
      return (ActivitySyncCreatedWorkLayoutBinding) proxy.result;
    }
    // Keeps the caller's parent and attach flag and only supplies the default component.
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyncCreatedWorkLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and viewGroup is non-null, the inflated layout is attached to viewGroup.
    return (ActivitySyncCreatedWorkLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sync_created_work_layout, viewGroup, attachToRoot, component);
  }
}
