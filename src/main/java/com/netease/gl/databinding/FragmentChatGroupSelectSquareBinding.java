/*
 * Gives typed access to five views of the chat group select square layout and offers static ways
 * to inflate it or attach it to an existing view. The short inflate and bind overloads check the
 * Robust redirect first. When the redirect does not handle the call, they pass DataBindingUtil's
 * default component to the longer overloads. Those overloads call inflateInternal or
 * ViewDataBinding.bind with fragment_chat_group_select_square and cast the result to this type,
 * which FragmentChatGroupSelectSquareBindingImpl fills in through the constructor.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class FragmentChatGroupSelectSquareBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.FrameLayout flFragmentContainer;
    @NonNull
    public final android.widget.FrameLayout layoutBtn;
    @NonNull
    public final android.widget.LinearLayout layoutHeader;
    @NonNull
    public final android.widget.FrameLayout searchLayout;
    @NonNull
    public final android.widget.TextView tvCommitBtn;

    public FragmentChatGroupSelectSquareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flFragmentContainer
        , android.widget.FrameLayout layoutBtn
        , android.widget.LinearLayout layoutHeader
        , android.widget.FrameLayout searchLayout
        , android.widget.TextView tvCommitBtn
        ) {
        // The parent state is set before the view fields; the Impl subclass passes 0 local fields
        // because it tracks no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragmentContainer = flFragmentContainer;
        this.layoutBtn = layoutBtn;
        this.layoutHeader = layoutHeader;
        this.searchLayout = searchLayout;
        this.tvCommitBtn = tvCommitBtn;
    }

    @NonNull
    public static FragmentChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // a loaded Robust patch may take over this call
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72469, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentChatGroupSelectSquareBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChatGroupSelectSquareBinding) patchResult.result;
        }
        // Without a patch, the call forwards to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Applies the same redirect check to the parentless form; when the redirect does not
        // handle it, the call forwards with the default component.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72470, new Class[]{LayoutInflater.class}, FragmentChatGroupSelectSquareBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChatGroupSelectSquareBinding) patchResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
	public static FragmentChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates without a parent, with a null root and attachToRoot false, so the returned root
		// is not attached to any view group.
		return (FragmentChatGroupSelectSquareBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_chat_group_select_square, null, false, component);
	}
    @Deprecated
    @NonNull
	public static FragmentChatGroupSelectSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast to this type depends on inflateInternal receiving this layout's id.
		return (FragmentChatGroupSelectSquareBinding)inflateInternal(inflater, com.netease.gl.R.layout.fragment_chat_group_select_square, root, attachToRoot, bindingComponent);
	}
    public static FragmentChatGroupSelectSquareBinding bind(@NonNull View view) {
        // The redirect handles the call when a patch supports it; otherwise the default component
        // is used.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72471, new Class[]{View.class}, FragmentChatGroupSelectSquareBinding.class);
        if (patchResult.isSupported) {
            return (FragmentChatGroupSelectSquareBinding) patchResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatGroupSelectSquareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects the view to be the root of fragment_chat_group_select_square, so that the cast
        // holds.
        return (FragmentChatGroupSelectSquareBinding)bind(bindingComponent, view, R.layout.fragment_chat_group_select_square);
    }
}
