/*
 * Gives typed references to the views of the activity_gang_float layout, and creates that binding
 * by inflating the layout or by binding a view that was already inflated. The constructor copies
 * each view it is given into a final field, so callers reach the close icon, bottom bar, list,
 * status bar, toolbar, action text, title and mask without any lookups. The inflate and bind
 * methods without a component argument first offer the call to Robust's PatchProxy. When no patch
 * takes it, they hand DataBindingUtil's default component to the deprecated overload, which does
 * the inflating or binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class ActivityGangFloatBinding extends ViewDataBinding {
  /**
   * Passed to each PatchProxy.proxy call in this class so that a loaded patch can replace these
   * static methods; nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Only stores references, and the caller must resolve the views first. Arguments are matched by
   * position, so swapping two views of the same type would still compile but would fill the wrong
   * fields.
   */
  public ActivityGangFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout layoutBottom, CustomRecycleView recyclerView,
      StatusBarView statusBar, DragDownToolbar toolbar, TextView tvAction, FakeBoldFontTextView tvTitle,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final CustomRecycleView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final FakeBoldFontTextView tvTitle;

  @NonNull
  public final View vMask;

  @NonNull
  public static ActivityGangFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28071,
        new Class[]{LayoutInflater.class}, ActivityGangFloatBinding.class);
    if (result.isSupported) {
      return (ActivityGangFloatBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGangFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ActivityGangFloatBinding>inflateInternal(inflater, R.layout.activity_gang_float, null, false, component);
  }

  @NonNull
  public static ActivityGangFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 28070,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityGangFloatBinding.class);
    // attachToRoot reaches PatchProxy boxed as a Byte, 1 for true and 0 for false, while the type
    // array still lists boolean.class.
    if (result.isSupported) {
      return (ActivityGangFloatBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGangFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, the parent only supplies layout params;
    // when attachToRoot is true, the new view is added to it.
    return ViewDataBinding.<ActivityGangFloatBinding>inflateInternal(inflater, R.layout.activity_gang_float, root, attachToRoot, component);
  }

  public static ActivityGangFloatBinding bind(@NonNull View view) {
    // Robust hot-patch hook: an installed patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28072,
        new Class[]{View.class}, ActivityGangFloatBinding.class);
    if (result.isSupported) {
      return (ActivityGangFloatBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGangFloatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the view, which is why the
    // cast to this type holds.
    return (ActivityGangFloatBinding)bind(component, view, R.layout.activity_gang_float);
  }
}
