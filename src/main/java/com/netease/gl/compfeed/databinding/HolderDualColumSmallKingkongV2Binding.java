/*
 * Holds fifteen view references for the holder_dual_colum_small_kingkong_v2 layout as public final
 * fields. A subclass such as HolderDualColumSmallKingkongV2BindingImpl sets them once through the
 * constructor. The static inflate and bind overloads all funnel into two deprecated forms, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout's resource id. The
 * non-deprecated overloads first call PatchProxy.proxy and return its result when it reports
 * isSupported. Otherwise they pass on DataBindingUtil.getDefaultComponent() as the binding
 * component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HolderDualColumSmallKingkongV2Binding extends androidx.databinding.ViewDataBinding {

    /**
     * Static hook passed to each PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameters come in alphabetical order of field name, not in layout order, so a subclass must
     * match views by name. For example, flThree sits before flTwo, and passing views in visual
     * order would swap those two. The local field count goes straight to ViewDataBinding.
     */
    public HolderDualColumSmallKingkongV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgCoverOne
        , View bgCoverThree
        , View bgCoverTwo
        , FrameLayout flOne
        , FrameLayout flThree
        , FrameLayout flTwo
        , ImageView ivOne
        , ImageView ivThree
        , ImageView ivTwo
        , LinearLayout llGroupContainer
        , TextView tvMore
        , TextView tvOne
        , TextView tvThree
        , TextView tvTitle
        , TextView tvTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCoverOne = bgCoverOne;
        this.bgCoverThree = bgCoverThree;
        this.bgCoverTwo = bgCoverTwo;
        this.flOne = flOne;
        this.flThree = flThree;
        this.flTwo = flTwo;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.llGroupContainer = llGroupContainer;
        this.tvMore = tvMore;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
    }
    // views
    @NonNull
    public final View bgCoverOne;
    /**
     * Each view field is final and set only in the constructor, so the references never change for
     * the life of the binding.
     */
    @NonNull
    public final View bgCoverThree;
    @NonNull
    public final View bgCoverTwo;
    @NonNull
    public final android.widget.FrameLayout flOne;
    @NonNull
    public final android.widget.FrameLayout flThree;
    @NonNull
    public final android.widget.FrameLayout flTwo;
    @NonNull
    public final android.widget.ImageView ivOne;
    @NonNull
    public final android.widget.ImageView ivThree;
    @NonNull
    public final android.widget.ImageView ivTwo;
    @NonNull
    public final android.widget.LinearLayout llGroupContainer;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvOne;
    @NonNull
    public final android.widget.TextView tvThree;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTwo;

    /**
     * Inflates the layout under root. attachToRoot true adds the new view to root, as with
     * LayoutInflater.
     */
    @NonNull
    public static HolderDualColumSmallKingkongV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the flag boxed as a byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29370, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderDualColumSmallKingkongV2Binding.class);
        // A supported patch result replaces the whole method, inflation included, and its object
        // is cast to this type.
        if (result.isSupported) {
            return (HolderDualColumSmallKingkongV2Binding)result.result;
        }
        // Without a patch, the call goes through the deprecated four-argument form with the
        // default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HolderDualColumSmallKingkongV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29371, new Class[]{LayoutInflater.class}, HolderDualColumSmallKingkongV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumSmallKingkongV2Binding)result.result;
        }
        // Ends in the two-argument form, which in turn passes a null root and false attach to
        // inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderDualColumSmallKingkongV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (HolderDualColumSmallKingkongV2Binding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_dual_colum_small_kingkong_v2, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HolderDualColumSmallKingkongV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the ViewDataBinding that inflateInternal returns. The cast only holds if the
        // layout id resolves to a binding of this class.
        return (HolderDualColumSmallKingkongV2Binding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_dual_colum_small_kingkong_v2, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one, with the same
     * patch check first.
     */
    public static HolderDualColumSmallKingkongV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29372, new Class[]{View.class}, HolderDualColumSmallKingkongV2Binding.class);
        if (result.isSupported) {
            return (HolderDualColumSmallKingkongV2Binding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderDualColumSmallKingkongV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout's id and casts the binding it
        // returns.
        return (HolderDualColumSmallKingkongV2Binding)bind(bindingComponent, view, com.netease.gl.compfeed.R.layout.holder_dual_colum_small_kingkong_v2);
    }
}
