/*
 * Declares the shared view-holder type for a settings dialog. It exposes download, feedback,
 * verification-code, definition, sound and exit controls as final fields that concrete subclasses
 * fill through one long positional constructor. Static factories inflate or bind
 * R.layout.dialog_cloud_game_setting through the data binding library and cast the result to this
 * type. Each non-deprecated factory first asks PatchProxy whether a patch handles the call and
 * returns the patch's result if so. Otherwise it falls through to a deprecated overload that
 * supplies the default binding component from DataBindingUtil.
 */
package com.netease.gl.service.cg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

/**
 * Abstract: instances come from inflate or bind, which return whichever concrete subclass the
 * library maps to the layout.
 */
public abstract class DialogZennoRioSettingBinding extends ViewDataBinding {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivCheckVerificationCode;
    /**
     * The only field marked Nullable: the landscape subclass in this package passes null here,
     * while the portrait one passes the view from slot 23.
     */
    @Nullable
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDownloadArrow;
    @NonNull
    public final ImageView ivDownloding;
    @NonNull
    public final LinearLayout layoutCheckVerificationCode;
    @NonNull
    public final LinearLayout layoutDownloadGame;
    @NonNull
    public final LinearLayout layoutFeedback;
    @NonNull
    public final FrameLayout layoutSound;
    @NonNull
    public final LinearLayout layoutSoundMenu;
    @NonNull
    public final TextView tvCheckVerificationCode;
    @NonNull
    public final TextView tvDefinitionFluent;
    @NonNull
    public final TextView tvDefinitionHigh;
    @NonNull
    public final TextView tvDefinitionNormal;
    @NonNull
    public final TextView tvDefinitionSuper;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvRemainTime;
    @NonNull
    public final TextView tvSoundClose;
    @NonNull
    public final TextView tvSoundOpen;
    @NonNull
    public final View vDownloadBg;
    @NonNull
    public final View vSoundClose;
    @NonNull
    public final View vSoundOpen;
    /**
     * References are stored in exactly this parameter order, so a subclass passing views out of
     * order silently assigns them to the wrong fields; for example the fourth argument becomes
     * ivDownloadArrow.
     */
    public DialogZennoRioSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout, ImageView ivCheckVerificationCode, ImageView ivClose
        , ImageView ivDownloadArrow, ImageView ivDownloding, LinearLayout layoutCheckVerificationCode
        , LinearLayout layoutDownloadGame, LinearLayout layoutFeedback, FrameLayout layoutSound
        , LinearLayout layoutSoundMenu, TextView tvCheckVerificationCode, TextView tvDefinitionFluent
        , TextView tvDefinitionHigh, TextView tvDefinitionNormal, TextView tvDefinitionSuper
        , TextView tvDownload, TextView tvExit, TextView tvNick, TextView tvRemainTime
        , TextView tvSoundClose, TextView tvSoundOpen, View vDownloadBg, View vSoundClose
        , View vSoundOpen) {
        // _localFieldCount tells the base class how many observable fields to track; both
        // subclasses pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.ivCheckVerificationCode = ivCheckVerificationCode;
        this.ivClose = ivClose;
        this.ivDownloadArrow = ivDownloadArrow;
        this.ivDownloding = ivDownloding;
        this.layoutCheckVerificationCode = layoutCheckVerificationCode;
        this.layoutDownloadGame = layoutDownloadGame;
        this.layoutFeedback = layoutFeedback;
        this.layoutSound = layoutSound;
        this.layoutSoundMenu = layoutSoundMenu;
        this.tvCheckVerificationCode = tvCheckVerificationCode;
        this.tvDefinitionFluent = tvDefinitionFluent;
        this.tvDefinitionHigh = tvDefinitionHigh;
        this.tvDefinitionNormal = tvDefinitionNormal;
        this.tvDefinitionSuper = tvDefinitionSuper;
        this.tvDownload = tvDownload;
        this.tvExit = tvExit;
        this.tvNick = tvNick;
        this.tvRemainTime = tvRemainTime;
        this.tvSoundClose = tvSoundClose;
        this.tvSoundOpen = tvSoundOpen;
        this.vDownloadBg = vDownloadBg;
        this.vSoundClose = vSoundClose;
        this.vSoundOpen = vSoundOpen;
    }
    /**
     * Entry point for callers that want the default component and control over the parent and
     * attaching.
     */
    @NonNull
    public static DialogZennoRioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes
        // arguments as an Object array alongside their declared classes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 93854, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogZennoRioSettingBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioSettingBinding) result.result;
        }
        // Unpatched path: forwards to the four-argument overload with the library's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogZennoRioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root and binds it; the cast holds because the
        // layout's binding extends this class.
        return (DialogZennoRioSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_setting, root, attachToRoot, component);
    }
    @NonNull
    public static DialogZennoRioSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same patch check as the three-argument inflate, keyed only on the inflater.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 93855, new Class[]{LayoutInflater.class}, DialogZennoRioSettingBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioSettingBinding) result.result;
        }
        // Falls through to the overload that inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogZennoRioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view tree; layout params from a
        // parent are not applied.
        return (DialogZennoRioSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cloud_game_setting, null, false, component);
    }
    /**
     * Binds an already inflated view, with the same patch-first rule as the inflate factories.
     */
    public static DialogZennoRioSettingBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 93856, new Class[]{View.class}, DialogZennoRioSettingBinding.class);
        if (result.isSupported) {
            return (DialogZennoRioSettingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogZennoRioSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class's layout-id bind, so the view must come from
        // dialog_cloud_game_setting for the cast to succeed.
        return (DialogZennoRioSettingBinding)bind(component, view, R.layout.dialog_cloud_game_setting);
    }
}
