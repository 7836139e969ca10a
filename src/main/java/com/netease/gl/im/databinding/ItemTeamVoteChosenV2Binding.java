/*
 * Abstract binding for item_team_vote_chosen_v2. Its fields are the same as the first chosen-vote
 * binding's, minus the image and plus a plain divider View, declared in alphabetical order. Public
 * inflate and bind calls first go to the redirect hook in changeQuickRedirect and return its
 * result when the hook handles them. Otherwise they supply DataBindingUtil's default component and
 * forward to deprecated overloads. Those overloads inflate or bind through ViewDataBinding using
 * the item_team_vote_chosen_v2 resource id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemTeamVoteChosenV2Binding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A ConstraintLayout Layer helper, which treats the views it references as one group for
     * visibility and transforms.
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
     * Typed only as View, so divider code can rely on base View methods alone.
     */
    @NonNull
    public final View vDivider;

    /**
     * A subclass must pass views in this alphabetical field order, taking each from whatever slot
     * its id table assigns.
     */
    public ItemTeamVoteChosenV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Layer layerOptionResult
        , LinearLayout llUsers
        , ProgressBar optionProgress
        , TextView tvOption
        , TextView tvOptionCount
        , TextView tvOptionProgress
        , View vDivider
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass listens
        // to.
        super(_bindingComponent, _root, _localFieldCount);
        this.layerOptionResult = layerOptionResult;
        this.llUsers = llUsers;
        this.optionProgress = optionProgress;
        this.tvOption = tvOption;
        this.tvOptionCount = tvOptionCount;
        this.tvOptionProgress = tvOptionProgress;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ItemTeamVoteChosenV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean goes in as a Byte of 1 or 0 alongside Boolean.TYPE in the type array; if the
        // hook handles the call, its object is cast and returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78320, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTeamVoteChosenV2Binding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenV2Binding) result.result;
        }
        // Otherwise this uses the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamVoteChosenV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78321, new Class[]{LayoutInflater.class}, ItemTeamVoteChosenV2Binding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenV2Binding) result.result;
        }
        // Defers to the parentless overload, so the returned root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChosenV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view joins root; with false, root only provides
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_chosen_v2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChosenV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_chosen_v2, null, false, component);
    }

    public static ItemTeamVoteChosenV2Binding bind(@NonNull View view) {
        // Same hook check as inflate, keyed to the View-only signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78322, new Class[]{View.class}, ItemTeamVoteChosenV2Binding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChosenV2Binding) result.result;
        }
        // Wraps an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTeamVoteChosenV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_team_vote_chosen_v2.
        return (ItemTeamVoteChosenV2Binding) ViewDataBinding.bind(component, view, R.layout.item_team_vote_chosen_v2);
    }
}
