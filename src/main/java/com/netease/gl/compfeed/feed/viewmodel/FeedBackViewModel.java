/*
 * Backs the feedback screen. feedback() submits a report through the user-info repository and
 * turns its single result into a Boolean on isQuestionSuccess. uploadImage() copies each picked
 * image to a temp file and uploads it on the network executor, then publishes the uploaded Media
 * list. getFeedbackConfig() serves the cached feedback config and falls back to a network fetch
 * when there is none. Each repository LiveData is watched with observeForever by an observer that
 * removes itself after its first value. Results are published with postValue, so these calls can
 * run on any thread.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.glbase.util.md5.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FeedBackViewModel extends DefaultViewModel {
    private static final String TAG = "FeedBackViewModel";
    /**
     * Holds the outcome of the latest feedback() call; it is true only when a non-null result
     * reports success.
     */
    private MutableLiveData<Boolean> isQuestionSuccess = new MutableLiveData<>();
    /**
     * Receives the Media list built by uploadImage(). The list can have fewer entries than images
     * given, because uploading stops at the first failure.
     */
    private MutableLiveData<List<Media>> uploadImageLd = new MutableLiveData<>();

    public FeedBackViewModel(Application application) {
        super(application);
    }

    public void feedback(String type, String content, String phoneBrand, String phoneModel, String versionName, String versionCode, String imageResUrls) {
        LiveData<GLResult<Boolean>> liveData = getUInfoRepo().feedback(type, content, phoneBrand, phoneModel, versionName, versionCode, imageResUrls);
        liveData.observeForever(new Observer<GLResult<Boolean>>() {

            @Override
            public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                // A null result and an unsuccessful one are both reported as false, so the screen
                // sees one failure state.
                if (booleanGLResult != null && booleanGLResult.getResult().isSuccess()) {
                    isQuestionSuccess.postValue(true);
                } else {
                    isQuestionSuccess.postValue(false);
                }
                // Removing the observer after its first value stops the observeForever
                // registration from outliving this call and from reacting to later emissions.
                liveData.removeObserver(this);
            }
        });

    }

    public void observerAuth(LifecycleOwner owner, Observer<GLAuthState> observer) {
        getAuthRepo().getAuthState().observe(owner, observer);
    }

    public void observerUploadImg(LifecycleOwner owner, Observer<List<Media>> observer) {
        uploadImageLd.observe(owner, observer);
    }

    /**
     * For example, with three images where the second upload fails, the first yields a Media, the
     * loop breaks on the second, and uploadImageLd gets a one-element list. An empty input posts
     * an empty list.
     */
    public void uploadImage(final List<YixinImage> images) {
        getExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                List<Media> imageUrls = new LinkedList<>();
                FileUploadManager fileUploadManager = FileUploadManager.getInstance();
                List<UploadInfo> uploadInfos = new ArrayList<>();
                // The fixes change the YixinImage objects in place before they are described to
                // the token request, so the Media fields built later read the corrected values.
                for (YixinImage yixinImage : images) {
                    //修复视频参数
                    FixImageOrVideoParamUtil.fixVideoWidthHeightByRotaton(yixinImage);
                    FixImageOrVideoParamUtil.fixFakeGifMimeType(yixinImage);
                    FixImageOrVideoParamUtil.fixApplicationMimeType(yixinImage);
                    FixImageOrVideoParamUtil.fixImageWidthAndHeightIfZero(yixinImage);
                    uploadInfos.add(new UploadInfo(yixinImage.getPath(), yixinImage.getMimeType()));
                }
                List<NosTokenInfo> nosTokenInfos = null;
                int i = 0;
                int size = 0;
                // Tokens are requested once for the whole batch, in the same order as the images,
                // so token i pairs with image i. With no images, no request is made and
                // nosTokenInfos stays null.
                if (uploadInfos.size() > 0) {
                    nosTokenInfos = fileUploadManager.getNosTokenInfo(uploadInfos, size);
                }

                while (i < images.size()) {
                    try {
                        YixinImage yixinImage = images.get(i);
                        // Uploads a temp copy read through the image's content URI, not the file
                        // at its original path.
                        String path = copyToFile(yixinImage);
                        UploadInfo uploadInfo = new UploadInfo(path, yixinImage.getMimeType());
                        // getNosTokenInfo gives null when no token exists at this index.
                        UploadResult result = fileUploadManager.uploadFileBlocking(getNosTokenInfo(nosTokenInfos, i), uploadInfo, null, true, 0);
                        if (result.isSuccess()) {
                            Media.Builder builder = Media.Builder.newBuilder();
                            // Integer division by 1000 truncates, so 15500 becomes 15.
                            builder.setDuration(yixinImage.getDuration() / 1000L);
                            builder.setHeight(yixinImage.getHeight());
                            builder.setMimeType(yixinImage.getMimeType());
                            builder.setName(yixinImage.getName());
                            builder.setUrl(result.getUrl());
                            builder.setSize(yixinImage.getSize());
                            builder.setWidth(yixinImage.getWidth());
                            imageUrls.add(builder.build());
                        } else {
                            // A failed upload ends the loop without trying the later images; the
                            // successes so far are still posted.
                            break;
                        }
                        // i advances only on success, so every early exit from the loop goes
                        // through a break.
                        i++;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        break;
                    }

                }
                // Posted once per call, after the loop ends for any reason.
                uploadImageLd.postValue(imageUrls);
            }
        });
    }

    /**
     * Names the temp file by the MD5 of the image path, so the same source path always maps to the
     * same file name in the temp directory. Returns the absolute path, or null when the content
     * URI cannot be opened.
     */
    private String copyToFile(YixinImage image) {
        Context context = ContextProvider.getGlobalContext();
        String dir = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(context);
        File file = new File(dir, MD5.getStringMD5(image.getPath()));
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(Uri.parse(image.getMediaUri()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        FileUtil.copyToFile(inputStream, file);
        return file.getAbsolutePath();
    }


    /**
     * Returns null for a null or empty list or an index outside it; for example, index 3 with two
     * tokens gives null.
     */
    private NosTokenInfo getNosTokenInfo(List<NosTokenInfo> tokenInfos, int index) {
        if (tokenInfos != null && tokenInfos.size() > 0) {
            if (index >= 0 && index < tokenInfos.size()) {
                return tokenInfos.get(index);
            }
        }
        return null;
    }

    /**
     * Both config loaders post into this one instance, and both return it.
     */
    private MutableLiveData<AppConfigEntity> feedbackConfig = new MutableLiveData<>();

    public MutableLiveData<Boolean> getFeedbackSuccess() {
        return isQuestionSuccess;
    }

    /**
     * Reads the cached config once. A cached value is posted at once, and a repository refresh is
     * started whose LiveData is not observed here. With no cache, the network path runs instead
     * and its value is posted.
     */
    public MutableLiveData<AppConfigEntity> getFeedbackConfig() {
        MutableLiveData<AppConfigEntity> cacheData = getUInfoRepo().getFeedbackConfigCache();
        cacheData.observeForever(new Observer<AppConfigEntity>() {

            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                // The observer is removed before branching, so only the first cached emission is
                // handled.
                cacheData.removeObserver(this);
                if (appConfigEntity != null) {
                    feedbackConfig.postValue(appConfigEntity);
                    getUInfoRepo().getAndUpdateFeedbackConfig();
                } else {
                    getAndUpdateFeedbackConfigFromNet();
                }

            }
        });
        return feedbackConfig;
    }

    /**
     * Posts the first value the repository emits into feedbackConfig, null included.
     */
    public MutableLiveData<AppConfigEntity> getAndUpdateFeedbackConfigFromNet() {
        MutableLiveData<AppConfigEntity> netData = getUInfoRepo().getAndUpdateFeedbackConfig();
        netData.observeForever(new Observer<AppConfigEntity>() {

            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                feedbackConfig.postValue(appConfigEntity);
                netData.removeObserver(this);
            }
        });
        return feedbackConfig;
    }
}
