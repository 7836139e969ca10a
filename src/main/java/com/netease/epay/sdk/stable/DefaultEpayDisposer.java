/*
 * Turns errors handed over by the runtime-collect library into tracking events: dispose passes the
 * thread name to uploadSentry, which logs it, builds an ExpandWatch event tagged with TAG and an
 * errorType extra, and gives it to PacManHelper.eat.
 */
package com.netease.epay.sdk.stable;

import com.netease.epay.brick.rcollect.IDisposer;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.datac.ExpandWatch;
import com.netease.epay.sdk.datac.soldier.PacManHelper;

import java.util.List;

public class DefaultEpayDisposer implements IDisposer {
    protected String TAG = "epaySdkErrorrelease";

    @Override
    public void foundCareList(List<String> careList) {

    }

    private static final int COUNT_MAX = 3;
    private int count = 0;

    @Override
    public void dispose(String threadName, Object error) {
        // Reports are capped at COUNT_MAX, which is 3, per instance, and the error object itself
        // is not sent.
        if (count < COUNT_MAX) {
            uploadSentry("unknown", threadName);
            count++;
        }
    }

    protected void uploadSentry(String errorType, String sampleMessage) {
        LogUtil.d(TAG, sampleMessage);
        ExpandWatch.ExpandBuilder builder = new ExpandWatch.ExpandBuilder();
        builder.action(TAG).errorDes(sampleMessage);
        builder.expand("errorType", errorType);
        PacManHelper.eat(builder.build());
    }
}
