/*
 * Holds typed references to the views of the activity_common_setting layout: a toolbar and title
 * view, eleven check boxes, ten RelativeLayout rows, two LinearLayout containers and three divider
 * views. Static factories either inflate the layout or wrap a view already inflated from it. Each
 * non-deprecated factory first offers the call to Robust's PatchProxy and returns the patch's
 * result when isSupported is true. Otherwise it forwards to a deprecated overload that adds
 * DataBindingUtil's default component and passes the layout id to ViewDataBinding. The concrete
 * subclass supplies every view through the constructor.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ActivityCommonSettingBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the proxied methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final CheckBox cbCircleRemind;
    @NonNull
    public final CheckBox cbExitRoomFloat;
    @NonNull
    public final CheckBox cbNone;
    @NonNull
    public final CheckBox cbVideoFloat;
    @NonNull
    public final CheckBox cbVideoGetCashBeep;
    @NonNull
    public final CheckBox cbVideoRewardBeep;
    @NonNull
    public final CheckBox cbVideoRewardVibrate;
    @NonNull
    public final CheckBox cbVideoVolume;
    @NonNull
    public final CheckBox cbWatermark;
    @NonNull
    public final CheckBox cbWifiOnly;
    @NonNull
    public final RelativeLayout rlCircleRemind;
    @NonNull
    public final RelativeLayout rlDarkMode;
    @NonNull
    public final RelativeLayout rlExitRoomFloat;
    @NonNull
    public final RelativeLayout rlRecommendationManagement;
    @NonNull
    public final RelativeLayout rlVideoFloat;
    @NonNull
    public final RelativeLayout rlVideoGetCashBeep;
    /**
     * Declared as LinearLayout even though its rl prefix matches the RelativeLayout rows, so the
     * view passed in must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rlVideoGetCashSwicth;
    @NonNull
    public final RelativeLayout rlVideoRewardBeep;
    /**
     * Also a LinearLayout despite the rl prefix.
     */
    @NonNull
    public final LinearLayout rlVideoRewardSwicth;
    @NonNull
    public final RelativeLayout rlVideoRewardVibrate;
    @NonNull
    public final RelativeLayout rlVideoVolume;
    @NonNull
    public final RelativeLayout rlWatermark;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View vDivider;
    @NonNull
    public final View vDivider2;
    @NonNull
    public final View vDivider3;

    /**
     * The subclass passes its views positionally, so parameter order is the contract between them.
     * Inserting or reordering a parameter shifts later views into the wrong field or makes a cast
     * fail.
     */
    public ActivityCommonSettingBinding(Object bindingComponent, View view, int localFieldCount, CheckBox cbAll, CheckBox cbCircleRemind, CheckBox cbExitRoomFloat, CheckBox cbNone, CheckBox cbVideoFloat, CheckBox cbVideoGetCashBeep, CheckBox cbVideoRewardBeep, CheckBox cbVideoRewardVibrate, CheckBox cbVideoVolume, CheckBox cbWatermark, CheckBox cbWifiOnly, RelativeLayout rlCircleRemind, RelativeLayout rlDarkMode, RelativeLayout rlExitRoomFloat, RelativeLayout rlRecommendationManagement, RelativeLayout rlVideoFloat, RelativeLayout rlVideoGetCashBeep, LinearLayout rlVideoGetCashSwicth, RelativeLayout rlVideoRewardBeep, LinearLayout rlVideoRewardSwicth, RelativeLayout rlVideoRewardVibrate, RelativeLayout rlVideoVolume, RelativeLayout rlWatermark, TextView titleView, Toolbar toolbar, View vDivider, View vDivider2, View vDivider3) {
        super(bindingComponent, view, localFieldCount);
        this.cbAll = cbAll;
        this.cbCircleRemind = cbCircleRemind;
        this.cbExitRoomFloat = cbExitRoomFloat;
        this.cbNone = cbNone;
        this.cbVideoFloat = cbVideoFloat;
        this.cbVideoGetCashBeep = cbVideoGetCashBeep;
        this.cbVideoRewardBeep = cbVideoRewardBeep;
        this.cbVideoRewardVibrate = cbVideoRewardVibrate;
        this.cbVideoVolume = cbVideoVolume;
        this.cbWatermark = cbWatermark;
        this.cbWifiOnly = cbWifiOnly;
        this.rlCircleRemind = rlCircleRemind;
        this.rlDarkMode = rlDarkMode;
        this.rlExitRoomFloat = rlExitRoomFloat;
        this.rlRecommendationManagement = rlRecommendationManagement;
        this.rlVideoFloat = rlVideoFloat;
        this.rlVideoGetCashBeep = rlVideoGetCashBeep;
        this.rlVideoGetCashSwicth = rlVideoGetCashSwicth;
        this.rlVideoRewardBeep = rlVideoRewardBeep;
        this.rlVideoRewardSwicth = rlVideoRewardSwicth;
        this.rlVideoRewardVibrate = rlVideoRewardVibrate;
        this.rlVideoVolume = rlVideoVolume;
        this.rlWatermark = rlWatermark;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.vDivider3 = vDivider3;
    }

    @NonNull
    public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels as a Byte of 1 or 0 inside the argument array, while the class array
        // declares Boolean.TYPE so the patch can match the primitive signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 132259, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCommonSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityCommonSettingBinding) proxy.result;
        }
        // With no patch, delegates using DataBindingUtil's default component; attachToParent
        // decides whether the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Only the non-deprecated overloads consult PatchProxy; calling this one directly bypasses
        // any patch.
        return (ActivityCommonSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_common_setting, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 132260, new Class[]{LayoutInflater.class}, ActivityCommonSettingBinding.class);
        // With no patch, falls back to the two-argument overload, which inflates without a parent.
        return proxy.isSupported ? (ActivityCommonSettingBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommonSettingBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132261, new Class[]{View.class}, ActivityCommonSettingBinding.class);
        // Wraps a view already inflated from activity_common_setting instead of inflating a new
        // one; the fallback passes the layout id along with the view to ViewDataBinding.bind.
        return proxy.isSupported ? (ActivityCommonSettingBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommonSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCommonSettingBinding) bind(bindingComponent, view, R.layout.activity_common_setting);
    }

    @Deprecated
    @NonNull
    public static ActivityCommonSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root to a hierarchy itself.
        return (ActivityCommonSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_common_setting, null, false, bindingComponent);
    }
}
