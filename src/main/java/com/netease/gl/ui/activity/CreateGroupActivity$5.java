/*
 * Watches the try-create-group result and branches on the runtime type of the value. A Team means
 * creation succeeded: the team is stored in the view model, the interest step is triggered, and an
 * analytics event is sent. That event carries the team name, user uid, nickname, the new team's ID
 * and three fixed decoded values. A String goes to the view model as an error tip, while null or
 * any other type shows the generic create-failure toast.
 */
package com.netease.gl.ui.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class CreateGroupActivity$5 implements Observer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CreateGroupActivity activity;

    CreateGroupActivity$5(CreateGroupActivity args) {
        this.activity = args;
    }

    @Override
    public void onChanged(@Nullable  Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 132470, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{object}, this, changeQuickRedirect, false, 132470, new Class[]{Object.class}, Void.TYPE);
        } else if (object == null) {
            ToastUtil.showToast(activity, ContextProvider.getGlobalContext()
                    .getString(R.string.main_create_group_activity_new_group_failure));
        } else if (object instanceof Team) {
            // setTeam must come before setShowInterest, because the interest step and the
            // analytics map below both read the team back through the view model.
            activity.mViewModel.setTeam((Team) object);
            activity.mViewModel.setShowInterest();
            Map<String, String> map = new HashMap<>();
            map.put(Util.decode(""), activity.mViewModel.getTeamName());
            map.put(Util.decode(""), RepoHelper.getUid());
            map.put(Util.decode(""), RepoHelper.getNick());
            // The ID is taken from the event's Team object itself, not re-read from the view
            // model.
            map.put(Util.decode(""), ((Team) object).getId());
            map.put(Util.decode(""), Util.decode(""));
            map.put(Util.decode(""), Util.decode(""));
            map.put(Util.decode(""), Util.decode(""));
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.decode(""), map);
        } else if (object instanceof String) {
            // A String result is treated as a message to display and is routed through
            // setErrorTipsChanged instead of the generic toast.
            activity.mViewModel.setErrorTipsChanged((String) object);
        } else {
            // Example: an Integer or Boolean value lands here and shows the same failure text as
            // null.
            ToastUtil.showToast(activity, ContextProvider.getGlobalContext()
                    .getString(R.string.main_create_group_activity_new_group_failure));
        }
    }
}
