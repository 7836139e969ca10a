/*
 * Gives typed access to eleven views of match_subject_schedules_item: one ImageView, three
 * RoundedImageView fields and seven TextViews. A subclass passes them to the constructor, where
 * they become final fields. Callers obtain an instance through the static inflate and bind
 * methods. The non-deprecated ones first ask PatchProxy whether a patch answers the call and
 * return its result if it does. Otherwise they delegate with DataBindingUtil's default component
 * to the deprecated overloads, which pass the layout id to ViewDataBinding for inflation or
 * binding.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class MatchSubjectSchedulesItemBinding extends ViewDataBinding {
    // Set by the Robust hotfix framework when a patch replaces these methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivStatus;

    /**
     * RoundedImageView comes from the shared service base package, not the platform, so it is
     * typed as that class directly.
     */
    @NonNull
    public final RoundedImageView rivTeam1;

    @NonNull
    public final RoundedImageView rivTeam2;

    @NonNull
    public final RoundedImageView rivTeam3;

    @NonNull
    public final TextView tvBattleModelDesc;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvConfigText;

    @NonNull
    public final TextView tvScheduleName;

    @NonNull
    public final TextView tvStageName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    /**
     * Each view arrives already cast from the subclass's bindings array, and _localFieldCount
     * passes unchanged to ViewDataBinding.
     */
    public MatchSubjectSchedulesItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivStatus, RoundedImageView rivTeam1,
            RoundedImageView rivTeam2, RoundedImageView rivTeam3, TextView tvBattleModelDesc,
            TextView tvButton, TextView tvConfigText, TextView tvScheduleName,
            TextView tvStageName, TextView tvStatus, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStatus = ivStatus;
        this.rivTeam1 = rivTeam1;
        this.rivTeam2 = rivTeam2;
        this.rivTeam3 = rivTeam3;
        this.tvBattleModelDesc = tvBattleModelDesc;
        this.tvButton = tvButton;
        this.tvConfigText = tvConfigText;
        this.tvScheduleName = tvScheduleName;
        this.tvStageName = tvStageName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public static MatchSubjectSchedulesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported patch result is cast and returned in place of the inflation; otherwise the
        // layout is inflated with no parent and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31261,
                new Class[]{LayoutInflater.class}, MatchSubjectSchedulesItemBinding.class);
        if (result.isSupported) {
            return (MatchSubjectSchedulesItemBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchSubjectSchedulesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is boxed as a Byte of 1 or 0 in the argument array, while the Class
        // array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 31260,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                MatchSubjectSchedulesItemBinding.class);
        // Only the patch decides whether this branch runs; with no patch the call falls through to
        // the four-argument overload.
        if (result.isSupported) {
            return (MatchSubjectSchedulesItemBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MatchSubjectSchedulesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // No PatchProxy check on this overload, so direct calls bypass any installed patch.
        return ViewDataBinding.<MatchSubjectSchedulesItemBinding>inflateInternal(inflater, R.layout.match_subject_schedules_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MatchSubjectSchedulesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false; the caller
        // must add the returned root to a parent itself.
        return ViewDataBinding.<MatchSubjectSchedulesItemBinding>inflateInternal(inflater, R.layout.match_subject_schedules_item, null, false, component);
    }

    public static MatchSubjectSchedulesItemBinding bind(@NonNull View view) {
        // A supported patch result replaces the bind completely, so the layout-id lookup below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31262,
                new Class[]{View.class}, MatchSubjectSchedulesItemBinding.class);
        if (result.isSupported) {
            return (MatchSubjectSchedulesItemBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MatchSubjectSchedulesItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view tree already inflated from match_subject_schedules_item and casts the
        // result to this type.
        return (MatchSubjectSchedulesItemBinding)bind(component, view, R.layout.match_subject_schedules_item);
    }
}
