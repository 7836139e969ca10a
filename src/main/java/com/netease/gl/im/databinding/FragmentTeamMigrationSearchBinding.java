/*
 * Declares the typed view holder for the team migration search layout. Its constructor fills ten
 * public final views, and static factories either inflate R.layout.fragment_team_migration_search
 * or wrap a view already inflated from it. The short overloads first offer the call to the patch
 * proxy. When the proxy does not handle it, they fall through to the longer, deprecated overloads
 * with DataBindingUtil's default component. Those overloads do the real work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentTeamMigrationSearchBinding extends ViewDataBinding {
    /**
     * Patch hook passed to the proxy by the short inflate and bind overloads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final FrameLayout flClear;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlSearchLayout;
    @NonNull
    public final EmojiAppCompatEditText searchEt;
    @NonNull
    public final RecyclerView teamList;
    @NonNull
    public final TextView tvMigration;
    /**
     * Only a subclass can call this, since the class is abstract; it receives views already found
     * in the inflated tree, and _localFieldCount is passed straight to ViewDataBinding as the
     * number of observed fields.
     */
    public FragmentTeamMigrationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomDivider
        , TextView cancelAction
        , LinearLayout emptyView
        , FrameLayout flClear
        , ListItemLoadWidget loadingWidget
        , RelativeLayout rlContent
        , RelativeLayout rlSearchLayout
        , EmojiAppCompatEditText searchEt
        , RecyclerView teamList
        , TextView tvMigration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.cancelAction = cancelAction;
        this.emptyView = emptyView;
        this.flClear = flClear;
        this.loadingWidget = loadingWidget;
        this.rlContent = rlContent;
        this.rlSearchLayout = rlSearchLayout;
        this.searchEt = searchEt;
        this.teamList = teamList;
        this.tvMigration = tvMigration;
    }
    @NonNull
    public static FragmentTeamMigrationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A handled patch result is returned as is; otherwise the view is inflated detached, with
        // no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77914, new Class[]{LayoutInflater.class}, FragmentTeamMigrationSearchBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationSearchBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null; when attachToRoot is false, root only supplies layout parameters and the
     * inflated view is not added to it.
     */
    @NonNull
    public static FragmentTeamMigrationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The patch proxy receives the boolean argument as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77913, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeamMigrationSearchBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationSearchBinding)result.result;
        }
        // Falls back to the deprecated overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with an explicit binding component; the cast holds because the layout id is fixed
     * to this one layout.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamMigrationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTeamMigrationSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_migration_search, root, attachToRoot, bindingComponent);
    }
    /**
     * Same as the three-argument form with a null parent and attachToRoot false, so the returned
     * root view is attached nowhere.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamMigrationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentTeamMigrationSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_migration_search, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout; a handled patch result bypasses the lookup.
     */
    public static FragmentTeamMigrationSearchBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77915, new Class[]{View.class}, FragmentTeamMigrationSearchBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationSearchBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to ViewDataBinding.bind with this layout's id to build the binding for the given
     * view.
     */
    @Deprecated
    public static FragmentTeamMigrationSearchBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentTeamMigrationSearchBinding)bind(bindingComponent, view, R.layout.fragment_team_migration_search);
    }
}
