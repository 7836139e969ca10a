/*
 * Gives typed, non-null handles to the identified views of the item_search_card_video layout.
 * These are a CardView container with a DefaultVideoReceiver, a like icon and count, a duration
 * label, failure background, icon and tip views, a ConstraintLayout Group, and title, avatar, VIP
 * icon, name and date views. Static bind and inflate methods end in ViewDataBinding with that
 * layout id and a cast to this type. A concrete subclass supplies every view once through the
 * constructor. Each public entry without a component argument first offers its call to PatchProxy
 * and skips the normal path when the result reports support.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemSearchCardVideoBinding extends ViewDataBinding {
    /**
     * Static redirect that the three PatchProxy.proxy calls here receive; it starts as null by
     * Java default.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final DefaultVideoReceiver glPlayerReceiver;
    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views
     * it references.
     */
    @NonNull
    public final Group groupVideoState;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvFailTip;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVideoTime;
    @NonNull
    public final View vFailBg;
    @NonNull
    public final View vFailIcon;
    /**
     * The only CardView among the fields; the subclass casts slot 1 to it.
     */
    @NonNull
    public final CardView videoContainer;

    /**
     * Views arrive in alphabetical field order. Six parameters, tvDate through tvVideoTime, are
     * TextViews, so misordered arguments would compile and bind the wrong views.
     */
    public ItemSearchCardVideoBinding(Object bindingComponent, View view, int localFieldCount, HeadImageView avatar, DefaultVideoReceiver glPlayerReceiver, Group groupVideoState, ImageView ivLike, ImageView ivVip, TextView tvDate, TextView tvFailTip, TextView tvLike, TextView tvName, TextView tvTitle, TextView tvVideoTime, View vFailBg, View vFailIcon, CardView videoContainer) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.glPlayerReceiver = glPlayerReceiver;
        this.groupVideoState = groupVideoState;
        this.ivLike = ivLike;
        this.ivVip = ivVip;
        this.tvDate = tvDate;
        this.tvFailTip = tvFailTip;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.tvVideoTime = tvVideoTime;
        this.vFailBg = vFailBg;
        this.vFailIcon = vFailIcon;
        this.videoContainer = videoContainer;
    }

    /**
     * Binds an existing view with DataBindingUtil's default component, unless the proxy result
     * reports support and is returned instead.
     */
    public static ItemSearchCardVideoBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30568, new Class[]{View.class}, ItemSearchCardVideoBinding.class);
        return proxy.isSupported ? (ItemSearchCardVideoBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchCardVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the given component and this layout id to ViewDataBinding.bind and casts the
        // result to this type.
        return (ItemSearchCardVideoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_search_card_video);
    }

    @NonNull
    public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached: the fallback passes a null parent and attachToRoot false, so the
        // caller must place the root view itself.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30567, new Class[]{LayoutInflater.class}, ItemSearchCardVideoBinding.class);
        return proxy.isSupported ? (ItemSearchCardVideoBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the root joins viewGroup during inflation; a null viewGroup
        // gives no parent layout params.
        return (ItemSearchCardVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_card_video, viewGroup, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (ItemSearchCardVideoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_card_video, (ViewGroup) null, false, bindingComponent);
    }

    @NonNull
    public static ItemSearchCardVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as Byte 1 or 0 in the argument array while its class slot is
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 30566, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchCardVideoBinding.class);
        return proxy.isSupported ? (ItemSearchCardVideoBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
