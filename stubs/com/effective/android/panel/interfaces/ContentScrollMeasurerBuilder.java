// Stand-in for part of the panel-switch library (com.effective.android:panelSwitchHelper), which no registry here serves.
// The Kotlin form of ContentScrollMeasurer: Builder.addContentScrollMeasurer { getScrollDistance { d -> 0 }; getScrollViewId { id } }.
package com.effective.android.panel.interfaces;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ContentScrollMeasurerBuilder implements ContentScrollMeasurer {
    private Function1<? super Integer, Integer> scrollDistance;
    private Function0<Integer> scrollViewId;

    public void getScrollDistance(Function1<? super Integer, Integer> scrollDistance) {
        this.scrollDistance = scrollDistance;
    }

    public void getScrollViewId(Function0<Integer> scrollViewId) {
        this.scrollViewId = scrollViewId;
    }

    @Override
    public int getScrollDistance(int defaultDistance) {
        return scrollDistance != null ? scrollDistance.invoke(defaultDistance) : defaultDistance;
    }

    @Override
    public int getScrollViewId() {
        return scrollViewId != null ? scrollViewId.invoke() : View.NO_ID;
    }
}
