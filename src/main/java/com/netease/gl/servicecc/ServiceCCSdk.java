package com.netease.gl.servicecc;

import android.content.Context;

import com.netease.gl.service.sdk.base.ComponentSdk;
import com.netease.gl.servicecc.helper.ICCGameSquareHelper;
import com.netease.gl.servicecc.upload.CCVideoUploadManagerSdk;

public interface ServiceCCSdk extends ComponentSdk {
    CCRepo getCCRepo();

    ICCBusinessTransfer businessTransfer();

    CCRepo newCCRepo(Object subRepo, Object serviceRepos);

    ICCRouter ccRouter();

    CCLiveLogHelperSdk ccLogHelper();

    CCVideoUploadManagerSdk ccVideoUploadManager(Context context);

    ICCGameSquareHelper ccGameSquareHelper();
}
