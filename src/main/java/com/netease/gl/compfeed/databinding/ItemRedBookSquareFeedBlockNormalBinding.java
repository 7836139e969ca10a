/*
 * Gives typed access to the views of item_red_book_square_feed_block_normal, among them a
 * ConstraintLayout, two RoundedImageViews, two ImageViews and two TextViews, and builds instances
 * through static inflate and bind methods. The public non-deprecated methods pass their arguments
 * to PatchProxy along with changeQuickRedirect and return the patched result when it is supported.
 * Otherwise they call the deprecated overload with DataBindingUtil's default component, and those
 * overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemRedBookSquareFeedBlockNormalBinding extends ViewDataBinding {

    /**
     * Shared patch redirect passed to every PatchProxy.proxy call below; it starts as null because
     * nothing in this class sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivAction;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RoundedImageView rivCover;

    @NonNull
    public final RoundedImageView rivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvNickname;

    /**
     * Fields are assigned from arguments by position only; ivAction and ivPlay, rivCover and
     * rivIcon, and tvContent and tvNickname share types, so swapping either of a pair would still
     * compile.
     */
    public ItemRedBookSquareFeedBlockNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRoot, ImageView ivAction, ImageView ivPlay, RoundedImageView rivCover,
            RoundedImageView rivIcon, TextView tvContent, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivAction = ivAction;
        this.ivPlay = ivPlay;
        this.rivCover = rivCover;
        this.rivIcon = rivIcon;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static ItemRedBookSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // hot-fix patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                30483, new Class[]{LayoutInflater.class}, ItemRedBookSquareFeedBlockNormalBinding.class);
        // A supported patch result replaces the whole method body.
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockNormalBinding) proxyResult.result;
        }
        // With no parent, the two-argument overload passes a null root and attachToRoot false to
        // inflateInternal.
        return ItemRedBookSquareFeedBlockNormalBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedBookSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxing attachToRoot as a Byte gives 1 for true and 0 for false in the proxy's argument
        // array; the matching Class entry stays boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
                changeQuickRedirect, true, 30482,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRedBookSquareFeedBlockNormalBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockNormalBinding) proxyResult.result;
        }
        // A null root is allowed here; attachToRoot is forwarded unchanged to the four-argument
        // overload.
        return ItemRedBookSquareFeedBlockNormalBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRedBookSquareFeedBlockNormalBinding>inflateInternal(inflater, R.layout.item_red_book_square_feed_block_normal, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedBookSquareFeedBlockNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemRedBookSquareFeedBlockNormalBinding>inflateInternal(inflater, R.layout.item_red_book_square_feed_block_normal, null, false, component);
    }

    /**
     * Binds to a view that already holds this layout, with the same patch check before falling
     * back to the default component.
     */
    public static ItemRedBookSquareFeedBlockNormalBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
                30484, new Class[]{View.class}, ItemRedBookSquareFeedBlockNormalBinding.class);
        if (proxyResult.isSupported) {
            return (ItemRedBookSquareFeedBlockNormalBinding) proxyResult.result;
        }
        return ItemRedBookSquareFeedBlockNormalBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedBookSquareFeedBlockNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is only valid when the view came from item_red_book_square_feed_block_normal.
        return (ItemRedBookSquareFeedBlockNormalBinding)bind(component, view, R.layout.item_red_book_square_feed_block_normal);
    }
}
