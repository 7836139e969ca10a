/*
 * Classifies integer post-status codes, turns them into user-facing messages, and applies posting
 * notifications from the server to the local feed drafts. The status predicates are plain integer
 * checks. getPostMessage maps a code to a string resource unless a non-empty error message is
 * supplied. hookSystemMsgForDraft parses a notification's client action into a PostingMsgObject
 * and hands it, off the main thread, to handleSystemForPosting or handleSystemForPostReview; these
 * update or delete drafts in the feed repository and post FeedPostStatusEvent on the event bus.
 * uploadMediaRich encodes a recorded audio comment, sends it for recognition, checks the
 * recognized text and uploads an MP3.
 */
package com.netease.gl.compfeed.feed.post;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.nim.PostingMsgObject;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentMediaRich;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.servicemedia.audio.AudioRecordConfig;
import com.netease.gl.servicemedia.audio.transform.EncodeParams;
import com.netease.gl.servicemedia.component.audio.AudioHelper;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.xcrash.Util;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Response;

public class PostUtils {
    public static FeedEntity fakeInsertPostFeed;
    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports isSupported, the
     * method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, which is the default, uploadMediaRich sends the recognized speech text to the
     * environment SDK word review before uploading. When false, the review is skipped and treated
     * as passed.
     */
    public static boolean sNeedEnvSdk = true;
    /**
     * Resolved once, when the class is initialized, from the global context, so ContextProvider
     * must already hold a context before PostUtils is first used; both strings keep the language
     * that was active at that moment.
     */
    public static String ERROR_FROM_MEET_30G = ContextProvider.getGlobalContext().getString(R.string.main_post_utils_your_upload_has_exceeded_this_week_s_release_capacity__30g_);
    public static String ERROR_FROM_MEET_SIZE = ContextProvider.getGlobalContext().getString(R.string.main_post_utils_your_upload_has_exceeded_this_week_s_release_capacity);

    /**
     * Only code 1 counts here, while isNotPosting treats 1 as just one of four in-progress codes.
     */
    public static boolean isStartStatus(int status) {
        return status == 1;
    }

