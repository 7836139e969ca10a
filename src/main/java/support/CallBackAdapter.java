package support;

import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.core.EpayCallBack;

/**
 * Hands the SDK's result to the caller's callback; a null callback drops it.
 */
public class CallBackAdapter implements EpayCallBack {
    private final EpayCallBack callBack;

    public CallBackAdapter(EpayCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void result(EpayEvent event) {
        if (callBack != null) {
            callBack.result(event);
        }
    }
}
