package com.netease.gl.serviceshortvideo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TransitionItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions.Transition;
import java.util.List;

/** What VideoCache offers the other modules. */
public interface IVideoCache {
    void backUp();

    void commit(Activity activity);

    void currentSyncTemp();

    VideoSrcItem getCurrentVideo(int position);

    int getEditedCount();

    float getOriginRatio();

    List<VideoSrcItem> getOriginVideo();

    long getPreTotalDuration(String source);

    int getTempBackgroundType();

    float getTempRatio();

    long getTotalDuration();

    TransitionItem getTransition(int position);

    Transition getTransition(long position, int width, int height);

    TransitionItem[] getTransition();

    Transition getTransitionForDecode(long position, int width, int height);

    VideoSrcItem getVideo(int position);

    VideoSrcItem getVideo(String path);

    List<VideoSrcItem> getVideos();

    void init(List<VideoSrcItem> items);

    void initFromDraft(MediaDraftEntity entity);

    void initTransitionFromDraft(MediaDraftEntity entity);

    boolean isEverOrderOrTransitionEdited();

    boolean isImage(String path);

    boolean isModify(VideoSrcItem preview, VideoSrcItem compare);

    boolean isOrderChange(VideoSrcItem preview, VideoSrcItem compare);

    void notifyPreviewUpdate();

    void notifyTransitionUpdate();

    MutableLiveData<Boolean> observePreviewUpdate();

    MutableLiveData<Boolean> observeTransitionUpdate();

    MutableLiveData<Boolean> observeVideosUpdate();

    void refreshMedia(Activity activity, List<VideoSrcItem> list);

    void refreshSpeed(Activity activity, float speed);

    void refreshTransition(Activity activity, TransitionItem[] transitions);

    void registerCurrentTransition(TransitionItem item);

    void registerCurrentVideo(VideoSrcItem item);

    void release();

    void releaseCurrentTransition();

    void releaseCurrentVideo();

    void removeVideo(VideoSrcItem item);

    void rollback(Activity activity);

    Bitmap rotateBitmap(Bitmap b, VideoSrcItem item);

    void saveToDraft(MediaDraftEntity draftEntity);

    void setOriginRatio(float ratio);

    void setTempBackgroundType(int tempBackgroundType);

    void setTempRatio(float ratio);

    void syncBitmapToTransition(int transitionIndex, Bitmap combineBitmap, VideoSrcItem compare);

    void syncBitmapToTransition(int transitionIndex, VideoSrcItem compare);

    void syncBitmapToTransition(Transition transition, Bitmap bitmap, VideoSrcItem compare);

    void syncTemp(List<VideoSrcItem> items);

    void syncTempTransition(int position, @Nullable TransitionItem item);
}