    /**
     * Delegates to isNotPosting and also accepts 31; for example 10 gives false and 22 gives true.
     */
    public static boolean meetCheckoutStatus(@FeedPostStatus int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status)}, null, changeQuickRedirect, true, 51724, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return isNotPosting(status) || status == 31;
    }

    /**
     * Same answer as isSuccessStatus (21 or 32) unless a patch overrides it.
     */
    public static boolean isPostSuccess(@FeedPostStatus int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status)}, null, changeQuickRedirect, true, 51722, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isSuccessStatus(status);
    }

    /**
     * Same answer as isReviewingStatus (only 24) unless a patch overrides it.
     */
    public static boolean isPostReviewing(@FeedPostStatus int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status)}, null, changeQuickRedirect, true, 51723, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isReviewingStatus(status);
    }

    /**
     * The four excluded codes 1, 3, 9 and 10 are the ones getPostMessage labels as uploading or
     * retrying; any other value, including unknown ones, counts as not posting.
     */
    public static boolean isNotPosting(@FeedPostStatus int status) {
        return status != 1
                && status != 10
                && status != 9
                && status != 3;
    }

    /**
     * Nine codes form the failure set; 33, which getPostMessage reports as a transcoding failure,
     * and 18, which isDraftHoldShow includes, are not part of it.
     */
    public static boolean isFailStatus(int status) {
        return status == 11
                || status == 12
                || status == 13
                || status == 14
                || status == 15
                || status == 16
                || status == 17
                || status == 23
                || status == 22;
    }

    /**
     * A subset of isFailStatus; 12, 14 and 15 are the codes getPostMessage maps to the network
     * fluctuation text, and 22 maps to the generic publishing failure text.
     */
    public static boolean isFailStatusWithNetwork(int status) {
        return status == 12
                || status == 14
                || status == 15
                || status == 22;
    }

    /**
     * Both codes map to the released-successfully text in getPostMessage.
     */
    public static boolean isSuccessStatus(int status) {
        return status == 32
                || status == 21;
    }

    /**
     * Both codes are also members of isFailStatus.
     */
    public static boolean isUseMessageStatus(@FeedPostStatus int status) {
        return status == 16
                || status == 14;
    }

    public static boolean isReviewingStatus(int status) {
        return status == 24;
    }

    /**
     * Of these three codes, only 22 is also in isFailStatus, and only 32 is in isSuccessStatus.
     */
    public static boolean isAfterTranscoding(int status) {
        return status == 32
                || status == 33
                || status == 22;
    }

    /**
     * Gives true only when the event carries data, its status is 21 and the draft is not a video;
     * a null event or null data gives false. For example, status 21 with a video draft gives
     * false, and status 32 with an image draft also gives false.
     */
    public static boolean isNotMediaSuccess(FeedPostStatusEvent event) {
        boolean success = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 51733, new Class[]{FeedPostStatusEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            if (event != null && event.data != null) {
                success = event.status == 21;
                return !event.data.isVideo() && success;
            }
            return false;
        }
    }

    /**
     * Overload with no server message, so the status chain in the two-argument version picks the
     * text.
     */
    public static String getPostMessage(@FeedPostStatus int status) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status)}, null, changeQuickRedirect, true, 51721, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getPostMessage(status, null);
    }

    /**
     * A non-empty errorMessage wins over every status mapping. Otherwise the if-chain picks a
     * string resource, and codes it does not list (for example 16 or 18) fall back to the generic
     * publishing failure text.
     */
    public static String getPostMessage(@FeedPostStatus int status, String errorMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(status), errorMessage}, null, changeQuickRedirect, true, 51719, new Class[]{Integer.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        // Default for codes the chain below does not match; each call reads the resource from the
        // global context at that time.
        String message = ContextProvider.getGlobalContext().getString(R.string.main_post_utils_publishing_failure);

        if (status == 11
                || status == 13) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_compression_failed__please_upload_again);
        } else if (status == 1
                || status == 9
                || status == 10) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_upload___);
        } else if (status == 12
                || status == 14
                || status == 15) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_network_fluctuation__upload_failure);
        } else if (status == 22
                || status == 23) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_publishing_failure);
        } else if (status == 3) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_i_m_trying_again_);
        } else if (status == 32) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_released_successfully);
        } else if (status == 17) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_failed_to_add_vote_failed);
        } else if (status == 21) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_released_successfully);
        } else if (status == 33) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_video_transcoding_failed__please_re_upload);
        } else if (status == 31) {
            return ContextProvider.getGlobalContext().getString(R.string.service_feed_draft_entity_transcoding_in_progress);
        } else if (status == 2) {
            return ContextProvider.getGlobalContext().getString(R.string.main_post_utils_upload_cancelled__dynamic_saved_in_draft_box);
        } else if (status == 24) {
            return ContextProvider.getGlobalContext().getString(R.string.post_reviewing_tip);
        }
        return message;
    }

    /**
     * A draft still shows a tip only when its postStatus is one of eight failure-like codes and
     * hasShowTip is false; a null draft gives false.
     */
    public static boolean isDraftHoldShow(FeedDraftEntity draft) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{draft}, null, changeQuickRedirect, true, 51720, new Class[]{FeedDraftEntity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (draft == null) {
            return false;
        }

        // Rebuilt on every call as an anonymous ArrayList subclass; it includes 18 and 33, which
        // isFailStatus does not.
        ArrayList<Integer> toastStatus = new ArrayList<Integer>() {{
            add(11);
            add(13);
            add(12);
            add(14);
            add(33);
            add(22);
            add(23);
            add(18);
        }};

        return toastStatus.contains(draft.postStatus) && !draft.hasShowTip;
    }

    /**
     * A null or empty message gives false. Otherwise the method matches if either localized
     * resource text appears anywhere in the message, so a longer server message that contains one
     * of those phrases still matches.
     */
    public static boolean isCCUploadSizeLimitOrUserBlockMessage(String errorMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorMessage}, null, changeQuickRedirect, true, 51734, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(errorMessage)) {
            return false;
        }
        return errorMessage.contains(ContextProvider.getGlobalContext().getString(R.string.main_post_utils_your_upload_has_exceeded_this_week_s_release_capacity))
                || errorMessage.contains(ContextProvider.getGlobalContext().getString(R.string.main_post_utils_cc_upload_block));
    }

    /**
     * 更新草稿 but remake（图片被删了时，变成只有文字的动态）
     */
    @WorkerThread
    public static FeedDraftEntity retryDraftButRemake(PostFeedViewModel vm, FeedDraftEntity draft, String mediaId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vm, draft, mediaId}, null, changeQuickRedirect, true, 51725, new Class[]{PostFeedViewModel.class, FeedDraftEntity.class, String.class}, FeedDraftEntity.class);
        if (proxyResult.isSupported) {
            return (FeedDraftEntity) proxyResult.result;
        }
        // A null draft is returned as is.
        if (draft == null) {
            return draft;
        }

        // A draft that already has a mediaId is forced to type 1 on the entity, its content and
        // its body. The mediaId argument becomes the body text only when the body text is empty,
        // so existing text is kept.
        if (!TextUtils.isEmpty(draft.mediaId)) {
            draft.type = 1;
            draft.getDraftContent().type = 1;
            draft.getDraftBody().type = 1;
            if (TextUtils.isEmpty(draft.getDraftBody().getText()) && !TextUtils.isEmpty(mediaId)) {
                draft.getDraftBody().setText(mediaId);
            }
        } else {
            // Set when at least one local media file turns out to be missing from disk.
            boolean fuck = false;
            if (draft.hasMedia() && draft.getDraftMedias() != null && !draft.getDraftMedias().isEmpty()) {
                int size = draft.getDraftMedias().size();
                // Items are removed while iterating. Decrementing both index and size after a
                // removal keeps the next element from being skipped: with [a, b, c] and a missing,
                // a is removed at index 0, index goes to -1 and then back to 0, so b is checked
                // next.
                for (int index = 0; index < size; index++) {
                    YixinImage yixinImage = draft.getDraftMedias().get(index);
                    if (!new File(yixinImage.getPath()).exists()) {
                        draft.getDraftMedias().remove(index);
                        index--;
                        size--;
                        fuck = true;
                    }
                }
            }
            // The draft becomes a text-only type 1 post only when files were removed and none
            // remain. In this case the body text is always replaced by mediaId, unlike in the
            // branch above.
            if (fuck && draft.getDraftMedias().isEmpty()) {
                draft.type = 1;
                draft.getDraftContent().type = 1;
                draft.getDraftBody().type = 1;
                draft.getDraftBody().setText(mediaId);
            }
        }
        // The same draft instance is changed in place and returned; nothing is written to the
        // repository here.
        return draft;
    }

    /**
     * Builds a type 10 notification for the current user and serializes it to JSON. Type 10 is the
     * same value that hookSystemMsgForDraft filters on. The body and the push payload are joined
     * from string resources and content, plus the row id wrapped in fixed pieces when rowid is
     * zero or more. A negative rowid, such as -1, leaves the id out of both.
     */
    public static String markVideoPostFailJson(String content, long rowid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Long(rowid)}, null, changeQuickRedirect, true, 51726, new Class[]{String.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        GLNotificationEntity entity = new GLNotificationEntity();
        entity.setType(10);
        entity.setFromUid(Util.d(""));
        entity.setTo(RepoHelper.getUid());
        // The notification time is the current wall-clock time in milliseconds.
        entity.setTime(System.currentTimeMillis());
        entity.setBody(Util.d("") + content + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson1) + (rowid < 0 ? Util.d("") : (Util.d("") + rowid + Util.d(""))) + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson2) + (rowid >= 0 ? (Util.d("") + rowid + Util.d("")) : Util.d("")) + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson3));
        entity.setPushPayload(ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson4) + content + Util.d("") + content + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson5) + (rowid < 0 ? Util.d("") : (Util.d("") + rowid + Util.d(""))) + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson6) + (rowid >= 0 ? Util.d("") + rowid + Util.d("") : Util.d("")) + ContextProvider.getGlobalContext().getString(R.string.markVideoPostFailJson7));
        return JsonUtil.toJsonString(entity);
    }

    /**
     * Returns 1 when the MP3 upload succeeds, 8 when the recognized text fails the word review,
     * and 4 otherwise. The incoming success flag is the starting value, so a caller that passes
     * true with a null mediaRich, a missing file or a swallowed exception still gets 1.
     */
    @NonNull
    public static Integer uploadMediaRich(boolean success, CommentMediaRich mediaRich, Comment comment, int requestCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mediaRich, comment, new Integer(requestCode)}, null, changeQuickRedirect, true, 51735, new Class[]{boolean.class, CommentMediaRich.class, Comment.class, Integer.TYPE}, Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (mediaRich != null) {
            try {
                // localFilename is the raw recording; if that file does not exist, nothing is
                // encoded and the incoming success flag decides the result.
                String fileName = mediaRich.localFilename;
                String mp3Name = AudioRecordConfig.DEFAULT_MP3_FILE_NAME;
                if (new File(fileName).exists()) {
                    String mp3Path = AudioRecordConfig.getTransformFilePath(mp3Name);
                    // Start time in milliseconds, used only for the duration log after the AMR
                    // encoding.
                    final long nanoTime = System.currentTimeMillis();
                    EncodeParams params = new EncodeParams(fileName, AudioRecordConfig.getDefaultPath(), AudioRecordConfig.DEFAULT_AMR_FILE_NAME);
                    // Only the first recordSizeInByte bytes of the recording are encoded, into the
                    // default AMR file.
                    params.setRange(0, mediaRich.recordSizeInByte);
                    // If f is null, no recognition request is made and resultStrings stays null,
                    // so the incoming success flag decides the result.
                    File f = Sdks.serviceMediaSdk.audio().encodeTransFormer().pcm2amr(params);
                    LogUtil.d(Util.d(""), Util.d("") + (System.currentTimeMillis() - nanoTime) + Util.d(""));
                    // expected leading field of the recognition service responses
                    String okCode = Util.d("");
                    try {
                        String[] resultStrings = null;
                        if (f != null) {
                            AudioHelper helper = AudioHelper.INSTANCE;
                            // Blocking network call that uploads the AMR file for recognition. The
                            // reply body is split with the separator, and the second field is the
                            // translation key only when the first field equals okCode.
                            Response response = helper.aiLabUploader().upload2AiLab(f);
                            String separator = Util.d("");
                            String translationKey = null;
                            if (response.isSuccessful()) {
                                String[] strings = response.body().string().split(separator);
                                if (strings != null && strings.length >= 2
                                        && TextUtils.equals(strings[0], okCode)) {
                                    translationKey = strings[1];
                                    mediaRich.translationKey = translationKey;
                                }
                            }
                            // A second blocking request fetches the recognized text using that
                            // key; both responses must be successful for resultStrings to be
                            // filled.
                            if (!TextUtils.isEmpty(translationKey)) {
                                Response translation = helper.aiLabUploader().getTranslation(translationKey);
                                if (translation.isSuccessful()) {
                                    resultStrings = translation.body().string().split(separator);
                                }
                            }
                        }
                        // A reply with a single field equal to okCode, and no text, still converts
                        // and uploads the MP3 without any review. Any other short or missing reply
                        // leaves success unchanged.
                        if (resultStrings == null || resultStrings.length < 2) {
                            if (resultStrings != null && resultStrings.length == 1
                                    && TextUtils.equals(resultStrings[0], okCode)) {
                                success = pcm2Mp3AndUpload(fileName, mp3Path, mediaRich, comment, requestCode);
                            }
                        } else if (TextUtils.equals(resultStrings[0], okCode)) {
                            String token = resultStrings[1];
                            mediaRich.translationDesc = token;
                            if (!TextUtils.isEmpty(token)) {
                                // The review is skipped when sNeedEnvSdk is false. Otherwise the
                                // text is checked under the page id of the current activity, and a
                                // null result counts as rejected.
                                boolean reviewSuccess = !sNeedEnvSdk;
                                if (!reviewSuccess) {
                                    ReviewShowResult result = Sdks.serviceEnvironmentSdk.reviewWordsBlock(token,
                                            PageUtils.findPageId(BaseActivityManager.getInstance().getCurrentActivity()));
                                    reviewSuccess = result != null && result.isReviewOk;
                                }
                                if (!reviewSuccess) {
                                    // Returns before any MP3 is produced or uploaded; the
                                    // translationKey and translationDesc already set on mediaRich
                                    // stay in place.
                                    return 8;
                                }
                                success = pcm2Mp3AndUpload(fileName, mp3Path, mediaRich, comment, requestCode);
                            }
                        }
                    } catch (IOException e) {
                        // An IOException from the network calls or the body reads is only printed,
                        // and success keeps its last value.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any other exception, for example one thrown during encoding, is also only
                // printed.
                e.printStackTrace();
            }
        }
        return success ? 1 : 4;
    }

    /**
     * Re-encodes the same recorded byte range to MP3 with the fixed encoder parameters shown, then
     * uploads the file synchronously under requestCode. On success it stores the URL on mediaRich
     * and tags the comment; on failure it returns false and leaves url unset.
     */
    private static boolean pcm2Mp3AndUpload(String audioPath, String mp3Path, CommentMediaRich mediaRich, Comment comment, int requestCode) throws FileNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{audioPath, mp3Path, mediaRich, comment, new Integer(requestCode)}, null, changeQuickRedirect, true, 51736, new Class[]{String.class, String.class, CommentMediaRich.class, Comment.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Output goes to the default path under DEFAULT_MP3_FILE_NAME, while the upload reads
        // mp3Path, which the caller built from getTransformFilePath with that same file name.
        EncodeParams params = new EncodeParams(audioPath, AudioRecordConfig.getDefaultPath(), AudioRecordConfig.DEFAULT_MP3_FILE_NAME, 44100, 1, 44100, 32);
        params.setRange(0, mediaRich.recordSizeInByte);
        Sdks.serviceMediaSdk.audio().encodeTransFormer().pcm2mp3(params);
        // Blocking upload with no listener, so this must run on a thread that may wait for the
        // network.
        UploadResult result = FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(mp3Path, mediaRich.mimeType), null, requestCode);
        if (result.isSuccess()) {
            mediaRich.url = result.getUrl();
            if (comment != null) {
                // The comment is tagged only when one was passed; the URL is stored in either
                // case.
                FeedContentUtil.appendTagToComment(comment);
            }
            return true;
        }
        return false;
    }

    /**
     * Applies a posting-state string from a system message to the local drafts, comparing it
     * against fixed strings from Util.d; a null or empty state does nothing.
     */
    public static void handleSystemForPosting(String state, String mediaId, long rowId) {
        if (PatchProxy.proxy(new Object[]{state, mediaId, new Long(rowId)}, null, changeQuickRedirect, true, 51728, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(state)) {
            return;
        }

        String errorMsg;
        // First state: marks the draft found by mediaId as 33 with its message and posts a 33
        // event. The event carries the draft as read before the update.
        if (state.equals(Util.d(""))) {
            if (!TextUtils.isEmpty(mediaId)) {
                FeedDraftEntity feedDraftEntity = RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByMediaId(mediaId);
                RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(mediaId, 1, getPostMessage(33), 33);
                EventbusUtil.post(new FeedPostStatusEvent.Builder(33).data(feedDraftEntity).message(getPostMessage(33)).mediaId(mediaId).build());
            }
            return;
        } else if (state.equals(Util.d(""))) {
            // 忽略
            return;
        } else if (state.equals(Util.d(""))) {
            // The draft is read before it is deleted so the 32 event can still carry it. Deletion
            // runs even when mediaId is empty; the event is posted only when mediaId is not empty.
            FeedDraftEntity feedDraftEntity = RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByMediaId(mediaId);
            RepoHelper.getUserRepos().getFeedRepo().deleteDraftByMediaId(mediaId);//直接删除草稿
            if (!TextUtils.isEmpty(mediaId)) {
                EventbusUtil.post(new FeedPostStatusEvent.Builder(32).data(feedDraftEntity).message(getPostMessage(32)).mediaId(mediaId).build());
            }
            return;
        } else if (state.equals(Util.d("")) || state.equals(Util.d(""))) {
            // These two states fall through to the shared status 22 update below, which uses the
            // generic publishing failure text.
            errorMsg = null;
        } else if (state.equals(Util.d(""))) {
            // This state logs a video publish failure and stores the check-fail text as the draft
            // message.
            FeedLogger.videoPublishFail(Util.d(""));
            errorMsg = ContextProvider.getGlobalContext().getString(R.string.main_post_utils_publishing_failure_check_fail);
        } else {
            // Any unrecognized state marks a draft as 22 without posting an event. The draft is
            // chosen by mediaId when present, or else by row id when the id is not -1 and the
            // state is not the excluded one.
            if (!TextUtils.isEmpty(mediaId)) {
                RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(mediaId, 1, getPostMessage(22), 22);
            } else if (rowId != -1 && !StringUtil.safeEquals(Util.d(""), state)) {
                // 草稿id
                RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(rowId, 1, getPostMessage(22), 22);
            }
            return;
        }
        // Shared tail for the two null-message states and the check-fail state. The stored message
        // is errorMsg when set, but the event always carries the generic status 22 text.
        if (!TextUtils.isEmpty(mediaId)) {
            FeedDraftEntity feedDraftEntity = RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByMediaId(mediaId);
            RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(mediaId, 1, errorMsg == null ? getPostMessage(22) : errorMsg, 22);
            EventbusUtil.post(new FeedPostStatusEvent.Builder(22).data(feedDraftEntity).message(getPostMessage(22)).mediaId(mediaId).build());
        }
    }

    /**
     * state is passed on as the feed id. A null traceId does nothing. With isRemoveContent, a
     * matching draft gets a 21 event and is then deleted, and no match means nothing happens.
     * Otherwise the draft is marked 22 and a 22 event is posted, even when the lookup returned
     * null.
     */
    public static void handleSystemForPostReview(String state, String traceId, boolean isRemoveContent) {
        if (PatchProxy.proxy(new Object[]{state, traceId, new Byte(isRemoveContent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51729, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (traceId != null) {
            FeedDraftEntity feedDraftEntity = RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByTraceId(traceId);
            if (isRemoveContent) {
                if (feedDraftEntity != null) {
                    // The event is posted before the row is deleted, so subscribers receive the
                    // entity that was read while the draft still existed.
                    EventbusUtil.post(new FeedPostStatusEvent.Builder(21).data(feedDraftEntity).traceId(traceId).feedId(state).build());
                    RepoHelper.getUserRepos().getFeedRepo().deleteDraftByTraceId(traceId);
                }
            } else {
                RepoHelper.getUserRepos().getFeedRepo().updateDraftCategoryByTraceId(traceId, 1, getPostMessage(22), 22);
                EventbusUtil.post(new FeedPostStatusEvent.Builder(22).data(feedDraftEntity).traceId(traceId).feedId(state).build());
            }
        }
    }

    /**
     * Same lookup by trace id, but without any events. With removeDraft, the draft's media files
     * are cleared and then the row is deleted; otherwise the draft is marked 22.
     */
    public static void handleCheckPostReview(String traceId, boolean removeDraft) {
        if (PatchProxy.proxy(new Object[]{traceId, new Byte(removeDraft ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51731, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (traceId != null) {
            if (removeDraft) {
                // The media files are cleared first because finding them needs the row that the
                // next line deletes.
                FeedDraftFileUtils.clearDraftMedias(RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByTraceId(traceId));
                RepoHelper.getUserRepos().getFeedRepo().deleteDraftByTraceId(traceId);
            } else {
                RepoHelper.getUserRepos().getFeedRepo().updateDraftCategoryByTraceId(traceId, 1, getPostMessage(22), 22);
            }
        }
    }

    /**
     * Counterpart keyed by mediaId, with no events, and it requires both state and mediaId to be
     * non-empty. One state marks the draft 33, one clears its media files and deletes it, three
     * states mark it 22, and any other state is ignored.
     */
    public static void handleCheckoutPostTrans(String state, String mediaId) {
        if (PatchProxy.proxy(new Object[]{state, mediaId}, null, changeQuickRedirect, true, 51730, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(state) || TextUtils.isEmpty(mediaId)) {
            return;
        }

        if (state.equals(Util.d(""))) {
            RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(mediaId, 1, getPostMessage(33), 33);
        } else if (state.equals(Util.d(""))) {
            FeedDraftFileUtils.clearDraftMedias(RepoHelper.getUserRepos().getFeedRepo().queryFeedDraftByMediaId(mediaId));
            RepoHelper.getUserRepos().getFeedRepo().deleteDraftByMediaId(mediaId);
        } else if (state.equals(Util.d(""))
                || state.equals(Util.d(""))
                || state.equals(Util.d(""))) {
            RepoHelper.getUserRepos().getFeedRepo().updateDraftCategory(mediaId, 1, getPostMessage(22), 22);
        }
    }

    /**
     * Only type 10 notifications with a system message are handled. systemMsgType chooses between
     * the posting handler and the review handler, and each reads a PostingMsgObject parsed from
     * the clientAction JSON; a null parse result stops processing.
     */
    @MainThread
    public static void hookSystemMsgForDraft(GLNotificationEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 51727, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null && entity.getType() == 10) {
            SystemNotificationEntity systemNotificationEntity = entity.getSystemMsg();
            if (systemNotificationEntity == null) {
                return;
            }
            if (TextUtils.equals(systemNotificationEntity.systemMsgType, Util.d("")) && systemNotificationEntity.clientAction != null) {
                final PostingMsgObject postingMsgObject = JsonUtil.fromJson(systemNotificationEntity.clientAction.getJsonStr(), PostingMsgObject.class);
                if (postingMsgObject == null) {
                    return;
                }

                // Wraps handleSystemForPosting in an observable composed with
                // Rx2Schedulers.observableIoToMain, so the repository work does not run inline in
                // this method. All three subscriber callbacks are empty, so results, errors and
                // completion are ignored.
                Rx2Creator.createObservable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51739, new Class[0], Boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        handleSystemForPosting(postingMsgObject.state, postingMsgObject.mediaId, postingMsgObject.getRowId());
                        return null;
                    }
                }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });

                return;
            } else if (TextUtils.equals(systemNotificationEntity.systemMsgType, Util.d(""))
                    && systemNotificationEntity.clientAction != null) {
                final PostingMsgObject postingMsgObject = JsonUtil.fromJson(systemNotificationEntity.clientAction.getJsonStr(), PostingMsgObject.class);
                if (postingMsgObject == null) {
                    return;
                }

                // The review path runs on the diskIO executor with isRemoveContent always true, so
                // a matching draft is reported as 21 and deleted; the message's feedId is passed
                // as the state argument.
                DefaultExecutors.getInstance().diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51741, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        handleSystemForPostReview(postingMsgObject.feedId, postingMsgObject.traceId, true);
                    }
                });
                return;
            }
        }
    }

    /**
     * Gives false for a null object or for an empty or null mediaId.
     */
    public static boolean hasMediaId(PostingMsgObject postingMsgObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{postingMsgObject}, null, changeQuickRedirect, true, 51732, new Class[]{PostingMsgObject.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !(postingMsgObject == null || TextUtils.isEmpty(postingMsgObject.mediaId));
    }

}
