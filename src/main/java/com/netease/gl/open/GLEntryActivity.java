/*
 * A screen-less entry activity that forwards incoming requests and then closes. onCreate asks
 * Sdks.servicePrivacySdk whether the user has agreed to the user agreement. It then starts either
 * GLEntryImplActivity or the welcome/init activity supplied by OAuthRouter. Both of the private
 * builders copy the incoming intent's extras onto the new intent, and onCreate adds one boolean
 * extra before starting it. Each method first offers the call to the Robust PatchProxy; when that
 * reports the call as supported, the patch result is used and the body is skipped.
 */
package com.netease.gl.open;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.Sdks;
import com.netease.gl.serviceoauth.open.GLEntryActivityConst;
import com.netease.gl.serviceoauth.open.GLEntryImplActivity;
import com.netease.xcrash.Util;

public class GLEntryActivity extends AppCompatActivity implements GLEntryActivityConst {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private Intent getEntryImplIntent(Intent extras) {
        // Under a patch, the patch's returned Intent is used as is, so neither the target class
        // nor the copied extras are guaranteed.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 80755, new Class[]{Intent.class}, Intent.class);
        if (patch.isSupported) {
            return (Intent) patch.result;
        }
        Intent intent = new Intent(this, GLEntryImplActivity.class);
        if (extras != null) {
            // putExtras(Intent) copies the extras bundle of the incoming intent, so whatever the
            // caller sent reaches the implementation activity unchanged.
            intent.putExtras(extras);
        }
        return intent;
    }

    @NonNull
    private Intent getWelcomeInitIntent(Intent extras) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{extras}, this, changeQuickRedirect, false, 80756, new Class[]{Intent.class}, Intent.class);
        if (patch.isSupported) {
            return (Intent) patch.result;
        }
        // The target activity comes from the router, so this class does not depend on the welcome
        // screen's class directly.
        Intent intent = OAuthRouter.router.getWelcomeInitActivityIntent(this);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When patched, the whole body is skipped, including super.onCreate, so a patch must cover
        // that call itself.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 80754, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            if (Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
                Intent intent = getEntryImplIntent(getIntent());
                intent.putExtra(Util.d(""), true);
                startActivity(intent);
            } else {
                Intent intent2 = getWelcomeInitIntent(getIntent());
                intent2.putExtra(Util.d(""), true);
                startActivity(intent2);
            }
            // Finishing right after startActivity removes this activity from the back stack, so
            // pressing back never returns to this blank screen.
            finish();
        }
    }
}
