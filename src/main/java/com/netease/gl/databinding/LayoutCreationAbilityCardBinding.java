/*
 * Binds a card layout holding five text views and a bubble tip view, exposing each as a final,
 * non-null field. The public inflate methods and bind(View) each give the Robust patch proxy the
 * first chance to answer. If no patch does, they call the deprecated overloads with
 * DataBindingUtil's default component, and those overloads let ViewDataBinding inflate or bind
 * R.layout.layout_creation_ability_card. The constructor only stores the views it is given;
 * finding them in the inflated tree happens in the implementing subclass.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.self.ui.view.SelfPageBubbleTipView;

public abstract class LayoutCreationAbilityCardBinding extends ViewDataBinding {
    /**
     * Shared by the three proxy checks below; its value determines whether a patched body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvCreationActivity;
    @NonNull
    public final TextView tvCreationDataCenter;
    @NonNull
    public final TextView tvCreationGuide;
    @NonNull
    public final TextView tvCreationHotFeed;
    @NonNull
    public final TextView tvCreationTitle;
    @NonNull
    public final SelfPageBubbleTipView viewCreationBubbleTip;

    /**
     * The six views arrive in a fixed order and are stored in that order: four text views for
     * activity, data center, guide and hot feed, then the title, then the bubble tip. A subclass
     * must pass them in exactly this sequence, since several have the same type and a swap would
     * still compile.
     */
    public LayoutCreationAbilityCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvCreationActivity, TextView tvCreationDataCenter,
            TextView tvCreationGuide, TextView tvCreationHotFeed, TextView tvCreationTitle,
            SelfPageBubbleTipView viewCreationBubbleTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCreationActivity = tvCreationActivity;
        this.tvCreationDataCenter = tvCreationDataCenter;
        this.tvCreationGuide = tvCreationGuide;
        this.tvCreationHotFeed = tvCreationHotFeed;
        this.tvCreationTitle = tvCreationTitle;
        this.viewCreationBubbleTip = viewCreationBubbleTip;
    }

    @NonNull
    public static LayoutCreationAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 72742,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutCreationAbilityCardBinding.class);
        // attachToRoot is boxed into a Byte, 1 or 0, though the Class array names boolean.class.
        // When the proxy reports isSupported, its result is cast and returned and inflation is
        // skipped.
        if (proxyResult.isSupported) {
            return (LayoutCreationAbilityCardBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCreationAbilityCardBinding inflate(@NonNull LayoutInflater inflater) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 72743, new Class[]{LayoutInflater.class},
                LayoutCreationAbilityCardBinding.class);
        // Unpatched, this inflates with no parent through the overload that takes a component.
        if (proxyResult.isSupported) {
            return (LayoutCreationAbilityCardBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCreationAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding.inflateInternal inflates the card layout, maps its views and returns the
        // typed binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_ability_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutCreationAbilityCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller receives a detached root to place
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_creation_ability_card, null, false, component);
    }

    public static LayoutCreationAbilityCardBinding bind(@NonNull View view) {
        // a Robust hot patch may take over this call
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 72744, new Class[]{View.class},
                LayoutCreationAbilityCardBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutCreationAbilityCardBinding) proxyResult.result;
        }
        // An unpatched call binds the view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCreationAbilityCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this card's layout id and casts the
        // result to this class.
        return (LayoutCreationAbilityCardBinding)bind(component, view, R.layout.layout_creation_ability_card);
    }
}
