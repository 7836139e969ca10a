/*
 * Typed holder for the team vote edit layout. The constructor stores seven public final views,
 * among them a Toolbar, a StatusBarView, an EmojiAppCompatEditText, a RecyclerView and a CheckBox.
 * Static inflate and bind factories serve R.layout.fragment_team_vote_edit. The short factories
 * hand the call to the patch proxy first; when it is not handled, they fall through to deprecated
 * overloads using DataBindingUtil's default component. Those overloads inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class FragmentTeamVoteEditBinding extends ViewDataBinding {
    /**
     * Patch hook used by the short inflate and bind overloads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CheckBox cbMultiChose;
    @NonNull
    public final EmojiAppCompatEditText etTitle;
    @NonNull
    public final RelativeLayout rlMultiChoose;
    @NonNull
    public final RecyclerView rvOptions;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDone;
    /**
     * Only a subclass can call this; it receives views already found in the inflated tree and the
     * count of observed fields for ViewDataBinding.
     */
    public FragmentTeamVoteEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbMultiChose
        , EmojiAppCompatEditText etTitle
        , RelativeLayout rlMultiChoose
        , RecyclerView rvOptions
        , StatusBarView statusBar
        , Toolbar toolbar
        , TextView tvDone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMultiChose = cbMultiChose;
        this.etTitle = etTitle;
        this.rlMultiChoose = rlMultiChoose;
        this.rvOptions = rvOptions;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
    }
    @NonNull
    public static FragmentTeamVoteEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A handled patch result is returned directly; otherwise the view is inflated with no
        // parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77922, new Class[]{LayoutInflater.class}, FragmentTeamVoteEditBinding.class);
        if (result.isSupported) {
            return (FragmentTeamVoteEditBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null; attachToRoot decides whether the inflated view is added to root or only
     * takes its layout parameters.
     */
    @NonNull
    public static FragmentTeamVoteEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The patch proxy receives the boolean argument as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77921, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeamVoteEditBinding.class);
        if (result.isSupported) {
            return (FragmentTeamVoteEditBinding)result.result;
        }
        // Falls through to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because the layout id is fixed to this layout.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamVoteEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTeamVoteEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_vote_edit, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the three-argument form with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamVoteEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentTeamVoteEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_vote_edit, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout unless the patch proxy handles the call.
     */
    public static FragmentTeamVoteEditBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77923, new Class[]{View.class}, FragmentTeamVoteEditBinding.class);
        if (result.isSupported) {
            return (FragmentTeamVoteEditBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the binding for view against this layout's id through ViewDataBinding.bind.
     */
    @Deprecated
    public static FragmentTeamVoteEditBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentTeamVoteEditBinding)bind(bindingComponent, view, R.layout.fragment_team_vote_edit);
    }
}
