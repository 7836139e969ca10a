/*
 * Holds the share request a web page hands over: the content to share, the panel's configuration
 * and menu data, option flags, and the bridge callback that answers the page. Content getters take
 * a fallback and return it when the page's value is null or empty, so callers supply defaults such
 * as the page title. The result stored with setShare decides whether notifyShareMenuResult answers
 * success or failure. reset clears the per-share content between requests.
 */
package com.netease.gl.serviceh5.share;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSendCard;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSharePanelConfig;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.jsbridge.CallBackFunction;

public class OnShareParams {
    private String actId;
    private String refer;

    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private String imgLocalPath;
    /**
     * The callback is null until it is set and after reset; onSuccess and notifyShareMenuResult
     * check it before use.
     */
    private CallBackFunction callBackFunction;
    private ResultOnShareMenu share;
    private String command;
    private String cmdSuccessTip;

    private RequestSharePanelConfig panelConfig;//分享面板控件配置
    private RequestSendCard.MenuData menuData;//分享面板数据
    /**
     * Tells whether another step follows this share; reset sets it back to false.
     */
    private boolean hasNextStep = false;
    private boolean showScreenshotButton;
    public Object extraData;
    private boolean sharing;
    private boolean desktopShortcutEnabled;
    private boolean sharePostEnabled;


    public String getActId() {
        return actId;
    }

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }

    public String getCmdSuccessTip() {
        return cmdSuccessTip;
    }

    public String getCommand() {
        return command;
    }

    /**
     * Each content getter treats null and "" alike: with desc unset, getDesc("fallback") returns
     * "fallback", while desc "a" returns "a".
     */
    public String getDesc(String defUrl){
        return TextUtils.isEmpty(desc)?defUrl:desc;
    }

    public Object getExtraData() {
        return extraData;
    }

    public String getImgLocalPath(String defUrl) {
        return TextUtils.isEmpty(imgLocalPath)?defUrl:imgLocalPath;
    }

    public String getImgUrl(String defUrl) {
        return TextUtils.isEmpty(imgUrl)?defUrl:imgUrl;
    }

    public String getLink(String defUrl) {
        return TextUtils.isEmpty(link)?defUrl:link;
    }

    public RequestSendCard.MenuData getMenuData() {
        return menuData;
    }

    public RequestSharePanelConfig getPanelConfig() {
        return panelConfig;
    }

    public String getRefer() {
        return refer;
    }

    public ResultOnShareMenu getShare() {
        return share;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getTitle(String defTitle) {
        return TextUtils.isEmpty(title)?defTitle : title;
    }

    /**
     * The field is declared below its getter; reset leaves it unchanged.
     */
    private String squareId;


    /** The title the share panel shows: the page's share title, else the page's own title. */
    public String buildShareContent(String pageTitle) {
        return getTitle(pageTitle);
    }

    public boolean hasNextStep() {
        return hasNextStep;
    }

    public boolean isShowScreenshotButton() {
        return showScreenshotButton;
    }

    /** The page's share is on the way (an action of the panel runs); the panel's dismiss leaves it to that action. */
    public boolean isSharing() {
        return sharing;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public boolean isDesktopShortcutEnabled() {
        return desktopShortcutEnabled;
    }

    public void setDesktopShortcutEnabled(boolean desktopShortcutEnabled) {
        this.desktopShortcutEnabled = desktopShortcutEnabled;
    }

    public boolean isSharePostEnabled() {
        return sharePostEnabled;
    }

    public void setSharePostEnabled(boolean sharePostEnabled) {
        this.sharePostEnabled = sharePostEnabled;
    }

    /** Tells the page the outcome kept in the share result: success when its state is set, else failure. */
    public void notifyShareMenuResult() {
        // Success needs a non-null share whose state is true. Every other case sends failure, but
        // only when a callback exists.
        if (share != null && share.state) {
            onSuccess();
        } else if (callBackFunction != null) {
            onFail();
        }
    }

    /**
     * Sends an error result typed as Result<String>. Precondition: callBackFunction must be set,
     * which notifyShareMenuResult checks before calling this.
     */
    public void onFail(){
        callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {}));
    }
    /**
     * Sends the stored share result as the success payload, using ResultDoShare's type token. It
     * does nothing unless both a callback and a result are present.
     */
    public void onSuccess(){
        if (callBackFunction == null || share == null) return;
        callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(share), ResultDoShare.RESULT_TYPE_TOKEN));
    }
    /**
     * Clears content, callback, result, command and hasNextStep. actId, refer, squareId,
     * panelConfig, menuData, extraData, sharing and the screenshot, shortcut and post flags keep
     * their values across reset.
     */
    public void reset(){
        title = null;
        desc = null;
        link = null;
        imgUrl = null;
        imgLocalPath = null;
        callBackFunction = null;
        share = null;
        command = null;
        cmdSuccessTip = null;
        hasNextStep = false;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setCallBackFunction(CallBackFunction callBackFunction) {
        this.callBackFunction = callBackFunction;
    }

    public void setCmdSuccessTip(String cmdSuccessTip) {
        this.cmdSuccessTip = cmdSuccessTip;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setHasNextStep(boolean hasNextStep) {
        this.hasNextStep = hasNextStep;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMenuData(RequestSendCard.MenuData menuData) {
        this.menuData = menuData;
    }

    public void setPanelConfig(RequestSharePanelConfig panelConfig) {
        this.panelConfig = panelConfig;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setShare(ResultOnShareMenu share) {
        this.share = share;
    }

    public void setShowScreenshotButton(boolean showScreenshotButton) {
        this.showScreenshotButton = showScreenshotButton;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
