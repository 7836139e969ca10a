/*
 * Typed view holder for the item_play_essential_v2_welfare_reward_float layout. Seven public final
 * fields expose its views, and static factories either inflate the layout or attach to a view
 * already inflated from it. Each factory without a component first calls PatchProxy.proxy and
 * returns the proxied result when isSupported is true. Otherwise it forwards to the overload that
 * takes DataBindingUtil's default component. Those overloads call ViewDataBinding.bind or
 * inflateInternal with this layout id and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemPlayEssentialV2WelfareRewardFloatBinding extends ViewDataBinding {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class; the proxy uses
     * it to decide whether replacement code runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and assigned exactly once, in the constructor, so a binding cannot
     * be pointed at other views after it is created.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final ImageView redDot;
    @NonNull
    public final RelativeLayout rlRewardIconContainer;
    @NonNull
    public final FakeBoldFontTextView tvDay;
    @NonNull
    public final ImageView vBg;
    @NonNull
    public final ImageView vCover;

    /**
     * The view arguments are stored as given. bindingComponent, root and localFieldCount go
     * straight to ViewDataBinding, which uses localFieldCount as the number of observable fields
     * it tracks.
     */
    public ItemPlayEssentialV2WelfareRewardFloatBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, LinearLayout llRoot, ImageView redDot, RelativeLayout rlRewardIconContainer, FakeBoldFontTextView tvDay, ImageView vBg, ImageView vCover) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.llRoot = llRoot;
        this.redDot = redDot;
        this.rlRewardIconContainer = rlRewardIconContainer;
        this.tvDay = tvDay;
        this.vBg = vBg;
        this.vCover = vCover;
    }

    /**
     * Attaches to an already inflated view. If the proxy reports isSupported, its result is
     * returned and the default-component overload is never reached.
     */
    public static ItemPlayEssentialV2WelfareRewardFloatBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30388, new Class[]{View.class}, ItemPlayEssentialV2WelfareRewardFloatBinding.class);
        if (result.isSupported) {
            return (ItemPlayEssentialV2WelfareRewardFloatBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id passed here tells ViewDataBinding.bind which binding to build for the view;
     * its result is cast without a further check.
     */
    @Deprecated
    public static ItemPlayEssentialV2WelfareRewardFloatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemPlayEssentialV2WelfareRewardFloatBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_play_essential_v2_welfare_reward_float);
    }

    /**
     * Inflates with no parent. After the same proxy check it uses the two-argument overload, which
     * passes null and false to inflateInternal.
     */
    @NonNull
    public static ItemPlayEssentialV2WelfareRewardFloatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30387, new Class[]{LayoutInflater.class}, ItemPlayEssentialV2WelfareRewardFloatBinding.class);
        if (result.isSupported) {
            return (ItemPlayEssentialV2WelfareRewardFloatBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlayEssentialV2WelfareRewardFloatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The flag goes into args as a Byte of 1 or 0, while the parameter type list below names
        // the primitive boolean.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanClass = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30386, new Class[]{LayoutInflater.class, ViewGroup.class, booleanClass}, ItemPlayEssentialV2WelfareRewardFloatBinding.class);
        if (result.isSupported) {
            return (ItemPlayEssentialV2WelfareRewardFloatBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every non-bind factory in this class ends here. viewGroup supplies the parent for inflation,
     * and when attachToParent is true the inflated root is added to it.
     */
    @Deprecated
    @NonNull
    public static ItemPlayEssentialV2WelfareRewardFloatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemPlayEssentialV2WelfareRewardFloatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_play_essential_v2_welfare_reward_float, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Fixes parent to null and attachToParent to false, so the returned binding's root is not
     * attached to any view group.
     */
    @Deprecated
    @NonNull
    public static ItemPlayEssentialV2WelfareRewardFloatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (ItemPlayEssentialV2WelfareRewardFloatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_play_essential_v2_welfare_reward_float, null, false, bindingComponent);
    }
}
