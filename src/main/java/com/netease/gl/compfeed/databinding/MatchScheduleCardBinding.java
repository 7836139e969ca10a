/*
 * Holds the match schedule card's banner, name, date and state views, and three ViewStubProxy
 * slots for the card variants that are inflated only when needed. The static bind methods wrap a
 * view that already exists and return the typed binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class MatchScheduleCardBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView rivTopBanner;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final CenterDrawableTextView tvState;

    /**
     * vMassCard, vRankCard and vSoloCard are ViewStubProxy wrappers, so the inflated view and
     * binding of each card variant exist only after its stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy vMassCard;

    @NonNull
    public final ViewStubProxy vRankCard;

    @NonNull
    public final ViewStubProxy vSoloCard;

    /**
     * Parameters follow the alphabetical order of the field names, and a subclass must pass them
     * in the same order.
     */
    protected MatchScheduleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView rivTopBanner,
            TextView tvDate,
            TextView tvName,
            CenterDrawableTextView tvState,
            ViewStubProxy vMassCard,
            ViewStubProxy vRankCard,
            ViewStubProxy vSoloCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rivTopBanner = rivTopBanner;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvState = tvState;
        this.vMassCard = vMassCard;
        this.vRankCard = vRankCard;
        this.vSoloCard = vSoloCard;
    }

    @NonNull
    public static MatchScheduleCardBinding bindMatchScheduleCard(@NonNull View view) {
        return bindMatchScheduleCardWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MatchScheduleCardBinding bindMatchScheduleCardWithComponent(@NonNull View view, Object component) {
        return (MatchScheduleCardBinding)bind(component, view, R.layout.item_match_schedule_card);
    }
}
