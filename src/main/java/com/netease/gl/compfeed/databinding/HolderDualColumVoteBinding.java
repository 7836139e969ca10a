/*
 * Holds ten view references for the holder_dual_colum_vote layout as public final fields, one of
 * them an ItemStaggeredInfoLayout. A subclass such as HolderDualColumVoteBindingImpl fills them
 * through the constructor. The non-deprecated inflate and bind overloads check PatchProxy first
 * and return its result when it reports isSupported. Otherwise they forward
 * DataBindingUtil.getDefaultComponent() to the deprecated forms. Those forms call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the vote layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HolderDualColumVoteBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Static hook handed to each PatchProxy.proxy call in this class and never assigned here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Views arrive in alphabetical order of field name, from infoLayout to tvVoteTitle. A subclass
     * must follow that order: tvTitle comes before tvVoteTitle even though they sit elsewhere in
     * the layout.
     */
    public HolderDualColumVoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayout infoLayout
        , android.widget.ImageView ivArrow
        , android.widget.LinearLayout layoutCover
        , android.widget.LinearLayout layoutParticipateInfo
        , android.widget.LinearLayout llJoin
        , android.widget.TextView tvDayLess
        , android.widget.TextView tvJoin
        , android.widget.TextView tvPeopleJoin
        , android.widget.TextView tvTitle
        , android.widget.TextView tvVoteTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLayout = infoLayout;
        this.ivArrow = ivArrow;
        this.layoutCover = layoutCover;
        this.layoutParticipateInfo = layoutParticipateInfo;
        this.llJoin = llJoin;
        this.tvDayLess = tvDayLess;
        this.tvJoin = tvJoin;
        this.tvPeopleJoin = tvPeopleJoin;
        this.tvTitle = tvTitle;
        this.tvVoteTitle = tvVoteTitle;
    }
    // views
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayout infoLayout;
    /**
     * Each view field is final and set once in the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.LinearLayout layoutCover;
    @NonNull
    public final android.widget.LinearLayout layoutParticipateInfo;
    @NonNull
    public final android.widget.LinearLayout llJoin;
    @NonNull
    public final android.widget.TextView tvDayLess;
    @NonNull
    public final android.widget.TextView tvJoin;
    @NonNull
    public final android.widget.TextView tvPeopleJoin;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVoteTitle;

    /**
     * Inflates the vote layout under root, attaching the new view when attachToRoot is true.
     */
    @NonNull
    public static HolderDualColumVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the flag boxed as a byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29374, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumVoteBinding.class);
        // A supported patch result takes the place of inflation and is cast to this type.
        if (result.isSupported) {
            return (HolderDualColumVoteBinding)result.result;
        }
        // Otherwise the call goes through the deprecated four-argument form, supplying the default
        // binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching.
     */
    @NonNull
    public static HolderDualColumVoteBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29375, new Class[]{LayoutInflater.class}, HolderDualColumVoteBinding.class);
        if (result.isSupported) {
            return (HolderDualColumVoteBinding)result.result;
        }
        // Reaches inflateInternal through the two-argument form, which passes null and false for
        // parent and attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderDualColumVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Matches the four-argument form with root null and attachToRoot false.
        return (HolderDualColumVoteBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_dual_colum_vote, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderDualColumVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the ViewDataBinding from inflateInternal to this type. That only works if the vote
        // layout id resolves to a binding of this class.
        return (HolderDualColumVoteBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_dual_colum_vote, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated vote layout view instead of inflating one, after the same patch
     * check.
     */
    public static HolderDualColumVoteBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29376, new Class[]{View.class}, HolderDualColumVoteBinding.class);
        if (result.isSupported) {
            return (HolderDualColumVoteBinding)result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualColumVoteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Forwards to ViewDataBinding.bind with the vote layout id and casts the result.
        return (HolderDualColumVoteBinding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.holder_dual_colum_vote);
    }
}
