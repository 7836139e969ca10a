/*
 * Declares typed references to every id-bearing view of the live-room feed card layout, plus
 * static factories that build a binding from an existing view or by inflating that layout. The
 * shorter overloads first offer the call to PatchProxy and, if it does not handle it, fill in
 * DataBindingUtil's default component. The deprecated overloads then pass the layout id
 * R.layout.holder_feed_cc_live_layout to ViewDataBinding's bind or inflateInternal, which return
 * the concrete binding that is cast here. Fields are final and set once in the constructor, which
 * the concrete subclass calls with views already looked up.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemHotShareView;

public abstract class HolderFeedCcLiveLayoutBinding extends ViewDataBinding {

    /**
     * Static hook that PatchProxy checks in the guarded factory overloads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ItemHotShareView ccBottomActionView;
    @NonNull
    public final android.widget.ImageView ccLiveCoverIv;
    @NonNull
    public final android.widget.ImageView ccLiveIconIv;
    @NonNull
    public final android.widget.ImageView ccLiveIconIvBg;
    @NonNull
    public final com.netease.gl.service.base.widget.FollowBtnV2 followBtn;
    @NonNull
    public final android.widget.FrameLayout headerLayout;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView imageViewHead;
    @NonNull
    public final android.widget.ImageView imageViewUnfold;
    @NonNull
    public final ImageView ivAfterName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPrivilegeHead;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView roomNameTv;

    /**
     * Holds the view from slot 0, the top view of the layout. The subclass clears this view's tag
     * during setup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView textViewLocation;
    @NonNull
    public final TextView textViewName;
    @NonNull
    public final TextView textViewSource;
    @NonNull
    public final View vcomicImgCover;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass passes 0.
     * The view arguments must come in exactly this order, because the subclass supplies them
     * positionally from its bindings array.
     */
    public HolderFeedCcLiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemHotShareView ccBottomActionView
        , android.widget.ImageView ccLiveCoverIv
        , android.widget.ImageView ccLiveIconIv
        , android.widget.ImageView ccLiveIconIvBg
        , com.netease.gl.service.base.widget.FollowBtnV2 followBtn
        , android.widget.FrameLayout headerLayout
        , com.netease.gl.service.base.widget.HeadImageView imageViewHead
        , android.widget.ImageView imageViewUnfold
        , ImageView ivAfterName
        , androidx.appcompat.widget.AppCompatImageView ivPrivilegeHead
        , ImageView ivVip
        , com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView roomNameTv
        , androidx.constraintlayout.widget.ConstraintLayout root
        , androidx.emoji.widget.EmojiAppCompatTextView textViewLocation
        , TextView textViewName
        , TextView textViewSource
        , View vcomicImgCover
        ) {
        // Must run first, and registers the root view and binding component with ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ccBottomActionView = ccBottomActionView;
        this.ccLiveCoverIv = ccLiveCoverIv;
        this.ccLiveIconIv = ccLiveIconIv;
        this.ccLiveIconIvBg = ccLiveIconIvBg;
        this.followBtn = followBtn;
        this.headerLayout = headerLayout;
        this.imageViewHead = imageViewHead;
        this.imageViewUnfold = imageViewUnfold;
        this.ivAfterName = ivAfterName;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivVip = ivVip;
        this.roomNameTv = roomNameTv;
        this.root = root;
        this.textViewLocation = textViewLocation;
        this.textViewName = textViewName;
        this.textViewSource = textViewSource;
        this.vcomicImgCover = vcomicImgCover;
    }

    /**
     * If PatchProxy returns a supported result, that object is returned as the binding. Otherwise
     * the call falls through to the component overload with the default component.
     */
    public static HolderFeedCcLiveLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29434, new Class[]{View.class}, HolderFeedCcLiveLayoutBinding.class);
        return proxy.isSupported ? (HolderFeedCcLiveLayoutBinding) proxy.result : bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedCcLiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the already-inflated view against this layout id and casts the shared result type
        // back to this class.
        return (HolderFeedCcLiveLayoutBinding) bind(component, view, R.layout.holder_feed_cc_live_layout);
    }

    @NonNull
    public static HolderFeedCcLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same PatchProxy check as bind; otherwise inflates with no parent using the default
        // component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29433, new Class[]{LayoutInflater.class}, HolderFeedCcLiveLayoutBinding.class);
        return proxy.isSupported ? (HolderFeedCcLiveLayoutBinding) proxy.result : inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedCcLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so that it fits the Object
        // argument array PatchProxy takes.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29432, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedCcLiveLayoutBinding.class);
        return proxy.isSupported ? (HolderFeedCcLiveLayoutBinding) proxy.result : inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedCcLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for it.
        return (HolderFeedCcLiveLayoutBinding) inflateInternal(inflater, R.layout.holder_feed_cc_live_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedCcLiveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, LayoutInflater does not apply the layout's root layout
        // params against any parent.
        return (HolderFeedCcLiveLayoutBinding) inflateInternal(inflater, R.layout.holder_feed_cc_live_layout, null, false, component);
    }
}
