/*
 * Declares the entry points the CC module exposes: repository access, routing, logging, upload,
 * business transfer and game-square helpers, each returned by its own accessor.
 */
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

    /** False in the build without the CC component (EmptyServiceCCSdk). */
    default boolean isEnable() {
        // Implementations that keep this default report the module as available.
        return true;
    }
}
