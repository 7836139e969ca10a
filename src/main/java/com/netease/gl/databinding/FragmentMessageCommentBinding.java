/*
 * Holds the views of the fragment_message_comment layout as final fields: a Toolbar, a
 * HeadImageView, two ImageViews, two TextViews, a RecyclerView and a YXReplyPanelLayout. Static
 * factories either inflate that layout or bind to a view tree that is already inflated. Each
 * non-deprecated factory first offers the call to PatchProxy through the shared static
 * changeQuickRedirect and returns its result when it is flagged isSupported. Otherwise the factory
 * supplies DataBindingUtil's default component and delegates to a deprecated overload, which calls
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_message_comment. Since the
 * class is abstract, the objects returned are always subclass instances.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class FragmentMessageCommentBinding extends ViewDataBinding {
    /**
     * Static hook shared by the three non-deprecated factories; each sends it to PatchProxy with
     * its own method number and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RecyclerView RecyclerView;
    @NonNull
    public final YXReplyPanelLayout chatReply;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivIconV;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final HeadImageView userAvatar;

    /**
     * The eight view arguments come in field order, not in the order the layout's ids are mapped;
     * a subclass must cast each one to the type given here.
     */
    public FragmentMessageCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView RecyclerView, YXReplyPanelLayout chatReply, ImageView ivClose, ImageView ivIconV, Toolbar toolbar, TextView tvNick,
            TextView tvTime, HeadImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RecyclerView = RecyclerView;
        this.chatReply = chatReply;
        this.ivClose = ivClose;
        this.ivIconV = ivIconV;
        this.toolbar = toolbar;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
        this.userAvatar = userAvatar;
    }

    @NonNull
    public static FragmentMessageCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentMessageCommentBinding.changeQuickRedirect;
        // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the Class array
        // lists the parameter as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72505, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMessageCommentBinding.class);
        if (result.isSupported) {
            return (FragmentMessageCommentBinding)result.result;
        } else {
            // When no replacement handles the call, this goes through the four-argument overload,
            // which inflates fragment_message_comment under root and attaches it only if
            // attachToRoot is true.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentMessageCommentBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentMessageCommentBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72506, new Class[]{LayoutInflater.class}, FragmentMessageCommentBinding.class);
        // This path ends in inflateInternal with a null parent and attachToRoot false, so the
        // caller is responsible for adding the returned root view to a hierarchy.
        return result.isSupported ? (FragmentMessageCommentBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentMessageCommentBinding)inflateInternal(inflater, R.layout.fragment_message_comment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMessageCommentBinding)inflateInternal(inflater, R.layout.fragment_message_comment, null, false, component);
    }

    public static FragmentMessageCommentBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.databinding.FragmentMessageCommentBinding.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72507, new Class[]{View.class}, FragmentMessageCommentBinding.class);
        // Binds to an existing view that already holds this layout, so no inflation happens on
        // this path.
        return result.isSupported ? (FragmentMessageCommentBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base can check the view against fragment_message_comment;
        // the cast assumes the binding it returns is of this type.
        return (FragmentMessageCommentBinding)bind(component, view, R.layout.fragment_message_comment);
    }
}
