/*
 * Defines a widget that builds its view in two steps and can then be opened with a listener that
 * receives an IBaseAction. inflate is final and fixes the order: onCreateView creates the view,
 * onViewCreated receives that same view, and inflate returns it, unless PatchProxy supplies a
 * result first.
 */
package com.netease.gl.service.base.keyboard.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.session.IBaseAction;

public abstract class YXAbsMoreWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void onViewCreated(View view);

    public abstract void open(IMoreListener iMoreListener);

    /**
     * Receives an IBaseAction from the widget it was passed to through open.
     */
    public interface IMoreListener {
        void onSelected(IBaseAction iBaseAction);
    }

    public final View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 88175, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = onCreateView(layoutInflater, viewGroup);
        onViewCreated(view);
        return view;
    }
}
