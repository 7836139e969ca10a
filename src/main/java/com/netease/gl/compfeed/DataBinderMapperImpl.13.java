package com.netease.gl.compfeed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.databinding.WidgetTheaterLastComicLayoutBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetTheaterSearchBarBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetU5MapCreatorCardBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetU5PartyConfigBindingImpl;
import com.netease.gl.compfeed.databinding.WidgetU5PartyMapRankListBindingImpl;
import com.netease.xcrash.Util;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewDataBinding internalGetViewDataBinding19(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Hot-patch hook: a loaded patch may supply the result instead
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId), tag}, this, changeQuickRedirect, false, 14103, new Class[]{DataBindingComponent.class, View.class, Integer.TYPE, Object.class}, ViewDataBinding.class);
        if (patchResult.isSupported) {
            return (ViewDataBinding) patchResult.result;
        }
        switch (layoutId) {
            case 951:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetTheaterLastComicLayoutBindingImpl(component, view);
            case 952:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetTheaterSearchBarBindingImpl(component, view);
            case 953:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetU5MapCreatorCardBindingImpl(component, view);
            case 954:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetU5PartyConfigBindingImpl(component, view);
            case 955:
                if (!Util.d("").equals(tag)) {
                    throw new IllegalArgumentException(Util.d("") + tag);
                }
                return new WidgetU5PartyMapRankListBindingImpl(component, view);
            default:
                return null;
        }
    }
}
