package com.netease.gl.serviceaccount.account.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * 登录页的状态：当前登录方式（一键登录、手机、邮箱、上次登录的账号），从一键登录切出时能否返回一键登录，
 * 以及上一个登录页的类型和参数（日志来源）
 */
public class LoginViewModel extends AuthViewModel {

    public enum Stage {
        OneKey,
        AuthMobile,
        AuthEmail,
        History
    }

    private final MutableLiveData<Stage> stage = new MutableLiveData<>();
    private boolean needReturnOneKey;
    private String pageType;
    private String pageParam;

    public LoginViewModel(Application application) {
        super(application);
    }

    public LiveData<Stage> getStage() {
        return stage;
    }

    public void authAsOneKey() {
        needReturnOneKey = false;
        stage.setValue(Stage.OneKey);
    }

    public void authAsMobile() {
        stage.setValue(Stage.AuthMobile);
    }

    public void authAsEmail() {
        stage.setValue(Stage.AuthEmail);
    }

    /**
     * 从一键登录转到手机登录；用户主动切换时，返回可回到一键登录
     */
    public void oneKeySkipToMobile(boolean isClickSwitch) {
        needReturnOneKey = isClickSwitch;
        stage.setValue(Stage.AuthMobile);
    }

    /**
     * 从一键登录转到邮箱登录；用户主动切换时，返回可回到一键登录
     */
    public void oneKeySkipToEMail(boolean isClickSwitch) {
        needReturnOneKey = isClickSwitch;
        stage.setValue(Stage.AuthEmail);
    }

    public boolean isNeedReturnOneKey() {
        return needReturnOneKey;
    }

    /**
     * 记下当前登录页，作为下一个登录页的来源
     */
    public void updatePopInfo(String pageType, String pageParam) {
        this.pageType = pageType;
        this.pageParam = pageParam;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageParam() {
        return pageParam;
    }
}
