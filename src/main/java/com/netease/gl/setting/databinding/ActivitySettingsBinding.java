/*
 * Binds the settings screen layout (R.layout.activity_settings) to typed view references. The
 * abstract class holds one public final field per view: rows, arrows, labels, the toolbar, a
 * button and two plain View markers. A concrete subclass fills all of them once through the
 * constructor. Callers get an instance only from the static bind and inflate factories. The three
 * non-deprecated factories first offer the call to PatchProxy, then fall back to DataBindingUtil's
 * default component and the deprecated overloads, which call ViewDataBinding's bind or
 * inflateInternal with this layout id.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * Public and static so it can be replaced at runtime. Every non-deprecated factory below hands
     * it to PatchProxy.proxy, and a result whose isSupported is true is returned in place of the
     * normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout about;

    @NonNull
    public final ImageView clearLoading;

    @NonNull
    public final ImageView ivAboutArrow;

    @NonNull
    public final ImageView ivCardArrow;

    @NonNull
    public final ImageView ivMobileEmailArrow;

    @NonNull
    public final ImageView ivTeenModeArrow;

    @NonNull
    public final RelativeLayout rlAcountManage;

    @NonNull
    public final RelativeLayout rlAddressManager;

    @NonNull
    public final RelativeLayout rlBlacklist;

    @NonNull
    public final RelativeLayout rlCache;

    @NonNull
    public final RelativeLayout rlChatSetting;

    @NonNull
    public final RelativeLayout rlCommon;

    @NonNull
    public final RelativeLayout rlCustomCard;

    @NonNull
    public final RelativeLayout rlGameCardManage;

    @NonNull
    public final RelativeLayout rlGameDownloadManage;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final RelativeLayout rlMobileEmail;

    @NonNull
    public final RelativeLayout rlPersonalInfoCollectUse;

    @NonNull
    public final RelativeLayout rlPersonalInfoThirdShare;

    @NonNull
    public final RelativeLayout rlPrivacy;

    @NonNull
    public final RelativeLayout rlPunishCharge;

    @NonNull
    public final RelativeLayout rlQuestion;

    @NonNull
    public final RelativeLayout rlRechargeSetting;

    @NonNull
    public final RelativeLayout rlRegisteredRoleManage;

    @NonNull
    public final RelativeLayout rlTeenMode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAddressManager;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvCardBgTip;

    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvChatSetting;

    @NonNull
    public final TextView tvMobileEmail;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvPersonalInfoCollectUse;

    @NonNull
    public final TextView tvPersonalInfoThirdShare;

    @NonNull
    public final TextView tvRegisteredRoleManage;

    @NonNull
    public final TextView tvTeenModeStatus;

    @NonNull
    public final Button unauth;

    /**
     * Typed as plain View rather than a widget subclass, so only the base View API is reachable
     * without a cast; the same holds for viewMobileEmailRedDot.
     */
    @NonNull
    public final View viewCardRedDot;

    @NonNull
    public final View viewMobileEmailRedDot;

    /**
     * Parameters follow the alphabetical order of the fields, not the order of views in the
     * layout, so a subclass must pass its views in exactly this order. Two views of the same type
     * in swapped positions would compile but bind to the wrong fields.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout about,
            ImageView clearLoading, ImageView ivAboutArrow, ImageView ivCardArrow, ImageView ivMobileEmailArrow,
            ImageView ivTeenModeArrow, RelativeLayout rlAcountManage, RelativeLayout rlAddressManager,
            RelativeLayout rlBlacklist, RelativeLayout rlCache, RelativeLayout rlChatSetting,
            RelativeLayout rlCommon, RelativeLayout rlCustomCard, RelativeLayout rlGameCardManage,
            RelativeLayout rlGameDownloadManage, RelativeLayout rlMessage, RelativeLayout rlMobileEmail,
            RelativeLayout rlPersonalInfoCollectUse, RelativeLayout rlPersonalInfoThirdShare,
            RelativeLayout rlPrivacy, RelativeLayout rlPunishCharge, RelativeLayout rlQuestion,
            RelativeLayout rlRechargeSetting, RelativeLayout rlRegisteredRoleManage, RelativeLayout rlTeenMode,
            Toolbar toolbar, TextView tvAbout, TextView tvAddressManager, TextView tvCache, TextView tvCardBgTip,
            TextView tvCardTitle, TextView tvChatSetting, TextView tvMobileEmail, TextView tvNewVersion,
            TextView tvPersonalInfoCollectUse, TextView tvPersonalInfoThirdShare, TextView tvRegisteredRoleManage,
            TextView tvTeenModeStatus, Button unauth, View viewCardRedDot, View viewMobileEmailRedDot) {
        // Runs first because Java requires it; it hands the component, root view and count of
        // observable local fields to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.clearLoading = clearLoading;
        this.ivAboutArrow = ivAboutArrow;
        this.ivCardArrow = ivCardArrow;
        this.ivMobileEmailArrow = ivMobileEmailArrow;
        this.ivTeenModeArrow = ivTeenModeArrow;
        this.rlAcountManage = rlAcountManage;
        this.rlAddressManager = rlAddressManager;
        this.rlBlacklist = rlBlacklist;
        this.rlCache = rlCache;
        this.rlChatSetting = rlChatSetting;
        this.rlCommon = rlCommon;
        this.rlCustomCard = rlCustomCard;
        this.rlGameCardManage = rlGameCardManage;
        this.rlGameDownloadManage = rlGameDownloadManage;
        this.rlMessage = rlMessage;
        this.rlMobileEmail = rlMobileEmail;
        this.rlPersonalInfoCollectUse = rlPersonalInfoCollectUse;
        this.rlPersonalInfoThirdShare = rlPersonalInfoThirdShare;
        this.rlPrivacy = rlPrivacy;
        this.rlPunishCharge = rlPunishCharge;
        this.rlQuestion = rlQuestion;
        this.rlRechargeSetting = rlRechargeSetting;
        this.rlRegisteredRoleManage = rlRegisteredRoleManage;
        this.rlTeenMode = rlTeenMode;
        this.toolbar = toolbar;
        this.tvAbout = tvAbout;
        this.tvAddressManager = tvAddressManager;
        this.tvCache = tvCache;
        this.tvCardBgTip = tvCardBgTip;
        this.tvCardTitle = tvCardTitle;
        this.tvChatSetting = tvChatSetting;
        this.tvMobileEmail = tvMobileEmail;
        this.tvNewVersion = tvNewVersion;
        this.tvPersonalInfoCollectUse = tvPersonalInfoCollectUse;
        this.tvPersonalInfoThirdShare = tvPersonalInfoThirdShare;
        this.tvRegisteredRoleManage = tvRegisteredRoleManage;
        this.tvTeenModeStatus = tvTeenModeStatus;
        this.unauth = unauth;
        this.viewCardRedDot = viewCardRedDot;
        this.viewMobileEmailRedDot = viewMobileEmailRedDot;
    }

    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the inherited ViewDataBinding.bind with this layout's id to build the binding for a
        // view that is already inflated, then narrows the result to this type.
        return (ActivitySettingsBinding) bind(component, view, R.layout.activity_settings);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // The arguments array, a null instance and the true flag describe this static call to the
        // proxy, and the Class arrays give its parameter and return types. When the proxy does not
        // take the call, execution continues below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132297, new Class[]{View.class}, ActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ActivitySettingsBinding) proxy.result;
        }
        // Falls back to the deprecated overload, supplying DataBindingUtil's default component in
        // place of an explicit one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout through ViewDataBinding.inflateInternal, which honours root and
        // attachToRoot as LayoutInflater would, and casts the binding it creates.
        return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the inflated views come back detached from
        // any parent.
        return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132296, new Class[]{LayoutInflater.class}, ActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ActivitySettingsBinding) proxy.result;
        }
        // Chains to the two-argument deprecated overload, so this path also inflates with no
        // parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed into the argument array as a Byte holding 1 for true and 0 for
        // false, while the Class array lists it as Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132295, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivitySettingsBinding.class);
        if (proxy.isSupported) {
            return (ActivitySettingsBinding) proxy.result;
        }
        // Completes the chain: this overload, then the four-argument one with the default
        // component, then inflateInternal with the settings layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
