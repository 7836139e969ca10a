/*
 * Shows a full-screen dialog that starts recording a voice message as soon as it opens. Releasing
 * on the send button sends the recording, and releasing on the cancel button discards it. The host
 * activity picks the recorder: chat and team activities use a ChatAudioRecorder and all others use
 * a GameChatAudioRecorder. Every later start, stop and dismiss call repeats that same activity
 * check to reach the recorder that was built. Recording begins only after a first-use notice
 * (shown when a stored setting reads empty) and a permission request. Finished recordings come
 * back through the IAudioRecordCallback methods and are kept as a RecordResult, which is sent or
 * deleted when the dialog is dismissed.
 */
package com.netease.gl.common.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;

import com.netease.gl.api.UIKitOptions;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.media.audio.IAudioRecordCallback;
import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Util;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.PopupWindowAudioBinding;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.media.audio.AudioRecordUiHelper;
import com.netease.gl.media.audio.AudioState;
import com.netease.gl.media.audio.ChatAudioRecordConfig;
import com.netease.gl.media.audio.ChatAudioRecorder;
import com.netease.gl.media.audio.GameChatAudioRecorder;
import com.netease.gl.media.audio.MessageAudioControl;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.game.manager.GameVoiceManager;
import com.netease.gl.session.p2p.activity.P2PMessageActivity;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The dialog is its own recorder callback, so the recorders built in initAudioRecord report start,
 * success, failure and max-time events back here.
 */
public class AudioPopupWindow extends SafeAppCompatDialog implements IAudioRecordCallback {
    public static final boolean ENABLE = true;
    private PopupWindowAudioBinding mBinding;
    protected Container container;
    /**
     * Only one of this field and gameAudioMessageHelper is created, chosen by the host activity
     * type; the other stays null, so every use repeats the same activity check.
     */
    private ChatAudioRecorder audioMessageHelper;
    protected GameChatAudioRecorder gameAudioMessageHelper;
    /**
     * Pending outcome of the last successful recording while the dialog is showing; the dismiss
     * listener runs it.
     */
    private RecordResult recordResult;//按钮点击发送audio信息
    private AudioRecordUiHelper audioRecordUiHelper;
    private DefaultViewModel defaultViewModel;

    /**
     * The first-use notice, kept in a field so the dismiss listener can close it with this popup;
     * checkAndStart builds its own local dialog instead.
     */
    private CommonDialog commonDialog;

    public AudioPopupWindow(Context context, Container container) {
        super(context, R.style.GlDialog);
        this.container = container;
        // Inflated before the window content is set so initViews can attach the touch listeners
        // first.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_audio, null, false);
        initViews();

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setContentView(mBinding.getRoot());
            // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole window.
            dialogWindow.setLayout(-1, -1);
        }
        // Root height is copied from the host activity's decor view; if that view has not been
        // laid out yet its height is 0.
        mBinding.getRoot().getLayoutParams().height = container.activity.getWindow().getDecorView().getHeight();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must run after mBinding exists, because AudioRecordUiHelper is given the binding.
        initAudioRecord();

        // The cast requires the container's activity to be a FragmentActivity; any other activity
        // throws a ClassCastException here.
        defaultViewModel = ViewModelProviders.of((FragmentActivity) container.activity).get(DefaultViewModel.class);

