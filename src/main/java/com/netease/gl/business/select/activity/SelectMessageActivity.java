/*
 * Hosts a chat screen whose only job is picking messages from one session. The static starters
 * build an intent carrying the account or team id, the session customization, the session type and
 * the ids already picked, stored under "extension". They start it for a result from a fragment.
 * fragment() hands those extras unchanged to MessageSelectFragment, which loads them into the
 * shared ChatReportHelper.selectMessage set. finish() reads that set back and returns it as the
 * result.
 */
package com.netease.gl.business.select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.netease.gl.R;
import com.netease.gl.api.model.session.SessionCustomization;
import com.netease.gl.business.select.fragment.MessageSelectFragment;
import com.netease.gl.common.fragment.TFragment;
import com.netease.gl.business.select.shell.SelectMessageShellFragment;
import com.netease.gl.business.select.utils.ChatReportHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.gl.session.base.shell.BaseMessageShellFragment;

import java.util.ArrayList;
import java.util.Set;

public class SelectMessageActivity extends BaseMessageActivity {
    /** The pick goes back to the caller under the key it came in with ("extension"). */
    @Override
    public void finish() {
        // The set is copied into a new list at the moment of finishing. Every call to finish()
        // returns RESULT_OK, whatever the user did.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("extension", new ArrayList<>(ChatReportHelper.selectMessage)));
        super.finish();
    }

    /**
     * Supplies the select-specific shell to the base message activity in place of its default.
     */
    protected BaseMessageShellFragment createShellFragment() {
        return new SelectMessageShellFragment();
    }

    /** The message fragment that picks messages, on the extras this screen was started with. */
    @Override
    public TFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            // With no extras there is no session to show, so no message fragment is created.
            return null;
        }
        MessageSelectFragment fragment = new MessageSelectFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * The list is built from the set's iteration order, so the picked ids arrive in whatever order
     * the Set gives. A null set throws here, because new ArrayList needs a collection.
     */
    private static Intent buildIntent(Context context, String account, SessionCustomization custom,
                                      SessionTypeEnum sessionType, Set<String> pinnedMessages) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", custom);
        intent.putExtra("type", sessionType);
        intent.putStringArrayListExtra("extension", new ArrayList<String>(pinnedMessages));
        intent.setClass(context, SelectMessageActivity.class);
        return intent;
    }

    /**
     * The three starters differ only in the session type passed in. startTeam passes a team id
     * where the other two pass a target account id.
     */
    public static void startP2P(Fragment fragment, SessionCustomization custom,
                                String targetAccId, Set<String> pinnedMessages, int reqCode) {
        Intent intent = buildIntent(fragment.getContext(), targetAccId, custom, SessionTypeEnum.P2P, pinnedMessages);
        fragment.startActivityForResult(intent, reqCode);
    }

    public static void startTeam(Fragment fragment, String teamId, SessionCustomization custom,
                                 Set<String> pinnedMessages, int reqCode) {
        Intent intent = buildIntent(fragment.getContext(), teamId, custom, SessionTypeEnum.Team, pinnedMessages);
        fragment.startActivityForResult(intent, reqCode);
    }

    public static void startWXScrmP2P(Fragment fragment, SessionCustomization custom,
                                      String targetAccId, Set<String> pinnedMessages, int reqCode) {
        Intent intent = buildIntent(fragment.getContext(), targetAccId, custom, SessionTypeEnum.WXScrmP2P, pinnedMessages);
        fragment.startActivityForResult(intent, reqCode);
    }
}
