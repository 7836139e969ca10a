/*
 * Gives typed access to seven views of the merge_medal_rank_item layout: a medal icon, three rank
 * images, the LinearLayout that holds them, and two TextViews. Instances come only from the static
 * bind and inflate methods. The overloads without a component run a PatchProxy check first and, if
 * it is not supported, delegate to the deprecated overload using DataBindingUtil's default
 * component. That overload asks ViewDataBinding to bind or inflate R.layout.merge_medal_rank_item
 * and casts the binding it returns. All view fields are final and set once by the constructor.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class MergeMedalRankItemBinding extends ViewDataBinding {
    /**
     * A static hook shared by all PatchProxy calls in this class. Every method copies it into a
     * local before making the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivMedalIcon;
    @NonNull
    public final ImageView ivRank1;
    @NonNull
    public final ImageView ivRank2;
    @NonNull
    public final ImageView ivRank3;
    @NonNull
    public final LinearLayout layoutRanks;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvMedalName;

    /**
     * The subclass passes the views here after resolving them from its bindings array. The three
     * rank images arrive in the order ivRank1, ivRank2, ivRank3.
     */
    public MergeMedalRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMedalIcon, ImageView ivRank1, ImageView ivRank2, ImageView ivRank3, LinearLayout layoutRanks, TextView tvDescribe, TextView tvMedalName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMedalIcon = ivMedalIcon;
        this.ivRank1 = ivRank1;
        this.ivRank2 = ivRank2;
        this.ivRank3 = ivRank3;
        this.layoutRanks = layoutRanks;
        this.tvDescribe = tvDescribe;
        this.tvMedalName = tvMedalName;
    }

    public static MergeMedalRankItemBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalRankItemBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // A null target because the method is static. A supported proxy result short-circuits the
        // normal bind.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31347, clsArr, MergeMedalRankItemBinding.class);
        return proxy.isSupported ? (MergeMedalRankItemBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeMedalRankItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from merge_medal_rank_item. The cast assumes the binding
        // built for that layout extends this class.
        return (MergeMedalRankItemBinding) ViewDataBinding.bind(component, view, R.layout.merge_medal_rank_item);
    }

    @NonNull
    public static MergeMedalRankItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = MergeMedalRankItemBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // Each method passes its own distinct integer constant to PatchProxy. This one differs
        // from the constants used by bind and by the three-argument inflate.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31346, clsArr, MergeMedalRankItemBinding.class);
        // The fallback inflates with no parent and does not attach.
        return proxy.isSupported ? (MergeMedalRankItemBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeMedalRankItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is carried as a Byte, 1 for true and 0 for false, inside the Object[] given
        // to PatchProxy.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = MergeMedalRankItemBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 31345, clsArr, MergeMedalRankItemBinding.class);
        // The fallback keeps viewGroup and attachToRoot as given and adds only the default
        // component.
        return proxy.isSupported ? (MergeMedalRankItemBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeMedalRankItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into viewGroup, attaching it only when attachToRoot is true, and
        // returns the binding for the new views.
        return (MergeMedalRankItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_rank_item, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeMedalRankItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attach. The caller is responsible for adding the root
        // view to a hierarchy.
        return (MergeMedalRankItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.merge_medal_rank_item, null, false, component);
    }
}
