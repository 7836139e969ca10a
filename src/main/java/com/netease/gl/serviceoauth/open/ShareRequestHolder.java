/*
 * Process-wide holder of the current share request info and a re-handle flag; the posting task
 * reads the source app details from it. Callers set the info and flag, and reset clears both.
 */
package com.netease.gl.serviceoauth.open;

public class ShareRequestHolder implements IShareRequestHolder {

    private static ShareRequestHolder INSTANCE;

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static ShareRequestHolder getInstance(){
        if(INSTANCE == null){
            synchronized (ShareRequestHolder.class) {
                if(INSTANCE == null){
                    INSTANCE = new ShareRequestHolder();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stays false until setNeedReHandleRequest is called; reset and resetReHadnleFlag return it to
     * false.
     */
    private boolean needReHandleRequest = false;

    private ShareRequestInfo currentRequestInfo;


    /***
     * 获取当前分享请求的信息
     * @return
     */
    public ShareRequestInfo getCurrentRequestInfo(){
        return currentRequestInfo;
    }

    /***
     * 获取当前分享APP信息
     * @return
     */
    public ShareAppInfo getShareAppInfo(){
        // Null when there is no current request.
        if(currentRequestInfo == null){
            return null;
        }else{
            return currentRequestInfo.shareAppInfo;
        }
    }

    public String getShareAppName(){
        ShareAppInfo shareAppInfo = getShareAppInfo();
        // Returns an empty string without app info, but can still return null when the bundle
        // lacked the name key.
        return shareAppInfo == null ? "" : shareAppInfo.name;
    }


    public boolean isNeedReHandleRequest() {
        return needReHandleRequest;
    }


    /***
     * 清除状态
     */
    public void reset(){
        // Clears the flag first, then the request info.
        resetReHadnleFlag();
        resetCurrentRequestInfo();
    }

    /***
     * 重置当前请求信息
     */
    @Override
    public void resetCurrentRequestInfo(){
        currentRequestInfo = null;
    }

    /***
     * 重置需要重新处理
     */
    @Override
    public void resetReHadnleFlag(){
        needReHandleRequest = false;
    }

    /***
     *  设置当前请求信息
     */
    @Override
    public void setCurrentRequestInfo(ShareRequestInfo currentRequestInfo) {
        this.currentRequestInfo = currentRequestInfo;
    }

    /***
     *  设置需要重新处理
     */
    @Override
    public void setNeedReHandleRequest(boolean isNeed) {
        needReHandleRequest = isNeed;
    }
}
