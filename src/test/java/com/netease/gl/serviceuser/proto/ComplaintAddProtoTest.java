package com.netease.gl.serviceuser.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The report request (UInfoRepoImp's complaint and danmaku report): what each form sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintAddProtoTest {

    @Test
    public void aReportSendsOnlyTheFieldsItHas() {
        ComplaintAddProto feed = new ComplaintAddProto("me", "them", ComplaintAddProto.FEED_TYPE, "spam",
                Collections.emptyList(), "", null, "f1", Arrays.asList("m1", "m2"), null, null, null, null, null);
        assertEquals("{\"uid\":\"me\",\"accuseUid\":\"them\",\"type\":1,\"content\":\"spam\",\"feedId\":\"f1\","
                + "\"chatMsgs\":[\"m1\",\"m2\"]}", feed.packParams().toString());

        ComplaintAddProto danmaku = ComplaintAddProto.createReport("me", "room", "d9", "abuse",
                Arrays.asList("a.png"), "the text");
        assertEquals("{\"contentId\":\"d9\",\"uid\":\"me\",\"accuseUid\":\"room\",\"type\":7,\"content\":\"abuse\","
                + "\"imgArray\":[\"a.png\"],\"desc\":\"the text\"}", danmaku.packParams().toString());
    }
}
