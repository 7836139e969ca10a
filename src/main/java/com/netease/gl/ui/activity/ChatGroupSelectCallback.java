/*
 * Returns the selected config's id to the caller of ChatGroupSelectSquareActivity as an OK result
 * and closes that activity; a null selection is ignored and the screen stays open.
 */
package com.netease.gl.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.ui.fragment.ChatGroupSelectSquareFragment;
import com.netease.xcrash.Util;

public class ChatGroupSelectCallback implements ChatGroupSelectSquareFragment.Callback {

    final ChatGroupSelectSquareActivity activity;

    ChatGroupSelectCallback(ChatGroupSelectSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleteSelected(AppConfigEntity config) {
        if (config != null) {
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), config.id);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
