package com.netease.epay.brick.rcollect;

import android.content.Context;

import java.util.List;

/**
 * Keeps the analyzer and disposer given at registration and hands each event to them.
 */
public abstract class AbsRegister implements IRegister {
    protected Context context;
    protected IAnalyzer analyzer;
    protected IDisposer disposer;

    @Override
    public void register(Context context, IAnalyzer analyzer, IDisposer disposer) {
        this.context = context;
        this.analyzer = analyzer;
        this.disposer = disposer;
    }

    /**
     * The analyzer's care list, when it finds one, reaches the disposer before the event itself.
     */
    protected void onEvent(String content, Object extraInfo) {
        if (disposer == null) {
            return;
        }
        if (analyzer != null) {
            List<String> careList = analyzer.analyze(content);
            if (careList != null && !careList.isEmpty()) {
                disposer.foundCareList(careList);
            }
        }
        disposer.dispose(content, extraInfo);
    }
}
