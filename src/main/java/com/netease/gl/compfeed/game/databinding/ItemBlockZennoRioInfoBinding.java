/*
 * Abstract data binding whose eight view references come from the item_block_cloud_game_info
 * layout. They include a ConstraintLayout root, a background view and image, text views for
 * remaining time, its title, time tips and sign-in, and a Group. The static factories are the
 * entry points. Each non-deprecated inflate or bind first offers the call to the Robust PatchProxy
 * and returns the patch's result when isSupported is true. Otherwise it passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

public abstract class ItemBlockZennoRioInfoBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Group groupZennoRioInfoSign;
    @NonNull
    public final ImageView ivZennoRioInfoNeverStartedBg;
    @NonNull
    public final ConstraintLayout layoutZennoRioInfo;
    @NonNull
    public final TextView tvZennoRioInfoRemainTime;
    @NonNull
    public final TextView tvZennoRioInfoRemainTimeTitle;
    @NonNull
    public final TextView tvZennoRioInfoSignIn;
    @NonNull
    public final TextView tvZennoRioInfoTimeTips;
    @NonNull
    public final View viewLayoutZennoRioInfoBg;

    /**
     * ItemBlockZennoRioInfoBindingImpl supplies these views in parameter order, cast from their
     * mapBindings slots; localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemBlockZennoRioInfoBinding(Object bindingComponent, View view, int localFieldCount, Group groupZennoRioInfoSign, ImageView ivZennoRioInfoNeverStartedBg, ConstraintLayout layoutZennoRioInfo, TextView tvZennoRioInfoRemainTime, TextView tvZennoRioInfoRemainTimeTitle, TextView tvZennoRioInfoSignIn, TextView tvZennoRioInfoTimeTips, View viewLayoutZennoRioInfoBg) {
        super(bindingComponent, view, localFieldCount);
        this.groupZennoRioInfoSign = groupZennoRioInfoSign;
        this.ivZennoRioInfoNeverStartedBg = ivZennoRioInfoNeverStartedBg;
        this.layoutZennoRioInfo = layoutZennoRioInfo;
        this.tvZennoRioInfoRemainTime = tvZennoRioInfoRemainTime;
        this.tvZennoRioInfoRemainTimeTitle = tvZennoRioInfoRemainTimeTitle;
        this.tvZennoRioInfoSignIn = tvZennoRioInfoSignIn;
        this.tvZennoRioInfoTimeTips = tvZennoRioInfoTimeTips;
        this.viewLayoutZennoRioInfoBg = viewLayoutZennoRioInfoBg;
    }

    @NonNull
    public static ItemBlockZennoRioInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The null receiver and the true flag describe a static call; the patch hook also gets the
        // argument array and the declared parameter and return types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 54980, new Class[]{LayoutInflater.class}, ItemBlockZennoRioInfoBinding.class);
        return result.isSupported ? (ItemBlockZennoRioInfoBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockZennoRioInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // A boolean cannot go into the Object array unboxed, so attachToRoot becomes a Byte of 1
        // or 0; Boolean.TYPE in the type array still describes the parameter.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, changeQuickRedirect, true, 54979, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockZennoRioInfoBinding.class);
        return result.isSupported ? (ItemBlockZennoRioInfoBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockZennoRioInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is attached to viewGroup. component is handed to the binding as
        // its component and may be null.
        return (ItemBlockZennoRioInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_cloud_game_info, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockZennoRioInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is inflated detached and gets no
        // layout params from a parent.
        return (ItemBlockZennoRioInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_block_cloud_game_info, null, false, component);
    }

    public static ItemBlockZennoRioInfoBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54981, new Class[]{View.class}, ItemBlockZennoRioInfoBinding.class);
        // Without a patch, this binds the view with the default component.
        return result.isSupported ? (ItemBlockZennoRioInfoBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockZennoRioInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_block_cloud_game_info; component may be null.
        return (ItemBlockZennoRioInfoBinding) ViewDataBinding.bind(component, view, R.layout.item_block_cloud_game_info);
    }
}
