/*
 * Holds final references to the views of the dialog_mute_time_select layout: a title, five
 * selectable text views, cancel and confirm text and a divider. It also supplies static factories
 * to inflate or bind that layout. inflate with three arguments, inflate with only an inflater, and
 * bind with a view each first ask the PatchProxy hook. If the hook returns no result, each one
 * falls back to a deprecated overload with DataBindingUtil's default component. Those overloads
 * reach inflateInternal or ViewDataBinding.bind with the layout id, and the subclass fills every
 * field through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogMuteTimeSelectBinding extends ViewDataBinding {

	/**
	 * While null, each factory skips to its normal path; a patch assigned here can supply the
	 * factory results instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvSelectOneDay;
    @NonNull
    public final TextView tvSelectOneHour;
    @NonNull
    public final TextView tvSelectOtherTime;
    @NonNull
    public final TextView tvSelectTenMin;
    @NonNull
    public final TextView tvSelectTwelveHour;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;
    /**
     * All nine fields are final and assigned only here. Eight are TextViews, so passing them in
     * the wrong order compiles but swaps views; callers must keep this exact order.
     */
    public DialogMuteTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel
        , TextView tvConfirm
        , TextView tvSelectOneDay
        , TextView tvSelectOneHour
        , TextView tvSelectOtherTime
        , TextView tvSelectTenMin
        , TextView tvSelectTwelveHour
        , TextView tvTitle
        , View vDivider
    ) {
        // The superclass uses _localFieldCount to size its observed-field tracking, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvSelectOneDay = tvSelectOneDay;
        this.tvSelectOneHour = tvSelectOneHour;
        this.tvSelectOtherTime = tvSelectOtherTime;
        this.tvSelectTenMin = tvSelectTenMin;
        this.tvSelectTwelveHour = tvSelectTwelveHour;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @NonNull
    public static DialogMuteTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the static hook once so the whole call sees one value.
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot travels as a Byte, 1 or 0, because the argument array holds objects, even
        // though argTypes names boolean.class.
        Object[] inputArgs = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // The receiver is null since this is a static method.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77719, argTypes, DialogMuteTimeSelectBinding.class);
        if (result.isSupported) {
            // If the hook handled the call, its object is returned as the binding and no layout is
            // inflated.
            return (DialogMuteTimeSelectBinding) result.result;
        } else {
            // Falls back to the four-argument overload with the application's default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogMuteTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class};
        Object[] inputArgs = {inflater};
        // Same hook pattern, with the inflater as the only argument.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77720, argTypes, DialogMuteTimeSelectBinding.class);
        if (result.isSupported) {
            return (DialogMuteTimeSelectBinding) result.result;
        } else {
            // Inflates without a parent, so the returned root is detached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogMuteTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout through DataBindingUtil and returns the binding
        // typed by the generic argument.
        return ViewDataBinding.<DialogMuteTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_mute_time_select, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogMuteTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the view unattached; the caller places it.
        return ViewDataBinding.<DialogMuteTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_mute_time_select, null, false, bindingComponent);
    }

    public static DialogMuteTimeSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {View.class};
        Object[] inputArgs = {view};
        // Same hook check as the factories above, with the view as argument.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77721, argTypes, DialogMuteTimeSelectBinding.class);
        if (result.isSupported) {
            return (DialogMuteTimeSelectBinding) result.result;
        } else {
            // Without a patch result, binds with the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogMuteTimeSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind resolves the binding for this layout id on an existing view, and
        // the cast narrows it to this type.
        return (DialogMuteTimeSelectBinding)bind(bindingComponent, view, R.layout.dialog_mute_time_select);
    }

  }
