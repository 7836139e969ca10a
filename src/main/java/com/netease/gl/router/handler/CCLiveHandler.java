/*
 * Opens a CC live room from a JSON router value. handle finds an Activity and asks the big-scenes
 * manager to check it; only the continue callback parses the JSON into live id, source, app key
 * and CCRoomExtParams. It then picks one of two openCcLive overloads, depending on whether the
 * live id contains a marker string. One overload splits the id into room and channel ids and opens
 * the room at once. The other shows a loading dialog, fetches live info from CCRepo, launches the
 * room from the result and records the launch through postLog.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk;
import com.netease.gl.service.sdk.base.ComponentSdkType;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicecc.CCRoomExtParams;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.session.officialservice.activity.ServiceMessageActivity;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class CCLiveHandler extends AbsRouterHandler {
	/**
	 * Every PatchProxy.proxy call in this class receives this field; when a call reports
	 * isSupported, the method returns (or returns the proxied result) instead of running its own
	 * body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@Override
	int actionType() {
		return 1;
	}
	
	@Override
	public void handle(Context context, @NonNull GlRouterParams param) {
		if (PatchProxy.proxy(new Object[]{context, param}, this, changeQuickRedirect, false, 82045, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
			return;
		}
		final String json = param.getValue();
		// A null or empty value ends handling before any activity lookup or scenes check.
		if (TextUtils.isEmpty(json)) {
			return;
		}
		Activity activity;
		if (context instanceof Activity) {
			activity = (Activity) context;
		} else {
			// A non-Activity context such as an application context falls back to the current
			// foreground activity; if there is none, nothing opens.
			activity = GLActivityManager.getInstance().getCurrentActivity();
		}
		if (activity == null) {
			return;
		}
		// activity is assigned in two branches, so it is not effectively final; this copy lets the
		// anonymous callback capture it.
		Activity finalActivity = activity;
		BigScenesManagerSdk manager = Sdks.getServiceRuntime().bigScenesManager();
		// Everything below runs only when the manager calls hasDisposeOtherScenesAndContinue;
		// hasCancel is empty, so a cancelled check drops the request without feedback.
		manager.checkBigScenes(activity, Util.d(""), new BigScenesManagerSdk.CheckScenesResult() {
			@Override
			public void hasDisposeOtherScenesAndContinue(boolean unshowTip) {
				if (PatchProxy.proxy(new Object[]{new Byte(unshowTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82052, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				String appKeyField = Util.d("");
				String liveIdField = Util.d("");
				String fromField = Util.d("");

				CCRoomExtParams extParams = new CCRoomExtParams();

				// These defaults survive whenever a key is absent or parsing fails: an empty live
				// id and source, and a null app key.
				String liveId = "";
				String appKey = null;
				String from = "";
				// Any JSON error is printed and swallowed, and routing still goes ahead. For
				// example, malformed JSON leaves liveId empty and reaches the marker check below
				// with that value.
				try {
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has(fromField)) {
						from = jsonObject.getString(fromField);
					} else {
						// A missing source field is reported as a tracking event that carries the
						// raw JSON.
						Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), json);
					}
					if (jsonObject.has(liveIdField)) {
						liveId = jsonObject.getString(liveIdField);
					}
					String enterURL = jsonObject.optString(Util.d(""), "");
					// Half-screen mode and browser ratio are read only when an enter URL is
					// present, with defaults of 1 and 1.6.
					if(!enterURL.isEmpty()){
						extParams.setEnterRoomOpenUrl(enterURL);
						extParams.setEnterRoomOpenUrlHalfScreen(jsonObject.optInt(Util.d(""), 1));
						extParams.setEnterRoomOpenUrlBrowserRatio(jsonObject.optDouble(Util.d(""), 1.6d));
					}
					String dTabId = "";
					dTabId = jsonObject.optString(Util.d(""), dTabId);
					// The default tab id is always set, as an empty string when the key is absent.
					extParams.setRoomDefaultTabId(dTabId);
                    if (jsonObject.has(appKeyField)) {
                        appKey = jsonObject.getString(appKeyField);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A live id that contains the marker is treated as a combined room/channel link
				// and opened directly; any other id is resolved through the repository first.
				if (liveId.contains(Util.d(""))) {
					openCcLive(context, liveId, from, appKey, extParams);
				} else {
					openCcLive(context, liveId, finalActivity, from, appKey, extParams);
				}
			}

			@Override
			public void hasCancel() {

			}
		});
	}

	/**
	 * 根据链接跳转
	 */
	private void openCcLive(Context context, String ccLink, String from, String appKey, CCRoomExtParams extParams) {
		if (PatchProxy.proxy(new Object[]{context, ccLink, from, appKey, extParams}, this, changeQuickRedirect, false, 82046, new Class[]{Context.class, String.class, String.class, String.class, CCRoomExtParams.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only the first two parts are used, as room id and channel id, and extra parts are
		// ignored. A link with fewer than two parts opens nothing and shows no message.
		String[] split = ccLink.split(Util.d(""));
		if (split.length >= 2) {
			String roomId = split[0];
			String channelId = split[1];
			Sdks.getServiceCC().ccRouter().viewCCLiveRoom(context, roomId, channelId, -1000, from, appKey, extParams);
		}
	}

	/**
	 * 查询直播信息后跳转
	 */
	private void openCcLive(Context context, String ccLink, Activity pageContext, String from, String appKey, CCRoomExtParams extParams) {
		if (PatchProxy.proxy(new Object[]{context, ccLink, pageContext, from, appKey, extParams}, this, changeQuickRedirect, false, 82047, new Class[]{Context.class, String.class, Activity.class, String.class, String.class, CCRoomExtParams.class}, Void.TYPE).isSupported) {
			return;
		}
		CCRepo ccRepo = RepoHelper.getCCRepo();
		// Both early exits happen before the loading dialog appears, so neither leaves a dialog on
		// screen.
		if (ccRepo == null) {
			ToastUtil.showToast(context, R.string.load_system_busy);
			return;
		}
		if (!Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)) {
			Sdks.serviceBaseSdk.componentHelper().showCCEmptyTip();
			return;
		}
		// The dialog is shown on pageContext and dismissed in onChanged, once a result arrives.
		DialogMaker.showLoadingDialog(pageContext);
		LiveData<GLResult<CCLiveEntity>> liveData = ccRepo.getCCLiveInfo(ccLink);
		// observeForever has no lifecycle owner, so the observer removes itself on its first
		// result; otherwise it would stay registered and could launch the room again on later
		// updates.
		liveData.observeForever(new Observer<GLResult<CCLiveEntity>>() {
			@Override
			public void onChanged(@Nullable GLResult<CCLiveEntity> glResult) {
				if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 82053, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
					return;
				}
				liveData.removeObserver(this);
				DialogMaker.dismissProgressDialog();
				// A null result or a missing payload gives the busy toast. An entity without a
				// room id or a channel id is reported as offline instead.
				if (glResult == null || glResult.getSpecific() == null) {
					ToastUtil.showToast(context, R.string.load_system_busy);
				} else {
					CCLiveEntity entity = glResult.getSpecific();
					if (TextUtils.isEmpty(entity.getRoomId()) || TextUtils.isEmpty(entity.getChannelId())) {
						ToastUtil.showToast(context, R.string.cc_live_off_line);
					} else {
						Sdks.getServiceCC().ccRouter().launchCCLiveRoom(context, entity, "", from, appKey, extParams);
						// A launch is logged only after the room was actually launched.
						postLog(entity, pageContext);
					}
				}
			}
		});
	}


	private void postLog(CCLiveEntity item, Activity from){
		if (PatchProxy.proxy(new Object[]{item, from}, this, changeQuickRedirect, false, 82048, new Class[]{CCLiveEntity.class, Activity.class}, Void.TYPE).isSupported) {
			return;
		}
		try {
			// Launches from ServiceMessageActivity are not logged, and any exception from page
			// lookup or logging is swallowed, so logging cannot undo the launch.
			if(!(from instanceof ServiceMessageActivity)){
				Sdks.getServiceCC().ccLogHelper().logCCLiveHandler(PageUtils.findPageId(from), Util.d(""), item, Util.d(""), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
