/*
 * Holds typed references to the views of the item_chatroom_message_v2 layout and offers static
 * ways to build them. The eighteen public final view fields are set once by the constructor, which
 * a concrete subclass calls after it resolves the views from the inflated tree. The three
 * undeprecated factories first hand the call to PatchProxy with changeQuickRedirect. When that
 * reports no support, they drop through to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemChatroomMessageV2Binding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final ImageView ivChatroomIdentity;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final ImageView ivNoNotify;
    @NonNull
    public final ImageView ivNoNotifyFake;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final View ivTimeGap;
    @NonNull
    public final View namePosition;
    @NonNull
    public final TextView tvAd;
    @NonNull
    public final EmojiAppCompatTextView tvContent;
    @NonNull
    public final EmojiAppCompatTextView tvName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUnread;
    @NonNull
    public final View vStick;
    /**
     * Shared by all static factories of this class. PatchProxy.proxy consults it, and the normal
     * data-binding path is skipped only when the returned result has isSupported set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigns each view exactly as passed, without checks. localFieldCount goes to ViewDataBinding
     * as the number of observed local fields, and the subclass in this package passes 0.
     */
    public ItemChatroomMessageV2Binding(Object bindingComponent,
        View root,
        int localFieldCount,
        Barrier barrier,
        FrameLayout flAvatar,
        Guideline guidelineStart,
        RoundedImageView ivAvatar,
        ImageView ivChatroomIdentity,
        ImageView ivGame,
        ImageView ivIdentity,
        ImageView ivNoNotify,
        ImageView ivNoNotifyFake,
        ImageView ivStatus,
        View ivTimeGap,
        View namePosition,
        TextView tvAd,
        EmojiAppCompatTextView tvContent,
        EmojiAppCompatTextView tvName,
        TextView tvTime,
        TextView tvUnread,
        View vStick) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.flAvatar = flAvatar;
        this.guidelineStart = guidelineStart;
        this.ivAvatar = ivAvatar;
        this.ivChatroomIdentity = ivChatroomIdentity;
        this.ivGame = ivGame;
        this.ivIdentity = ivIdentity;
        this.ivNoNotify = ivNoNotify;
        this.ivNoNotifyFake = ivNoNotifyFake;
        this.ivStatus = ivStatus;
        this.ivTimeGap = ivTimeGap;
        this.namePosition = namePosition;
        this.tvAd = tvAd;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.vStick = vStick;
    }

    @NonNull
    public static ItemChatroomMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call. The argument array and the
        // Class array list this overload's parameters in the same order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78053, new Class[]{LayoutInflater.class}, ItemChatroomMessageV2Binding.class);
        if (result.isSupported) {
            // A supported redirect supplies the binding itself, so no layout is inflated on this
            // path.
            return (ItemChatroomMessageV2Binding) result.result;
        }
        // Otherwise inflates through the two-argument overload, which passes a null parent and
        // attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatroomMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0, while the Class list names Boolean.TYPE
        // for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78052, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemChatroomMessageV2Binding.class);
        if (result.isSupported) {
            return (ItemChatroomMessageV2Binding) result.result;
        }
        // Falls through with the default component when the redirect does not take the call.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot is passed on as the attach-to-parent flag. viewGroup may be null, in which case the root
     * gets no layout params from a parent.
     */
    @Deprecated
    @NonNull
    public static ItemChatroomMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_chatroom_message_v2 and returns the binding built
        // for it, which is cast to this abstract type.
        return (ItemChatroomMessageV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chatroom_message_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemChatroomMessageV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached, so it gets no layout
        // params from any parent.
        return (ItemChatroomMessageV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chatroom_message_v2, null, false, component);
    }

    public static ItemChatroomMessageV2Binding bind(@NonNull View view) {
        // Same redirect check as the factories above. bind never inflates; it wraps a view that
        // already exists.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78054, new Class[]{View.class}, ItemChatroomMessageV2Binding.class);
        if (result.isSupported) {
            return (ItemChatroomMessageV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatroomMessageV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed along tells ViewDataBinding.bind which binding to create, so view
        // should be the root of an item_chatroom_message_v2 inflation.
        return (ItemChatroomMessageV2Binding) ViewDataBinding.bind(component, view, R.layout.item_chatroom_message_v2);
    }
}