        LiveData<String> liveData = defaultViewModel.getHomeRepo().querySetting(Util.decode(""));
        // Observed without a lifecycle owner and removed in the first onChanged, so the block
        // below runs once per dialog.
        liveData.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                int height = ScreenUtil.getDisplayHeight(getContext());
                // Height taken by the timer warning row, both buttons and a 90dp margin; the
                // divider gets what is left. Example: display 2000px, warning bottom 600, send
                // 200, cancel 200, 90dp = 270px at density 3, which gives a 730px divider.
                int height1 = mBinding.llTimerWarning.getBottom() + mBinding.tvSend.getHeight()
                        + mBinding.tvCancel.getHeight() + ScreenUtil.dip2px(90);
                mBinding.divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height - height1));

                // The dismiss listener is only installed here, after the setting arrives, and
                // covers every dismiss from then on.
                setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        if (container.activity instanceof P2PMessageActivity
                                || container.activity instanceof TeamMessageActivity) {
                            // An unfinished recording is stopped with true, the same argument
                            // performCancel passes, so closing mid-recording goes through the
                            // cancel path.
                            if (audioMessageHelper != null && audioMessageHelper.isRecording()) {
                                audioMessageHelper.completeRecord(true);
                            }
                        } else {
                            if (gameAudioMessageHelper != null && gameAudioMessageHelper.isRecording()) {
                                gameAudioMessageHelper.completeRecord(true);
                            }
                        }
                        if (audioRecordUiHelper != null) {
                            audioRecordUiHelper.stopAudioRecordAnim();
                        }
                        mBinding.audioAnimView.stop();

                        // Runs the pending result: it sends the audio, or deletes the file if
                        // performCancel cleared its send flag.
                        if (AudioPopupWindow.this.recordResult != null) {
                            AudioPopupWindow.this.recordResult.run();
                        }
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });
                // No stored setting yet: explain the screen once before recording
                if (TextUtils.isEmpty(s)) {
                    showFirst();
                } else {
                    requestPermission();
                }
                // Removing the observer here keeps later updates of the setting from re-running
                // sizing, listener setup and the permission flow.
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * A second check after the permission library reports granted; recording starts only if the
     * platform also reports the permission as granted. Otherwise a dialog offers the app settings
     * screen. Either button dismisses that dialog, and its dismiss listener then closes this
     * popup.
     */
    private void checkAndStart() {
        if (ContextCompat.checkSelfPermission(container.activity, Util.decode(""))
                != PackageManager.PERMISSION_GRANTED) {
            // This local dialog shadows the commonDialog field, so the popup's own dismiss
            // listener does not close it.
            final CommonDialog commonDialog = new CommonDialog(container.activity);
            commonDialog.setTitle(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_unable_to_use_voice));
            commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_please_open_n_permission_of_netease_god_to_use_microphone_in_settings));
            commonDialog.setLeftAction(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_not_set_up_temporarily), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    commonDialog.dismiss();
                    commonDialog.setWhich(0);
                }
            });
            commonDialog.setRightAction(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_go_to_set_up), R.color.textColorPrimary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    commonDialog.dismiss();
                    commonDialog.setWhich(1);

                    // The dialog was dismissed just before, so this popup is already closing when
                    // the settings screen opens.
                    GLPermissionUtils.launchSystemAppSettings(AudioPopupWindow.this.container.activity);

                }
            });
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AudioPopupWindow.this.dismiss();
                }
            });
            commonDialog.show();
        } else {
            start();
        }
    }

    /**
     * Builds the UI helper and exactly one recorder for the host activity. For game sessions the
     * maximum length comes from GameVoiceManager, keyed by the session's app key; otherwise it
     * comes from the global UIKitOptions. The game-style recorder takes its RecordType from the
     * same source.
     */
    private void initAudioRecord() {
        if (container.activity instanceof P2PMessageActivity
                || container.activity instanceof TeamMessageActivity) {
            UIKitOptions options = NimUIKitImpl.getOptions();
            int audioRecordMaxTime = 0;
            if (container.messageSession.isGameSession()){
                audioRecordMaxTime = GameVoiceManager.getInstance().getAudioRecordMaxTime(container.messageSession.getAppKey());
            }else{
                audioRecordMaxTime = options.audioRecordMaxTime;
            }
            audioRecordUiHelper = new AudioRecordUiHelper(container, audioRecordMaxTime, this, mBinding);
            audioMessageHelper = new ChatAudioRecorder(
                    ChatAudioRecordConfig.createDefault(), 8 * 88200,
                    audioRecordMaxTime,
                    this
            );
            // The UI helper drives the timer and tips for the same recorder that records.
            audioRecordUiHelper.setAudioMessageHelper(audioMessageHelper);
        } else {
            UIKitOptions options = NimUIKitImpl.getOptions();
            int audioRecordMaxTime = 0;
            if (container.messageSession.isGameSession()){
                audioRecordMaxTime = GameVoiceManager.getInstance().getAudioRecordMaxTime(container.messageSession.getAppKey());
            }else{
                audioRecordMaxTime = options.audioRecordMaxTime;
            }
            audioRecordUiHelper = new AudioRecordUiHelper(container, audioRecordMaxTime, this, mBinding);


            RecordType recordType = null;
            if (container.messageSession.isGameSession()){
                recordType = GameVoiceManager.getInstance().getAudioRecordType(container.messageSession.getAppKey());
            }else{
                recordType = options.audioRecordType;
            }
            gameAudioMessageHelper = new GameChatAudioRecorder(
                    container.activity, recordType, audioRecordMaxTime, this
            );
            audioRecordUiHelper.setAudioMessageHelper(gameAudioMessageHelper);
        }
    }

    /**
     * Both buttons return true for every event, so they keep receiving MOVE and UP after DOWN.
     * Sliding off a button restores the recording background. Lifting outside a button only
     * restores the background, which lets the user back out of a press without acting.
     */
    private void initViews() {
        mBinding.tvSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_complete);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isCanceled(mBinding.tvSend, event)) {
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_complete);
                    } else {
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_recording);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    // ACTION_CANCEL is handled like ACTION_UP, so a gesture taken over by a parent
                    // still completes if its last point is inside the button.
                    if (!isCanceled(mBinding.tvSend, event)) {
                        performComplete();
                    } else {
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_recording);
                    }
                }
                return true;
            }
        });
        mBinding.tvCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.tvCancel.setBackgroundResource(R.drawable.sh_oval_ec4747);
                    mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_cancel);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isCanceled(mBinding.tvCancel, event)) {
                        mBinding.tvCancel.setBackgroundResource(R.drawable.sh_oval_ec4747);
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_cancel);
                    } else {
                        mBinding.tvCancel.setBackgroundResource(R.drawable.sh_oval_33ffffff);
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_recording);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!isCanceled(mBinding.tvCancel, event)) {
                        performCancel();
                    } else {
                        mBinding.tvCancel.setBackgroundResource(R.drawable.sh_oval_33ffffff);
                        mBinding.vBackground.setBackgroundResource(R.drawable.bg_popup_window_audio_recording);
                    }
                }
                return true;
            }
        });
    }

    // True when the touch point lies outside the view's bounds on screen
    private static boolean isCanceled(View container, MotionEvent ev) {
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        // Edges count as inside. For a view at screen position (100, 500) sized 200x80, rawX 300
        // is inside and 301 is outside. Raw coordinates are used because the location is also in
        // screen coordinates.
        return ev.getRawX() < location[0] || ev.getRawX() > location[0] + container.getWidth() || ev.getRawY() < location[1] || ev.getRawY() > location[1] + container.getHeight();
    }

    /**
     * At the maximum length the active recorder is ended with true; the game recorder is also
     * given the max time.
     */
    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        if (container.activity instanceof P2PMessageActivity
                || container.activity instanceof TeamMessageActivity) {
            audioMessageHelper.handleEndRecord(true);
        } else {
            gameAudioMessageHelper.handleEndRecord(true, maxTime);
        }
    }

    // While the dialog is showing, the result is run when it is dismissed
    private void send(File file, long audioLength) {
        // A new result replaces any earlier pending one, with send reset to true.
        recordResult = new RecordResult(file, audioLength);
        // Once the dialog is closed no dismiss listener will run the result, so it is run at once
        // and cleared.
        if (!isShowing()) {
            recordResult.run();
            recordResult = null;
        }
    }

    /**
     * Marks any pending result for deletion and stops the recorder with true. It then closes the
     * dialog 200 ms later, and the dismiss listener runs the result, which deletes the file.
     */
    public void performCancel() {
        if (recordResult != null) {
            recordResult.send = false;
        }
        if (container.activity instanceof P2PMessageActivity
                || container.activity instanceof TeamMessageActivity) {
            audioMessageHelper.completeRecord(true);
        } else {
            gameAudioMessageHelper.completeRecord(true);
        }
        // dismiss runs when the 200 ms timer fires; errors go to Rx2Util.emptyThrowable().
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(MainThreadPoster.get()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                dismiss();
            }
        }, Rx2Util.emptyThrowable());
    }

    /**
     * Stops the recorder with false, the send path. A recording delivered to onRecordSuccess is
     * then sent by the dismiss listener, or sent at once if the dialog has already closed.
     */
    public void performComplete() {
        if (container.activity instanceof P2PMessageActivity
                || container.activity instanceof TeamMessageActivity) {
            audioMessageHelper.completeRecord(false);
        } else {
            gameAudioMessageHelper.completeRecord(false);
        }
        performDismiss();
    }

    /**
     * Closes the dialog 200 ms later on a timer, the same delay performCancel uses.
     */
    public void performDismiss() {
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(MainThreadPoster.get()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                dismiss();
            }
        }, Rx2Util.emptyThrowable());
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Lengths below 1000 are not sent: 999 only switches the tips to WARN and creates no
        // RecordResult, while 1000 goes to send.
        if (audioLength >= 1000) {
            // 发送语音消息
            send(audioFile, audioLength);
        } else {
            audioRecordUiHelper.updateTipsByState(AudioState.WARN);
        }
    }

    @Override
    public void onRecordFail(String msg) {
        // The recorder's message is not shown; a fixed recording-error string is toasted instead.
        ToastUtil.showToast(container.activity, R.string.recording_error);
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // Any exception from stopping playback is only logged, so the recording animation and tips
        // still start.
        try {
            MessageAudioControl.getInstance(container.activity.getApplicationContext()).stopAudio(); // 停止播放音频
        } catch (Exception e) {
            Log.e(getClass().getCanonicalName(), "", e);
        }
        audioRecordUiHelper.playAudioRecordAnim();
        audioRecordUiHelper.updateTipsByState(AudioState.RECORD);
    }

    /**
     * Shows the first-use notice using the field dialog, which cannot be closed by touching
     * outside. Its only button writes a setting through the same repository the constructor
     * queried, then requests permission.
     */
    private void showFirst() {
        commonDialog = new CommonDialog(container.activity);
        commonDialog.setContent(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_enter_this_interface_and_automatically_start_recording__n__then_click_send_to_send_voice_));
        commonDialog.setSingleAction(AppProfile.getContext().getString(R.string.serviceuikit_audio_popup_window_i_see__start_recording_), R.color.textColorPrimary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                defaultViewModel.getHomeRepo().updateSetting(Util.decode(""), Util.decode(""));
                commonDialog.dismiss();
                requestPermission();
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * Called only from checkAndStart once permission is confirmed; starts the chosen recorder and
     * the audioAnimView animation.
     */
    private void start() {
        if (container.activity instanceof P2PMessageActivity
                || container.activity instanceof TeamMessageActivity) {
            audioMessageHelper.startRecord();
        } else {
            gameAudioMessageHelper.startRecord();
        }
        mBinding.audioAnimView.start();
    }

    /**
     * If the permission manager returns no RxPermissions, nothing happens and the dialog stays
     * open without recording. Granted goes on to checkAndStart. Denied shows a dialog whose cancel
     * button closes both dialogs and whose settings button opens the app details while this popup
     * stays open.
     */
    public void requestPermission() {
        RxPermissions rxPermissions = GLPermissionManager.get().inject(container.activity);
        if (rxPermissions != null) {
            rxPermissions.request(new SimpleResultCall() {
                                      @Override
                                      public void granted() {
                                          checkAndStart();
                                      }

                                      @Override
                                      public void denied(boolean neverAsked) {
                                          final CommonDialog blockCommonDialog = new CommonDialog(container.activity);

                                          blockCommonDialog.setContent(AppProfile.getContext().getString(R.string.libpermission_permission_audio_need_for_record));
                                          blockCommonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  ViewClickTracker.trackClick(v);
                                                  blockCommonDialog.dismiss();
                                                  dismiss();
                                              }
                                          });
                                          blockCommonDialog.setRightAction(R.string.libpermission_permission_apply_goto_app_settings, com.netease.glbase.R.color.themeColorPrimary, new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  ViewClickTracker.trackClick(v);
                                                  blockCommonDialog.dismiss();
                                                  GLCameraAudioPermissionUtils.startAppDetailsSetting(container.activity);
                                              }
                                          });
                                          blockCommonDialog.show();
                                      }
                                  },
                    new PermissionConfig.Builder().addPermission(Util.decode(""))
                            .setShowSysSettingDialog(false)
                            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_audio_single_introduce1))
                            .build());
        }
    }

    /**
     * The view argument is ignored; this only shows the dialog.
     */
    public void show(View mAddItemView) {
        show();
    }

    /**
     * Holds one finished recording and whether to send it. run() is the single entry point, called
     * from send or from the dismiss listener.
     */
    public class RecordResult {
        final File audioFile;
        final long audioLength;
        boolean send = true;

        public RecordResult(File file, long audioLength) {
            audioFile = file;
            this.audioLength = audioLength;
        }

        private void delete() {
            // Skips a null or already missing file; the boolean returned by delete is ignored.
            if (audioFile != null && audioFile.exists()) {
                audioFile.delete();
            }
        }

        private void send() {
            // Builds an audio message for the container's session and hands it to the container's
            // proxy to send.
            IMMessage message = CustomMessageBuilder.createAudioMessage(container.messageSession, audioFile, audioLength);
            container.proxy.sendMessage(message);
        }

        public void run() {
            if (send) {
                send();
            } else {
                delete();
            }
        }
    }
}
