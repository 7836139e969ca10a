/*
 * Keeps one process-wide copy of the editor's clip list and of the transition slots between
 * neighbouring clips, and rebuilds the player and transition timings from them. Loading goes
 * through init or initFromDraft, then initTransitionFromDraft, which also sets the baseline lists
 * used to count and detect edits. backUp starts an edit session: isBackUp sends later reads and
 * writes to deep copies in tempVideos and tempTransition, so syncTemp, syncTempTransition,
 * removeVideo and currentSyncTemp change only the copies. commit copies the flagged copies back
 * and re-prepares the player, and rollback throws them away. Readers get copied lists and arrays,
 * and the renderer and decoder ask for the transition active at a playback position.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;

import com.bumptech.glide.request.target.CustomTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceshortvideo.bean.ClipsEntity;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.bean.TransitionEntity;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TransitionItem;
import com.netease.gl.serviceshortvideo.shortvideo.ui.activity.VideoEditActivity;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.MediaSourceHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.BaseTransition;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import com.netease.gl.serviceshortvideo.util.IVideoCache;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCache implements IVideoCache {
    /**
     * Static hook tested at the top of most methods: when PatchProxy.isSupport reports a redirect,
     * the method returns the result of PatchProxy.accessDispatch and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile VideoCache instance;
    /**
     * Committed clips in playback order. A clip added by init is stored by reference, while commit
     * writes copies through copyVideo.
     */
    private List<VideoSrcItem> originVideos = new CopyOnWriteArrayList<>();
    //转场位置从开始往后第一个position为0，以此类推直到最后
    private TransitionItem[] originTransition;

    /**
     * When true, getVideoInternal and getTransitionInternal return the temp copies. backUp sets it
     * and commit and rollback clear it.
     */
    private boolean isBackUp = false;
    //编辑期间的临时存储
    private List<VideoSrcItem> tempVideos = new ArrayList<>();
    /**
     * The four offsets are added to the end time of the preceding clip when a transition is timed.
     * The pair is chosen by whether the clip before and the clip after are images: image→image 80,
     * image→video 200, video→image 100, video→video 20.
     */
    public static final long TRANSITION_IMAGE_IMAGE_OFFSET = 80;
    public static final long TRANSITION_IMAGE_VIDEO_OFFSET = 200;
    public static final long TRANSITION_VIDEO_IMAGE_OFFSET = 100;
    public static final long TRANSITION_VIDEO_VIDEO_OFFSET = 20;

    private float originRatio;
    private int tempBackgroundType;
    private float tempRatio;

    //编辑期间的临时存储
    private TransitionItem[] tempTransition;

    /**
     * Set to true whenever the clip list changes. commit copies tempVideos back only when this
     * flag holds true.
     */
    private final MutableLiveData<Boolean> exposedVideoUpdate = new MutableLiveData<>();

    /**
     * Set to true by syncTempTransition and notifyTransitionUpdate. commit copies tempTransition
     * back only when this flag holds true.
     */
    private final MutableLiveData<Boolean> exposedTransitionUpdate = new MutableLiveData<>();

    /**
     * Set only by notifyPreviewUpdate and exposed through observePreviewUpdate.
     */
    private final MutableLiveData<Boolean> exposedPreviewUpdate = new MutableLiveData<>();

    /**
     * Static, so it is shared through the singleton. While it is set, getTotalDuration reports a
     * fixed 3000 and getTransition(long, int, int) looks only at this item.
     */
    private static TransitionItem currentTransition;

    /**
     * Static clip under single-clip editing. While it is set, getTotalDuration measures only this
     * clip, getTransition(long, int, int) returns null, and getVideo(int) returns it in place of
     * the matching copy.
     */
    private static VideoSrcItem currentVideo;

    /**
     * Baseline copy taken at load time. getEditedCount and isEverOrderOrTransitionEdited compare
     * the committed list against it.
     */
    private List<VideoSrcItem> initialVideos = new ArrayList<>();

    /**
     * Baseline transition slots sized at init, compared slot by slot in
     * isEverOrderOrTransitionEdited.
     */
    private TransitionItem[] initialTransition;

    /**
     * Static cache built on the first getTransitionForDecode call and kept until release() sets it
     * to null, so later transition edits reach it only after a release.
     */
    private static TransitionItem[] transitionForDecode;

    /**
     * Goes false while initTransitionFromDraft fills the slots. During that time
     * getTransition(long, int, int) returns null.
     */
    private AtomicBoolean isTransitionReady = new AtomicBoolean(true);

    private VideoCache() {

    }

    public static synchronized VideoCache getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 122364,
                new Class[0], VideoCache.class)) {
            return (VideoCache) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, 122364, new Class[0], VideoCache.class);
        }
        // Creates the single instance lazily. Every other call returns the same object, so all
        // state below is shared by every caller.
        if (instance == null) {
            synchronized (VideoCache.class) {
                if (instance == null) {
                    instance = new VideoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Prunes the active transition array in place, so that a slot survives only while its sources
     * still match the clips on both sides after a reorder.
     */
    private void checkTransitionAfterOder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                122398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122398,
                    new Class[0], Void.TYPE);
            return;
        }
        try {
            TransitionItem[] temp = getTransitionInternal();
            // Slot i sits between clip i and clip i+1. For clips A,B,C with an A→B transition in
            // slot 0, reordering to B,A,C makes slot 0 expect B→A, so it is cleared. getVideo
            // reads the active list, so this check must run after tempVideos holds the new order.
            for (int i = 0; i < temp.length; i++) {
                TransitionItem transitionItem = temp[i];
                if (transitionItem != null) {
                    VideoSrcItem preItem = getVideo(i);
                    VideoSrcItem nextItem = getVideo(i + 1);
                    // 前后素材都一致则保留该转场
                    if (preItem != null && nextItem != null &&
                            TextUtils.equals(transitionItem.getPreSource(), preItem.path) &&
                            TextUtils.equals(transitionItem.getNextSource(), nextItem.path)) {
                        continue;
                    }
                    // 前后素材不一致则清除该位置的转场
                    temp[i] = null;
                }
            }
        } catch (Exception e) {
            // An exception here is printed and swallowed, and any slots cleared before it stay
            // cleared.
            e.printStackTrace();
        }
    }

    /**
     * Element-wise copy that uses TransitionItem.copy() for each non-null entry and keeps nulls.
     * Precondition: to is at least as long as from. Entries of to past from.length are left
     * untouched.
     */
    private void copyTransition(TransitionItem[] from, TransitionItem[] to) {
        if (PatchProxy.isSupport(new Object[]{from, to}, this, changeQuickRedirect, false,
                122391, new Class[]{TransitionItem[].class, TransitionItem[].class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{from, to}, this, changeQuickRedirect, false,
                    122391, new Class[]{TransitionItem[].class, TransitionItem[].class},
                    Void.TYPE);
            return;
        }
        for (int i = 0; i < from.length; i++) {
            TransitionItem item = from[i];
            if (item != null) {
                to[i] = item.copy();
            } else {
                to[i] = null;
            }
        }
    }

    /**
     * Replaces the contents of to with VideoSrcItem.copy() of each element of from, in order. A
     * null target is a no-op. Each element of from is dereferenced, so from must not hold null
     * entries.
     */
    private void copyVideo(List<VideoSrcItem> from, List<VideoSrcItem> to) {
        if (PatchProxy.isSupport(new Object[]{from, to}, this, changeQuickRedirect, false,
                122373, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{from, to}, this, changeQuickRedirect, false,
                    122373, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        // A null target returns before clear(), so it leaves nothing to fill.
        if (to == null) {
            return;
        }
        to.clear();
        for (VideoSrcItem item : from) {
            to.add(item.copy());
        }
    }

    /**
     * Builds the transition from the given frame and then places it on the timeline after the clip
     * named by its pre source.
     */
    private void dealTransitionFromDraft(Bitmap bitmap, TransitionItem item) {
        if (PatchProxy.isSupport(new Object[]{bitmap, item}, this, changeQuickRedirect, false,
                122367, new Class[]{Bitmap.class, TransitionItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, item}, this, changeQuickRedirect,
                    false,
                    122367, new Class[]{Bitmap.class, TransitionItem.class}, Void.TYPE);
            return;
        }
        item.generateTransition(bitmap);
        Transition transition = item.getTransition();
        if (transition != null) {
            // getPreTotalDuration returns the end of the preceding clip. Example: clips of 3000
            // and 2000 with the second as pre source give 5000. If the next clip is an image, the
            // offset is 100, so adjustTime receives 5100.
            long preTimeStart = getPreTotalDuration(item.getPreSource());
            long offset = 0;
            // The image→image pair is tested first, because otherwise the image-before branch
            // would also catch it and pick 200 in place of 80.
            if (isImage(item.getPreSource()) && isImage(item.getNextSource())) {
                offset = TRANSITION_IMAGE_IMAGE_OFFSET;
            } else if (isImage(item.getPreSource())) {
                offset = TRANSITION_IMAGE_VIDEO_OFFSET;
            } else if (isImage(item.getNextSource())) {
                offset = TRANSITION_VIDEO_IMAGE_OFFSET;
            } else {
                offset = TRANSITION_VIDEO_VIDEO_OFFSET;
            }
            transition.adjustTime(preTimeStart + offset);
        }
    }

    /**
     * Both selectors return the live field, not a copy, so callers that write through them change
     * stored state directly.
     */
    private TransitionItem[] getTransitionInternal() {
        return isBackUp ? tempTransition : originTransition;
    }

    private List<VideoSrcItem> getVideoInternal() {
        return isBackUp ? tempVideos : originVideos;
    }

    /**
     * Precondition: originTransition was sized by init or initFromDraft. Otherwise reading its
     * length fails.
     */
    public void backUp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122369,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122369,
                    new Class[0], Void.TYPE);
            return;
        }
        copyVideo(originVideos, tempVideos);
        // A new array of equal length receives copies, so edits to the temp slots never touch
        // originTransition until commit.
        tempTransition = new TransitionItem[originTransition.length];
        copyTransition(originTransition, tempTransition);
        // Set last, after the copies exist, so that no read is sent to a half-filled temp.
        isBackUp = true;
    }

    /**
     * Writes each part back only if its update flag is true. The player is then rebuilt from
     * originVideos whether or not anything was copied.
     */
    public void commit(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false,
                122370, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false,
                    122370, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // The non-empty check keeps an empty tempVideos from wiping the committed list. The copy
        // is followed by a clear, so tempVideos holds nothing after a commit.
        if (exposedVideoUpdate.getValue() != null && exposedVideoUpdate.getValue() && CollectionUtil.isNoEmpty(tempVideos)) {
            copyVideo(tempVideos, originVideos);
            tempVideos.clear();
        }
        if (exposedTransitionUpdate.getValue() != null && exposedTransitionUpdate.getValue()) {
            // Copies element by element into the existing originTransition array, which keeps its
            // length.
            copyTransition(tempTransition, originTransition);
        }
        refreshMedia(activity, originVideos);
        // Cleared after refreshMedia, so reads go back to originVideos and originTransition.
        isBackUp = false;
    }

    /**
     * Pushes the fields of the registered currentVideo into the matching element of the active
     * list. getVideoInternal returns the live list, so item.sync changes stored state.
     */
    public void currentSyncTemp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122382,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 122382,
                    new Class[0], Void.TYPE);
            return;
        }
        List<VideoSrcItem> temp = getVideoInternal();
        for (VideoSrcItem item : temp) {
            if (item == null) {
                continue;
            }
            // 找到对应的item且素材发生改变
            if (item.equals(currentVideo) && isModify(item, currentVideo)) {
                item.sync(currentVideo);
                exposedVideoUpdate.setValue(true);
                break;
            }
        }
    }

    /**
     * A registered current video wins over the position: while one is set, the same object is
     * returned for every position.
     */
    public VideoSrcItem getCurrentVideo(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 122376, new Class[]{int.class}, VideoSrcItem.class)) {
            return (VideoSrcItem) PatchProxy
                    .accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                            false, 122376, new Class[]{int.class}, VideoSrcItem.class);
        }
        return currentVideo == null ? getVideo(position) : currentVideo;
    }

    /**
     * Counts baseline clips that were either removed or changed. Example: baseline A,B,C against
     * committed A (trimmed), B (unchanged) gives 2: A is modified, B adds nothing, and C is
     * missing.
     */
    public int getEditedCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122399,
                new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 122399, new Class[0], Integer.TYPE)).intValue();
        }
        List<Pair<VideoSrcItem, Boolean>> temp = new ArrayList<>();
        for (int i = 0; i < initialVideos.size(); i++) {
            VideoSrcItem source = initialVideos.get(i);
            boolean isEdit = false;
            for (int j = 0; j < originVideos.size(); j++) {
                VideoSrcItem preview = originVideos.get(j);
                // A match found with equals stops the inner search. It adds a pair only when
                // isModify finds a changed speed, rotation or trim.
                if (source.equals(preview)) {
                    isEdit = true;
                    if (isModify(source, preview)) {
                        // 正常修改
                        temp.add(new Pair<>(preview, true));
                    }
                    break;
                }
            }
            // No equal clip remains in originVideos, so the baseline clip counts as removed.
            if (!isEdit) {
                temp.add(new Pair<>(source, false));
            }
        }
        return temp.size();
    }

    public float getOriginRatio() {
        return originRatio;
    }

    /**
     * Always reads the committed list, even during an edit session, and returns element copies.
     */
    public List<VideoSrcItem> getOriginVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122374,
                new Class[0], List.class)) {
            return (List<VideoSrcItem>) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 122374,
                            new Class[0], List.class);
        }
        List<VideoSrcItem> tempList = new ArrayList<>();
        copyVideo(originVideos, tempList);
        return tempList;
    }

    /**
     * Sums getDuration through the clip whose path equals source, that clip included, so the
     * result is that clip's end time. Example: 3000, 2000 and 4000 with the second clip as source
     * give 5000. An unknown path gives the total of all clips.
     */
    public long getPreTotalDuration(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 122395,
                new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect,
                    false,
                    122395, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        List<VideoSrcItem> videos = getVideos();
        long start = 0;
        for (int i = 0; i < videos.size(); i++) {
            VideoSrcItem videoSrcItem = videos.get(i);
            long duration = videoSrcItem.getDuration();
            start = start + duration;
            // The duration is added before the comparison, which puts the end of the matched clip,
            // not its start, into the result.
            if (TextUtils.equals(videoSrcItem.path, source)) {
                break;
            }
        }
        return start;
    }

    public int getTempBackgroundType() {
        return tempBackgroundType;
    }

    public float getTempRatio() {
        return tempRatio;
    }

    public long getTotalDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122396,
                new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 122396, new Class[0], Long.TYPE)).longValue();
        }
        if (currentVideo != null) {
            // Trimmed length divided by speed. Example: start 1000, end 7000 at speed 2 gives
            // 3000.
            return (long) ((currentVideo.getEndTimeMs() - currentVideo.getStartTimeMs()) /
                    currentVideo.getSpeed());
        }
        if (currentTransition != null) {
            // Fixed 3000 while a single transition is being previewed.
            return 3 * 1000;
        }
        // Otherwise sums each clip's trimmed length divided by its speed over the active list and
        // skips null entries.
        List<VideoSrcItem> videos = getVideos();
        long start = 0;
        for (int i = 0; i < videos.size(); i++) {
            VideoSrcItem videoSrcItem = videos.get(i);
            if (videoSrcItem != null) {
                long duration = (long) ((videoSrcItem.getEndTimeMs() -
                        videoSrcItem.getStartTimeMs()) /
                        videoSrcItem.getSpeed());
                start += duration;
            }
        }
        return start;
    }

    public TransitionItem getTransition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 122384, new Class[]{int.class}, TransitionItem.class)) {
            return (TransitionItem) PatchProxy
                    .accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                            false, 122384, new Class[]{int.class}, TransitionItem.class);
        }
        // getTransition() returns a fresh array of copies, so the item returned here is detached
        // from stored state. An index out of range gives null.
        TransitionItem[] transitions = getTransition();
        return position >= 0 && position <= transitions.length - 1 ?
                transitions[position] : null;
    }

    public Transition getTransition(long position, int width, int height) {
        if (PatchProxy.isSupport(
                new Object[]{new Long(position), new Integer(width), new Integer(height)}, this,
                changeQuickRedirect, false, 122385,
                new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Transition.class)) {
            return (Transition) PatchProxy.accessDispatch(
                    new Object[]{new Long(position), new Integer(width), new Integer(height)}, this,
                    changeQuickRedirect, false, 122385,
                    new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Transition.class);
        }
        // Returns nothing while draft transitions are still being built.
        if (!isTransitionReady.get()) {
            return null;
        }
        // Single-clip editing shows no transitions.
        if (currentVideo != null) {
            return null;
        }
        // While a transition is registered, only it can match. If it does not cover the position,
        // the result is null even if another slot would cover it.
        if (currentTransition != null) {
            Transition transition = currentTransition.getTransition();
            if (transition != null) {
                transition.onSizeChange(width, height);
                if (transition.isShowTime(position)) {
                    return transition;
                }
            }
            return null;
        }

        TransitionItem[] transitions = getTransition();
        // Each candidate is sized to width and height before the test, and the first whose
        // isShowTime accepts the position wins. The array holds copies from getTransition(), so
        // the stored transitions are not sized here.
        for (int i = 0; i < transitions.length; i++) {
            TransitionItem item = transitions[i];
            if (item != null && item.getTransition() != null) {
                Transition transition = item.getTransition();
                transition.onSizeChange(width, height);
                if (transition.isShowTime(position)) {
                    return transition;
                }
            }
        }
        return null;
    }

    public TransitionItem[] getTransition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122383,
                new Class[0], TransitionItem[].class)) {
            return (TransitionItem[]) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 122383,
                            new Class[0], TransitionItem[].class);
        }
        TransitionItem[] temp = new TransitionItem[getTransitionInternal().length];
        copyTransition(getTransitionInternal(), temp);
        return temp;
    }

    /**
     * The whole body is synchronized on the singleton, which serialises the one-time build of
     * transitionForDecode and the lookups against it.
     */
    public Transition getTransitionForDecode(long position, int width, int height) {
        synchronized (this) {
            if (PatchProxy.isSupport(
                    new Object[]{new Long(position), new Integer(width), new Integer(height)}, this,
                    changeQuickRedirect, false, 122386,
                    new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Transition.class)) {
                return (Transition) PatchProxy.accessDispatch(
                        new Object[]{new Long(position), new Integer(width), new Integer(height)},
                        this,
                        changeQuickRedirect, false, 122386,
                        new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE}, Transition.class);
            }

            //decode和glrender同时使用一个转场的bitmap会出现问题，所以copy一份，且不考虑素材是否一致的问题
            TransitionItem[] temp = getTransition();
            // Built only when the cache is empty. Slot layout follows the active transitions at
            // that moment, with null slots kept as null.
            if (transitionForDecode == null) {
                transitionForDecode = new TransitionItem[temp.length];
                for (int i = 0; i < temp.length; i++) {
                    TransitionItem item = temp[i];
                    if (item != null) {
                        // The clone gets its own Transition generated from the source's bitmap.
                        // adjustTime receives the source's end time, and the clone is marked as a
                        // decode transition.
                        TransitionItem itemClone = new TransitionItem(item.getType(),
                                item.getPosition(), item.getPreSource(),
                                item.getNextSource());
                        if (item.getTransition() != null) {
                            itemClone.generateTransition(
                                    item.getTransition().getBitmap());
                            itemClone.getTransition()
                                    .adjustTime(item.getTransition().getEndTime());
                            itemClone.getTransition().setForDecode(true);
                        }
                        transitionForDecode[i] = itemClone;
                    } else {
                        transitionForDecode[i] = null;
                    }
                }
            }
            // Same lookup rule as getTransition(long, int, int): size each clone, then return the
            // first that shows at the position. This path ignores isTransitionReady and the
            // registered current items.
            for (int i = 0; i < transitionForDecode.length; i++) {
                TransitionItem item = transitionForDecode[i];
                if (item != null && item.getTransition() != null) {
                    Transition transition = item.getTransition();
                    transition.onSizeChange(width, height);
                    if (transition.isShowTime(position)) {
                        return transition;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Out-of-range positions give null. Otherwise the element comes from a copied list, unless the
     * registered currentVideo equals it.
     */
    public VideoSrcItem getVideo(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 122377, new Class[]{int.class}, VideoSrcItem.class)) {
            return (VideoSrcItem) PatchProxy
                    .accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                            false, 122377, new Class[]{int.class}, VideoSrcItem.class);
        }
        VideoSrcItem item = null;
        List<VideoSrcItem> temp = getVideos();
        if (position >= 0 && position <= temp.size() - 1) {
            item = temp.get(position);
        }
        // Returning the registered object lets callers see the edits in progress on the clip being
        // edited, rather than the copy.
        if (currentVideo != null && currentVideo.equals(item)) {
            return currentVideo;
        }
        return item;
    }

    /**
     * First clip whose path equals path, taken from a copy of the active list, so changing the
     * result has no effect on stored state. Null if none matches.
     */
    public VideoSrcItem getVideo(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 122378,
                new Class[]{String.class}, VideoSrcItem.class)) {
            return (VideoSrcItem) PatchProxy
                    .accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 122378,
                            new Class[]{String.class}, VideoSrcItem.class);
        }
        List<VideoSrcItem> temp = getVideos();
        for (VideoSrcItem videoSrcItem : temp) {
            if (videoSrcItem == null) {
                continue;
            } else {
                if (TextUtils.equals(videoSrcItem.path, path)) {
                    return videoSrcItem;
                }
            }
        }
        return null;
    }

    @Override
    public List<VideoSrcItem> getVideos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122375,
                new Class[0], List.class)) {
            return (List<VideoSrcItem>) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 122375,
                            new Class[0], List.class);
        }
        List<VideoSrcItem> tempList = new ArrayList<>();
        //尽量不暴露可变list引用
        copyVideo(getVideoInternal(), tempList);
        return tempList;
    }

    public void init(List<VideoSrcItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 122368,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 122368,
                    new Class[]{List.class}, Void.TYPE);
            return;
        }
        originVideos.clear();
        // Clips are stored by reference, and only initialVideos receives copies.
        for (VideoSrcItem item : items) {
            originVideos.add(item);
        }
        copyVideo(originVideos, initialVideos);
        // n clips give n-1 slots (4 clips give 3). items must hold at least one clip, because an
        // empty list would ask for a negative length.
        originTransition = new TransitionItem[originVideos.size() - 1];
        initialTransition = new TransitionItem[originTransition.length];
    }

    /**
     * The redirect branch uses else-if, so no return is needed. A null entity changes nothing.
     */
    public void initFromDraft(MediaDraftEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 122365,
                new Class[]{MediaDraftEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false,
                    122365, new Class[]{MediaDraftEntity.class}, Void.TYPE);
        } else if (entity != null) {
            originVideos.clear();
            List<ClipsEntity> clips = entity.getClips();
            // A missing or empty clip list leaves originVideos cleared, and the transition arrays
            // and baseline are not updated.
            if (clips != null && !clips.isEmpty()) {
                for (ClipsEntity clipsEntity : clips) {
                    YixinImage yixinMedia =
                            YixinImage.Builder.newBuilder().setPath(clipsEntity.getPath())
                                    .setHeight(clipsEntity.getHeight())
                                    .setWidth(clipsEntity.getWidth())
                                    .setMimeType(clipsEntity.getType()).build();
                    VideoSrcItem item =
                            new VideoSrcItem(yixinMedia, clipsEntity.getStartTime(),
                                    clipsEntity.getEndTime());
                    // Rotation, speed and the start and end trim come from the draft clip. Width,
                    // height, path and MIME type go into the media builder.
                    item.setRotation(Rotation.fromInt(clipsEntity.getRotate()));
                    item.setSpeed(clipsEntity.getSpeed());
                    originVideos.add(item);
                }
                copyVideo(originVideos, initialVideos);
                // initialTransition is not re-sized here, unlike in init.
                originTransition = new TransitionItem[originVideos.size() - 1];
            }
        }
    }

    public void initTransitionFromDraft(MediaDraftEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 122366,
                new Class[]{MediaDraftEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false,
                    122366, new Class[]{MediaDraftEntity.class}, Void.TYPE);
            return;
        }
        //初始化transition得在初始化video后
        isTransitionReady.set(false);
        List<TransitionEntity> list = entity.getTransition();
        if (list != null) {
            for (TransitionEntity transitionEntity : list) {
                if (transitionEntity != null) {
                    int position = transitionEntity.getStartClipIndex();
                    VideoSrcItem preItem = getVideo(position);
                    VideoSrcItem nextItem = getVideo(position + 1);
                    // The first constructor argument is position * 2 + 1, so start clip index 0
                    // gives 1 and index 2 gives 5. preItem and nextItem are dereferenced directly,
                    // so the draft index must name a clip with a clip after it.
                    TransitionItem transitionItem =
                            new TransitionItem(position * 2 + 1, preItem.getPath(),
                                    nextItem.getPath());
                    transitionItem.setType(
                            TransitionItem.getTypeFromInt(transitionEntity.getType()));
                    // A DEFAULT type gets no generated transition, but it is still stored in its
                    // slot below.
                    if (transitionItem.getType() != TransitionItem.Type.DEFAULT) {
                        // For an image the next clip's bitmap is loaded on this thread and the
                        // transition is built at once.
                        if (nextItem.isImage()) {
                            //拿后一个素材的图片
                            Bitmap bitmap = GLImageLoader.build(
                                    AppProfile.getContext())
                                    .loadBitmap(
                                            nextItem.getPath());
                            dealTransitionFromDraft(bitmap, transitionItem);
                        } else {
                            // For a video the frame 100 ms after the next clip's trim start is
                            // loaded asynchronously. The transition is built in the callback,
                            // which can run after isTransitionReady is set back to true, and until
                            // then the lookups skip the item because its transition is null.
                            GLImageLoader.build(
                                    AppProfile.getContext())
                                    .loadVideoFrame(nextItem.getPath(), nextItem.getStartTimeMs() + 100, null, null)
                                    .into(new CustomTarget() {
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }

                                        // Typed overload that receives the decoded frame and
                                        // builds and times the transition from it.
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable com.bumptech.glide.request.transition.Transition transition) {
                                            if (PatchProxy.isSupport(
                                                    new Object[]{resource, transition}, this,
                                                    changeQuickRedirect, false, 122406,
                                                    new Class[]{Bitmap.class, com.bumptech.glide.request.transition.Transition.class},
                                                    Void.TYPE)) {
                                                PatchProxy.accessDispatch(
                                                        new Object[]{resource, transition}, this,
                                                        changeQuickRedirect, false, 122406,
                                                        new Class[]{Bitmap.class, com.bumptech.glide.request.transition.Transition.class},
                                                        Void.TYPE);
                                                return;
                                            }
                                            dealTransitionFromDraft(resource, transitionItem);
                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Object resource,
                                                @Nullable com.bumptech.glide.request.transition.Transition transition) {
                                            if (PatchProxy.isSupport(
                                                    new Object[]{resource, transition}, this,
                                                    changeQuickRedirect, false, 122407,
                                                    new Class[]{Object.class, com.bumptech.glide.request.transition.Transition.class},
                                                    Void.TYPE)) {
                                                PatchProxy.accessDispatch(
                                                        new Object[]{resource, transition}, this,
                                                        changeQuickRedirect, false, 122407,
                                                        new Class[]{Object.class, com.bumptech.glide.request.transition.Transition.class},
                                                        Void.TYPE);
                                                return;
                                            }
                                            onResourceReady((Bitmap) resource, transition);
                                        }
                                    });
                        }
                    }
                    // Stored whatever its type, at the index the draft gave.
                    originTransition[position] = transitionItem;
                }
            }
        }
        // Set once all entries are placed, even though video-frame transitions may still be
        // loading.
        isTransitionReady.set(true);
    }

    /**
     * Compares the committed state against the baseline taken at load time, and reports true on
     * the first difference it finds.
     */
    public boolean isEverOrderOrTransitionEdited() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122400,
                new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 122400, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // An empty baseline slot counts as edited only if a non-DEFAULT transition now fills it. A
        // filled baseline slot counts only if the current slot is non-null and not equal to it, so
        // a slot that has been cleared is not reported.
        for (int i = 0; i < initialTransition.length; i++) {
            TransitionItem source = initialTransition[i];
            if (source == null) {
                if (originTransition[i] != null &&
                        originTransition[i].getType() != TransitionItem.Type.DEFAULT) {
                    return true;
                }
            } else {
                if (originTransition[i] != null && !originTransition[i].equals(source)) {
                    return true;
                }
            }
        }

        // Position-by-position equals check. Clips beyond the end of the committed list are
        // skipped, so a trailing removal on its own returns false.
        for (int i = 0; i < initialVideos.size(); i++) {
            VideoSrcItem source = initialVideos.get(i);
            VideoSrcItem preview = i < originVideos.size() ? originVideos.get(i) : null;
            if (source != null && preview != null && !source.equals(preview)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks the path up in a copy of the active list. An unknown path returns false, which sends
     * it down the video branches of the offset choice.
     */
    public boolean isImage(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 122401,
                new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 122401,
                            new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        List<VideoSrcItem> temp = getVideos();
        for (VideoSrcItem videoSrcItem : temp) {
            if (videoSrcItem == null) {
                continue;
            } else {
                if (TextUtils.equals(videoSrcItem.path, path)) {
                    return videoSrcItem.isImage();
                }
            }
        }
        return false;
    }

    /**
     * True only when both clips are equal and their speed, rotation, start or end differ. A null
     * preview gives false.
     */
    public boolean isModify(VideoSrcItem preview, VideoSrcItem compare) {
        if (PatchProxy.isSupport(new Object[]{preview, compare}, this, changeQuickRedirect, false,
                122380, new Class[]{VideoSrcItem.class, VideoSrcItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{preview, compare}, this, changeQuickRedirect,
                            false, 122380, new Class[]{VideoSrcItem.class, VideoSrcItem.class},
                            Boolean.TYPE)).booleanValue();
        }
        if (preview != null && preview.equals(compare)) {
            if (preview.getSpeed() != compare.getSpeed() ||
                    preview.getRotation() != compare.getRotation() ||
                    preview.getStartTimeMs() != compare.getStartTimeMs() ||
                    preview.getEndTimeMs() != compare.getEndTimeMs()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either side null gives false. Otherwise unequal clips at the same index mean the order
     * changed.
     */
    public boolean isOrderChange(VideoSrcItem preview, VideoSrcItem compare) {
        if (PatchProxy.isSupport(new Object[]{preview, compare}, this, changeQuickRedirect, false,
                122381, new Class[]{VideoSrcItem.class, VideoSrcItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{preview, compare}, this, changeQuickRedirect,
                            false, 122381, new Class[]{VideoSrcItem.class, VideoSrcItem.class},
                            Boolean.TYPE)).booleanValue();
        }
        if (preview == null || compare == null) {
            return false;
        }
        return !preview.equals(compare);
    }

    /**
     * Each notify sets true even if the value is already true, so observers are told again.
     */
    public void notifyPreviewUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                122403, new Class[0], Void.TYPE)) {
            PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, 122403,
                            new Class[0], Void.TYPE);
            return;
        }
        exposedPreviewUpdate.setValue(true);
    }

    public void notifyTransitionUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                122404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 122404,
                    new Class[0], Void.TYPE);
            return;
        }
        exposedTransitionUpdate.setValue(true);
    }

    /**
     * The live MutableLiveData objects are returned, so callers can also set values on them
     * directly.
     */
    public MutableLiveData<Boolean> observePreviewUpdate() {
        return exposedPreviewUpdate;
    }

    public MutableLiveData<Boolean> observeTransitionUpdate() {
        return exposedTransitionUpdate;
    }

    public MutableLiveData<Boolean> observeVideosUpdate() {
        return exposedVideoUpdate;
    }

    /**
     * 刷新媒体信息
     */
    public void refreshMedia(Activity activity, List<VideoSrcItem> list) {
        if (PatchProxy.isSupport(new Object[]{activity, list}, this, changeQuickRedirect, false,
                122392, new Class[]{Activity.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, list}, this, changeQuickRedirect,
                    false,
                    122392, new Class[]{Activity.class, List.class}, Void.TYPE);
            return;
        }
        // Nothing happens for a finishing or destroyed activity, or for an empty list.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        // Only VideoEditActivity rebuilds playback. Other activities return without any change.
        if (activity instanceof VideoEditActivity) {
            ConcatenatingMediaSource ms = MediaSourceHelper.getInstance().processToMediaSource(list);
            VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
            if (player == null) {
                return;
            }
            ExoPlayer p = player.getExoPlayer();
            if (p == null) {
                return;
            }
            // The whole concatenated source list is prepared again, then playback starts through
            // the editor's player wrapper.
            p.prepare(ms);
            VideoEditor.getInstance().getPlayer().startPlayer();
        }
    }

    /**
     * 刷新速度
     */
    public void refreshSpeed(Activity activity, float speed) {
        if (PatchProxy.isSupport(new Object[]{activity, new Float(speed)}, this,
                changeQuickRedirect, false,
                122394, new Class[]{Activity.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Float(speed)}, this,
                    changeQuickRedirect, false,
                    122394, new Class[]{Activity.class, Float.TYPE}, Void.TYPE);
            return;
        }
        // Unlike refreshMedia and refreshTransition, this applies to any live activity. Only the
        // playback speed changes on the existing ExoPlayer.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        VideoPlayerOfExoPlayer player = VideoEditor.getInstance().getPlayer();
        if (player == null) {
            return;
        }
        Player p = player.getExoPlayer();
        if (p == null) {
            return;
        }
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        p.setPlaybackParameters(playbackParameters);
    }

    /**
     * 转场特效调整
     */
    public void refreshTransition(Activity activity, TransitionItem[] transitions) {
        if (PatchProxy.isSupport(new Object[]{activity, transitions}, this, changeQuickRedirect,
                false, 122393, new Class[]{Activity.class, TransitionItem[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, transitions}, this, changeQuickRedirect,
                    false, 122393, new Class[]{Activity.class, TransitionItem[].class}, Void.TYPE);
            return;
        }
        // Re-times every non-null transition in the given array with the same offset rule as
        // dealTransitionFromDraft. Only a live VideoEditActivity triggers it.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity instanceof VideoEditActivity) {
            for (int i = 0; i < transitions.length; i++) {
                TransitionItem item = transitions[i];
                if (item != null) {
                    Transition transition = item.getTransition();
                    if (transition != null) {
                        // Reads the active list, so in rollback, where isBackUp is already false,
                        // times come from the committed clips.
                        long preTimeStart = VideoCache.getInstance()
                                .getPreTotalDuration(item.getPreSource());
                        long offset = 0;
                        if (isImage(item.getPreSource()) && isImage(item.getNextSource())) {
                            offset = TRANSITION_IMAGE_IMAGE_OFFSET;
                        } else if (isImage(item.getPreSource())) {
                            offset = TRANSITION_IMAGE_VIDEO_OFFSET;
                        } else if (isImage(item.getNextSource())) {
                            offset = TRANSITION_VIDEO_IMAGE_OFFSET;
                        } else {
                            offset = TRANSITION_VIDEO_VIDEO_OFFSET;
                        }
                        transition.adjustTime(preTimeStart + offset);
                    }
                }
            }
        }
    }

    /**
     * Both registers only store the reference. Until the matching release call clears it, the
     * static affects getTotalDuration, getVideo and the transition lookups.
     */
    public void registerCurrentTransition(TransitionItem item) {
        currentTransition = item;
    }

    public void registerCurrentVideo(VideoSrcItem item) {
        currentVideo = item;
    }

    /**
     * Drops the decode cache, so the next getTransitionForDecode rebuilds it from the current
     * transitions.
     */
    public void release() {
        transitionForDecode = null;
    }

    public void releaseCurrentTransition() {
        currentTransition = null;
    }

    public void releaseCurrentVideo() {
        currentVideo = null;
    }

    public void removeVideo(VideoSrcItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 122379,
                new Class[]{VideoSrcItem.class}, Void.TYPE)) {
            PatchProxy
                    .accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 122379,
                            new Class[]{VideoSrcItem.class}, Void.TYPE);
            return;
        }
        // Removes every element equal to item from the active list, which is tempVideos during an
        // edit session.
        List<VideoSrcItem> temp = getVideoInternal();
        Iterator<VideoSrcItem> it = temp.iterator();
        while (it.hasNext()) {
            VideoSrcItem videoSrcItem = it.next();
            if (videoSrcItem != null) {
                if (videoSrcItem.equals(item)) {
                    it.remove();
                }
            }
        }
        // The update is flagged even if nothing matched.
        exposedVideoUpdate.setValue(true);
    }

    public void rollback(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false,
                122371, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false,
                    122371, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Discards pending clip edits and overwrites tempTransition with the committed slots, so a
        // later session does not start from stale temp transitions.
        tempVideos.clear();
        copyTransition(originTransition, tempTransition);
        // isBackUp is cleared before the refresh calls, so they run against the original data.
        isBackUp = false;
        //在其他页面重新刷一下视频和转场
        refreshTransition(activity, originTransition);
        refreshMedia(activity, originVideos);
    }

    /**
     * Returns b unchanged when the stored clip with the same path has the same rotation. Otherwise
     * returns a copy rotated about its centre by item's rotation, and null if anything throws,
     * including no stored clip for that path.
     */
    public Bitmap rotateBitmap(Bitmap b, VideoSrcItem item) {
        if (PatchProxy.isSupport(new Object[]{b, item}, this, changeQuickRedirect, false,
                122402, new Class[]{Bitmap.class, VideoSrcItem.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy
                    .accessDispatch(new Object[]{b, item}, this, changeQuickRedirect, false,
                            122402, new Class[]{Bitmap.class, VideoSrcItem.class}, Bitmap.class);
        }
        Bitmap bitmap = null;
        try {
            VideoSrcItem compare = getVideo(item.path);
            if (compare.getRotation() == item.getRotation()) {
                return b;
            }
            int w = b.getWidth();
            int h = b.getHeight();
            Matrix m = new Matrix();
            // Example: a 1920x1080 bitmap with item rotation 90 comes back from createBitmap as
            // 1080x1920, filtered.
            m.setRotate(item.getRotation().asInt(), (float) w / 2,
                    (float) h / 2);
            bitmap = Bitmap.createBitmap(b, 0, 0, w, h, m, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public void saveToDraft(MediaDraftEntity draftEntity) {
        if (PatchProxy.isSupport(new Object[]{draftEntity}, this, changeQuickRedirect, false,
                122372, new Class[]{MediaDraftEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftEntity}, this, changeQuickRedirect, false,
                    122372, new Class[]{MediaDraftEntity.class}, Void.TYPE);
            return;
        }
        if (draftEntity == null) {
            return;
        }
        //video
        List<ClipsEntity> videoEntities = new ArrayList<>();
        // Always saves the committed originVideos, never the temp copies, so pending edits are not
        // written until commit.
        for (VideoSrcItem videoSrcItem : originVideos) {
            videoEntities.add(new ClipsEntity(videoSrcItem.getPath(),
                    videoSrcItem.getStartTimeMs(), videoSrcItem.getEndTimeMs(),
                    videoSrcItem.getMimeType(), videoSrcItem.getRotation().asInt(),
                    videoSrcItem.getSpeed(), videoSrcItem.getWidth(), videoSrcItem.getHeight()));
        }
        draftEntity.setClips(videoEntities);
        //transition
        List<TransitionEntity> transitionEntities = new ArrayList<>();
        if (originTransition != null) {
            for (int i = 0; i < originTransition.length; i++) {
                TransitionItem item = originTransition[i];
                if (item != null) {
                    Transition t = item.getTransition();
                    if (t != null) {
                        // Saves the slot index, the enum ordinal of the type and the transition's
                        // length (end minus start). Slots that are null or have no Transition are
                        // dropped. Loading maps the ordinal back through getTypeFromInt, so the
                        // order of TransitionItem.Type values must stay stable.
                        TransitionEntity entity =
                                new TransitionEntity(i, item.getType().ordinal(),
                                        t.getEndTime() - t.getStartTime());
                        transitionEntities.add(entity);
                    }
                }
            }
        }
        draftEntity.setTransition(transitionEntities);
    }

    public void setOriginRatio(float ratio) {
        this.originRatio = ratio;
    }

    public void setTempBackgroundType(int tempBackgroundType) {
        this.tempBackgroundType = tempBackgroundType;
    }

    public void setTempRatio(float ratio) {
        this.tempRatio = ratio;
    }

    public void syncBitmapToTransition(int transitionIndex, Bitmap combineBitmap,
            VideoSrcItem compare) {
        if (PatchProxy.isSupport(
                new Object[]{new Integer(transitionIndex), combineBitmap, compare}, this,
                changeQuickRedirect, false, 122388,
                new Class[]{Integer.TYPE, Bitmap.class, VideoSrcItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{new Integer(transitionIndex), combineBitmap, compare}, this,
                    changeQuickRedirect, false, 122388,
                    new Class[]{Integer.TYPE, Bitmap.class, VideoSrcItem.class}, Void.TYPE);
            return;
        }
        try {
            TransitionItem[] temp = getTransitionInternal();
            // The slot is read from the active array. An out-of-range index throws, and the
            // exception is printed and swallowed by the catch below.
            TransitionItem item = temp[transitionIndex];
            if (item != null) {
                syncBitmapToTransition(item.getTransition(), combineBitmap, compare);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void syncBitmapToTransition(int transitionIndex, VideoSrcItem compare) {
        if (PatchProxy.isSupport(new Object[]{new Integer(transitionIndex), compare}, this,
                changeQuickRedirect, false, 122387, new Class[]{int.class, VideoSrcItem.class},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(transitionIndex), compare}, this,
                    changeQuickRedirect, false, 122387, new Class[]{int.class, VideoSrcItem.class},
                    Void.TYPE);
            return;
        }
        // A null bitmap makes the three-argument overload rotate the transition's own current
        // bitmap.
        syncBitmapToTransition(transitionIndex, null, compare);
    }

    public void syncBitmapToTransition(Transition transition, Bitmap bitmap,
            VideoSrcItem compare) {
        if (PatchProxy.isSupport(new Object[]{transition, bitmap, compare}, this,
                changeQuickRedirect, false, 122389,
                new Class[]{Transition.class, Bitmap.class, VideoSrcItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{transition, bitmap, compare}, this,
                    changeQuickRedirect, false, 122389,
                    new Class[]{Transition.class, Bitmap.class, VideoSrcItem.class}, Void.TYPE);
            return;
        }
        try {
            // Only BaseTransition has setBitmap, so other Transition types are ignored.
            // rotateBitmap can return null, and that null is set as the bitmap.
            if (transition instanceof BaseTransition) {
                if (bitmap == null) {
                    ((BaseTransition) transition)
                            .setBitmap(rotateBitmap(transition.getBitmap(), compare));
                } else {
                    ((BaseTransition) transition).setBitmap(rotateBitmap(bitmap, compare));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void syncTemp(List<VideoSrcItem> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 122397,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false,
                    122397, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Compares index by index against a copy of the active list. items must be at least as
        // long, because items.get(i) is read for every active index.
        List<VideoSrcItem> temp = getVideos();
        boolean isChanged = false;
        // The first reorder or edit found is enough, so the loop stops there. If none is found,
        // nothing is stored and no update is flagged.
        for (int i = 0; i < temp.size(); i++) {
            VideoSrcItem itemOfEdit = items.get(i);
            VideoSrcItem itemOfOrigin = temp.get(i);
            // 1. 检查是否修改了顺序
            if (isOrderChange(itemOfEdit, itemOfOrigin)) {
                isChanged = true;
                break;
            }
            // 2. 检查是否修改编辑状态
            if (isModify(itemOfEdit, itemOfOrigin)) {
                isChanged = true;
                break;
            }
        }
        // 3. 同步编辑状态到temp
        if (isChanged) {
            // tempVideos takes the caller's objects by reference, not copies.
            tempVideos.clear();
            tempVideos.addAll(items);
            //由于素材顺序变更会关联到默认转场造成，所以这需要处理转场
            checkTransitionAfterOder();
            exposedVideoUpdate.setValue(true);
        }
    }

    public void syncTempTransition(int position, @Nullable TransitionItem item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this,
                changeQuickRedirect, false, 122390,
                new Class[]{int.class, TransitionItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this,
                    changeQuickRedirect, false,
                    122390, new Class[]{int.class, TransitionItem.class}, Void.TYPE);
            return;
        }
        // Writes straight into the active array. An out-of-range position is ignored.
        TransitionItem[] transitions = getTransitionInternal();
        if (position >= 0 && position <= transitions.length - 1) {
            TransitionItem before = transitions[position];
            // A null item clears an occupied slot. An equal item changes nothing and does not set
            // the update flag.
            if (before == null || !before.equals(item)) {
                transitions[position] = item;
                exposedTransitionUpdate.setValue(true);
            }
        }
    }
}
