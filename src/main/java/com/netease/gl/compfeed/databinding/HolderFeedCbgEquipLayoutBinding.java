/*
 * Declares typed handles for the views of the equip card feed layout and the static factories that
 * inflate it or bind an existing view. The constructor stores each view once in a public final
 * field, in the order a subclass supplies them. Each non-deprecated factory first asks the
 * hot-patch proxy. If no patch takes the call, it goes on with DataBindingUtil's default component
 * in the deprecated overload, which inflates or binds holder_feed_cbg_equip_layout through the
 * ViewDataBinding helpers.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderFeedCbgEquipLayoutBinding extends ViewDataBinding {
    /**
     * Static because the factories have no instance; each proxy call below receives it along with
     * a null receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView;
    /**
     * A ConstraintLayout Barrier only positions other views and draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierHotComment;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView bottomActionView;
    @NonNull
    public final com.netease.gl.compfeed.cbg.EquipCardView cbgEquipView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final android.widget.FrameLayout headerLayout;
    @NonNull
    public final android.widget.ImageView ivSquare;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView layoutTipView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView quickCommentView;
    /**
     * A view from the layout, set from the root argument; it is separate from _root, which only
     * goes to the base class.
     */
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout root;
    /**
     * Wraps a ViewStub: the hot-comment views do not exist until the stub is inflated, so check
     * the proxy before reaching into them.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubHotComment;
    @NonNull
    public final com.netease.gl.compfeed.widget.ExpandableTextView textViewContent;
    @NonNull
    public final com.netease.gl.service.base.widget.FakeBoldFontTextView tvSquare;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView vUserInfo;

    /**
     * _localFieldCount sets how many observable fields the base class tracks; the views that
     * follow are stored unchanged in the matching fields.
     */
    public HolderFeedCbgEquipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView
        , androidx.constraintlayout.widget.Barrier barrierHotComment
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView bottomActionView
        , com.netease.gl.compfeed.cbg.EquipCardView cbgEquipView
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView feedCardBackgroundLayout
        , android.widget.FrameLayout headerLayout
        , android.widget.ImageView ivSquare
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView layoutTipView
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView quickCommentView
        , com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout root
        , androidx.databinding.ViewStubProxy stubHotComment
        , com.netease.gl.compfeed.widget.ExpandableTextView textViewContent
        , com.netease.gl.service.base.widget.FakeBoldFontTextView tvSquare
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView vUserInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.cbgEquipView = cbgEquipView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.textViewContent = textViewContent;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
    }
    @NonNull
    public static HolderFeedCbgEquipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the patch's binding when one is supplied; otherwise inflates with no parent and
        // no attachment.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29428, new Class[]{LayoutInflater.class}, HolderFeedCbgEquipLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCbgEquipLayoutBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static HolderFeedCbgEquipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the boolean boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The class array names boolean.class to describe the declared signature, while the value
        // itself travels as the boxed flag above.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29427, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedCbgEquipLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCbgEquipLayoutBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static HolderFeedCbgEquipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates holder_feed_cbg_equip_layout and returns the binding created
        // for it; when attachToRoot is true the view is added to root.
        return ViewDataBinding.<HolderFeedCbgEquipLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_cbg_equip_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedCbgEquipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Shorthand for inflating with no parent, so the returned root carries no layout params
        // from a container.
        return ViewDataBinding.<HolderFeedCbgEquipLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_cbg_equip_layout, null, false, component);
    }
    public static HolderFeedCbgEquipLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout rather than creating a new one; a patch
        // may supply the binding first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29429, new Class[]{View.class}, HolderFeedCbgEquipLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCbgEquipLayoutBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static HolderFeedCbgEquipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup is keyed by the layout id, and its result is cast to this class, which
        // holds for views of holder_feed_cbg_equip_layout.
        return (HolderFeedCbgEquipLayoutBinding)bind(component, view, R.layout.holder_feed_cbg_equip_layout);
    }
}
