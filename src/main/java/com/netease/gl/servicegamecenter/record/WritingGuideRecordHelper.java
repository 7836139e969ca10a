/*
 * Creates one shared instance of this GameOpenRecordHelper subclass on first request and hands it
 * out as IWritingGuideRecordHelper. It also overrides getRecordKey to supply its own key.
 */
package com.netease.gl.servicegamecenter.record;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class WritingGuideRecordHelper extends GameOpenRecordHelper implements IWritingGuideRecordHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String NAME = "gl_writing_guide_record_config";
    private static final String WRITING_GUIDE_RECORD_KEY = "writing_guide_record_key";
    private static IWritingGuideRecordHelper RECORD_INSTANCE = null;

    public static IWritingGuideRecordHelper getInstance() {
        // A supported PatchProxy result replaces the whole method body; otherwise the singleton
        // path below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111060, new Class[0], IWritingGuideRecordHelper.class);
        if (proxy.isSupported) {
            return (IWritingGuideRecordHelper) proxy.result;
        }
        // The null check is repeated inside the class lock so that two threads racing past the
        // first check still create only one instance.
        if (RECORD_INSTANCE == null) {
            synchronized (WritingGuideRecordHelper.class) {
                if (RECORD_INSTANCE == null) {
                    RECORD_INSTANCE = new WritingGuideRecordHelper();
                }
            }
        }
        return RECORD_INSTANCE;
    }

    @Override
    @NonNull
    public String getRecordKey() {
        return Util.d("");
    }
}
