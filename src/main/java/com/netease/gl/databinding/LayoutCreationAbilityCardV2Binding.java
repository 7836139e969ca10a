/*
 * Declares the typed view fields and the static entry points for the
 * layout_creation_ability_card_v2 layout. The inflate methods build a new view tree and the bind
 * methods wrap an existing one, both through the data binding library. Each non-deprecated entry
 * point first asks the patch proxy through the shared changeQuickRedirect hook. Only when no patch
 * handles the call does it fall through to the overload that takes DataBindingUtil's default
 * component. The fields are final and are filled once by the constructor from views a subclass has
 * already resolved.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class LayoutCreationAbilityCardV2Binding extends ViewDataBinding {

    // 创作入口
    @NonNull
    public final com.netease.gl.self.ui.view.CreationEntranceItem flEntrance1;
    @NonNull
    public final com.netease.gl.self.ui.view.CreationEntranceItem flEntrance2;
    @NonNull
    public final com.netease.gl.self.ui.view.CreationEntranceItem flEntrance3;
    @NonNull
    public final com.netease.gl.self.ui.view.ShadowCardConstraintLayout layoutEntranceContainer;
    @NonNull
    public final LinearLayout llFansCount;
    @NonNull
    public final LinearLayout llPlayCount;
    @NonNull
    public final LinearLayout llReadCount;
    @NonNull
    public final TextView tvCreationTitle;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final com.netease.gl.service.base.base.ui.FontTextView tvFansCount;
    @NonNull
    public final com.netease.gl.service.base.base.ui.FontTextView tvPlayCount;
    @NonNull
    public final com.netease.gl.service.base.base.ui.FontTextView tvReadCount;
    @NonNull
    public final com.netease.gl.self.ui.view.SelfPageBubbleTipView viewCreationBubbleTip;
    // 分割线
    @NonNull
    public final View viewDivider;

    /**
     * The subclass passes views in exactly this parameter order. _localFieldCount is the number of
     * observable fields the binding tracks; the implementing class passes 0.
     */
    public LayoutCreationAbilityCardV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.self.ui.view.CreationEntranceItem flEntrance1
        , com.netease.gl.self.ui.view.CreationEntranceItem flEntrance2
        , com.netease.gl.self.ui.view.CreationEntranceItem flEntrance3
        , com.netease.gl.self.ui.view.ShadowCardConstraintLayout layoutEntranceContainer
        , LinearLayout llFansCount
        , LinearLayout llPlayCount
        , LinearLayout llReadCount
        , TextView tvCreationTitle
        , TextView tvDetail
        , com.netease.gl.service.base.base.ui.FontTextView tvFansCount
        , com.netease.gl.service.base.base.ui.FontTextView tvPlayCount
        , com.netease.gl.service.base.base.ui.FontTextView tvReadCount
        , com.netease.gl.self.ui.view.SelfPageBubbleTipView viewCreationBubbleTip
        , View viewDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEntrance1 = flEntrance1;
        this.flEntrance2 = flEntrance2;
        this.flEntrance3 = flEntrance3;
        this.layoutEntranceContainer = layoutEntranceContainer;
        this.llFansCount = llFansCount;
        this.llPlayCount = llPlayCount;
        this.llReadCount = llReadCount;
        this.tvCreationTitle = tvCreationTitle;
        this.tvDetail = tvDetail;
        this.tvFansCount = tvFansCount;
        this.tvPlayCount = tvPlayCount;
        this.tvReadCount = tvReadCount;
        this.viewCreationBubbleTip = viewCreationBubbleTip;
        this.viewDivider = viewDivider;
    }

    /**
     * This is the shortest entry point; the default component comes from DataBindingUtil.
     */
    @NonNull
    public static LayoutCreationAbilityCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The argument values and their types are packed into arrays so the patch proxy can match
        // this static overload. A supported result is returned as is, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72747,
                new Class[]{LayoutInflater.class}, LayoutCreationAbilityCardV2Binding.class);
        if (result.isSupported) {
            return (LayoutCreationAbilityCardV2Binding) result.result;
        }
        // Falls through to the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCreationAbilityCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the patch proxy as a Byte, 1 for true and 0 for false, because
        // the argument array holds objects.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 72746,
                new Class[]{LayoutInflater.class, android.view.ViewGroup.class, boolean.class},
                LayoutCreationAbilityCardV2Binding.class);
        if (result.isSupported) {
            return (LayoutCreationAbilityCardV2Binding) result.result;
        }
        // Follows the same flow as the one-argument inflate, but keeps the caller's parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCreationAbilityCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.layout_creation_ability_card_v2 through inflateInternal and casts the
        // result to this type. root and attachToRoot have their usual LayoutInflater meaning.
        return (LayoutCreationAbilityCardV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_ability_card_v2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutCreationAbilityCardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (LayoutCreationAbilityCardV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_ability_card_v2, null, false, bindingComponent);
    }

    public static LayoutCreationAbilityCardV2Binding bind(@NonNull View view) {
        // Checks the patch proxy first; if the call is not supported, the view is bound with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72748,
                new Class[]{View.class}, LayoutCreationAbilityCardV2Binding.class);
        if (result.isSupported) {
            return (LayoutCreationAbilityCardV2Binding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCreationAbilityCardV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, passing R.layout.layout_creation_ability_card_v2 so the
        // library knows which layout the view came from.
        return (LayoutCreationAbilityCardV2Binding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.layout_creation_ability_card_v2);
    }

    // Patch生成的属性
    public static ChangeQuickRedirect changeQuickRedirect;
}
