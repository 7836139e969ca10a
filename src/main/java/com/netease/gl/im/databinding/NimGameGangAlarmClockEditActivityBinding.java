/*
 * Declares the abstract data-binding class for the nim_game_gang_alarm_clock_edit_activity layout.
 * It exposes one final field for each id-bearing view, set once through the constructor. The
 * static factories follow the same flow as the other binding: PatchProxy gets the first chance to
 * return a result, and otherwise the call reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Those receive this layout's id and DataBindingUtil's default component. No
 * concrete subclass of this class appears in the document.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;

public abstract class NimGameGangAlarmClockEditActivityBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbAlarmRepeat;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeleteAlarmClock;

  @NonNull
  public final TextView tvDesCharCount;

  @NonNull
  public final TextView tvRepeatDay;

  @NonNull
  public final TextView tvSaveAlarmClock;

  @NonNull
  public final TextView tvTitleCount;

  /**
   * The five WheelDecreaseView fields, wvDay through wvYear, hold the day, hour, minute, month and
   * year wheels as laid out. Their value ranges are set elsewhere, not in this binding.
   */
  @NonNull
  public final WheelDecreaseView wvDay;

  @NonNull
  public final WheelDecreaseView wvHour;

  @NonNull
  public final WheelDecreaseView wvMinute;

  @NonNull
  public final WheelDecreaseView wvMonth;

  @NonNull
  public final WheelDecreaseView wvYear;

  /**
   * The parameters follow the alphabetical field order. A subclass must pass its mapped views in
   * exactly this order, because several neighbours share a type, such as the six TextViews and the
   * five WheelDecreaseViews, and a swap would still compile.
   */
  public NimGameGangAlarmClockEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAlarmRepeat, EditText etDes, EditText etTitle,
      LinearLayout llDate, LinearLayout llRepeat, LinearLayout llTime, TextView titleView,
      Toolbar toolbar, TextView tvDeleteAlarmClock, TextView tvDesCharCount, TextView tvRepeatDay,
      TextView tvSaveAlarmClock, TextView tvTitleCount, WheelDecreaseView wvDay,
      WheelDecreaseView wvHour, WheelDecreaseView wvMinute, WheelDecreaseView wvMonth,
      WheelDecreaseView wvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlarmRepeat = cbAlarmRepeat;
    this.etDes = etDes;
    this.etTitle = etTitle;
    this.llDate = llDate;
    this.llRepeat = llRepeat;
    this.llTime = llTime;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.tvDeleteAlarmClock = tvDeleteAlarmClock;
    this.tvDesCharCount = tvDesCharCount;
    this.tvRepeatDay = tvRepeatDay;
    this.tvSaveAlarmClock = tvSaveAlarmClock;
    this.tvTitleCount = tvTitleCount;
    this.wvDay = wvDay;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  /**
   * This path ends in the two-argument overload, so the root is inflated with no parent and is not
   * attached to one.
   */
  @NonNull
  public static NimGameGangAlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78509, new Class[]{LayoutInflater.class}, NimGameGangAlarmClockEditActivityBinding.class);
    if (result.isSupported) {
      return (NimGameGangAlarmClockEditActivityBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimGameGangAlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels to PatchProxy as a Byte of 1 or 0, alongside a Boolean.TYPE entry in
    // the type array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 78508, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimGameGangAlarmClockEditActivityBinding.class);
    if (result.isSupported) {
      return (NimGameGangAlarmClockEditActivityBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimGameGangAlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This method fixes the layout id, so every inflate path of this class inflates the same
    // layout.
    return ViewDataBinding.<NimGameGangAlarmClockEditActivityBinding>inflateInternal(inflater, R.layout.nim_game_gang_alarm_clock_edit_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimGameGangAlarmClockEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NimGameGangAlarmClockEditActivityBinding>inflateInternal(inflater, R.layout.nim_game_gang_alarm_clock_edit_activity, null, false, component);
  }

  /**
   * This method wraps an existing view from this layout without inflating anything. A result
   * supported by PatchProxy replaces the normal lookup.
   */
  public static NimGameGangAlarmClockEditActivityBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78510, new Class[]{View.class}, NimGameGangAlarmClockEditActivityBinding.class);
    if (result.isSupported) {
      return (NimGameGangAlarmClockEditActivityBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimGameGangAlarmClockEditActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind receives the fixed layout id, and the returned binding is cast to this
    // type.
    return (NimGameGangAlarmClockEditActivityBinding)bind(component, view, R.layout.nim_game_gang_alarm_clock_edit_activity);
  }
}
