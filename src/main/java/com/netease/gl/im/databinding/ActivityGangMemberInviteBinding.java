/*
 * Declares the typed view holder for the activity_gang_member_invite layout. Each final field
 * holds one view from that layout, and the constructor sets them all once. The static inflate and
 * bind methods are the entry points. The short overloads first ask PatchProxy for a substitute
 * result and otherwise forward to a longer overload with DataBindingUtil's default component. The
 * longer overloads hand this layout id to ViewDataBinding, which inflates or binds the layout and
 * returns a concrete subclass holding the views.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

/**
 * Abstract: the view lookup and the dirty-flag lifecycle live in a subclass, while this type only
 * carries the views and the static factories.
 */
public abstract class ActivityGangMemberInviteBinding extends ViewDataBinding {
    /**
     * Static patch hook passed to each PatchProxy.proxy call in this class; the returned
     * isSupported flag decides whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView btnInviteMembers;

    @NonNull
    public final EmojiAppCompatEditText etSearch;

    @NonNull
    public final FrameLayout flBottomContainer;

    @NonNull
    public final FrameLayout flClear;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LetterIndexView livIndex;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final StatusBarView statusBarView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive in this fixed parameter order, whatever order a subclass finds them in;
     * _localFieldCount tells ViewDataBinding how many observable local fields to track.
     */
    public ActivityGangMemberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnInviteMembers
        , EmojiAppCompatEditText etSearch
        , FrameLayout flBottomContainer
        , FrameLayout flClear
        , ImageView ivEmpty
        , ImageView ivSearch
        , RecyclerView listView
        , LetterIndexView livIndex
        , RelativeLayout rlSearch
        , RecyclerView rvSearch
        , StatusBarView statusBarView
        , Toolbar toolbar
        , TextView tvEmpty
        , TextView tvTitle
    ) {
        // The base must be set up before the fields; the assignments below only copy references.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInviteMembers = btnInviteMembers;
        this.etSearch = etSearch;
        this.flBottomContainer = flBottomContainer;
        this.flClear = flClear;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.listView = listView;
        this.livIndex = livIndex;
        this.rlSearch = rlSearch;
        this.rvSearch = rvSearch;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates the layout with no parent; when no patch answers, it falls through to the
     * (inflater, component) overload with the default component.
     */
    @NonNull
    public static ActivityGangMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array, a null target and the true flag describe a static call; the result
        // is cast back only when isSupported is set.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77515, new Class[]{LayoutInflater.class}, ActivityGangMemberInviteBinding.class);
        if (result.isSupported) {
            return (ActivityGangMemberInviteBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with an optional parent: root supplies layout params, and attachToRoot decides
     * whether the new view is also added to it.
     */
    @NonNull
    public static ActivityGangMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed as a Byte of 1 for true or 0 for false, with Boolean.TYPE
        // recorded as its declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77514, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGangMemberInviteBinding.class);
        if (result.isSupported) {
            return (ActivityGangMemberInviteBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Terminal inflate path: inflateInternal receives this layout id, and component may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityGangMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGangMemberInviteBinding>inflateInternal(inflater, R.layout.activity_gang_member_invite, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityGangMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the caller
        // must add the returned root view to a hierarchy itself.
        return ViewDataBinding.<ActivityGangMemberInviteBinding>inflateInternal(inflater, R.layout.activity_gang_member_invite, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityGangMemberInviteBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77516, new Class[]{View.class}, ActivityGangMemberInviteBinding.class);
        if (result.isSupported) {
            return (ActivityGangMemberInviteBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGangMemberInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the protected static ViewDataBinding.bind with this layout id and casts the
        // result to this type.
        return (ActivityGangMemberInviteBinding)bind(component, view, R.layout.activity_gang_member_invite);
    }
}
