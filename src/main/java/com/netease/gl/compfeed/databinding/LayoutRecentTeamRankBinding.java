/*
 * Declares the typed view handles for the recent-team rank layout and the static ways to obtain
 * them. Bind and inflate calls that take no component first ask PatchProxy. If PatchProxy does not
 * take the call, they chain to a deprecated overload with DataBindingUtil's default component.
 * Those overloads bind or inflate by this layout's resource id. The concrete subclass fills the
 * seven final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutRecentTeamRankBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final ConstraintLayout clRecentTeam;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvGroupChatName;
    @NonNull
    public final TextView tvGroupMembers;
    @NonNull
    public final FontTextView tvGroupRank;
    @NonNull
    public final TextView tvRecentGroup;

    /**
     * A subclass calls this with views already found in the layout. Each one is stored unchanged
     * in the matching public field, so the NonNull marks hold only if the caller passes real
     * views.
     */
    public LayoutRecentTeamRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeadImageView avatar, ConstraintLayout clRecentTeam, TextView tvAll
        , TextView tvGroupChatName, TextView tvGroupMembers, FontTextView tvGroupRank, TextView tvRecentGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.clRecentTeam = clRecentTeam;
        this.tvAll = tvAll;
        this.tvGroupChatName = tvGroupChatName;
        this.tvGroupMembers = tvGroupMembers;
        this.tvGroupRank = tvGroupRank;
        this.tvRecentGroup = tvRecentGroup;
    }

    
    public static LayoutRecentTeamRankBinding bind(@NonNull View view) {
        // PatchProxy runs first. If it reports the call as supported, its result is cast and
        // returned, and the default component is never looked up.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31162, new Class[]{View.class}, LayoutRecentTeamRankBinding.class);
        if (result.isSupported) {
            return (LayoutRecentTeamRankBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutRecentTeamRankBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding by this layout id lets the base class tie the view to this layout's binding.
        return (LayoutRecentTeamRankBinding)bind(bindingComponent, view, R.layout.layout_recent_team_rank);
    }

    @NonNull
    public static LayoutRecentTeamRankBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31161, new Class[]{LayoutInflater.class}, LayoutRecentTeamRankBinding.class);
        if (result.isSupported) {
            return (LayoutRecentTeamRankBinding) result.result;
        }
        // Chains to inflate(inflater, component), which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRecentTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean goes into the argument array as a Byte (true is 1, false is 0), while the
        // type array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31160, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutRecentTeamRankBinding.class);
        if (result.isSupported) {
            return (LayoutRecentTeamRankBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutRecentTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends in inflateInternal with this layout id. Only this overload
        // passes the caller's parent and attach choice through.
        return (LayoutRecentTeamRankBinding)inflateInternal(inflater, R.layout.layout_recent_team_rank, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutRecentTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Behaves like the four-argument form with root null and attachToRoot false, so the
        // inflated view is never attached to a parent here.
        return (LayoutRecentTeamRankBinding)inflateInternal(inflater, R.layout.layout_recent_team_rank, null, false, bindingComponent);
    }
}
