package com.netease.gl.business.gamegroup.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.dialog.IMCommonEditDialog;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceuser.cache.ICurrentRoleDataCache;
import com.netease.gl.serviceuser.helper.IGameUtils;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;
import com.netease.gl.session.game.utils.GameGangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** The invite list of a gang: confirming an invite opens the message editor with the default invite text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GangInviteMembersAdapterTest {
    private final ServiceUserSdk userSdk = ImSdks.serviceUserSdk;

    @After
    public void tearDown() {
        ImSdks.serviceUserSdk = userSdk;
    }

    @Test
    public void confirmingAnInviteWithNoCurrentRoleOpensTheEditor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppProfile.context = activity.getApplication();
        IGameUtils gameUtil = proxy(IGameUtils.class, new MutableLiveData<String>());
        ICurrentRoleDataCache noRole = proxy(ICurrentRoleDataCache.class, null);
        ImSdks.serviceUserSdk = (ServiceUserSdk) Proxy.newProxyInstance(ServiceUserSdk.class.getClassLoader(),
                new Class[]{ServiceUserSdk.class}, (p, m, a) -> m.getName().equals("gameUtil") ? gameUtil
                        : m.getName().equals("currentRoleDataCache") ? noRole : null);
        GangRoleInfoEntity member = new GangRoleInfoEntity();
        member.setNick("Ann");
        GangInviteMembersAdapter.InnerAdapter adapter = new GangInviteMembersAdapter.InnerAdapter(
                Collections.singletonList(member), null, false, activity, "g1");
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        row.itemView.findViewById(R.id.tv_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_right).performClick();

        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof IMCommonEditDialog && editor.isShowing());
        String text = ((EditText) editor.findViewById(R.id.edit_input)).getText().toString();
        assertTrue(!text.isEmpty() && GameGangHelper.getDefaultInviteText(null, true).startsWith(text));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer);
    }
}
