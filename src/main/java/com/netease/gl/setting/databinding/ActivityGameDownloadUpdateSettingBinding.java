/*
 * Gives typed access to the views of the activity_game_download_update_setting layout: a back
 * ImageView, four CheckBox options, two ConstraintLayout sections, two TextViews and a Toolbar.
 * The inflate and bind overloads without a component first offer the call to PatchProxy.proxy
 * through the static changeQuickRedirect and return its result when it reports the call supported.
 * Otherwise they fall through to the deprecated overloads with the default DataBindingUtil
 * component, which delegate to ViewDataBinding with
 * R.layout.activity_game_download_update_setting. The ten view fields are set once through the
 * constructor, as ActivityGameDownloadUpdateSettingBindingImpl does.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ActivityGameDownloadUpdateSettingBinding extends ViewDataBinding {
    /**
     * Each proxy-backed overload copies this static redirect to a local before calling
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final CheckBox cbAutoDeleteGame;
    @NonNull
    public final CheckBox cbAutoWifi;
    @NonNull
    public final CheckBox cbAutoWifiDownload;
    @NonNull
    public final CheckBox cbDownloadHoverBall;
    @NonNull
    public final ConstraintLayout clAutoUpdateManage;
    @NonNull
    public final ConstraintLayout clHoverBall;
    @NonNull
    public final TextView desTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAutoDelete;

    /**
     * Takes the ten views in field-list order, which differs from the slot order in sViewsWithIds,
     * and stores them unchecked. The subclass passes localFieldCount 0.
     */
    public ActivityGameDownloadUpdateSettingBinding(Object bindingComponent, View view, int localFieldCount, ImageView backIv, CheckBox cbAutoDeleteGame, CheckBox cbAutoWifi, CheckBox cbAutoWifiDownload, CheckBox cbDownloadHoverBall, ConstraintLayout clAutoUpdateManage, ConstraintLayout clHoverBall, TextView desTv, Toolbar toolbar, TextView tvAutoDelete) {
        super(bindingComponent, view, localFieldCount);
        this.backIv = backIv;
        this.cbAutoDeleteGame = cbAutoDeleteGame;
        this.cbAutoWifi = cbAutoWifi;
        this.cbAutoWifiDownload = cbAutoWifiDownload;
        this.cbDownloadHoverBall = cbDownloadHoverBall;
        this.clAutoUpdateManage = clAutoUpdateManage;
        this.clHoverBall = clHoverBall;
        this.desTv = desTv;
        this.toolbar = toolbar;
        this.tvAutoDelete = tvAutoDelete;
    }

    @NonNull
    public static ActivityGameDownloadUpdateSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 132268, paramTypes, ActivityGameDownloadUpdateSettingBinding.class);
        // A supported proxy result replaces the whole call, and the cast expects it to be this
        // binding type.
        if (proxy.isSupported) {
            return (ActivityGameDownloadUpdateSettingBinding) proxy.result;
        }
        // Ends in the two-argument overload, which inflates with a null parent and attachToRoot
        // false, so the caller must place the returned root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameDownloadUpdateSettingBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 132269, paramTypes, ActivityGameDownloadUpdateSettingBinding.class);
        // As with inflate, a supported proxy result is returned in place of binding the view here.
        if (proxy.isSupported) {
            return (ActivityGameDownloadUpdateSettingBinding) proxy.result;
        }
        // Reuses an already inflated view instead of inflating a new one, with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDownloadUpdateSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the proxy argument array, 1 for true and 0 for false.
        // The unboxed attachToRoot is still what reaches inflate below.
        Byte attachToParent = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachToParent}, null, redirect, true, 132267, paramTypes, ActivityGameDownloadUpdateSettingBinding.class);
        if (proxy.isSupported) {
            return (ActivityGameDownloadUpdateSettingBinding) proxy.result;
        }
        // Reached only when the proxy did not handle the call. The default component is null when
        // none has been set through DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameDownloadUpdateSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // component is passed through as the DataBindingComponent. attachToRoot controls whether the root is
        // attached to viewGroup.
        return (ActivityGameDownloadUpdateSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_download_update_setting, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGameDownloadUpdateSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as the four-argument overload with viewGroup null and attachToRoot false.
        return (ActivityGameDownloadUpdateSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_download_update_setting, null, false, component);
    }

    @Deprecated
    public static ActivityGameDownloadUpdateSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // component is the DataBindingComponent used for this existing view.
        return (ActivityGameDownloadUpdateSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_game_download_update_setting);
    }
}
