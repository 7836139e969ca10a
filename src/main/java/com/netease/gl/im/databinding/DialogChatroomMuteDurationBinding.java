/*
 * Holds typed references to the twelve views of the dialog_chatroom_mute_duration layout. These
 * are two range choices and six duration choices, all FakeBoldFontTextView, plus a
 * LinearLayoutCompat container, two title labels and cancel and confirm labels. Static bind and
 * inflate methods build the binding. Each public one first calls PatchProxy.proxy and returns the
 * proxy's result when isSupported is set. Otherwise it forwards, with DataBindingUtil's default
 * component, to a deprecated overload that ends in ViewDataBinding.bind or inflateInternal with
 * this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogChatroomMuteDurationBinding extends ViewDataBinding {
    /**
     * Twelve views arrive already cast in parameter order and are only stored; _localFieldCount
     * goes straight to ViewDataBinding.
     */
    public DialogChatroomMuteDurationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat layoutDuration
        , FakeBoldFontTextView tvAllChannel
        , TextView tvCancel
        , TextView tvConfirm
        , FakeBoldFontTextView tvDay7
        , FakeBoldFontTextView tvHour12
        , FakeBoldFontTextView tvHour24
        , FakeBoldFontTextView tvMinute30
        , FakeBoldFontTextView tvOnlyChannel
        , FakeBoldFontTextView tvOther
        , TextView tvTitleDuration
        , TextView tvTitleRange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDuration = layoutDuration;
        this.tvAllChannel = tvAllChannel;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDay7 = tvDay7;
        this.tvHour12 = tvHour12;
        this.tvHour24 = tvHour24;
        this.tvMinute30 = tvMinute30;
        this.tvOnlyChannel = tvOnlyChannel;
        this.tvOther = tvOther;
        this.tvTitleDuration = tvTitleDuration;
        this.tvTitleRange = tvTitleRange;
    }
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding bind(@NonNull View view) {
        // Returns the proxy's result when supported; otherwise binds the view with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77701, new Class[]{ View.class }, com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding) result.result;
        }
    }
    @Deprecated
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses ViewDataBinding.bind with dialog_chatroom_mute_duration and narrows the result to
        // this type.
        return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding)bind(bindingComponent, view, R.layout.dialog_chatroom_mute_duration);
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // This entry point resolves the default component; the next overload inflates with a null
        // parent and no attach.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77700, new Class[]{ LayoutInflater.class }, com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding) result.result;
        }
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte of 1 or 0 in the argument array, while the type list
        // names boolean.class; the unpatched path forwards all three arguments unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77699, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding) result.result;
        }
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The caller's parent and attach flag reach inflateInternal as given.
        return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding)inflateInternal(inflater, R.layout.dialog_chatroom_mute_duration, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach false, the returned root view is not in any hierarchy
        // until the caller adds it.
        return (com.netease.gl.im.databinding.DialogChatroomMuteDurationBinding)inflateInternal(inflater, R.layout.dialog_chatroom_mute_duration, null, false, bindingComponent);
    }
    
    @NonNull
    public final LinearLayoutCompat layoutDuration;
    @NonNull
    public final FakeBoldFontTextView tvAllChannel;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final FakeBoldFontTextView tvDay7;
    @NonNull
    public final FakeBoldFontTextView tvHour12;
    @NonNull
    public final FakeBoldFontTextView tvHour24;
    @NonNull
    public final FakeBoldFontTextView tvMinute30;
    @NonNull
    public final FakeBoldFontTextView tvOnlyChannel;
    @NonNull
    public final FakeBoldFontTextView tvOther;
    @NonNull
    public final TextView tvTitleDuration;
    @NonNull
    public final TextView tvTitleRange;

    /**
     * Shared by every static entry point as the redirect argument to PatchProxy.proxy; it is
     * public, static and non-final, so code outside the class can assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
