/*
 * Acts as an invisible launcher that turns an intent action into one mkey screen and passes that
 * screen's outcome back to its own caller. onCreate reads the activation options from the extras.
 * onPostResume then calls dispatchNextActivity, which either starts the matching child for a
 * result or finishes at once. onActivityResult forwards or replaces the child's result and then
 * always finishes. Because that finish happens before the next resume, the finishing check in
 * dispatchNextActivity stops the same action from launching a second child.
 */
package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.service.base.event.mkey.MKeyActivateEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.gl.MkeyMainPageHelper;
import com.netease.mkey.util.TempStorage;

public class StarterForGLActivity extends EkeyBaseActivity {

    public static final String EXTRA_BIND_USER_INFO = "extra_bind_user_info";

    /**
     * Title and sub-title flag are copied from the launching extras in onCreate and are passed on
     * only to the ActivationActivity started by ACTION_TO_ACTIVATE.
     */
    private String activateTitle;
    private boolean activateShowSubTitle;

    /**
     * When true, a successful activation under request 4097 opens the mkey main page instead of
     * returning the child's result. It is set from the "goto_mkeyactivity_on_activated" extra.
     */
    private boolean gotoMkeyActivityOnActivated = false;

    /**
     * Set from the "isFormMkeyGuide" extra. When true, a successful 4097 activation also writes
     * the completed guide state into the home repo.
     */
    private boolean isFromMkeyGuide = false;

    /**
     * Drops the stored activation tracks when the database is available, and clears the cached
     * MyInfo, so later readers of MyInfoStore.myInfo see null until something reloads it.
     */
    private void purgeActivateInfo() {
        if (mEkeyDb != null) {
            mEkeyDb.purgeActivatedTracks();
        }
        MyInfoStore.myInfo = null;
    }

    /**
     * Runs on every resume. It returns without doing anything if the activity is going away or the
     * intent or its action is missing. An unmatched action also does nothing, which leaves this
     * activity open.
     */
    public void dispatchNextActivity() {
        // After a child returns, onActivityResult has already called finish, so this check keeps
        // the resume that follows from starting the action again.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "StarterForGLActivity.ACTION_TO_ACTIVATE": {
                purgeActivateInfo();
                Intent mIntent = new Intent(this, ActivationActivity.class);
                if (!TextUtils.isEmpty(activateTitle)) {
                    mIntent.putExtra("extra_activate_title", activateTitle);
                }
                mIntent.putExtra("extra_activate_show_sub_title", activateShowSubTitle);
                startActivityForResult(mIntent, 4097);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_CHANGE_MOBILE_NUM_PRE": {
                startActivityForResult(
                        new Intent(this, ChangeMobileNumPreActivity.class),
                        4100);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_VIEW_EKEY_SN": {
                startActivityForResult(
                        new Intent(this, ViewEkeySnActivity.class),
                        4099);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_BALANCE_ENQUIRY": {
                Intent mIntent = new Intent(this,BalanceEnquiryActivity.class);
                Bundle bundle = new Bundle();
                // Only the serializable extra under key "1" is carried over to
                // BalanceEnquiryActivity; any other incoming extras are not copied.
                bundle.putSerializable("1", intent.getSerializableExtra("1"));
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 4104);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_BIND": {
                startActivityForResult(
                        new Intent(this, BindActivity.class),
                        4112);
                break;
            }
            // Same target as ACTION_TO_ACTIVATE, but it uses request 4103 and sends no title
            // extras. onActivityResult's activation handling checks only 4097, so it does not
            // apply to this request.
            case "StarterForGLActivity.INTENT_ACTION_TO_ACTIVATE_AND_FINISH_SHOW_RECHARGE": {
                purgeActivateInfo();
                startActivityForResult(
                        new Intent(this, ActivationActivity.class),
                        4103);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_CALIBRATE": {
                startActivityForResult(
                        new Intent(this, CalibrateActivity.class),
                        4101);
                break;
            }
            case "StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT": {
                Intent mIntent = new Intent(this, BindingManagementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("2", intent.getSerializableExtra("2"));
                // Key "1" comes from the cached MyInfo rather than the incoming intent, so it is
                // null whenever nothing has cached that info.
                bundle.putSerializable("1", MyInfoStore.myInfo);
                bundle.putBoolean("3", intent.getBooleanExtra("3", false));
                mIntent.putExtras(bundle);
                mIntent.setAction("repick");
                startActivityForResult(mIntent, 4102);
                break;
            }
            // Finishes without starting a child. The reactivation message goes into the result
            // intent and is also stored in TempStorage, together with RESULT_OK, under
            // "invalid_result_code" and "invalid_msg".
            case "StarterForGLActivity.ACTION_TO_FINISH_SHOW_REACTIVATION": {
                purgeActivateInfo();
                Intent mIntent = new Intent();
                mIntent.putExtra("showReactivationMsg", intent.getStringExtra("showReactivationMsg"));
                setResult(Activity.RESULT_OK, mIntent);
                TempStorage.set("invalid_result_code", Activity.RESULT_OK);
                TempStorage.set("invalid_msg", intent.getStringExtra("showReactivationMsg"));
                finish();
                break;
            }
            case "StarterForGLActivity.ACTION_TO_GAME_ASSISTANT" : {
                startActivityForResult(
                        new Intent(this, GameAssistantActivity.class),
                        4105);
                break;
            }
            case "StarterForGLActivity.ACTION_FINISH" : {
                finish();
                break;
            }
            default:
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        dispatchNextActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Activation counts as successful only when request 4097 returns and MkeyManager reports
        // the key as activated. The child's result code itself is never checked.
        if (isFromMkeyGuide && requestCode == 4097 && MkeyManager.instance().isKeyActivation()) {
            HomeRepo home = RepoHelper.getHomeRepo();
            if (home != null) {
                home.updateSetting("Mkey_Guide_State", "GuideActivateCompleted");
            }
        }

        if (requestCode == 4097
                && MkeyManager.instance().isKeyActivation()) {
            MkeyManager.instance().setNgPush();
        }

        // Without the main-page option, every child's result is passed through unchanged. With it,
        // only non-activation requests pass through: a successful activation posts
        // MKeyActivateEvent and opens the main page. A failed activation sets no result, so the
        // caller gets Android's default RESULT_CANCELED.
        if (!gotoMkeyActivityOnActivated) {
            setResult(resultCode, data);
        } else {
            if (requestCode != 4097) {
                setResult(resultCode, data);
            } else if (MkeyManager.instance().isKeyActivation()) {
                EventbusUtil.post(new MKeyActivateEvent());
                MkeyMainPageHelper.INSTANCE.start(MkeyMainPageIntentBuilder.with(this));
            }
        }
        // Finishes after every child result, whatever the request code, so this activity hosts at
        // most one child.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each value keeps its field default when the intent carries no extras; in that case
        // activateShowSubTitle stays false and activateTitle stays null.
        if (getIntent().getExtras() != null) {
            gotoMkeyActivityOnActivated = getIntent().getExtras().getBoolean("goto_mkeyactivity_on_activated", gotoMkeyActivityOnActivated);
            isFromMkeyGuide = getIntent().getExtras().getBoolean("isFormMkeyGuide", false);
            activateTitle = getIntent().getExtras().getString("extra_activate_title");
            activateShowSubTitle = getIntent().getExtras().getBoolean("extra_activate_show_sub_title");
        } 

    }
}
