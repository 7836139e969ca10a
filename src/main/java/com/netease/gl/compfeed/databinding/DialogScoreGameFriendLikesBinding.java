/*
 * Exposes the three child views of the dialog_score_game_friend_likes layout: a drag-down toolbar,
 * a close icon and a CustomRecycleView list. It also provides static factories that produce the
 * binding by inflating the layout or by attaching to an existing view. Each public factory first
 * checks PatchProxy through changeQuickRedirect and returns its result when isSupported is true.
 * Otherwise it delegates to a deprecated overload using DataBindingUtil's default component, which
 * calls ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

/**
 * Callers use the final view fields; the subclass handles dirty-flag bookkeeping.
 */
public abstract class DialogScoreGameFriendLikesBinding extends ViewDataBinding {
    @NonNull
    public final DragDownToolbar dragToolbar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CustomRecycleView rvList;

    /**
     * Stores the three views in constructor order. The Impl fills them from bindings slots 1, 2
     * and 3 respectively.
     */
    public DialogScoreGameFriendLikesBinding(Object _bindingComponent, View _root,
            int _localFieldCount, DragDownToolbar dragToolbar, ImageView ivClose,
            CustomRecycleView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragToolbar = dragToolbar;
        this.ivClose = ivClose;
        this.rvList = rvList;
    }

    /**
     * Shared redirect looked up by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static DialogScoreGameFriendLikesBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] argsClass = new Class[]{LayoutInflater.class};
        Object[] argsValue = new Object[]{inflater};
        // Static call: null receiver, static marker true, and a single LayoutInflater in both the
        // argument and class arrays.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28440, argsClass, DialogScoreGameFriendLikesBinding.class);
        // Falls back to inflating with no parent, not attached, using the default component.
        return patchProxyResult.isSupported ? (DialogScoreGameFriendLikesBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogScoreGameFriendLikesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] argsClass = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean travels as byte 1 or 0 next to Boolean.TYPE, so the class array still
        // describes the primitive parameter.
        Object[] argsValue = new Object[]{inflater, root, attachToRoot ? (byte)1 : (byte)0};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28439, argsClass, DialogScoreGameFriendLikesBinding.class);
        // Without a replacement result, keeps the caller's root and attach choice and adds the
        // default component.
        return patchProxyResult.isSupported ? (DialogScoreGameFriendLikesBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogScoreGameFriendLikesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates dialog_score_game_friend_likes. If attachToRoot is false or root is null, the
        // returned root view is not added to any parent.
        return ViewDataBinding.<DialogScoreGameFriendLikesBinding>inflateInternal(inflater, R.layout.dialog_score_game_friend_likes, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogScoreGameFriendLikesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Shorthand for a null parent and no attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_score_game_friend_likes, null, false, component);
    }

    public static DialogScoreGameFriendLikesBinding bind(@NonNull View view) {
        Class[] argsClass = new Class[]{View.class};
        Object[] argsValue = new Object[]{view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(argsValue, null, changeQuickRedirect, true, 28441, argsClass, DialogScoreGameFriendLikesBinding.class);
        // Wraps an already inflated view, using the default component unless a replacement result
        // is supplied.
        return patchProxyResult.isSupported ? (DialogScoreGameFriendLikesBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogScoreGameFriendLikesBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view was inflated from dialog_score_game_friend_likes.
        return (DialogScoreGameFriendLikesBinding)bind(component, view, R.layout.dialog_score_game_friend_likes);
    }
}
