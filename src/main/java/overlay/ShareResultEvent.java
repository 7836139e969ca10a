package overlay;

import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.jsbridge.CallBackFunction;

/**
 * Posted when a share that a web page asked for goes to an in-app channel (the social network
 * code of ResultOnShareMenu): the page's web view keeps the callback and answers it with the
 * share's result.
 */
public class ShareResultEvent {
    private static final int TYPE_REQUEST = 1;
    private static final int TYPE_RESULT = 2;

    private final int type;
    public final CallBackFunction mCallBackFunction;
    public final ResultOnShareMenu mResultDoShare;
    public Boolean success;

    public ShareResultEvent(CallBackFunction callBackFunction, int socialNetwork) {
        this.type = TYPE_REQUEST;
        this.mCallBackFunction = callBackFunction;
        this.mResultDoShare = new ResultOnShareMenu();
        this.mResultDoShare.socialNetwork = socialNetwork;
    }

    public boolean isRequest() {
        return type == TYPE_REQUEST;
    }

    public boolean isResult() {
        return type == TYPE_RESULT;
    }
}
