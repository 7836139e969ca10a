/*
 * Callback for parsing a tab's animation file. It holds the adapter and tab only through weak
 * references, so a pending parse does not keep them alive. On error it falls back to the current
 * state's title and colour on the tab button. It returns early if either object is gone, if the
 * tab's tag changed since the callback was built, if the adapter's tab manager no longer holds the
 * tab, or if the nav tab, button or state param is missing.
 */
package com.netease.gl.ui.tab;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;

public class HomeTabSVGAParseCompletion implements SVGAParser.ParseCompletion {
    public static ChangeQuickRedirect changeQuickRedirect;

    WeakReference<HomeTabAdapter>  adapterWeakReference;

    WeakReference<HomeTabAdapter.TabImpl> tabWeakReference;

    String svgaPath;

    Object tag;//tab的标记,用于判断tab是否已被替换

    HomeTabSVGAParseCompletion(HomeTabAdapter adapter, HomeTabAdapter.TabImpl tabImpl, String svgaPath){
        adapterWeakReference = new WeakReference<>(adapter);
        tabWeakReference = new WeakReference<>(tabImpl);
        // The tag is read at creation so onError can tell whether the tab was given new content
        // while parsing ran.
        tag = tabImpl.tag;
        this.svgaPath = svgaPath;
    };

    @Override
    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
        if(PatchProxy.proxy(new Object[]{svgaVideoEntity}, this, changeQuickRedirect, false, 135242, new Class[]{SVGAVideoEntity.class}, void.class).isSupported){
            return;
        }
        HomeTabAdapter adapter = adapterWeakReference.get();
    }

    @Override
    public void onError(@NonNull Exception e) {
        if(PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 135243, new Class[]{Exception.class}, void.class).isSupported){
            return;
        }
        HomeTabAdapter adapter = adapterWeakReference.get();
        if(adapter == null){
            return;
        }

        HomeTabAdapter.TabImpl tabImpl = tabWeakReference.get();
        if(tabImpl == null){
            return;
        }
        //TabImpl被别换了，无需处理
        if(tabImpl.tag != tag){
            return;
        }

        // A tab that has been removed from the adapter's manager is not updated, even if it is
        // still reachable.
        if(!adapter.mTabManager.contains(tabImpl)){
            return;
        }

        if(tabImpl.homeTab == null || tabImpl.getButton() == null){
            return;
        }

        // The param is chosen by the nav tab's state at the time of the error, not at the time the
        // parse began.
        HomeTabStateParam stateParam = tabImpl.homeTab.getCurrentStateParam();
        if(stateParam == null) {
            return;
        }

        // Only the light titleColorRes is applied as the text colour; the dark colour and the icon
        // are not touched here.
        tabImpl.getButton().setText(stateParam.titleString);
        tabImpl.getButton().setTextColor(stateParam.titleColorRes);

    }
}
