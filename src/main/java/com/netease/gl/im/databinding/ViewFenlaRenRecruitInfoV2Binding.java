/*
 * Declares the typed view holder for the view_team_up_recruit_info_v2 layout. Six public final
 * fields hold views from that layout, and static inflate and bind factories create instances
 * through the androidx data binding runtime. Each convenience factory first passes its arguments
 * to PatchProxy.proxy. If the result reports isSupported, that result is returned as is. Otherwise
 * the factory delegates to a deprecated overload with DataBindingUtil.getDefaultComponent(), and
 * that overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * The Impl subclass finds the views and passes them into this constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ViewFenlaRenRecruitInfoV2Binding extends ViewDataBinding {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class. It is static so the static
     * factories can reach it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Barrier whose id the Impl subclass maps to slot 4 of its mapped views.
     */
    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final TextView tvMoreEvents;

    @NonNull
    public final TextView tvRecruit;

    @NonNull
    public final TextView tvTeamCount;

    /**
     * Stores the views the subclass looked up. localFieldCount is the number of observable fields
     * the base class tracks, and the subclass passes 0.
     */
    public ViewFenlaRenRecruitInfoV2Binding(Object bindingComponent, View view, int localFieldCount, Barrier barrierRight, ImageView ivExpand, ConstraintLayout layoutInfo, TextView tvMoreEvents, TextView tvRecruit, TextView tvTeamCount) {
        super(bindingComponent, view, localFieldCount);
        this.barrierRight = barrierRight;
        this.ivExpand = ivExpand;
        this.layoutInfo = layoutInfo;
        this.tvMoreEvents = tvMoreEvents;
        this.tvRecruit = tvRecruit;
        this.tvTeamCount = tvTeamCount;
    }

    /**
     * The path ends in inflateInternal with a null parent and attachToParent false, so the caller
     * must add the returned root view to a container itself.
     */
    @NonNull
    public static ViewFenlaRenRecruitInfoV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78790, new Class[]{LayoutInflater.class}, ViewFenlaRenRecruitInfoV2Binding.class);
        if (proxy.isSupported) {
            return (ViewFenlaRenRecruitInfoV2Binding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent is boxed as a Byte, 1 for true and 0 for false, because the proxy takes an
     * Object array with the declared types in a matching Class array. With true and a non-null
     * viewGroup, the inflated root is added to that group.
     */
    @NonNull
    public static ViewFenlaRenRecruitInfoV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78789, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewFenlaRenRecruitInfoV2Binding.class);
        if (proxy.isSupported) {
            return (ViewFenlaRenRecruitInfoV2Binding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated. The deprecated overload passes this layout's id to
     * ViewDataBinding.bind, so the view should come from view_team_up_recruit_info_v2.
     */
    public static ViewFenlaRenRecruitInfoV2Binding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78791, new Class[]{View.class}, ViewFenlaRenRecruitInfoV2Binding.class);
        if (proxy.isSupported) {
            return (ViewFenlaRenRecruitInfoV2Binding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFenlaRenRecruitInfoV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ViewFenlaRenRecruitInfoV2Binding) ViewDataBinding.bind(component, view, R.layout.view_team_up_recruit_info_v2);
    }

    @Deprecated
    @NonNull
    public static ViewFenlaRenRecruitInfoV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The component may be null. The unpatched inflate paths end either here or in the
        // overload below.
        return (ViewFenlaRenRecruitInfoV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_team_up_recruit_info_v2, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ViewFenlaRenRecruitInfoV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ViewFenlaRenRecruitInfoV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_team_up_recruit_info_v2, null, false, component);
    }
}
