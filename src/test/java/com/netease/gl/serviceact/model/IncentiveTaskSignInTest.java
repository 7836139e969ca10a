package com.netease.gl.serviceact.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import org.junit.Test;

/**
 * The sign-in answer that the circle's sign-in dialog and the web page's sign-in handler
 * read from the task request (IncentiveTaskSignIn.fromProto).
 */
public class IncentiveTaskSignInTest {

    private static ApplyIncentiveTaskProto answered(GLProtoResult result) {
        ApplyIncentiveTaskProto proto = new ApplyIncentiveTaskProto("sq", "app", "task", "sign", null, 2, null, null);
        proto.setProgress(3);
        proto.setTodayFinish(true);
        proto.setGrantAmount(10);
        proto.setResult(result);
        return proto;
    }

    @Test
    public void successTakesTheServersProgressAlreadySignedCountsAsDoneAndOtherErrorsAsNothing() {
        IncentiveTaskSignIn ok = IncentiveTaskSignIn.Companion.fromProto(answered(GLProtoResult.SUCCESS));
        assertEquals(new IncentiveTaskSignIn(3, true, 10), ok);

        IncentiveTaskSignIn signed = IncentiveTaskSignIn.Companion.fromProto(
                answered(new GLProtoResult(IncentiveTaskSignIn.CODE_RESIGNED, "")));
        assertTrue(signed.getTodayFinish());
        assertEquals(0, signed.getProgress());
        assertEquals(0, signed.getGrantAmount());

        IncentiveTaskSignIn failed = IncentiveTaskSignIn.Companion.fromProto(
                answered(new GLProtoResult(GLProtoResult.CODE_NETWORK, "")));
        assertFalse(failed.getTodayFinish());
        assertEquals(new IncentiveTaskSignIn(0, false, 0), failed);
    }
}
