/*
 * Watches the show-interest event, which the create-result observer raises once a team exists. The
 * untyped onChanged casts its value to Void and calls the typed overload. That overload marks
 * interestShowing, clears the title, shows the skip button and pushes the square-selection
 * fragment onto the back stack through the activity's static addFragment helper.
 */
package com.netease.gl.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class CreateGroupActivity$4 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$4(CreateGroupActivity args) {
        this.activity = args;
    }

    @Override
    public void onChanged(@Nullable  Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 132469, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{object}, this, changeQuickRedirect, false, 132469, new Class[]{Object.class}, Void.TYPE);
        } else {
            onChanged((Void) object);
        }
    }

    public void onChanged(@Nullable  Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, 132468, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{aVoid}, this, changeQuickRedirect, false, 132468, new Class[]{Void.class}, Void.TYPE);
        } else {
            // interestShowing only ever goes from false to true in the shown code.
            activity.interestShowing = true;
            activity.tvTitle.setText("");
            activity.tvSkip.setVisibility(View.VISIBLE);
            // On the first call, getSelectSquareFragment builds the fragment from
            // mViewModel.getTeam().getId() and caches it, so the team must already be set. Later
            // events reuse the cached instance.
            CreateGroupActivity.addFragment(activity, R.id.fragment_container, activity.getSelectSquareFragment());
        }
    }
}
