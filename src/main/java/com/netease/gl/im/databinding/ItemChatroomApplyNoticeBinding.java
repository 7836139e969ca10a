/*
 * Gives typed access to the nine views of the chatroom apply notice item, including the title,
 * content, time and unread count texts, and offers bind and inflate entry points for
 * R.layout.item_chatroom_apply_notice. Each entry point that takes no component first asks the
 * redirect hook and returns the hook's cast result when it reports the call as handled. Otherwise
 * it forwards with DataBindingUtil's default component to an overload that calls the base class's
 * bind or inflateInternal. The concrete subclass supplies the view references through the
 * constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;

/**
 * Abstract, so every instance is a subclass object produced through bind or inflateInternal.
 */
public abstract class ItemChatroomApplyNoticeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Public and static, so one value is shared by all instances; the static entry points pass it
     * with a null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View greyDot;
    @NonNull
    public final View highlightMask;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivNotify;
    /**
     * A ConstraintLayout Barrier has no content of its own, but it is kept as a reference like the
     * visible views.
     */
    @NonNull
    public final Barrier rightBarrier;
    @NonNull
    public final EllipsisTextView tvContent;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final FakeBoldEllipsisTextView tvTitle;
    @NonNull
    public final AppCompatTextView tvUnreadMsgCount;

    public ItemChatroomApplyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View greyDot
        , View highlightMask
        , ImageView ivAvatar
        , ImageView ivNotify
        , Barrier rightBarrier
        , EllipsisTextView tvContent
        , AppCompatTextView tvTime
        , FakeBoldEllipsisTextView tvTitle
        , AppCompatTextView tvUnreadMsgCount
    ) {
        // The local field count passed here decides how many observable fields the base class
        // tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.greyDot = greyDot;
        this.highlightMask = highlightMask;
        this.ivAvatar = ivAvatar;
        this.ivNotify = ivNotify;
        this.rightBarrier = rightBarrier;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        // All nine fields are final and assigned exactly once, in the order the subclass passes
        // them.
        this.tvUnreadMsgCount = tvUnreadMsgCount;
    }

    public static ItemChatroomApplyNoticeBinding bind(@NonNull View view) {
        // The true flag goes with the null target for this static call, and a handled result is
        // cast to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78030, new Class[]{View.class}, ItemChatroomApplyNoticeBinding.class);
        if (result.isSupported) {
            return (ItemChatroomApplyNoticeBinding) result.result;
        }
        // If no redirect handled the call, the view is bound with the default component, which may
        // be null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatroomApplyNoticeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id fixes which layout the view must come from for the base class to return
        // this binding type.
        return (ItemChatroomApplyNoticeBinding)bind(bindingComponent, view, R.layout.item_chatroom_apply_notice);
    }

    @NonNull
    public static ItemChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives the hook first refusal before the default inflate path runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78029, new Class[]{LayoutInflater.class}, ItemChatroomApplyNoticeBinding.class);
        if (result.isSupported) {
            return (ItemChatroomApplyNoticeBinding) result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot set to false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // If the hook handles the call, inflation is skipped and the hook's binding is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78028, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChatroomApplyNoticeBinding.class);
        if (result.isSupported) {
            return (ItemChatroomApplyNoticeBinding) result.result;
        }
        // Passes root and attachToRoot through unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root; when it is false, a
        // non-null root only supplies layout parameters.
        return (ItemChatroomApplyNoticeBinding)inflateInternal(inflater, R.layout.item_chatroom_apply_notice, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The resulting root view has no parent and receives no layout parameters from one.
        return (ItemChatroomApplyNoticeBinding)inflateInternal(inflater, R.layout.item_chatroom_apply_notice, null, false, bindingComponent);
    }

}
