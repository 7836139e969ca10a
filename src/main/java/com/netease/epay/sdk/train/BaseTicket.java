/*
 * Describes one network request for a Train: subclasses supply the URL, the JSON body and an
 * optional custom Train for the step, while the fluent setters adjust the loading UI, the home URL
 * and bizType. getReq builds the body and passes it through a shared JsonBuilder, so any bizType
 * settings made through bizType or addBizType are merged into it.
 */
package com.netease.epay.sdk.train;

import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.model.JsonBuilder;

import org.json.JSONObject;

public abstract class BaseTicket {

    protected boolean isHome;

    protected int loadMsg;

    /**
     * Defaults to 1; Train passes it, with loadMsg and isHome, straight to
     * HttpClient.startRequest.
     */
    protected int loadingConfig = 1;

    /**
     * Class the response is parsed into, returned from Train's NetCallback.targetResponseClass.
     */
    protected Class responseClass;

    private JsonBuilder jsonBuilder = new JsonBuilder();

    protected BaseTicket(Class clazz) {
        this.responseClass = clazz;
    }

    /**
     * 获取url
     */
    protected abstract String url();

    /**
     * 构造json参数
     */
    protected abstract JSONObject buildJson();

    /**
     * 网络结束后，所跳转的下一站，无则为空
     */
    protected abstract Train getTargetTrain();


    /**
     * 返回url为homeUrl
     */
    public BaseTicket homeUrl() {
        isHome = true;
        return this;
    }

    /**
     * 自定义网络框显示message
     */
    public BaseTicket loadingMsg(int loadingMsgResId) {
        this.loadMsg = loadingMsgResId;
        return this;
    }

    /**
     * 自定义网路是否以及何种网络框
     */
    public BaseTicket loadingConfig(int loadingConfig) {
        this.loadingConfig = loadingConfig;
        return this;
    }

    /**
     * 设置bizType
     */
    public BaseTicket bizType(String bizType) {
        jsonBuilder.setBizType(bizType);
        return this;
    }

    /**
     * 从bus中获取bizType
     */
    public BaseTicket bizType(CustomerDataBus bus) {
        jsonBuilder.bus(bus);
        return this;
    }

    public BaseTicket addBizType(boolean isSingleAccount) {
        jsonBuilder.addBizType(isSingleAccount);
        return this;
    }

    protected JSONObject getReq() {
        JSONObject req = buildJson();
        return jsonBuilder.build(req);
    }

}
