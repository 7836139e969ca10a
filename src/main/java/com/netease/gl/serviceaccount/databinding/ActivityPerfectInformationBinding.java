/*
 * Gives typed access to six views of the activity_perfect_information layout, with static methods
 * that inflate the layout or bind a view already inflated from it. Each overload without a
 * component asks PatchProxy.proxy, through changeQuickRedirect, whether to answer the call itself.
 * If PatchProxy does not answer, it passes DataBindingUtil's default component on to the
 * deprecated overload, and that overload hands the layout id to ViewDataBinding's bind or
 * inflateInternal. The final view fields are filled once by the constructor a concrete subclass
 * calls.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

/**
 * Views are exposed as public final fields rather than getters, so they are fixed once the binding
 * is built.
 */
@SuppressWarnings("unused")
public abstract class ActivityPerfectInformationBinding extends ViewDataBinding {

  /**
   * Static hook shared by all PatchProxy calls below; while it claims nothing, each method runs
   * its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final View viewMask;

  public ActivityPerfectInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBind, LinearLayout llContainer, RecyclerView recyclerView,
      StatusBarView statusBar, DragDownToolbar toolbar, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.viewMask = viewMask;
  }

  /**
   * Binds an existing view with the default component, unless PatchProxy reports the call as
   * supported and returns its own result.
   */
  public static ActivityPerfectInformationBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96675, new Class[]{View.class}, ActivityPerfectInformationBinding.class);

    if (result.isSupported) {
      return (ActivityPerfectInformationBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityPerfectInformationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from activity_perfect_information, since the layout
    // id selects the binding type.
    return (ActivityPerfectInformationBinding) bind(bindingComponent, view, R.layout.activity_perfect_information);
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96674, new Class[]{LayoutInflater.class}, ActivityPerfectInformationBinding.class);

    if (result.isSupported) {
      return (ActivityPerfectInformationBinding) result.result;
    } else {
      // Delegates to the no-parent overload, so the root view is returned detached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {

    // PatchProxy's argument array holds objects, so the boolean travels as a Byte of 1 for true or
    // 0 for false, while boolean.class still describes it in the signature.
    final Byte attachToRoot_heap = new Byte((byte) (attachToRoot ? 1 : 0));

    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRoot_heap}, null, changeQuickRedirect, true, 96673, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPerfectInformationBinding.class);

    if (result.isSupported) {
      return (ActivityPerfectInformationBinding) result.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent may be null, and attachToRoot then attaches nothing.
    return (ActivityPerfectInformationBinding) inflateInternal(inflater, R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Fixed to no parent and no attachment; the caller places the returned root view itself.
    return (ActivityPerfectInformationBinding) inflateInternal(inflater, R.layout.activity_perfect_information, null, false, bindingComponent);
  }
}
