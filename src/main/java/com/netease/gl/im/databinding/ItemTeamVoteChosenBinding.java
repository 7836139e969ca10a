/*
 * Abstract binding for the item_team_vote_chosen layout. It exposes seven final view fields: an
 * image, a ConstraintLayout Layer helper, a LinearLayout, a ProgressBar and three text views. The
 * public inflate and bind entry points first offer the call to the redirect hook in
 * changeQuickRedirect and return its result when the hook handles it. Otherwise they add the
 * default binding component and delegate to the deprecated overloads. Those overloads inflate or
 * bind through ViewDataBinding with this layout's resource id. The concrete subclass supplies each
 * view from the slot array that mapBindings fills.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemTeamVoteChosenBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivMore;
    /**
     * A ConstraintLayout Layer helper, which acts on the views it references as one group, for
     * example when it is hidden or transformed.
     */
    @NonNull
    public final Layer layerOptionResult;
    @NonNull
    public final LinearLayout llUsers;
    @NonNull
    public final ProgressBar optionProgress;
    @NonNull
    public final TextView tvOption;
    @NonNull
    public final TextView tvOptionCount;
    @NonNull
    public final TextView tvOptionProgress;

    /**
     * Parameters are in alphabetical order of field name, which the subclass follows when picking
     * slots out of its array.
     */
    public ItemTeamVoteChosenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMore
        , Layer layerOptionResult
        , LinearLayout llUsers
        , ProgressBar optionProgress
        , TextView tvOption
        , TextView tvOptionCount
        , TextView tvOptionProgress
    ) {
        // _localFieldCount is how many observable fields the subclass watches; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.layerOptionResult = layerOptionResult;
        this.llUsers = llUsers;
        this.optionProgress = optionProgress;
        this.tvOption = tvOption;
        this.tvOptionCount = tvOptionCount;
        this.tvOptionProgress = tvOptionProgress;
    }

    @NonNull
    public static ItemTeamVoteChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the type array
        // declares Boolean.TYPE; a handled call returns the hook's object cast to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78316, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTeamVoteChosenBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenBinding) result.result;
        }
        // Otherwise this defers to the four-argument overload with DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamVoteChosenBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78317, new Class[]{LayoutInflater.class}, ItemTeamVoteChosenBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenBinding) result.result;
        }
        // Defers to the overload that inflates without a parent, so the caller must attach the
        // returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root is used only for
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_chosen, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_chosen, null, false, component);
    }

    public static ItemTeamVoteChosenBinding bind(@NonNull View view) {
        // Same hook check as the inflate entry points, with a View-only signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78318, new Class[]{View.class}, ItemTeamVoteChosenBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenBinding) result.result;
        }
        // Binds an existing view tree rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTeamVoteChosenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from item_team_vote_chosen.
        return (ItemTeamVoteChosenBinding) ViewDataBinding.bind(component, view, R.layout.item_team_vote_chosen);
    }
}
