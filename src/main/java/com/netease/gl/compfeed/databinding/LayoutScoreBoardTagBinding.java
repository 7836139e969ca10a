/*
 * Declares the handles for the score-board tag layout: two images and one text. The static bind
 * and inflate entry points let PatchProxy answer first. Otherwise they fall back to
 * DataBindingUtil's default component and then to a deprecated overload keyed on this layout's
 * resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutScoreBoardTagBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivFriendAvatar;
    @NonNull
    public final ImageView ivOfficialIcon;
    @NonNull
    public final TextView tvTagText;

    /**
     * Stores the three views the concrete subclass passes. Its argument order (friend avatar,
     * official icon, tag text) must match the casts in that subclass.
     */
    public LayoutScoreBoardTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFriendAvatar, ImageView ivOfficialIcon, TextView tvTagText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFriendAvatar = ivFriendAvatar;
        this.ivOfficialIcon = ivOfficialIcon;
        this.tvTagText = tvTagText;
    }

    
    public static LayoutScoreBoardTagBinding bind(@NonNull View view) {
        // A supported PatchProxy result is returned as the binding itself, and the normal bind
        // path is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31166, new Class[]{View.class}, LayoutScoreBoardTagBinding.class);
        if (result.isSupported) {
            return (LayoutScoreBoardTagBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutScoreBoardTagBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Binds by the layout resource id of layout_score_board_tag.
        return (LayoutScoreBoardTagBinding)bind(bindingComponent, view, R.layout.layout_score_board_tag);
    }

    @NonNull
    public static LayoutScoreBoardTagBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31165, new Class[]{LayoutInflater.class}, LayoutScoreBoardTagBinding.class);
        if (result.isSupported) {
            return (LayoutScoreBoardTagBinding) result.result;
        }
        // Reaches inflateInternal through the two-argument overload, with no parent and no
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutScoreBoardTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as Byte 1 or 0 in the argument list for PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31164, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutScoreBoardTagBinding.class);
        if (result.isSupported) {
            return (LayoutScoreBoardTagBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutScoreBoardTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passes the caller's parent and attach flag to inflateInternal unchanged. With
        // attachToRoot true, the inflated view is added to root.
        return (LayoutScoreBoardTagBinding)inflateInternal(inflater, R.layout.layout_score_board_tag, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutScoreBoardTagBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null root and attachToRoot false mean the inflated view stays detached.
        return (LayoutScoreBoardTagBinding)inflateInternal(inflater, R.layout.layout_score_board_tag, null, false, bindingComponent);
    }
}
