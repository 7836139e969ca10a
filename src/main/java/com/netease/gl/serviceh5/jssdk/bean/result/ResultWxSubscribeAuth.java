package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class ResultWxSubscribeAuth {
    public static final TypeToken<Result<ResultWxSubscribeAuth>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultWxSubscribeAuth>>() {
    };

    private int errCode;
    private String errStr;
    private String action;
    private int scene;
    private String templateId;
    private String openId;
    private String reserved;
    private int reportCode;
    private String reportErrmsg;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public int getReportCode() {
        return reportCode;
    }

    public void setReportCode(int reportCode) {
        this.reportCode = reportCode;
    }

    public String getReportErrmsg() {
        return reportErrmsg;
    }

    public void setReportErrmsg(String reportErrmsg) {
        this.reportErrmsg = reportErrmsg;
    }
}
