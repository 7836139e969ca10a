/*
 * Gives typed, non-null handles to the ten views of the item_skin_match_schedule_info layout,
 * among them a selection icon, title and info rows, a Lottie animation, an action view and five
 * text views, and offers the static ways to obtain them. Callers either bind a view that is
 * already inflated or inflate the layout. The non-deprecated entry points first offer the call to
 * the Robust PatchProxy hook through changeQuickRedirect. When no patch handles the call, they
 * forward to a deprecated overload with DataBindingUtil's default component, and that overload
 * hands the layout id to ViewDataBinding to obtain the binding instance.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;

public abstract class ItemSkinMatchScheduleInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSelectedMatch;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LottieAnimationView lottieLiving;
    @NonNull
    public final MatchLivingActionView tvAction;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvFightType;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView vDivider;
    /**
     * Static hook slot read by each PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the root and each child view already looked up by the subclass, in this fixed
     * parameter order; localFieldCount is the number of observed fields ViewDataBinding must
     * track.
     */
    public ItemSkinMatchScheduleInfoBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView ivSelectedMatch, final LinearLayout llInfo, final LinearLayout llTitle, final LottieAnimationView lottieLiving, final MatchLivingActionView tvAction, final TextView tvDate, final TextView tvFightType, final TextView tvName, final TextView tvState, final TextView vDivider) {
        super(bindingComponent, root, localFieldCount);
        this.ivSelectedMatch = ivSelectedMatch;
        this.llInfo = llInfo;
        this.llTitle = llTitle;
        this.lottieLiving = lottieLiving;
        this.tvAction = tvAction;
        this.tvDate = tvDate;
        this.tvFightType = tvFightType;
        this.tvName = tvName;
        this.tvState = tvState;
        this.vDivider = vDivider;
    }

    public static ItemSkinMatchScheduleInfoBinding bind(@NonNull final View view) {
        // The view goes to the hook in an Object array along with a matching Class list, so a
        // patch can check the signature before taking over.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, ItemSkinMatchScheduleInfoBinding.changeQuickRedirect, true, 30752, new Class[]{View.class}, ItemSkinMatchScheduleInfoBinding.class);
        if (result.isSupported) {
            return (ItemSkinMatchScheduleInfoBinding) result.result;
        }
        // With no patch, binds using the default component, which is null unless the app has set
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSkinMatchScheduleInfoBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Resolves the binding from this layout id, so the view is expected to come from
        // item_skin_match_schedule_info; the cast assumes that layout maps to a subclass of this
        // type.
        return (ItemSkinMatchScheduleInfoBinding)ViewDataBinding.bind(o, view, R.layout.item_skin_match_schedule_info);
    }

    @NonNull
    public static ItemSkinMatchScheduleInfoBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, ItemSkinMatchScheduleInfoBinding.changeQuickRedirect, true, 30751, new Class[]{LayoutInflater.class}, ItemSkinMatchScheduleInfoBinding.class);
        if (result.isSupported) {
            return (ItemSkinMatchScheduleInfoBinding) result.result;
        }
        // Delegates with no parent, so the root is not attached and receives no parent layout
        // params.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSkinMatchScheduleInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The boolean reaches the hook as a byte, 1 for true and 0 for false, while the type list
        // still declares the primitive boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf((byte)(b ? 1 : 0))}, null, ItemSkinMatchScheduleInfoBinding.changeQuickRedirect, true, 30750, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSkinMatchScheduleInfoBinding.class);
        if (result.isSupported) {
            return (ItemSkinMatchScheduleInfoBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSkinMatchScheduleInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // With attach true and a non-null parent, LayoutInflater adds the root to that parent; a
        // non-null parent supplies layout params in either case.
        return (ItemSkinMatchScheduleInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_skin_match_schedule_info, viewGroup, b, o);
    }

    @Deprecated
    @NonNull
    public static ItemSkinMatchScheduleInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Same as the four-argument form, with a null parent and no attaching.
        return (ItemSkinMatchScheduleInfoBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_skin_match_schedule_info, null, false, o);
    }
}
