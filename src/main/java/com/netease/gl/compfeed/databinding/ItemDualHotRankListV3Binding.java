/*
 * Gives typed access to the rank icon, rank text and title views of the item_dual_hot_rank_list_v3
 * layout, and provides static factories that inflate that layout or wrap an existing root view.
 * The public overloads without a component first give PatchProxy a chance to supply the result
 * through changeQuickRedirect. Otherwise they call the deprecated overloads with DataBindingUtil's
 * default component. Those overloads pass the layout resource to ViewDataBinding, which creates
 * the concrete binding that fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

@SuppressWarnings(value = "unchecked, deprecation")
public abstract class ItemDualHotRankListV3Binding extends ViewDataBinding {

    // === Robust Code Block ====
    public static ChangeQuickRedirect changeQuickRedirect;
    // === Robust Code Block ====

    @NonNull
    public final ImageView ivRank;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete subclass supplies the views it found in the inflated tree. The fields are
     * final, so each reference is set once here and never reassigned.
     */
    public ItemDualHotRankListV3Binding(Object _bindingComponent, View _root,
                                        int _localFieldCount, ImageView ivRank, TextView tvRank,
                                        TextView tvTitle) {
        // The local field count is forwarded to ViewDataBinding for observable tracking; the
        // concrete subclass passes 0 because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRank = ivRank;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemDualHotRankListV3Binding inflate(@NonNull LayoutInflater inflater) {
        // === Robust Code Block ====
        ChangeQuickRedirect changeQuickRedirect = ItemDualHotRankListV3Binding.changeQuickRedirect;
        // The types of this overload's parameters, handed to PatchProxy together with the argument
        // values.
        Class[] clsArr = {LayoutInflater.class};
        // A null instance with the true flag marks this as a static call, and this wrapper passes
        // its own integer constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29998, clsArr, ItemDualHotRankListV3Binding.class);
        // A handled result from the proxy is returned directly, and the inflation below is
        // skipped.
        if (result.isSupported) {
            return (ItemDualHotRankListV3Binding) result.result;
        }
        // === Robust Code Block ====
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDualHotRankListV3Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // === Robust Code Block ====
        ChangeQuickRedirect changeQuickRedirect = ItemDualHotRankListV3Binding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is wrapped in a Byte, 1 for true and 0 for false, while the matching clsArr
        // slot still reads Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29997, clsArr, ItemDualHotRankListV3Binding.class);
        if (result.isSupported) {
            return (ItemDualHotRankListV3Binding) result.result;
        }
        // === Robust Code Block ====
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDualHotRankListV3Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false supplies layout params without attaching;
        // attachToRoot true adds the inflated view to root.
        return (ItemDualHotRankListV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_hot_rank_list_v3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemDualHotRankListV3Binding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // No parent is given and nothing is attached, so the root element's layout_* attributes
        // apply only after a caller adds the view to a container.
        return (ItemDualHotRankListV3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dual_hot_rank_list_v3, null, false, component);
    }

    /**
     * view must be the root of an inflated item_dual_hot_rank_list_v3 layout; the existing tree is
     * searched instead of inflating a new one.
     */
    public static ItemDualHotRankListV3Binding bind(@NonNull View view) {
        // === Robust Code Block ====
        ChangeQuickRedirect changeQuickRedirect = ItemDualHotRankListV3Binding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29999, clsArr, ItemDualHotRankListV3Binding.class);
        if (result.isSupported) {
            return (ItemDualHotRankListV3Binding) result.result;
        }
        // === Robust Code Block ====
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDualHotRankListV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Hands this layout's resource id to ViewDataBinding's static bind, which resolves the
        // concrete binding for that layout.
        return (ItemDualHotRankListV3Binding)bind(component, view, R.layout.item_dual_hot_rank_list_v3);
    }
}
