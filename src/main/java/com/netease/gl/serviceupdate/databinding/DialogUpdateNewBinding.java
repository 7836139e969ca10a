/*
 * Gives typed, non-null access to the thirteen views of the dialog_update_new layout, including
 * bottomLayout, ivHeader, btnDownloadWithWifi, spaceForce and tvAutoDownloadTips. It creates the
 * binding by inflating the layout or by attaching to an already inflated view. Non-deprecated
 * factories let PatchProxy, through the shared changeQuickRedirect field, take the call first;
 * otherwise they supply the default binding component. The deprecated overloads give
 * R.layout.dialog_update_new to ViewDataBinding, which builds the concrete binding and sets every
 * final view field once through the constructor.
 */
package com.netease.gl.serviceupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.MTextView;
import com.netease.gl.serviceupdate.R;

/**
 * layout/dialog_update_new.xml
 */
public abstract class DialogUpdateNewBinding extends ViewDataBinding {
  /**
   * Static patch hook read by inflate(LayoutInflater), inflate(LayoutInflater, ViewGroup, boolean)
   * and bind(View).
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDownloadWithWifi;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llDownloadState;

  @NonNull
  public final LinearLayout llUnDownloadState;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final Space spaceForce;

  @NonNull
  public final TextView tvAutoDownloadTips;

  @NonNull
  public final MTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The thirteen views arrive in the same alphabetical order as the fields. A caller passing them
   * in another order could put same-typed views, such as the several TextViews, into the wrong
   * fields without any cast error.
   */
  public DialogUpdateNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView btnCancel, TextView btnDownloadWithWifi,
      TextView btnUpdate, ImageView ivClose, ImageView ivHeader, LinearLayout llDownloadState,
      LinearLayout llUnDownloadState, ImageView loading, Space spaceForce,
      TextView tvAutoDownloadTips, MTextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnDownloadWithWifi = btnDownloadWithWifi;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.ivHeader = ivHeader;
    this.llDownloadState = llDownloadState;
    this.llUnDownloadState = llUnDownloadState;
    this.loading = loading;
    this.spaceForce = spaceForce;
    this.tvAutoDownloadTips = tvAutoDownloadTips;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the patch result when PatchProxy handles the call. Otherwise it inflates with no
    // parent, no attachment and the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 123242, new Class[]{LayoutInflater.class}, DialogUpdateNewBinding.class);
    if (result.isSupported) {
      return (DialogUpdateNewBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the argument array as a Byte of 1 or 0, beside a type array naming
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 123241, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogUpdateNewBinding.class);
    if (result.isSupported) {
      return (DialogUpdateNewBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // There is no PatchProxy check on this path. When attachToRoot is true, the inflated view is
    // added to root.
    return ViewDataBinding.<DialogUpdateNewBinding>inflateInternal(inflater, R.layout.dialog_update_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<DialogUpdateNewBinding>inflateInternal(inflater, R.layout.dialog_update_new, null, false, component);
  }

  public static DialogUpdateNewBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from dialog_update_new, using the default component
    // unless a patch answers first.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 123243, new Class[]{View.class}, DialogUpdateNewBinding.class);
    if (result.isSupported) {
      return (DialogUpdateNewBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding by layout id and returns it untyped. The cast assumes the
    // view came from this layout.
    return (DialogUpdateNewBinding)bind(component, view, R.layout.dialog_update_new);
  }
}
