/*
 * Sits between video editing and posting: it may render the edited video with an Mp4Composer while
 * showing progress, then may require a cover frame, and finally hands a one-item video list and a
 * draft entity back to its caller. startActivityForResult packs the arguments into extras, and
 * onCreate runs parseIntent and then either compose or, when nothing was edited,
 * afterGenerateVideo directly. afterGenerateVideo either finishes through navigatePostVideo or
 * launches SelectFramesActivity with request 57. That result returns through onActivityResult to
 * handleVideoCoverResult. The fields filled by parseIntent are shared by all later steps, and the
 * first entry of mMediaList supplies the video's size and dimensions.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackActivity;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.event.VideoEditDoneEvent;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ActivityVideoComposeBinding;
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.MediaDraftManager;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer.Mp4Composer;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoComposeActivity extends SwipeBackActivity {

    private static final String TAG = "VideoComposeActivity";

    /**
     * Every method passes this to PatchProxy.proxy with its own numeric id and skips its own body
     * when the returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    ActivityVideoComposeBinding mBinding;

    public static final String HAS_EDIT = "HAS_EDIT";
    public static final String ADD_VIDEO_COVER = "add_video_cover";
    /**
     * Result code set when composing fails; with the value 3 it is distinct from RESULT_OK (-1)
     * and RESULT_CANCELED (0), so the caller can tell failure from cancel.
     */
    public static final int VIDEO_COMPOSE_FAIL = 3;
    /**
     * Both defaults match the fallbacks in parseIntent, so a launch without extras composes and
     * then checks for a cover.
     */
    private boolean mHasEdit = true;
    private boolean addVideoCover = true;
    private long mRowId;
    private List<YixinMedia> mMediaList;
    private MediaDraftEntity mMediaDraft;
    private int mRequestCode = -1;

    /**
     * requestCode is stored as an extra and also used as the launch request code, so the caller's
     * onActivityResult can match the reply. The caller receives RESULT_OK, RESULT_CANCELED or
     * VIDEO_COMPOSE_FAIL.
     */
    public static void startActivityForResult(Activity activity, boolean hasEdit, boolean addVideoCover, int requestCode,
            long rowId, MediaDraftEntity mediaDraft, ArrayList<YixinMedia> mediaList) {
        // Booleans are boxed as Byte 1 or 0 in the patch argument array, while the Class array
        // still lists the primitive types.
        if (PatchProxy.proxy(new Object[]{activity, new Byte(hasEdit ? (byte) 1 : (byte) 0), new Byte(addVideoCover ? (byte) 1 : (byte) 0), new Integer(requestCode), new Long(rowId), mediaDraft, mediaList}, null, changeQuickRedirect, true, 121166, new Class[]{Activity.class, boolean.class, boolean.class, int.class, long.class, MediaDraftEntity.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, VideoComposeActivity.class);
        intent.putExtra(Util.d(""), hasEdit);
        intent.putExtra(Util.d(""), addVideoCover);
        intent.putExtra(Util.d(""), requestCode);
        intent.putExtra(Util.d(""), rowId);
        // The draft is cast to Serializable for putExtra, and the ArrayList of media is passed as
        // it is.
        intent.putExtra(Util.d(""), (Serializable) mediaDraft);
        intent.putExtra(Util.d(""), mediaList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 121167, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before compose runs, because compose writes to msgTv at once.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_compose);
        // parseIntent must run before the branch; otherwise mHasEdit keeps its default of true and
        // composing would always run.
        parseIntent();
        if (mHasEdit) {
            compose();
        } else {
            afterGenerateVideo();
        }

    }

    private void parseIntent() {
        // With no intent, every field keeps its default: both flags are true, mRequestCode is -1,
        // mRowId is 0, and the list and draft are null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121168, new Class[0], Void.TYPE).isSupported || getIntent() == null) {
            return;
        }
        mHasEdit = getIntent().getBooleanExtra(Util.d(""), true);
        addVideoCover = getIntent().getBooleanExtra(Util.d(""), true);
        mRequestCode = getIntent().getIntExtra(Util.d(""), -1);
        mRowId = getIntent().getLongExtra(Util.d(""), 0L);
        String mediaListKey = Util.d("");
        // The list and the draft are read only when their keys are present, and otherwise stay
        // null.
        if (getIntent().hasExtra(mediaListKey)) {
            mMediaList = (ArrayList<YixinMedia>) getIntent().getSerializableExtra(mediaListKey);
        }
        String mediaDraftKey = Util.d("");
        if (getIntent().hasExtra(mediaDraftKey)) {
            mMediaDraft = (MediaDraftEntity) getIntent().getSerializableExtra(mediaDraftKey);
        }
    }

    private void compose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start message is shown until the first progress callback replaces it.
        mBinding.msgTv.setText(AppProfile.getContext().getString(R.string.media_dealing_start));
        Mp4Composer composer = new Mp4Composer();
        // Builds a format pattern from the media_dealing string plus a suffix; onProgress fills it
        // with one int percentage.
        final String formatStr = getString(R.string.media_dealing) + Util.d("");
        composer.setListener(new Mp4Composer.Listener() {

            @Override
            public void onProgress(double progress) {
                if (PatchProxy.proxy(new Object[]{new Double(progress)}, this, changeQuickRedirect, false, 121178, new Class[]{double.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posting through the root view runs the text update on the UI thread, whichever
                // thread the composer calls from.
                mBinding.getRoot().post(() -> {
                    if (PatchProxy.proxy(new Object[]{formatStr, new Double(progress)}, this, changeQuickRedirect, false, 121183, new Class[]{String.class, double.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // progress is a fraction scaled to a truncated percent; for example, 0.456
                    // becomes 45.
                    mBinding.msgTv.setText(String.format(formatStr, (int) (progress * 100)));
                });
            }

            @Override
            public void onCompleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121179, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                mBinding.getRoot().post(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121182, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Hides the processing overlay before the result flow continues on the main
                    // thread.
                    mBinding.layoutMediaDealing.setVisibility(View.GONE);
                    DataReportHelper.getInstance().traceEvent(Util.d(""));
                    afterGenerateVideo();
                });
            }

            @Override
            public void onFailed(String filePath, String error) {
                if (PatchProxy.proxy(new Object[]{filePath, error}, this, changeQuickRedirect, false, 121180, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The file path and error go into this map for the tracked failure event.
                Map<String, String> params = new ArrayMap<>();
                params.put(Util.d(""), filePath);
                params.put(Util.d(""), error);
                String failedMessage = Util.d("");
                String logMessage = failedMessage + error;
                String logTag = Util.d("");
                // The failure is logged twice, first with the error only and then with the file
                // path appended.
                Log.e(logTag, logMessage);
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
                Log.e(logTag, failedMessage + error + Util.d("") + filePath);
                ToastUtil.showToast(GLAppProfile.getContext(), Util.d(""));
                mBinding.getRoot().post(() -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121181, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mBinding.layoutMediaDealing.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    // Finishes with VIDEO_COMPOSE_FAIL and an empty intent.
                    setResult(VIDEO_COMPOSE_FAIL, intent);
                    VideoComposeActivity.this.finish();
                });
            }
        });
        // Begins composing; the outcome arrives only through the listener above.
        composer.start();
    }

    @SuppressLint("CheckResult")
    private void afterGenerateVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121170, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 是否加载封面
        if (!addVideoCover) {
            // When no cover is wanted, the result is returned at once with no nested extras.
            navigatePostVideo(mHasEdit, null);
            return;
        }

        // 是否需要补封面
        Sdks.serviceConfigSdk.abtestV2().isMandatoryVideoCover(false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(bool -> {
                    if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 121176, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // true means a cover is mandatory, so the frame picker opens; false finishes
                    // straight away.
                    if (bool) {
                        navigateEditCover(mHasEdit);
                    } else {
                        navigatePostVideo(mHasEdit, null);
                    }
                });
    }

    private void navigateEditCover(boolean hasEdit ) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121171, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // getComposeVideo reads element 0, so an empty list returns here without launching the
        // picker.
        if (!CollectionUtil.isNoEmpty(mMediaList)) {
            return;
        }
        YixinImage compressedVideo = getComposeVideo(hasEdit);
        // 57 is the request code that onActivityResult routes to handleVideoCoverResult.
        SelectFramesActivity.Companion.startSelectFramesActivity(this, compressedVideo, 57);
    }

    private void navigatePostVideo(boolean hasEdit, @Nullable Intent extrasIntent) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasEdit ? (byte) 1 : (byte) 0), extrasIntent}, this, changeQuickRedirect, false, 121172, new Class[]{boolean.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!CollectionUtil.isNoEmpty(mMediaList)) {
            return;
        }

        // Rebuilds the draft from the row id and the editor's current sticker list, replacing any
        // draft parsed from the intent.
        mMediaDraft = MediaDraftManager.getInstance().buildMediaDraftEntity(AppProfile.getContext(), mRowId, VideoEditor.getInstance().getMStickerList());
        YixinImage videoImage = getComposeVideo(hasEdit);

        // The event carries the video only when it was edited, and null otherwise.
        EventbusUtil.post(new VideoEditDoneEvent(hasEdit ? videoImage : null));

        List<YixinImage> imageList = new ArrayList<>();
        imageList.add(videoImage);

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), (Serializable) imageList);
        intent.putExtra(Util.d(""), Util.d(""));
        intent.putExtra(Util.d(""), (Serializable) mMediaDraft);
        if (extrasIntent != null) {
            // On the cover path, the picker's result extras are nested as one bundle under a
            // single key.
            intent.putExtra(Util.d(""), extrasIntent.getExtras());
        }
        // Returns RESULT_OK and closes this screen, which ends the compose flow.
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    private YixinImage getComposeVideo(boolean hasEdit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(hasEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121173, new Class[]{boolean.class}, YixinImage.class);
        if (proxyResult.isSupported) {
            return (YixinImage) proxyResult.result;
        }

        // The first media item is the source. Size, width and height always come from it, while
        // path and duration come from VideoEditor when hasEdit is true.
        YixinMedia originalVideo = mMediaList.get(0);
        // The add time and the modified time each read the clock separately, so they can differ by
        // a millisecond.
        return YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(hasEdit ?
                        VideoEditor.getInstance().getDestPath()
                        : originalVideo.getPath())
                .setMimeType(Util.d(""))
                .setSize(originalVideo.getSize())
                .setDuration(hasEdit ?
                        VideoEditor.getInstance().getTotalDuration()
                        : originalVideo.getDuration())
                .setWidth(originalVideo.getWidth())
                .setHeight(originalVideo.getHeight())
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 121174, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(Util.d(""), Util.d(""));
        // Only request 57, the cover picker, is handled; any other code is ignored.
        switch (requestCode) {
            case 57:
                handleVideoCoverResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    private void handleVideoCoverResult(int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 121175, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // The picker's data is forwarded so that navigatePostVideo nests its extras in the
                // result.
                navigatePostVideo(mHasEdit, data);
                break;
            }
            default: {
                // Any result other than OK, including backing out of the picker, cancels the whole
                // flow back to the caller.
                setResult(RESULT_CANCELED);
                finish();
                break;
            }
        }
    }
}
