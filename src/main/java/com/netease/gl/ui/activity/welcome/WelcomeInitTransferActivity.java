/*
 * Invisible hand-off activity. start() launches it in a new task with a URI as intent data.
 * onCreate passes that URI to WelcomeActivity.startAndRedirect and then finishes at once. finish()
 * turns off the closing animation. If there is no intent or no data, it only finishes.
 */
package com.netease.gl.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WelcomeInitTransferActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 主页面已在时，把游戏授权登录的链接转交给WelcomeActivity处理后关闭自身
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133227, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // If either the intent or its data is null, nothing is forwarded.
        Uri uri = getIntent() != null ? getIntent().getData() : null;
        if (uri != null) {
            WelcomeActivity.startAndRedirect(this, uri);
        }
        // finish is called whether or not a URI was forwarded, so this activity never stays open.
        finish();
    }

    public static void start(Context context, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 133226, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, WelcomeInitTransferActivity.class);
        // This flag is needed when context is not an activity, such as an application context,
        // because otherwise startActivity fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // onCreate reads the URI back with getIntent().getData().
        intent.setData(uri);
        context.startActivity(intent);
    }


    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133228, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // The zero resource ids remove the transition animation, so the hand-off does not show on
        // screen.
        overridePendingTransition(0, 0);
    }

}
