/*
 * Gives typed, non-null access to the seven views of the dialog_invitation_test layout. It creates
 * the binding either by inflating that layout or by attaching to a view already inflated from it.
 * Each public entry point without a component argument first offers the call to PatchProxy through
 * the shared changeQuickRedirect field. Only when no patch handles the call does it fall through
 * to the deprecated overload, passing the default binding component. Those overloads give the
 * layout resource id to ViewDataBinding, which builds the concrete binding, so the view fields are
 * set once in the constructor.
 */
package com.netease.gl.serviceupdate.databinding;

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
import com.netease.gl.service.base.ui.widget.customview.MTextView;
import com.netease.gl.serviceupdate.R;

/**
 * layout/dialog_invitation_test.xml
 */
public abstract class DialogInvitationTestBinding extends ViewDataBinding {
  /**
   * Static hook read by the proxied static methods below; a patch installed here can take over
   * those calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout llDownloadState;

  @NonNull
  public final LinearLayout llUnDownloadState;

  @NonNull
  public final ImageView loading;

  @NonNull
  public final MTextView tvContent;

  @NonNull
  public final TextView tvNotUpdate;

  /**
   * Callers must supply every view, since the fields are final and marked non-null.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the concrete
   * subclass tracks.
   */
  public DialogInvitationTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnUpdate, LinearLayout llDownloadState,
      LinearLayout llUnDownloadState, ImageView loading, MTextView tvContent,
      TextView tvNotUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.llDownloadState = llDownloadState;
    this.llUnDownloadState = llUnDownloadState;
    this.loading = loading;
    this.tvContent = tvContent;
    this.tvNotUpdate = tvNotUpdate;
  }

  @NonNull
  public static DialogInvitationTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A handled call returns the patch's result as the binding. Otherwise the layout is inflated
    // with no parent and left unattached.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 123234, new Class[]{LayoutInflater.class}, DialogInvitationTestBinding.class);
    if (result.isSupported) {
      return (DialogInvitationTestBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInvitationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array boxed as a Byte, 1 for true and 0 for false,
    // while the type array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 123233, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogInvitationTestBinding.class);
    if (result.isSupported) {
      return (DialogInvitationTestBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInvitationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This path skips PatchProxy. A non-null root with attachToRoot false only lends layout
    // parameters to the inflated view.
    return ViewDataBinding.<DialogInvitationTestBinding>inflateInternal(inflater, R.layout.dialog_invitation_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogInvitationTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInvitationTestBinding>inflateInternal(inflater, R.layout.dialog_invitation_test, null, false, component);
  }

  public static DialogInvitationTestBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 123235, new Class[]{View.class}, DialogInvitationTestBinding.class);
    if (result.isSupported) {
      return (DialogInvitationTestBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInvitationTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts the untyped result, so the view must come
    // from dialog_invitation_test.
    return (DialogInvitationTestBinding)bind(component, view, R.layout.dialog_invitation_test);
  }
}
