/*
 * Holds typed references to the four views of the dialog_chatroom_apply_join layout: a text field,
 * two clickable labels and a counter label. Static bind and inflate methods build the binding.
 * Each public one first offers the call to PatchProxy.proxy and returns the proxy's result when
 * isSupported is set. Otherwise it adds DataBindingUtil's default component and forwards to a
 * deprecated overload, which calls ViewDataBinding.bind or inflateInternal with this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogChatroomApplyJoinBinding extends ViewDataBinding {
    /**
     * Stores the views exactly as the subclass passes them, already cast; _localFieldCount is
     * forwarded to ViewDataBinding.
     */
    public DialogChatroomApplyJoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent
        , TextView tvApply
        , TextView tvCancel
        , TextView tvCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tvApply = tvApply;
        this.tvCancel = tvCancel;
        this.tvCount = tvCount;
    }
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding bind(@NonNull View view) {
        // A supported proxy result is cast and returned as the binding; otherwise binding
        // continues with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77697, new Class[]{ View.class }, com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding) result.result;
        }
    }
    @Deprecated
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with dialog_chatroom_apply_join, then narrows the
        // result to this type.
        return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding)bind(bindingComponent, view, R.layout.dialog_chatroom_apply_join);
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves the default component, then inflate(inflater, component) inflates with no
        // parent and without attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77696, new Class[]{ LayoutInflater.class }, com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding) result.result;
        }
    }
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array as a Byte of 1 or 0, while the type list keeps
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77695, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding) result.result;
        }
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal receives the parent and attach choice exactly as the caller gave them.
        return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding)inflateInternal(inflater, R.layout.dialog_chatroom_apply_join, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so the returned root is detached and the
        // caller must place it.
        return (com.netease.gl.im.databinding.DialogChatroomApplyJoinBinding)inflateInternal(inflater, R.layout.dialog_chatroom_apply_join, null, false, bindingComponent);
    }
    
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCount;

    /**
     * Passed to PatchProxy.proxy by every static entry point; it is public and mutable, so code
     * outside the class can set it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
