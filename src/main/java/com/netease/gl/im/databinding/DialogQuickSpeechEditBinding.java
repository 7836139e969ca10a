/*
 * Holds final references to the views of the dialog_quick_speech_edit layout: a YXEditText input,
 * four text views, a left and a right container in an action row, and two dividers. It provides
 * static factories to inflate or bind that layout. The field types and their order match those
 * DialogImCommonEditBindingImpl passes to its superclass. The inflate overloads that take no
 * component, and bind(View), first ask the PatchProxy hook. Without a hook result they fall
 * through to a deprecated overload with DataBindingUtil's default component, which reaches
 * inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.YXEditText;

public abstract class DialogQuickSpeechEditBinding extends ViewDataBinding {

	/**
	 * While null, every factory below follows its normal inflate or bind path, and a patch
	 * assigned here can supply the results instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The divider is a FrameLayout, unlike divider2, which is a plain View.
	 */
	@NonNull
    public final FrameLayout divider;
    @NonNull
    public final View divider2;
    @NonNull
    public final YXEditText editInput;
    @NonNull
    public final LinearLayout layoutAction;
    @NonNull
    public final RelativeLayout layoutLeft;
    @NonNull
    public final RelativeLayout layoutRight;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvLimitCount;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;
    /**
     * Every field is final and set only here, so a subclass must pass the views in this exact
     * order. tvLeft, tvLimitCount, tvRight and tvTitle share a type, so a swap among them compiles
     * without error.
     */
    public DialogQuickSpeechEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout divider
        , View divider2
        , YXEditText editInput
        , LinearLayout layoutAction
        , RelativeLayout layoutLeft
        , RelativeLayout layoutRight
        , TextView tvLeft
        , TextView tvLimitCount
        , TextView tvRight
        , TextView tvTitle
    ) {
        // _localFieldCount sizes the superclass's tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.divider2 = divider2;
        this.editInput = editInput;
        this.layoutAction = layoutAction;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.tvLeft = tvLeft;
        this.tvLimitCount = tvLimitCount;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogQuickSpeechEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The static hook is read once into a local for the whole call.
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
        // array, while argTypes keeps boolean.class.
        Object[] inputArgs = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        // The receiver is null because the method is static; the class argument names the expected
        // return type.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77723, argTypes, DialogQuickSpeechEditBinding.class);
        if (result.isSupported) {
            // If the hook handled the call, its result is returned and nothing is inflated.
            return (DialogQuickSpeechEditBinding) result.result;
        } else {
            // Falls back to the four-argument overload with the default binding component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static DialogQuickSpeechEditBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {LayoutInflater.class};
        Object[] inputArgs = {inflater};
        // Same hook check with only the inflater.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77724, argTypes, DialogQuickSpeechEditBinding.class);
        if (result.isSupported) {
            return (DialogQuickSpeechEditBinding) result.result;
        } else {
            // Without a parent, the inflated root comes back detached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static DialogQuickSpeechEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding,
        // typed by the generic argument.
        return ViewDataBinding.<DialogQuickSpeechEditBinding>inflateInternal(inflater, R.layout.dialog_quick_speech_edit, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogQuickSpeechEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the view unattached, and the caller must
        // add it somewhere.
        return ViewDataBinding.<DialogQuickSpeechEditBinding>inflateInternal(inflater, R.layout.dialog_quick_speech_edit, null, false, bindingComponent);
    }

    public static DialogQuickSpeechEditBinding bind(@NonNull View view) {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] argTypes = {View.class};
        Object[] inputArgs = {view};
        // Same hook pattern as the inflate factories, keyed on the view.
        PatchProxyResult result = PatchProxy.proxy(inputArgs, null, patch, true, 77725, argTypes, DialogQuickSpeechEditBinding.class);
        if (result.isSupported) {
            return (DialogQuickSpeechEditBinding) result.result;
        } else {
            // Without a patch result, binds with the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static DialogQuickSpeechEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up this layout's binding on an inflated view, and the result
        // is cast to this type.
        return (DialogQuickSpeechEditBinding)bind(bindingComponent, view, R.layout.dialog_quick_speech_edit);
    }

  }
