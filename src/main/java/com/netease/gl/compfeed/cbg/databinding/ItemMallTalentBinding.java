/*
 * Exposes the seven views of R.layout.item_mall_talent as public final fields: an avatar, a like
 * icon with its count, a nickname, a talent image inside a RoundRelativeLayout, and a description.
 * It also offers static inflate and bind factories. Each of the three non-deprecated factories
 * first calls PatchProxy.proxy, under id 14726, 14725 or 14727, and returns the patch result when
 * isSupported is true. Otherwise, it passes DataBindingUtil's default component to a deprecated
 * overload, which inflates or binds against the layout id.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.widget.SquareImageView;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;

public abstract class ItemMallTalentBinding extends ViewDataBinding {
    /**
     * Static hook read by each patchable factory below when calling PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivLike;

    /**
     * SquareImageView is a widget from the feed widget package, and its sizing logic lives in that
     * class.
     */
    @NonNull
    public final SquareImageView ivTalent;

    @NonNull
    public final RoundRelativeLayout layoutTalentIv;

    @NonNull
    public final AppCompatTextView tvLikeCount;

    @NonNull
    public final AppCompatTextView tvNick;

    @NonNull
    public final TextView tvTalentDesc;

    /**
     * Fields are assigned in the parameter order, and a concrete subclass must pass its casted
     * slots in exactly this sequence.
     */
    public ItemMallTalentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView ivAvatar, AppCompatImageView ivLike,
                                    SquareImageView ivTalent, RoundRelativeLayout layoutTalentIv,
                                    AppCompatTextView tvLikeCount, AppCompatTextView tvNick,
                                    TextView tvTalentDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivTalent = ivTalent;
        this.layoutTalentIv = layoutTalentIv;
        this.tvLikeCount = tvLikeCount;
        this.tvNick = tvNick;
        this.tvTalentDesc = tvTalentDesc;
    }
    @NonNull
    public static ItemMallTalentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no patch, it inflates with no parent and unattached, via the two-argument overload
        // and the default component.
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ItemMallTalentBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14726, clsArr, ItemMallTalentBinding.class);
        return result.isSupported ? (ItemMallTalentBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMallTalentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while Boolean.TYPE in
        // clsArr records the declared parameter type.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ItemMallTalentBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14725, clsArr, ItemMallTalentBinding.class);
        // Falls back to the four-argument overload, keeping the caller's parent and attach flag.
        return result.isSupported ? (ItemMallTalentBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMallTalentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_mall_talent. A true attachToRoot adds the view to
        // root.
        return ViewDataBinding.<ItemMallTalentBinding>inflateInternal(inflater, R.layout.item_mall_talent, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMallTalentBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // Equivalent to the four-argument overload with a null root and attachToRoot false.
        return ViewDataBinding.<ItemMallTalentBinding>inflateInternal(inflater, R.layout.item_mall_talent, null, false, component);
    }

    /**
     * view must already be the root of an item_mall_talent layout. A patch under id 14727 can
     * return its own binding.
     */
    public static ItemMallTalentBinding bind(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ItemMallTalentBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 14727, clsArr, ItemMallTalentBinding.class);
        return result.isSupported ? (ItemMallTalentBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMallTalentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves or creates the binding for view and this layout id, and
        // the result is cast to this type.
        return (ItemMallTalentBinding) bind(component, view, R.layout.item_mall_talent);
    }
}
