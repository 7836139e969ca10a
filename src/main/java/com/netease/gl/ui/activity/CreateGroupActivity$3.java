/*
 * Watches the view model's show-image-sheet event. The untyped onChanged either hands off to a
 * patch or casts its value to Void and calls the typed overload. That overload asks
 * GLRiskControlManager about the FORBIDDEN_UPLOAD_NOS risk type. Only when that check returns true
 * does it open the avatar action sheet and hide the skip button.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.util.GLRiskControlManager;

public class CreateGroupActivity$3 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$3(CreateGroupActivity args) {
        this.activity = args;
    }

    @Override
    public void onChanged(@Nullable  Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 132467, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{object}, this, changeQuickRedirect, false, 132467, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The event value must be null, the only value Void can hold; any other object makes
            // this cast throw ClassCastException.
            onChanged((Void) object);
        }
    }

    public void onChanged(@Nullable  Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, 132466, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{aVoid}, this, changeQuickRedirect, false, 132466, new Class[]{Void.class}, Void.TYPE);
        } else if (GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
            activity.showSelectImageSheet();
            activity.tvSkip.setVisibility(View.GONE);
        }
    }
}
