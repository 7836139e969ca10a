/*
 * Declares the typed view handle for the red packet send screen and the static entry points that
 * create it. Each inflate and bind overload without a component first asks PatchProxy whether a
 * redirected implementation exists. If one does, its result is returned; otherwise the call
 * forwards with DataBindingUtil's default component. The component-taking overloads do the real
 * work: inflateInternal inflates the activity_send_red_packet layout, and bind attaches to an
 * existing view of that layout. Each yields a concrete subclass that passes the mapped views into
 * the constructor, whose final fields callers then read directly.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivitySendRedPacketBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etRedPacketCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etRedPacketQuota;

  @NonNull
  public final android.widget.FrameLayout flRedPacketCount;

  @NonNull
  public final android.widget.FrameLayout flRedPacketQuota;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.LinearLayout layoutRedPacketCount;

  @NonNull
  public final android.widget.LinearLayout layoutRedPacketQuota;

  @NonNull
  public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvCountDesc;

  @NonNull
  public final android.widget.TextView tvCountTitle;

  @NonNull
  public final android.widget.TextView tvQuotaFlag;

  @NonNull
  public final android.widget.TextView tvQuotaTitle;

  @NonNull
  public final android.widget.TextView tvRedPacketCountHint;

  /**
   * This is the only field typed as FontTextView, so a concrete subclass must cast its slot to
   * this type to match.
   */
  @NonNull
  public final com.netease.gl.service.base.base.ui.FontTextView tvRedPacketQuota;

  @NonNull
  public final android.widget.TextView tvRedPacketQuotaHint;

  @NonNull
  public final android.widget.TextView tvSendPacket;

  @NonNull
  public final android.widget.TextView tvTeamNumber;

  @NonNull
  public final android.widget.TextView tvToast;

  /**
   * Views arrive in this parameter order, and a concrete subclass must follow it when casting its
   * mapped slots. _localFieldCount sizes the observed-field tracking in ViewDataBinding.
   */
  public ActivitySendRedPacketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatEditText etContent,
      androidx.appcompat.widget.AppCompatEditText etRedPacketCount,
      androidx.appcompat.widget.AppCompatEditText etRedPacketQuota,
      android.widget.FrameLayout flRedPacketCount, android.widget.FrameLayout flRedPacketQuota,
      android.widget.ImageView ivMore, android.widget.LinearLayout layoutRedPacketCount,
      android.widget.LinearLayout layoutRedPacketQuota,
      com.netease.gl.glbase.ui.widget.StatusBarView statusBar,
      androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvCountDesc,
      android.widget.TextView tvCountTitle, android.widget.TextView tvQuotaFlag,
      android.widget.TextView tvQuotaTitle, android.widget.TextView tvRedPacketCountHint,
      com.netease.gl.service.base.base.ui.FontTextView tvRedPacketQuota,
      android.widget.TextView tvRedPacketQuotaHint, android.widget.TextView tvSendPacket,
      android.widget.TextView tvTeamNumber, android.widget.TextView tvToast) {
    // Runs first, as Java requires; the assignments below then fix every view field for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
      this.etContent = etContent;
      this.etRedPacketCount = etRedPacketCount;
      this.etRedPacketQuota = etRedPacketQuota;
      this.flRedPacketCount = flRedPacketCount;
      this.flRedPacketQuota = flRedPacketQuota;
      this.ivMore = ivMore;
      this.layoutRedPacketCount = layoutRedPacketCount;
      this.layoutRedPacketQuota = layoutRedPacketQuota;
      this.statusBar = statusBar;
      this.toolbar = toolbar;
      this.tvCountDesc = tvCountDesc;
      this.tvCountTitle = tvCountTitle;
      this.tvQuotaFlag = tvQuotaFlag;
      this.tvQuotaTitle = tvQuotaTitle;
      this.tvRedPacketCountHint = tvRedPacketCountHint;
      this.tvRedPacketQuota = tvRedPacketQuota;
      this.tvRedPacketQuotaHint = tvRedPacketQuotaHint;
      this.tvSendPacket = tvSendPacket;
      this.tvTeamNumber = tvTeamNumber;
      this.tvToast = tvToast;
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // The object array carries the arguments and the Class array their declared types. The target
    // is null and the flag true because the method is static. A supported result skips the normal
    // path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77580, new Class[]{LayoutInflater.class}, com.netease.gl.im.databinding.ActivitySendRedPacketBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivitySendRedPacketBinding) result.result;
    }
    // Delegates to the deprecated overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte of 1 or 0 in the argument array, while its declared type stays
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77579, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.im.databinding.ActivitySendRedPacketBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivitySendRedPacketBinding) result.result;
    }
    // With a null root, no parent layout params apply; if attachToRoot is true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding, typed by the type
    // argument.
    return ViewDataBinding.<ActivitySendRedPacketBinding>inflateInternal(inflater, R.layout.activity_send_red_packet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRedPacketBinding>inflateInternal(inflater, R.layout.activity_send_red_packet, null, false, component);
  }

  public static ActivitySendRedPacketBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77581, new Class[]{View.class}, com.netease.gl.im.databinding.ActivitySendRedPacketBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.im.databinding.ActivitySendRedPacketBinding) result.result;
    }
    // Uses the same early return as inflate; otherwise it binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendRedPacketBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the activity_send_red_packet layout id from
    // this view. The cast relies on that layout producing this type.
    return (ActivitySendRedPacketBinding) bind(component, view, R.layout.activity_send_red_packet);
  }
}
