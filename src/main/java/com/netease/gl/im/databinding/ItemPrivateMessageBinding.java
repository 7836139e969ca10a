/*
 * Abstract binding for the item_private_message layout that publishes 21 child views as final
 * public fields. The constructor only stores the views it is given; the concrete subclass finds
 * them and decides which view goes into which parameter. The static bind and inflate factories
 * follow a two-step pattern. The non-deprecated overloads let PatchProxy return a patched binding
 * when it reports isSupported. Otherwise they pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads that bind or inflate R.layout.item_private_message.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemPrivateMessageBinding extends ViewDataBinding {
    /**
     * Static hot-patch hook shared by every factory in this class; each factory passes it together
     * with its own method index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final ImageView ivGameRelation;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final ImageView ivNoNotify;
    @NonNull
    public final ImageView ivNoNotifyFake;
    /**
     * Typed as plain View rather than ImageView, so callers can use only View methods on it
     * without a cast; ivTimeGap and vStick are typed the same way.
     */
    @NonNull
    public final View ivState;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final View ivTimeGap;
    @NonNull
    public final ShapeTextView liveTag;
    @NonNull
    public final TextView onlineState;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final TextView tvAd;
    @NonNull
    public final EmojiAppCompatTextView tvContent;
    @NonNull
    public final EmojiAppCompatTextView tvName;
    @NonNull
    public final FakeBoldFontTextView tvStateMachine;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUnread;
    @NonNull
    public final View vStick;
    @NonNull
    public final ImageView weworkIconMark;

    /**
     * Parameters come in alphabetical order of field name, not in layout order. Swapping two
     * arguments of the same type, such as two ImageViews, would still compile but store the wrong
     * views.
     */
    public ItemPrivateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flAvatar, ImageView ivAvatar, ImageView ivGame, ImageView ivGameRelation
        , ImageView ivIdentity, ImageView ivNoNotify, ImageView ivNoNotifyFake, View ivState
        , ImageView ivStatus, View ivTimeGap, ShapeTextView liveTag, TextView onlineState
        , SVGAImageView svgaLiving, TextView tvAd, EmojiAppCompatTextView tvContent
        , EmojiAppCompatTextView tvName, FakeBoldFontTextView tvStateMachine, TextView tvTime
        , TextView tvUnread, View vStick, ImageView weworkIconMark) {
        // The local field count passes through unchanged; the concrete subclass supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivGame = ivGame;
        this.ivGameRelation = ivGameRelation;
        this.ivIdentity = ivIdentity;
        this.ivNoNotify = ivNoNotify;
        this.ivNoNotifyFake = ivNoNotifyFake;
        this.ivState = ivState;
        this.ivStatus = ivStatus;
        this.ivTimeGap = ivTimeGap;
        this.liveTag = liveTag;
        this.onlineState = onlineState;
        this.svgaLiving = svgaLiving;
        this.tvAd = tvAd;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvStateMachine = tvStateMachine;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.vStick = vStick;
        this.weworkIconMark = weworkIconMark;
    }

    /**
     * Returns the patched binding when the proxy claims the call; otherwise it binds with the
     * default component.
     */
    public static ItemPrivateMessageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78190, new Class[]{View.class}, ItemPrivateMessageBinding.class);
        if (result.isSupported) {
            return (ItemPrivateMessageBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrivateMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id; the cast expects the returned
        // binding to be an ItemPrivateMessageBinding.
        return (ItemPrivateMessageBinding) bind(component, view, R.layout.item_private_message);
    }

    @NonNull
    public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78189, new Class[]{LayoutInflater.class}, ItemPrivateMessageBinding.class);
        if (result.isSupported) {
            return (ItemPrivateMessageBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 or 0) to fit the proxy's Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78188, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemPrivateMessageBinding.class);
        if (result.isSupported) {
            return (ItemPrivateMessageBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout against root and attaches it only when attachToRoot
        // is true.
        return (ItemPrivateMessageBinding) inflateInternal(inflater, R.layout.item_private_message, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the new root is not added to any view
        // group.
        return (ItemPrivateMessageBinding) inflateInternal(inflater, R.layout.item_private_message, null, false, component);
    }
}
