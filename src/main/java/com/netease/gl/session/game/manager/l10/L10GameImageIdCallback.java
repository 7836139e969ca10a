/*
 * Handles the HTTP reply of the request that turns an uploaded image's url into an image id. A
 * transport failure and a reply from which getMessageId yields no id both report the same
 * localized failure. Otherwise the id is written into the shared ImageBean, and the bean goes to
 * the upload callback through the manager's main-thread helper.
 */
package com.netease.gl.session.game.manager.l10;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.UploadImageCallback;
import com.netease.gl.serviceim.business.game.model.ImageBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class L10GameImageIdCallback implements Callback {
    L10GameImageIdCallback(L10GameImageManager manager, UploadImageCallback callback, ImageBean bean){
        this.manager = manager;
        this.callback = callback;
        this.bean = bean;
    }

    final L10GameImageManager manager;

    final UploadImageCallback callback;

    /**
     * This is the same bean object the manager built. Writing id into it is how the caller
     * receives the id alongside url and size.
     */
    final ImageBean bean;


    @Override
    public void onFailure(Call call, IOException e) {
        manager.onFailure(callback,AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_id));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String id = L10GameImageManager.getMessageId(response.body().string());
        if (TextUtils.isEmpty(id)) {
            manager.onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_id));
            return;
        }
        bean.id = id;
        L10GameImageManager.onSuccess(callback, bean);
    }
}
