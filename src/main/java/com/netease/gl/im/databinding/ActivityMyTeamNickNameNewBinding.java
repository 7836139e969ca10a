/*
 * Declares the seventeen typed view fields for the newer team nickname screen and the static
 * factories that inflate or attach a binding for R.layout.activity_my_team_nick_name_new. The
 * views include a scroll container, custom and game-role option rows with selection marks, a
 * nickname editor with a counter and a wipe button, a role list and an empty-state widget. Each
 * non-deprecated factory first offers the call to the patch dispatcher with its own constant. If
 * the dispatcher does not handle the call, the factory delegates to a deprecated overload using
 * the default binding component. A concrete subclass supplies the views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.scroll.ObservableScrollView;

public abstract class ActivityMyTeamNickNameNewBinding extends ViewDataBinding {

    /**
     * Patch redirect read by the static factories here; the subclass's field of the same name
     * hides it and is separate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ListItemLoadWidget emptyView;

    @NonNull
    public final EditText etNickname;

    @NonNull
    public final AppCompatImageView ivCustomSelected;

    @NonNull
    public final AppCompatImageView ivGameRoleFirstSelected;

    @NonNull
    public final ImageView ivWipe;

    @NonNull
    public final RelativeLayout layoutCustom;

    @NonNull
    public final LinearLayout layoutCustomRoot;

    @NonNull
    public final RelativeLayout layoutGameRoleFirst;

    @NonNull
    public final LinearLayout layoutGameRoleRoot;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Typed as the app's ObservableScrollView rather than a plain ScrollView, so callers can use
     * that class's own API.
     */
    @NonNull
    public final ObservableScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBindRole;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMyTeamNick;

    @NonNull
    public final TextView tvSave;

    /**
     * The parameter order is alphabetical by field name, which differs from the slot order the
     * subclass maps; a swapped argument of the same type, such as two TextViews, would compile but
     * bind the wrong view.
     */
    public ActivityMyTeamNickNameNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , EditText etNickname
        , AppCompatImageView ivCustomSelected
        , AppCompatImageView ivGameRoleFirstSelected
        , ImageView ivWipe
        , RelativeLayout layoutCustom
        , LinearLayout layoutCustomRoot
        , RelativeLayout layoutGameRoleFirst
        , LinearLayout layoutGameRoleRoot
        , LinearLayout llContent
        , ObservableScrollView nestedScrollView
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView tvBindRole
        , TextView tvCount
        , TextView tvMyTeamNick
        , TextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.etNickname = etNickname;
        this.ivCustomSelected = ivCustomSelected;
        this.ivGameRoleFirstSelected = ivGameRoleFirstSelected;
        this.ivWipe = ivWipe;
        this.layoutCustom = layoutCustom;
        this.layoutCustomRoot = layoutCustomRoot;
        this.layoutGameRoleFirst = layoutGameRoleFirst;
        this.layoutGameRoleRoot = layoutGameRoleRoot;
        this.llContent = llContent;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvBindRole = tvBindRole;
        this.tvCount = tvCount;
        this.tvMyTeamNick = tvMyTeamNick;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActivityMyTeamNickNameNewBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled result replaces the whole inflation; otherwise the call continues with no
        // parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77564, new Class[]{LayoutInflater.class}, ActivityMyTeamNickNameNewBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameNewBinding) result.result;
        }
        // The default component may be null, which the @Nullable overload accepts.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyTeamNickNameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the boolean boxed as a Byte
        Byte attachByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The type list names boolean.class to describe the declared signature, while the argument
        // itself is the boxed Byte built above.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachByte}, null, changeQuickRedirect, true, 77563, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityMyTeamNickNameNewBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameNewBinding) result.result;
        }
        // Only reached when the dispatcher does not handle the call.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMyTeamNickNameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root with attachToRoot false only supplies layout parameters; with true, the
        // inflated view is also added to the root.
        return (ActivityMyTeamNickNameNewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_team_nick_name_new, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityMyTeamNickNameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no container layout
        // parameters.
        return (ActivityMyTeamNickNameNewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_team_nick_name_new, null, false, component);
    }
    public static ActivityMyTeamNickNameNewBinding bind(@NonNull View view) {
        // Same patch check as the inflate factories, under a different constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77565, new Class[]{View.class}, ActivityMyTeamNickNameNewBinding.class);
        if (result.isSupported) {
            return (ActivityMyTeamNickNameNewBinding) result.result;
        }
        // Falls back to binding the existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyTeamNickNameNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already inflated view of this layout instead of creating a new one.
        return (ActivityMyTeamNickNameNewBinding)bind(component, view, R.layout.activity_my_team_nick_name_new);
    }
}
