/*
 * Holds final references to the views of the dialog_mute_other_time_select layout: two text views,
 * a divider and three WheelDecreaseView wheels. It also offers static factories that inflate or
 * bind that layout. Each non-deprecated factory first asks the PatchProxy hook for a result. If
 * the hook has none, the factory falls back to a deprecated overload with DataBindingUtil's
 * default component, and that overload calls inflateInternal or ViewDataBinding.bind with this
 * layout id. The concrete subclass fills the fields through the constructor.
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
import com.netease.gl.service.base.ui.widget.wheelview.WheelDecreaseView;

public abstract class DialogMuteOtherTimeSelectBinding extends ViewDataBinding {

	/**
	 * While this is null, PatchProxy.proxy lets every factory below run its normal path; when it
	 * is set, a patch may supply the result instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final View vDivider;
    @NonNull
    public final WheelDecreaseView wdvDay;
    @NonNull
    public final WheelDecreaseView wdvHour;
    @NonNull
    public final WheelDecreaseView wdvMin;
    /**
     * The fields are final and set only here. Callers must pass the views in exactly this
     * parameter order, because every parameter except vDivider has the same type as a neighbour
     * and a swap would compile silently.
     */
    public DialogMuteOtherTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel
        , TextView tvConfirm
        , View vDivider
        , WheelDecreaseView wdvDay
        , WheelDecreaseView wdvHour
        , WheelDecreaseView wdvMin
    ) {
        // _localFieldCount sizes the superclass's tracking of observed fields; the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.vDivider = vDivider;
        this.wdvDay = wdvDay;
        this.wdvHour = wdvHour;
        this.wdvMin = wdvMin;
    }

    @NonNull
    public static DialogMuteOtherTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The static field is read once into a local, so one value is used for the whole call.
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array the
        // proxy takes, while argTypes still records boolean.class.
        Object[] inputArgs = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // The receiver is null because the method is static; argTypes and the return class
        // describe its signature.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77715, argTypes, DialogMuteOtherTimeSelectBinding.class);
        if (result.isSupported) {
            // A handled call returns the patch's object, cast to this type, and inflates nothing.
            return (DialogMuteOtherTimeSelectBinding) result.result;
        } else {
            // Falls back to the four-argument overload with the app-wide default binding
            // component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogMuteOtherTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class};
        Object[] inputArgs = {inflater};
        // Same hook pattern as above, with only the inflater as argument.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77716, argTypes, DialogMuteOtherTimeSelectBinding.class);
        if (result.isSupported) {
            return (DialogMuteOtherTimeSelectBinding) result.result;
        } else {
            // With no parent given, the view comes back detached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogMuteOtherTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding,
        // typed by the explicit generic argument.
        return ViewDataBinding.<DialogMuteOtherTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_mute_other_time_select, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogMuteOtherTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the root view unattached; the caller must
        // add it to a window or container.
        return ViewDataBinding.<DialogMuteOtherTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_mute_other_time_select, null, false, bindingComponent);
    }

    public static DialogMuteOtherTimeSelectBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {View.class};
        Object[] inputArgs = {view};
        // Same hook pattern as the inflate factories.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77717, argTypes, DialogMuteOtherTimeSelectBinding.class);
        if (result.isSupported) {
            return (DialogMuteOtherTimeSelectBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogMuteOtherTimeSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding for this layout id on an already inflated
        // view, and the result is cast to this type.
        return (DialogMuteOtherTimeSelectBinding)bind(bindingComponent, view, R.layout.dialog_mute_other_time_select);
    }

  }
