/*
 * Abstract base for QR scanning screens: it reads the launch extras, handles results from the
 * image picker and from screens it starts, logs scan outcomes and debug reports, and sends decoded
 * text through a handler chain that is built on first use and whose listener callbacks choose
 * which dialog to show. Subclasses supply the camera side (startScan, stopScan, handleScanImage,
 * onPermissionGranted, onNetWorkChange, isNewScan). The error, blacklist and key-activation
 * dialogs and the CPS dialog's cancel button call startScan again, while the appeal and
 * camera-error paths finish the activity instead. Event bus registration spans onCreate to
 * onDestroy so start, stop and network events can drive the scanner, and a Handler queues delayed
 * starts that onPause removes.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.DebugInfoStore;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.service.base.event.QrCodeScanStartEvent;
import com.netease.gl.service.base.event.QrCodeScanStopEvent;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceh5.util.IUnKnownUrlDialog;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.handle.QrCodeHandleListener;
import com.netease.gl.serviceqrcode.qrcode.scan.handle.QrCodeHandlerChain;
import com.netease.gl.serviceqrcode.qrcode.scan.handle.QrCodeHandlerChainFactory;
import com.netease.gl.serviceqrcode.qrcode.scan.log.ScanCpsLogHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.QrCodeFailInfo;
import com.netease.gl.serviceqrcode.qrcode.scan.recommend.ScanRecommendPreloader;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class QrCodeScanBaseActivity extends QrCodeBaseActivity {
	public static final class OutArgs {
		public static final String QRCODE = "qrcode";
	}

	/**
	 * Set to a fixed value by onScanImageSuccess and compared in the chain listener's
	 * onHandleSuccess to decide whether scanning restarts after an image scan; also sent with the
	 * result log.
	 */
	protected String mScanType;

	/**
	 * Read in initExtra and used only when handleQrCode first builds the chain, so it picks the
	 * chain variant once per activity.
	 */
	protected boolean isOnlySupportMkey = false;
	protected boolean mPlayBeep = true;
	/**
	 * Not assigned in this class; the debug durations subtract it from
	 * SystemClock.elapsedRealtime, so it must be taken from that same clock.
	 */
	protected long mStartTime;
	/**
	 * Set by onCameraError after it reports, so that onPause does not send a second debug report
	 * for the same session.
	 */
	protected boolean mDebugInfoReported;
	/**
	 * Cleared in onPause; while it is true, onCameraError finishes at once instead of showing the
	 * permission dialog.
	 */
	protected boolean mCodeScannerResume;
	/**
	 * When true, onPause skips the failure debug report.
	 */
	protected boolean mDecodeSucceed;
	protected boolean mScanEventLogged;

	/**
	 * Set when the permission request is denied; the next non-first onResume consumes it and
	 * rechecks the camera permission.
	 */
	protected boolean isToSetCameraPermission = false;
    /**
     * Lets the very first onResume pass without the permission recheck; it is cleared at the end
     * of every non-finishing resume.
     */
    protected boolean isFirst = true;

	protected String mVisitLocation;
	/**
	 * Built once on the first handleQrCode call and reused for the rest of the activity's life.
	 */
	protected QrCodeHandlerChain mHandlerChain;

	protected boolean isShowMineQrCode = true;

	/**
	 * Assigned outside this class; onScanImageCancel disposes it to stop the image decode in
	 * progress.
	 */
	protected Disposable mScanImageDisposable;

	/**
	 * Cached lookup result; a null lookup is not cached, so the next call searches again.
	 */
	private View mQrCodeView = null;
	/**
	 * Created with the constructing thread's Looper, so the delayed start runnable runs on that
	 * thread.
	 */
	private final Handler mHandler = new Handler();
	private final Runnable mStartScanRunnable = new Runnable() {
		@Override
		public void run() {
			// A delayed start can fire after the activity has begun closing, so it is dropped
			// then; exceptions from startScan are printed and swallowed.
			if (isFinishing() || isDestroyed()) {
                return;
            }
			try {
				startScan();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets the @Subscribe methods below receive events; it is undone in
		// onDestroy.
		EventbusUtil.register(this);
	}

	/**
	 * The visit location must be read before tryPreloadScanRecommend runs, because that method
	 * filters on it.
	 */
	public void initExtra() {
		Intent intent = getIntent();
		if (intent != null) {
			mVisitLocation = intent.getStringExtra(Util.d(""));
			isOnlySupportMkey = intent.getBooleanExtra(Util.d(""), false);
		}
		tryPreloadScanRecommend();
	}

	private void tryPreloadScanRecommend() {
		// Preloading happens only when the visit location matches none of the three excluded
		// values.
		if (!TextUtils.equals(Util.d(""), mVisitLocation) &&
				!TextUtils.equals(Util.d(""), mVisitLocation) &&
				!TextUtils.equals(Util.d(""), mVisitLocation)) {
			// The observer is tied to this activity's lifecycle, so it stops after destroy; it may
			// run again on every config update and call preload again.
			Sdks.serviceConfigSdk.configManager().getConfigLd(290).observe(this, new Observer<AppConfigEntity>() {
				@Override
				public void onChanged(AppConfigEntity entity) {
					if (entity == null) {
						return;
					}
					try {
						AppConfigEntity.Ext ext = entity.getExt();
						if (ext == null) {
							return;
						}
						List<String> squareIdList = ext.squareIdList;
						if (squareIdList == null || squareIdList.isEmpty()) {
							return;
						}
						String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
						// Preloads only a square listed in the config: with list ["a","b"] and
						// last square "b", preload("b") runs; with "c" nothing happens.
						if (squareIdList.contains(squareId)) {
							ScanRecommendPreloader.INSTANCE.preload(squareId);
						}
					} catch (Exception e) {
						LogUtil.w(Util.d(""), Util.d("") + e.getMessage());
					}
				}
			});
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 16 is the one pickFromGallery uses; only result 1004 with non-null data reaches
		// the picker handler.
		if (requestCode == 16 && resultCode == 1004) {
            if (data != null) {
                handleImagePickerData(resultCode, data);
            }
        } else if (requestCode == 17) {
			if (resultCode == 4098) {
				ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.qrcode_scan_activity_payment_cancellation));
				finish();
			} else if (resultCode == 4099) {
				ToastUtil.showToast(this, Util.d(""));
				finish();
			} else if (resultCode == 4102) {
				String loginFailedMsg = data.getStringExtra(Util.d(""));
				ToastUtil.showToast(this, TextUtils.isEmpty(loginFailedMsg) ? Util.d("") : loginFailedMsg);
				finish();
			} else if (resultCode == 4101) {
				showAppealDialog();
			}
		} else if (requestCode == 18) {
			finish();
		} else if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
			finish();
		} else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	/**
	 * Cached only after a non-empty token arrives, so a later appeal dialog skips the token
	 * request; an empty token is not cached and is fetched again next time.
	 */
	private String appealUrl;

	private static final String APPEAL_URL_PREF_TEST = "https://chat.dev.support.example/chat?queuename=support_queue&gameId=game&gmsdkToken=";
	private static final String APPEAL_URL_PREF_RELEASE = "https://chat.support.example/chat?queuename=support_queue&source=app&gameId=game&gmsdkToken=";

	private void showAppealDialog() {
		if (TextUtils.isEmpty(appealUrl)) {
			UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
			if (uInfoRepo == null) {
				showAppealDialogInner("");
				return;
			}
			// The token is fetched on a new thread and delivered on the main thread; the inherited
			// compositeDisposable holds the subscription so it can be disposed with the activity.
			Disposable disposable = uInfoRepo.getGmSdkToken().compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<String>() {
				@Override
				public void accept(String s) throws Exception {
					String url;
					if (!TextUtils.isEmpty(s)) {
						// The prefix depends on whether the build is a test build, and the token
						// is appended to it.
						url = (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : Util.d("")) + s;
						appealUrl = url;
					} else {
						url = "";
					}
					showAppealDialogInner(url);
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable e) throws Exception {
					// A failed token request still shows the dialog, in its form without a link.
					showAppealDialogInner("");
				}
			});
			compositeDisposable.add(disposable);
		} else {
			showAppealDialogInner(appealUrl);
		}
	}

	/**
	 * With an empty url the dialog has one button that only dismisses it and keeps the activity;
	 * otherwise both buttons finish the activity, and the left one first opens the url in the web
	 * launcher.
	 */
	private void showAppealDialogInner(final String url) {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setContent(Util.d(""));
		String text = Util.d("");
		if (TextUtils.isEmpty(url)) {
			dialog.setSingleAction(text, R.color.color_4C97F0, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dialog.dismiss();
				}
			});
		} else {
			dialog.setLeftTextColor(R.color.gl_color_text_ADB0C0);
			dialog.setLeftAction(Util.d(""), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					Sdks.serviceH5Sdk.webLaunchUtil().launch(QrCodeScanBaseActivity.this, url);
					dialog.dismiss();
					finish();
				}
			});
			dialog.setRightTextColor(R.color.color_4C97F0);
			dialog.setRightAction(text, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dialog.dismiss();
					finish();
				}
			});
		}
		dialog.show();
	}

	/**
	 * When no gameId is passed it is taken from the JSON payload; any exception is printed and
	 * swallowed so logging cannot break the scan flow.
	 */
	public void logScanQrCodeResult(String result, String data, String gameId) {
		try {
			if (TextUtils.isEmpty(gameId)) {
				gameId = tryGetGameId(data, gameId);
			}
			IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
			builder.putWithoutEmpty(Util.d(""), mVisitLocation);
			builder.putWithoutEmpty(Util.d(""), mScanType);
			builder.putWithoutEmpty(Util.d(""), result);
			builder.putWithoutEmpty(Util.d(""), data);
			builder.putWithoutEmpty(Util.d(""), gameId);
			builder.putWithoutEmpty(Util.d(""), isNewScan());
			Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the code as a JSON map and reads a value from a nested map under a fixed key; when
	 * parsing gives null, the outer value is not a map or either key is missing, the incoming
	 * gameId comes back unchanged. A found value goes through String.valueOf, so a non-string
	 * value becomes its string form.
	 */
	public String tryGetGameId(String qr, String gameId) {
		Map map = JsonUtil.fromJson(qr, Map.class);
		if (map != null) {
			String key = Util.d("");
			if (map.containsKey(key)) {
				Object obj = map.get(key);
				if (obj instanceof Map) {
					Map params = (Map) obj;
					key = Util.d("");
					if (params.containsKey(key)) {
						gameId = String.valueOf(params.get(key));
					}
				}
			}
		}
		return gameId;
	}

	public void logScanError(String error, String data) {
		try {
			IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
			builder.putWithoutEmpty(Util.d(""), data);
			builder.putWithoutEmpty(Util.d(""), error);
			builder.putWithoutEmpty(Util.d(""), isNewScan());
			Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the report on a new thread and ends on the main thread; both consumers are empty, so
	 * success and failure are ignored, and a null error is replaced by a fixed string.
	 */
	public void reportDebugInfo(String error, long totalCostTime) {
		addDisposable(Rx2Creator.createObservable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(Util.d(""), Util.d(""));
				jsonObject.put(Util.d(""), error == null ? Util.d("") : error);
				jsonObject.put(Util.d(""), totalCostTime);
				jsonObject.put(Util.d(""), isNewScan());
				String message = jsonObject.toString();
				Sdks.compMKeySdk.newMkeyAPIHelper().reportDebugInfo(QrCodeScanBaseActivity.this, message);
				return "";
			}
		}).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<String>() {
			@Override
			public void accept(String message) throws Exception {
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
			}
		}));
	}

	/**
	 * The view is made visible even when its params are not margin params; setLayoutParams is
	 * called in both cases so the view is laid out again.
	 */
	public void setQrCodeMarginTop(int topMargin) {
		View v = getQrCodeView();
		if (v != null) {
			v.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lp;
				layoutParams.topMargin = topMargin;
			}
			v.setLayoutParams(lp);
		}
	}

	public View getQrCodeView() {
		if (mQrCodeView == null) {
			mQrCodeView = findViewById(R.id.tv_mine_qr);
		}
		return mQrCodeView;
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the task
	 * instead of stacking a new one.
	 */
	public void gotoMineQrCodePage() {
		try {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(this, Util.d("")));
			intent.putExtra(Util.d(""), true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result code 0 exits early; when several images come back only the first is scanned, and a
	 * null or empty list shows a failure toast.
	 */
	public void handleImagePickerData(int resultCode, Intent data) {
		if (resultCode == 0) {
			return;
		}
		ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
		if (CollectionUtil.isEmpty(images)) {
			ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.qrcode_scan_activity_picture_selection_failed));
		} else {
			handleScanImage(images.get(0));
		}
	}

	abstract void handleScanImage(YixinImage gifImage);

	/**
	 * Code 1424 marks a mobile game login failure, which sends the listener to the CPS tips dialog
	 * instead of the plain error dialog.
	 */
	public boolean isMobileGameLoginFail(QrCodeFailInfo qrCodeFailInfo) {
		return qrCodeFailInfo != null && qrCodeFailInfo.code == 1424;
	}

    /**
     * Asks for exactly one still image with no GIFs, crop or camera entry; request code 16 matches
     * the branch in onActivityResult.
     */
    public void pickFromGallery() {
        ImagePickerOption option = DefaultImagePickerOption.getInstance();
        option.setPickType(ImagePickerOption.PickType.Image).setMultiMode(false).setShowGif(false).setSelectMax(1).setCrop(false).setShowCamera(false);
        Sdks.serviceMediaSdk.imagePickerLauncher().selectSingleImage(this, 16, option);
    }

	public void onScanImageHandleSuccess() {
		startScan();
	}

	public abstract void startScan();

	public abstract void stopScan();

	public abstract void onNetWorkChange(boolean connected);

	/**
	 * No-op hook called right after each dialog here is shown; subclasses can override it, for
	 * example to react to the dialog covering the scanner.
	 */
	public void notifyDialogShow() {
	}

	public void gotoMainPage() {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(this, Util.d("")));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No flags are set here, so a new instance of the target is pushed on top.
	 */
	public void gotoGameClassifyPage() {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(this, Util.d("")));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Once the scanner has resumed, an error just finishes the activity; before that it reports
	 * debug info if enabled, logs the error and shows a dialog whose cancel button finishes with
	 * RESULT_CANCELED and whose confirm button opens the app settings without dismissing the
	 * dialog.
	 */
	public void onCameraError(String errMsg) {
		if (mCodeScannerResume) {
			finish();
		} else {
			if (DebugInfoStore.needDebug) {
				reportDebugInfo(errMsg, SystemClock.elapsedRealtime() - mStartTime);
				mDebugInfoReported = true;
			}

			logScanError(Util.d(""), errMsg);
			CommonDialog commonDialog = new CommonDialog(this);
			commonDialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_scan_activity_get_camera_permission_exception__please_check_mobile_phone_settings_), AppProfile.getContext().getString(R.string.qrcode_scan_activity_cancel),
			//取消
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					setResult(RESULT_CANCELED);
					finish();
				}
			},
			//确定
			AppProfile.getContext().getString(R.string.qrcode_scan_activity_determine),
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					GLPermissionUtils.launchSystemAppSettings(QrCodeScanBaseActivity.this);
				}
			}, false);
			commonDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Camera and focus keys are consumed so they are not passed on to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventbusUtil.unregister(this);
		// Stops any recommendation preload that initExtra started.
		ScanRecommendPreloader.INSTANCE.cancelPreload();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NetWorkChangeEvent event) {
		// Only network type 3 counts as connected; every other type is passed as disconnected.
		onNetWorkChange(event.getType() == 3);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(QrCodeScanStopEvent event) {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(QrCodeScanStartEvent event) {
		// A positive delay queues the guarded runnable, while zero or a negative value starts at
		// once; if several delayed events arrive, the runnable is queued once per event, and
		// onPause removes all of them.
		long delay = event.getDelay();
		if (delay > 0) {
			mHandler.postDelayed(mStartScanRunnable, delay);
		} else {
			startScan();
		}
	}

	public abstract String isNewScan();

	@Override
	public void onPause() {
		mCodeScannerResume = false;

		// A session that leaves without a decode sends a single failure report, unless
		// onCameraError already sent one.
		if (!mDecodeSucceed) {
			if (!mDebugInfoReported && DebugInfoStore.needDebug) {
				reportDebugInfo(Util.d(""), SystemClock.elapsedRealtime() - mStartTime);
			}
		}
		mHandler.removeCallbacks(mStartScanRunnable);
		super.onPause();
	}

	public abstract void onPermissionGranted();

	@Override
	public void onResume() {
		super.onResume();
		if (!isFinishing()) {
			// The flag is cleared before the check, so each denial leads to exactly one recheck
			// when the user comes back, for example from the system settings page.
			if (!isFirst && isToSetCameraPermission) {
				isToSetCameraPermission = false;
				// 判断用户是否已经从系统授权页设置并授予权限
				if (!GLCameraAudioPermissionUtils.checkCameraPermission(this)) {
					ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.qrcode_scan_activity_camera_privileges_not_obtained));
					finish();
				} else {
					onPermissionGranted();
				}
			}
			isFirst = false;
		}
	}

	public void requestPermission() {
		SimpleResultCall call = new SimpleResultCall() {
			@Override
			public void granted() {
				onPermissionGranted();
			}

			@Override
			public void denied(boolean forever) {
				// On denial the explanation dialog is shown and the flag is set, so the next
				// onResume rechecks the permission.
				GLCameraAudioPermissionUtils.showPermissionDialog(QrCodeScanBaseActivity.this, AppProfile.getContext().getString(R.string.qrcode_scan_activity_in__privilege___camera__allow_us_to_access_your_camera_), true);
				isToSetCameraPermission = true;
			}
		};

		PermissionConfig config = new PermissionConfig.Builder()
				.addPermission(Util.d(""))
				.setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
				.build();
		GLPermissionManager.get().inject(this).request(call, config);
	}

	public void handleQrCode(final String qrCode) {
		// mVisitLocation and isOnlySupportMkey are read only here, when the chain is created, so
		// changes made after the first call do not affect it.
		if (mHandlerChain == null) {
			QrCodeHandleListener listener = new QrCodeHandleListener() {
				@Override
				public void onPreHandle(String qrCode, String gameId, String result) {
					logScanQrCodeResult(result, qrCode, gameId);
				}

				@Override
				public void onHandleSuccess(String qrCode, String gameId) {
					// A fixed gameId value shows the unknown-URL dialog, whose cancel button
					// restarts scanning; any other success restarts scanning only when mScanType
					// holds the image-scan value.
					if (TextUtils.equals(gameId, Util.d(""))) {
						IUnKnownUrlDialog dialog = Sdks.serviceH5Sdk.configDialogHelper().createUnInterceptUrlDialog(QrCodeScanBaseActivity.this, qrCode);
						dialog.setLeftAction(AppProfile.getContext().getString(R.string.qrcode_config_dialog_cancel), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ViewClickTracker.trackClick(v);
								startScan();
								dialog.dismiss();
							}
						});
						((android.app.Dialog) dialog).setCanceledOnTouchOutside(false);
						dialog.show();
					} else {
						if (TextUtils.equals(mScanType, Util.d(""))) {
							onScanImageHandleSuccess();
						}
					}
				}

				@Override
				public void onError(String qrCode, String error) {
					showErrorDialog(qrCode, error);
				}

				@Override
				public void onHandleErrorExt(String qrCode, int extraErrorType) {
					// Type 1 shows the key activation dialog and type 2 the blacklist dialog;
					// other values show nothing.
					switch (extraErrorType) {
						case 1:
							showKeyActivateDialog();
							break;
						case 2:
							showBlackListDialog(qrCode);
							break;
					}
				}

				@Override
				public void onHandleErrorTip(String qrCode, String from, String gameId, Object tip) {
					QrCodeFailInfo qrCodeFailInfo;
					if (tip instanceof QrCodeFailInfo) {
						qrCodeFailInfo = (QrCodeFailInfo) tip;
					} else {
						qrCodeFailInfo = null;
					}
					// A login failure with the game center not hidden leads to the CPS dialog
					// keyed by the game alias; every other failure shows the error dialog with the
					// code as its title and from as its content.
					if (isMobileGameLoginFail(qrCodeFailInfo) && !MarketChannelHelper.hideGameCenter(Util.d(""))) {
						String appKey = qrCodeFailInfo != null ? qrCodeFailInfo.mobileGameDetails.gameAlias : "";
						showCpsTipsDialog(appKey);
					} else {
						showErrorDialog(qrCode, from);
					}
				}
			};
			if (isOnlySupportMkey) {
				mHandlerChain = QrCodeHandlerChainFactory.createCameraChainOnlyMkey(this, mVisitLocation, listener);
			} else {
				mHandlerChain = QrCodeHandlerChainFactory.createCameraChain(this, mVisitLocation, listener);
			}
		}
		mHandlerChain.handleQrCode(qrCode);
	}

	public void onScanImageSuccess(String qrCode) {
		// The scan type is set before handling so that onHandleSuccess, if the chain calls it
		// during this call, sees the image-scan value.
		mScanType = Util.d("");
		handleQrCode(qrCode);
		DialogMaker.dismissProgressDialog();
	}

	public void onScanImageCancel() {
		if (mScanImageDisposable != null) {
			mScanImageDisposable.dispose();
		}
	}

	public void onScanImageError(Throwable throwable) {
		throwable.printStackTrace();
		// A decode failure sends an empty string through the same chain instead of being handled
		// here.
		handleQrCode("");
		DialogMaker.dismissProgressDialog();
	}

	public void showCpsTipsDialog(final String gameId) {
		if (isFinishing() || isDestroyed()) {
            return;
        }
		GameInfoEntity gameInfo = null;
		// The game is looked up by matching its app key against gameId; an empty gameId skips the
		// lookup and leaves gameInfo null.
		if (!TextUtils.isEmpty(gameId)) {
			gameInfo = SetUtils.find(Sdks.serviceGameCenterSdk.gameCenterCache().getAllCache(),
					entity -> TextUtils.equals(entity.getAppKey(), gameId));
		}
		// Three cases: a downloadable game starts a download and then opens the game manager; a
		// known but not downloadable game opens its game circle; an unknown game goes to the
		// classification page. Each then finishes the activity.
		final boolean downloadAble = gameInfo != null && gameInfo.isDownloadAble();
		final boolean enterGameCircle = !downloadAble && gameInfo != null;
		final GameInfoEntity finalGameInfo = gameInfo;
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setTitle(R.string.qrcode_scan_mobile_login_fail_tips_title);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setCancelable(true);
		commonDialog.setContent(enterGameCircle ? R.string.qrcode_scan_mobile_login_fail_tips_content_circle : R.string.qrcode_scan_mobile_login_fail_tips_content);
		commonDialog.setRightAction(enterGameCircle ? R.string.qrcode_scan_mobile_login_fail_tips_circle : R.string.qrcode_scan_mobile_login_fail_tips_download, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewClickTracker.trackClick(v);
				commonDialog.dismiss();
				String gameCenter = Util.d("");
				if (downloadAble) {
					Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(finalGameInfo, false,
							() -> Sdks.serviceGameCenterSdk.startCpsGameManagerActivity(QrCodeScanBaseActivity.this));

					ScanCpsLogHelper.clk_mkey_scan_qrcode_fail_popups(gameCenter, gameId, "", "");
				} else {
					if (finalGameInfo == null) {
						gotoGameClassifyPage();

						ScanCpsLogHelper.clk_mkey_scan_qrcode_fail_popups(gameCenter, gameId, "", "");
					} else {
						Sdks.compFeedSdk.openGameCircle(QrCodeScanBaseActivity.this, finalGameInfo.getSquareId());

						ScanCpsLogHelper.clk_mkey_scan_qrcode_fail_popups(Util.d(""), "", finalGameInfo.getSquareId(), finalGameInfo.getName());
					}

				}
				finish();
			}
		});
		commonDialog.setLeftAction(getString(R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewClickTracker.trackClick(v);
				commonDialog.dismiss();
				startScan();
			}
		});
		// These later calls leave the dialog non-cancelable, overriding the earlier
		// setCancelable(true), so only its buttons close it.
		commonDialog.setCancelable(false);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.show();
		notifyDialogShow();

		// The exposure log records square id and name for the game-circle case and only gameId
		// otherwise, matching the fields of the click logs above.
		if (enterGameCircle) {
			ScanCpsLogHelper.exposure_mkey_scan_qrcode_fail_popups(Util.d(""), "", gameInfo.getSquareId(), gameInfo.getName());
		} else {
			ScanCpsLogHelper.exposure_mkey_scan_qrcode_fail_popups(Util.d(""), gameId, "", "");
		}
	}

	public void showErrorDialog(String title, String content) {
		if (isFinishing() || isDestroyed()) {
            return;
        }
		final CommonDialog commonDialog = new CommonDialog(this);
		// The code is the title and the error is the content; the dialog cannot be cancelled, so
		// only its button closes it, and that button restarts scanning.
		commonDialog.buildAsAlerter(title, content, AppProfile.getContext().getString(R.string.qrcode_scan_activity_determine), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
				startScan();
            }
        }, false);
		commonDialog.setCancelable(false);
		commonDialog.show();
		notifyDialogShow();
	}

	public void showBlackListDialog(String title) {
		if (isFinishing() || isDestroyed()) {
            return;
        }
		// The helper builds the dialog from the scanned text; its one button dismisses it and
		// resumes scanning.
		CommonDialog commonDialog = Sdks.serviceH5Sdk.configDialogHelper().createBlackListDialog(this, title);
		commonDialog.setSingleAction(AppProfile.getContext().getString(R.string.qrcode_dialog_ok), R.color.textColorPrimary, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewClickTracker.trackClick(v);
				commonDialog.dismiss();
				startScan();
			}
		});
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setCancelable(false);
		commonDialog.show();
		notifyDialogShow();
	}

	public void showKeyActivateDialog() {
		if (isFinishing() || isDestroyed()) {
            return;
        }
		final CommonDialog commonDialog = new CommonDialog(this);
		// The left action gives up the login and resumes scanning; the right one opens the
		// activation screen for a result with request code 4097.
		commonDialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_scan_activity_for_sake_of_your_account_security__please_activate_netease_generals__order_first__and_then_you_can_protect_your_game_account_), AppProfile.getContext().getString(R.string.qrcode_scan_activity_waiver_of_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                startScan();
                commonDialog.dismiss();
            }
        }, AppProfile.getContext().getString(R.string.qrcode_scan_activity_deactivation), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
                Sdks.compMKeySdk.startToActivationForResult(QrCodeScanBaseActivity.this, 4097);
            }
        }, false);
		commonDialog.setCanceledOnTouchOutside(false);
		commonDialog.setCancelable(false);
		commonDialog.show();
		notifyDialogShow();
	}
}
