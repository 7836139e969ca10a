/*
 * Inflates or binds the vote-option row layout, item_team_vote_option, and exposes its option text
 * field, action icon and drag handle as final fields. Every entry point ends at a ViewDataBinding
 * call with that one layout id. The short inflate and bind overloads first ask PatchProxy whether
 * a patch handles the call. If none does, they add DataBindingUtil's default component and forward
 * to the deprecated overloads that take the component as a plain Object.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemTeamVoteOptionBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final EmojiAppCompatEditText etOption;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivDrag;

    /**
     * Subclasses pass views already cast from the mapped array; each field is set once here.
     */
    public ItemTeamVoteOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EmojiAppCompatEditText etOption, ImageView ivAction, ImageView ivDrag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOption = etOption;
        this.ivAction = ivAction;
        this.ivDrag = ivDrag;
    }


    @NonNull
    public static ItemTeamVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78325, new Class[]{LayoutInflater.class}, ItemTeamVoteOptionBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteOptionBinding) result.result;
        } else {
            // Forwards to the overload that inflates with no parent and attachToRoot false, so the
            // caller must add the returned root view to a container itself.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemTeamVoteOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to sit in the Object[] argument list, while the
        // Class[] still lists boolean.class for the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78324, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTeamVoteOptionBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteOptionBinding) result.result;
        } else {
            // With a non-null root and attachToRoot true the inflated view is added to root; with
            // root null it is inflated detached.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_team_vote_option and returns the binding the
        // library creates for it, typed as this class.
        return ViewDataBinding.<ItemTeamVoteOptionBinding>inflateInternal(inflater, R.layout.item_team_vote_option, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemTeamVoteOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTeamVoteOptionBinding>inflateInternal(inflater, R.layout.item_team_vote_option, null, false, component);
    }

    public static ItemTeamVoteOptionBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78326, new Class[]{View.class}, ItemTeamVoteOptionBinding.class);
        if (result.isSupported) {
            return (ItemTeamVoteOptionBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemTeamVoteOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library wraps the existing view tree of
        // item_team_vote_option instead of inflating a new one.
        return (ItemTeamVoteOptionBinding) bind(component, view, R.layout.item_team_vote_option);
    }
}
