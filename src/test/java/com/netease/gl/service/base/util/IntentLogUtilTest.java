package com.netease.gl.service.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentLogUtilTest {

    @Test
    public void writesTheActionDataAndEveryExtraNestedBundlesIncluded() {
        Bundle inner = new Bundle();
        inner.putInt("page", 2);
        Intent intent = new Intent("open", Uri.parse("neteasegl://feed?id=7"));
        intent.putExtra("from", "push");
        intent.putExtra("args", inner);
        String log = IntentLogUtil.INSTANCE.logFullContent(intent);
        assertTrue(log, log.contains("action=open"));
        assertTrue(log, log.contains("data=neteasegl://feed?id=7"));
        assertTrue(log, log.contains("from=push"));
        assertTrue(log, log.contains("args={page=2}"));
        assertEquals("null", IntentLogUtil.INSTANCE.logFullContent(null));
    }
}
