/*
 * Holds the seven views of fragment_team_migration_list: a bottom divider, a loading widget, the
 * team RecyclerView, a RelativeLayout toolbar, and the cancel, migration and search texts. Callers
 * get the binding by inflating the layout or by binding an existing root through the static
 * methods. The public methods let PatchProxy answer the call first when it reports support, and
 * otherwise supply DataBindingUtil's default component. The fields are final and are set once by
 * the constructor from views the concrete subclass has found.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class FragmentTeamMigrationListBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView teamList;
    /**
     * Here toolbar is a RelativeLayout, not the Toolbar type used by the other bindings shown.
     */
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvMigration;
    @NonNull
    public final TextView tvSearch;

    /**
     * Subclasses pass each view already cast to its declared type, in this parameter order.
     */
    public FragmentTeamMigrationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View bottomDivider
            , ListItemLoadWidget loadingWidget
            , RecyclerView teamList
            , RelativeLayout toolbar
            , TextView tvCancel
            , TextView tvMigration
            , TextView tvSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.loadingWidget = loadingWidget;
        this.teamList = teamList;
        this.toolbar = toolbar;
        this.tvCancel = tvCancel;
        this.tvMigration = tvMigration;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public static FragmentTeamMigrationListBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is the only proxy argument; if the proxy does not handle the call, it falls
        // through to the default-component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77910, new Class[]{LayoutInflater.class}, FragmentTeamMigrationListBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTeamMigrationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a 1 or 0 byte in the proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77909, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeamMigrationListBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTeamMigrationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given but attachToRoot is false, root only supplies layout params for the
        // inflated views, and the binding still belongs to the new root.
        return androidx.databinding.ViewDataBinding.<FragmentTeamMigrationListBinding>inflateInternal(inflater, R.layout.fragment_team_migration_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTeamMigrationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must add the returned root to a hierarchy
        // itself.
        return androidx.databinding.ViewDataBinding.<FragmentTeamMigrationListBinding> inflateInternal(inflater, R.layout.fragment_team_migration_list, null, false, component);
    }

    public static FragmentTeamMigrationListBinding bind(@NonNull View view) {
        // Gives a binding for a view already inflated from this layout rather than inflating a new
        // one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77911, new Class[]{View.class}, FragmentTeamMigrationListBinding.class);
        if (result.isSupported) {
            return (FragmentTeamMigrationListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTeamMigrationListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create, and the result is cast to
        // this type.
        return (FragmentTeamMigrationListBinding)bind(component, view, R.layout.fragment_team_migration_list);
    }
}
