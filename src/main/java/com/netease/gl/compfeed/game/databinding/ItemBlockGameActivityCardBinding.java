/*
 * Abstract data binding for the item_block_game_activity_card layout, holding final references to
 * its thirteen views, from the root CardView through the title, tag, description and game-action
 * views. Callers get an instance through the static inflate and bind factories. Each
 * non-deprecated factory first offers the call to the Robust PatchProxy. If the returned result
 * reports isSupported, that result is cast and returned; otherwise the call falls through to a
 * deprecated overload with DataBindingUtil.getDefaultComponent(). Those overloads do the real work
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemBlockGameActivityCardBinding extends ViewDataBinding {
    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CardView cdRoot;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ItemGameActionView gameActionView;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivTag;
    @NonNull
    public final LinearLayout llTag;
    @NonNull
    public final LinearLayout llTitleDesGroup;
    @NonNull
    public final ConstraintLayout rlRoot;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvGameDesc;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTitle;

    /**
     * ItemBlockGameActivityCardBindingImpl calls this with the views that mapBindings found, each
     * cast per slot; localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemBlockGameActivityCardBinding(Object bindingComponent, View view, int localFieldCount, CardView cdRoot, ConstraintLayout clRoot, ItemGameActionView gameActionView, ImageView ivBg, ImageView ivTag, LinearLayout llTag, LinearLayout llTitleDesGroup, ConstraintLayout rlRoot, TextView tvDes, TextView tvGameDesc, TextView tvGameName, TextView tvTag, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.cdRoot = cdRoot;
        this.clRoot = clRoot;
        this.gameActionView = gameActionView;
        this.ivBg = ivBg;
        this.ivTag = ivTag;
        this.llTag = llTag;
        this.llTitleDesGroup = llTitleDesGroup;
        this.rlRoot = rlRoot;
        this.tvDes = tvDes;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemBlockGameActivityCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call. The argument array and the
        // declared parameter and return types describe this overload to the hook.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 54984, new Class[]{LayoutInflater.class}, ItemBlockGameActivityCardBinding.class);
        return result.isSupported ? (ItemBlockGameActivityCardBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockGameActivityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit in the Object array,
        // while the type array still lists Boolean.TYPE.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 54983, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockGameActivityCardBinding.class);
        return result.isSupported ? (ItemBlockGameActivityCardBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameActivityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is attached to viewGroup. component becomes the binding's component and
        // may be null.
        return (ItemBlockGameActivityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_game_activity_card, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockGameActivityCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout detached, so the root gets no
        // layout params from a parent.
        return (ItemBlockGameActivityCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_game_activity_card, null, false, component);
    }

    public static ItemBlockGameActivityCardBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54985, new Class[]{View.class}, ItemBlockGameActivityCardBinding.class);
        // When no patch handles the call, this falls back to the default component; the view is
        // bound as an already-inflated instance of this layout.
        return result.isSupported ? (ItemBlockGameActivityCardBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockGameActivityCardBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding for an already-inflated view of this layout id;
        // component may be null.
        return (ItemBlockGameActivityCardBinding) ViewDataBinding.bind(component, view, R.layout.item_block_game_activity_card);
    }
}
