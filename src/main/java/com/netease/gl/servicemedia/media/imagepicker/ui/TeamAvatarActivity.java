/*
 * Specializes the image editing screen for a team's avatar. start launches it for a result with
 * the orientation flag, request id and save path as extras, and getIntentData also reads the team
 * id. initExtraView adjusts the heights and margins of the avatar and content views.
 * onUploadSuccess takes the uploaded image URL and writes it as the team's ICON field through the
 * IM team service. Only after that update succeeds does it either continue with the base class's
 * success handling or show a toast and close.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.IconToastHelperKt;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

/**
 * 群头像编辑界面
 */
public class TeamAvatarActivity extends ImageEditActivity {

    public static final String TAG = "TeamAvatarActivity";

    public static final String EXTRA_TEAM_ID = "teamId";

    /**
     * Handed to each PatchProxy.proxy call in this class; the anonymous callback below keeps its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The team whose icon is updated. It is set in getIntentData and read when the upload
     * succeeds, so it stays null if the launch intent carries no such extra.
     */
    private String teamId;


    /**
     * Launches this screen for a result, so the caller's onActivityResult receives requestCode.
     * The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array.
     */
    public static void start(Activity activity, boolean isPortrait, String requestId, String savePath, int requestCode) {
        // When PatchProxy reports the call as supported, the method returns here and its body is
        // skipped; the same guard opens the other methods.
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isPortrait ? (byte) 1 : (byte) 0), requestId, savePath, new Integer(requestCode)}, null, changeQuickRedirect, true, 116360, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, TeamAvatarActivity.class);
        intent.putExtra(Util.d(""), isPortrait);
        intent.putExtra(Util.d(""), requestId);
        intent.putExtra(Util.d(""), savePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class reads its own extras first; this override only adds the team id.
        super.getIntentData();
        teamId = getIntent().getStringExtra(Util.d(""));
    }

    @Override
    public void initExtraView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The avatar area is fixed at 280dp, converted to pixels by DisplayUtil.dip2px; a view
        // with no layout params yet keeps its size.
        ViewGroup.LayoutParams layoutParams = getAvatarView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = DisplayUtil.dip2px(this, 280.0F);
        }

        // The bottom margin is half of getStatusBarHeight, which is 0 when that lookup finds no
        // resource. The instanceof check skips params without margins, and it also rejects null.
        ViewGroup.LayoutParams layoutParams2 = getContentView().getLayoutParams();
        if (layoutParams2 != null && layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = getStatusBarHeight() / 2;
        }
    }

    @Override
    public void onUploadSuccess(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 116363, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The icon is written to the team before the base success path runs, so the base handling
        // only happens once updateTeam reports success.
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService().updateTeam(teamId, TeamFieldEnum.ICON, url, new SimpleRequestCallback<Team>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Team param) {
                if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 116366, new Class[]{Team.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Records an event carrying the new URL on every success, before either branch
                // runs.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), url);
                // A returned team whose icon audit value differs from the Util.d string continues
                // with the base class's success handling. A null team or a matching value instead
                // shows the image toast, closes the progress dialog and finishes the screen here.
                if (param != null && !TextUtils.equals(Util.d(""), param.getIconAudit())) {
                    TeamAvatarActivity.super.onUploadSuccess(url);
                } else {
                    IconToastHelperKt.showImageInPostToast(TeamAvatarActivity.this);
                    DialogMaker.dismissProgressDialog();
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 116367, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure only the progress dialog is closed; the screen stays open.
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onException(Throwable exception) {
                if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 116368, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An exception is logged with its message and nothing else is done here, unlike
                // onFailed, which closes the progress dialog.
                LogUtil.e(Util.d(""), Util.d("") + exception.getMessage());
            }
        });
    }

    @Override
    public int getDefaultImage() {
        return R.drawable.nim_team_avatar_default;
    }

    /**
     * Looks up a dimension resource by the names from Util.d and returns its size in pixels. It
     * returns 0 when getIdentifier finds nothing, since getIdentifier reports a missing resource
     * as 0.
     */
    public int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116364, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = 0;
        int resourceId = getResources().getIdentifier(Util.d(""), Util.d(""), Util.d(""));
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int getNosUsageType() {
        return 9;
    }
}
