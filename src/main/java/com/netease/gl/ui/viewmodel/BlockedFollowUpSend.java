package com.netease.gl.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil;

/**
 * 启动页的用户协议状态：未同意时启动流程暂停，同意后继续
 */
public class BlockedFollowUpSend extends ViewModel {

    private final MutableLiveData<Boolean> agreementLiveData = new MutableLiveData<>();

    public void checkAgreement() {
        agreementLiveData.setValue(AgreeUserAgreementUtil.checkAgreeUserAgreement());
    }

    public LiveData<Boolean> getAgreementLiveData() {
        return agreementLiveData;
    }

    public void onAgreementAccepted() {
        agreementLiveData.setValue(true);
    }
}
