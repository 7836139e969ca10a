/*
 * Abstract binding for the item_team_vote_choose layout that exposes its option image and option
 * text as final view fields. Every public inflate and bind entry point first offers the call to
 * the redirect hook in changeQuickRedirect and returns that result if the hook handles it.
 * Otherwise it fills in the default binding component and forwards to a deprecated overload. Those
 * overloads do the real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * passing this layout's resource id. The concrete subclass in this package supplies the views it
 * found in the inflated tree.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemTeamVoteChooseBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView cbOption;
    @NonNull
    public final TextView tvOption;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
     * passes 0.
     */
    public ItemTeamVoteChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cbOption
        , TextView tvOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbOption = cbOption;
        this.tvOption = tvOption;
    }

    @NonNull
    public static ItemTeamVoteChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 or 0) for the argument array, while the type array
        // keeps Boolean.TYPE so the hook can match the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78312, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemTeamVoteChooseBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChooseBinding) result.result;
        }
        // Falls through to the four-argument overload with the process-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeamVoteChooseBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78313, new Class[]{LayoutInflater.class}, ItemTeamVoteChooseBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChooseBinding) result.result;
        }
        // Goes to the overload that inflates with no parent and without attaching, so no parent
        // layout params are applied to the new root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; the returned object is the
        // binding made for item_team_vote_choose.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_choose, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the caller to add the returned root view to
        // a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_team_vote_choose, null, false, component);
    }

    public static ItemTeamVoteChooseBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78314, new Class[]{View.class}, ItemTeamVoteChooseBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteChooseBinding) result.result;
        }
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTeamVoteChooseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_team_vote_choose.
        return (ItemTeamVoteChooseBinding) ViewDataBinding.bind(component, view, R.layout.item_team_vote_choose);
    }
}
