/*
 * Declares the typed view holder for the chatroom creator card layout: eighteen public final view
 * fields that the subclass constructor fills once, plus static factories that either inflate that
 * layout or bind a view already inflated from it. The non-deprecated inflate and bind overloads
 * first let PatchProxy supply the result. Otherwise they fall through to the deprecated
 * component-taking overloads, using DataBindingUtil's default component. Those overloads hand the
 * layout resource to ViewDataBinding, which builds the concrete binding instance.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewChatroomCreatorCardMsgBinding extends ViewDataBinding {
    /**
     * Static redirect hook passed to PatchProxy by every guarded factory; each call copies it into
     * a local first, so a new value affects only later calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All view fields are final and set only in the constructor; which inflated view goes into
     * each one is decided by the subclass that calls it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivCopyRoleName;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ConstraintLayout layoutDisplay;
    @NonNull
    public final View layoutMap;
    @NonNull
    public final Barrier playBarrier;
    @NonNull
    public final RoundedImageView rivMap;
    @NonNull
    public final RoundedImageView rivRoleAvatar;
    @NonNull
    public final FakeBoldFontTextView tvLikeCount;
    @NonNull
    public final TextView tvMasterpiece;
    @NonNull
    public final TextView tvMasterpieceLike;
    @NonNull
    public final TextView tvMasterpiecePlay;
    @NonNull
    public final FakeBoldFontTextView tvPlayCount;
    @NonNull
    public final TextView tvRoleName;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitleLike;
    @NonNull
    public final TextView tvTitlePlay;

    public ViewChatroomCreatorCardMsgBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, ImageView ivCopyRoleName, ImageView ivLike,
            ImageView ivPlay, ConstraintLayout layoutDisplay, View layoutMap,
            Barrier playBarrier, RoundedImageView rivMap, RoundedImageView rivRoleAvatar,
            FakeBoldFontTextView tvLikeCount, TextView tvMasterpiece, TextView tvMasterpieceLike,
            TextView tvMasterpiecePlay, FakeBoldFontTextView tvPlayCount, TextView tvRoleName,
            TextView tvSubTitle, TextView tvTitleLike, TextView tvTitlePlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ivCopyRoleName = ivCopyRoleName;
        this.ivLike = ivLike;
        this.ivPlay = ivPlay;
        this.layoutDisplay = layoutDisplay;
        this.layoutMap = layoutMap;
        this.playBarrier = playBarrier;
        this.rivMap = rivMap;
        this.rivRoleAvatar = rivRoleAvatar;
        this.tvLikeCount = tvLikeCount;
        this.tvMasterpiece = tvMasterpiece;
        this.tvMasterpieceLike = tvMasterpieceLike;
        this.tvMasterpiecePlay = tvMasterpiecePlay;
        this.tvPlayCount = tvPlayCount;
        this.tvRoleName = tvRoleName;
        this.tvSubTitle = tvSubTitle;
        this.tvTitleLike = tvTitleLike;
        this.tvTitlePlay = tvTitlePlay;
    }

    @NonNull
    public static ViewChatroomCreatorCardMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // PatchProxy takes arguments as an Object array, so the flag is boxed as a Byte holding 1
        // for true or 0 for false, while paramTypes still records it as boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomCreatorCardMsgBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78733, paramTypes, ViewChatroomCreatorCardMsgBinding.class);
        // When PatchProxy reports the call as supported, its result is cast and returned, and the
        // default inflation below is skipped entirely.
        if (proxy.isSupported) {
            return (ViewChatroomCreatorCardMsgBinding) proxy.result;
        }
        // root may be null; attaching follows the usual LayoutInflater rules for root and
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewChatroomCreatorCardMsgBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomCreatorCardMsgBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78734, paramTypes, ViewChatroomCreatorCardMsgBinding.class);
        if (proxy.isSupported) {
            return (ViewChatroomCreatorCardMsgBinding) proxy.result;
        }
        // Same guard-then-delegate pattern, but this path always inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewChatroomCreatorCardMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding inflates the creator card layout and returns the binding built for it,
        // using the given component, which may be null.
        return ViewDataBinding.<ViewChatroomCreatorCardMsgBinding>inflateInternal(inflater, R.layout.view_chatroom_creator_card_msg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewChatroomCreatorCardMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Fixed to a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ViewChatroomCreatorCardMsgBinding>inflateInternal(inflater, R.layout.view_chatroom_creator_card_msg, null, false, component);
    }

    public static ViewChatroomCreatorCardMsgBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomCreatorCardMsgBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78735, paramTypes, ViewChatroomCreatorCardMsgBinding.class);
        if (proxy.isSupported) {
            return (ViewChatroomCreatorCardMsgBinding) proxy.result;
        }
        // Binding an existing view skips inflation; the view is expected to be the root of the
        // creator card layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChatroomCreatorCardMsgBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The generic bind result is cast to this type, so it only succeeds for a view inflated
        // from this layout.
        return (ViewChatroomCreatorCardMsgBinding) bind(component, view, R.layout.view_chatroom_creator_card_msg);
    }
}
