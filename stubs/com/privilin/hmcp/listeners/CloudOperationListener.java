// Stand-in for the Hmcp cloud-gaming SDK (com.privilin.hmcp), which no registry serves: the progress of a
// file upload or download with the cloud game.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

public interface CloudOperationListener {
    void onCancel(CloudOperation cloudOperation);

    void onError(CloudOperation cloudOperation, String message);

    void onFinish(CloudOperation cloudOperation);

    void onStop(CloudOperation cloudOperation, String message);

    void onSuccess(CloudOperation cloudOperation, CloudFile file);
}
