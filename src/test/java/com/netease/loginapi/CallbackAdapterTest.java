package com.netease.loginapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSErrorHandler;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.SmsUnlockCode;
import com.netease.urs.model.ReceiveSMSResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * How an SDK answer reaches the app's callback (URSImp's): an SMS answer that needs an up-SMS comes as
 * error 411 with the unlock code, and an error goes to the global handlers first, with its code mapped
 * for the request's path.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    private static final String MAIL_LOGIN = "/uns/sdk/login/mail/pwd/v1/login";
    private final List<Object[]> errors = new ArrayList<>();
    private final List<Object> successes = new ArrayList<>();
    private final List<URSErrorHandler> handlers = new ArrayList<>();

    private final URSAPICallback callback = new URSAPICallback() {
        @Override
        public void onSuccess(URSAPI ursapi, Object response, Object tag) {
            successes.add(response);
        }

        @Override
        public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
            errors.add(new Object[]{ursapi, errorType, code, subCode, message, error});
        }
    };

    private <T> CallbackAdapter<T> adapter(URSAPI api) {
        return new CallbackAdapter<T>(api, new URSAPIBuilder(RuntimeEnvironment.getApplication(), callback, "no-such-product")) {
            @Override
            public Object parseResult(int code, T result) {
                return "parsed";
            }
        };
    }

    private URSErrorHandler handler(int type, boolean ends, List<Integer> seen) {
        URSErrorHandler h = new URSErrorHandler() {
            @Override
            public int getErrorType() {
                return type;
            }

            @Override
            public boolean handle(Context context, URSAPI ursapi, int errorType, int code, int subCode, String message, Object error) {
                seen.add(code);
                return ends;
            }
        };
        URSdk.addGlobalErrorHandler(h);
        handlers.add(h);
        return h;
    }

    @After
    public void tearDown() {
        for (URSErrorHandler h : handlers) {
            URSdk.removeGlobalErrorHandler(h);
        }
    }

    @Test
    public void anSmsAnswerThatNeedsAnUpSmsComesAsError411() {
        ReceiveSMSResult r = new ReceiveSMSResult();
        r.setNeedUpMessage(true);
        r.setUpCode("unlock");
        r.setUpMessage("1069");
        this.<ReceiveSMSResult>adapter(URSAPI.AQUIRE_SMS_CODE).onSuccess(201, r);

        assertTrue(successes.isEmpty());
        assertEquals(1, errors.size());
        assertEquals(URSAPI.AQUIRE_SMS_CODE, errors.get(0)[0]);
        assertEquals(411, errors.get(0)[2]);
        assertTrue(((URSException) errors.get(0)[5]).getExposedErrorResponse() instanceof SmsUnlockCode);

        r.setNeedUpMessage(false);
        this.<ReceiveSMSResult>adapter(URSAPI.AQUIRE_SMS_CODE).onSuccess(201, r);
        assertEquals("parsed", successes.get(0));
    }

    @Test
    public void anErrorGoesToTheGlobalHandlersFirstWithItsCodeMappedForThePath() {
        CallbackAdapter<Object> login = adapter(URSAPI.LOGIN);
        List<Integer> special = new ArrayList<>();
        List<Integer> general = new ArrayList<>();
        URSErrorHandler first = handler(7, true, special);
        handler(536870912, false, general);

        login.onError(com.netease.urs.err.URSException.create(12002, MAIL_LOGIN, "locked", null));
        // the special handler ended it: neither the type's handler nor the callback hears of it
        assertEquals(1, special.size());
        assertTrue(general.isEmpty());
        assertTrue(errors.isEmpty());

        URSdk.removeGlobalErrorHandler(first);
        login.onError(com.netease.urs.err.URSException.create(12002, MAIL_LOGIN, "locked", null));
        assertEquals(1, general.size());
        assertEquals(1, errors.size());
        Object[] e = errors.get(0);
        assertEquals(URSAPI.LOGIN, e[0]);
        assertEquals(536870912, e[1]);
        assertEquals(422, e[2]);  // the path's code for 12002
        assertEquals(202, e[3]);  // and the legacy one
        assertEquals("locked", e[4]);
    }
}
