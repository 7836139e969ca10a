/*
 * Declares the typed view handles for a group ranking list item, plus the static factories that
 * produce its binding. A factory either inflates layout_group_rank_item or attaches to an already
 * inflated view. The non-deprecated entry points first ask PatchProxy whether the call is handled
 * elsewhere and, if so, return that result. Otherwise they supply the default DataBindingUtil
 * component and fall through to the deprecated overloads, which do the work through
 * ViewDataBinding. A subclass supplies the actual views through the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Each view field is final and assigned once in the constructor, so a handle stays the same view
 * for the life of the binding.
 */
public abstract class LayoutGroupRankItemBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy call in this class; it is read here but never
     * assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final ImageView divider;
    @NonNull
    public final ImageView ivGameGroup;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final ConstraintLayout llContainer;
    @NonNull
    public final TextView tvContinuousTop;
    @NonNull
    public final TextView tvGroupChatName;
    @NonNull
    public final TextView tvGroupMember;
    /**
     * Typed as FontTextView rather than TextView, so callers can reach that class's own methods
     * without a cast.
     */
    @NonNull
    public final FontTextView tvRank;
    @NonNull
    public final TextView tvTips;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its observable-field tracking
     * from it. The view arguments are stored in the same order they are declared.
     */
    public LayoutGroupRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadImageView avatar, ImageView divider, ImageView ivGameGroup, LinearLayout llButton, ConstraintLayout llContainer, TextView tvContinuousTop, TextView tvGroupChatName, TextView tvGroupMember, FontTextView tvRank, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.ivGameGroup = ivGameGroup;
        this.llButton = llButton;
        this.llContainer = llContainer;
        this.tvContinuousTop = tvContinuousTop;
        this.tvGroupChatName = tvGroupChatName;
        this.tvGroupMember = tvGroupMember;
        this.tvRank = tvRank;
        this.tvTips = tvTips;
    }

    @NonNull
    public static LayoutGroupRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the redirected result when PatchProxy claims the call. Otherwise it inflates
        // with no parent and the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31125, new Class[]{LayoutInflater.class}, LayoutGroupRankItemBinding.class);
        if (result.isSupported) {
            return (LayoutGroupRankItemBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGroupRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array
        // declares it as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31124, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutGroupRankItemBinding.class);
        if (result.isSupported) {
            return (LayoutGroupRankItemBinding) result.result;
        }
        // Delegates with the default component. When root is null the inflated view has no parent,
        // and attachToRoot then has no effect in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutGroupRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding that data binding creates for it. The cast
        // relies on that binding being this type for this layout id.
        return (LayoutGroupRankItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_rank_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutGroupRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, but with no parent and no attaching.
        return (LayoutGroupRankItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_rank_item, (ViewGroup) null, false, component);
    }

    public static LayoutGroupRankItemBinding bind(@NonNull View view) {
        // Uses the same PatchProxy check as the inflate overloads before falling back to the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31126, new Class[]{View.class}, LayoutGroupRankItemBinding.class);
        if (result.isSupported) {
            return (LayoutGroupRankItemBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGroupRankItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return (LayoutGroupRankItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_group_rank_item);
    }
}
