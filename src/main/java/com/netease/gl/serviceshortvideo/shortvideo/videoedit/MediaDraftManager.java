/*
 * Saves short-video edit drafts as JSON files in the app's private files directory, keyed by the
 * current user id and a row id. A caller builds a MediaDraftEntity with buildMediaDraftEntity,
 * which gathers music, beauty parameters, aspect ratio, background type, VideoCache state and
 * stickers from the shared VideoEditor and VideoCache singletons. The caller then passes that
 * entity to saveDraftData, and getDraftData later reads the file back and parses it. Every method
 * except the private constructor first offers its arguments to PatchProxy and returns the proxied
 * result when isSupported is true, skipping its own body.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEffectEntity;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.gl.serviceshortvideo.bean.StickerEntity;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEditFuBeautyParamsCache;
import com.netease.gl.serviceshortvideo.util.IMediaDraftManager;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.List;

import me.kareluo.imaging.core.IMGPath;
import me.kareluo.imaging.view.IMGStickerImageView;
import me.kareluo.imaging.view.IMGStickerTextView;
import me.kareluo.imaging.view.IMGStickerView;
import me.kareluo.imaging.view.IMGView;

/**
 * Holds no draft state of its own: drafts live in files and in the editor singletons, so the
 * manager keeps only its single instance.
 */
public class MediaDraftManager implements IMediaDraftManager {
    /**************** PATCH_META_DATA START *******************/
    public static ChangeQuickRedirect changeQuickRedirect;
    /**************** PATCH_META_DATA END *******************/

    private static volatile MediaDraftManager instance;

    /**
     * Creates the single instance lazily; the method itself is synchronized, and the inner block
     * re-checks under the same class lock.
     */
    public static synchronized MediaDraftManager getInstance() {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122350, new Class[0], MediaDraftManager.class);
        // When the proxy handles the call, its result replaces the singleton lookup entirely.
        if (patchProxyResult.isSupported) {
            return (MediaDraftManager) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        if (instance == null) {
            synchronized (MediaDraftManager.class) {
                // The second null test runs under the class lock, so only one instance is ever
                // assigned to the volatile field.
                if (instance == null) {
                    instance = new MediaDraftManager();
                }
            }
        }
        return instance;
    }


    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private MediaDraftManager() {
    }

    /**
     * 文件目录 + 用户 uid + rowId
     */
    @Override
    public String getDraftPath(Context context, long rowId) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Long(rowId)}, this, changeQuickRedirect, false, 122351, new Class[]{Context.class, Long.TYPE}, String.class);
        // The path joins the files directory, the RepoHelper uid and rowId with Util.d separators,
        // for example filesDir, sep, uid, sep, 42, sep for rowId 42. getDraftData builds the same
        // expression, so both methods reach one file per uid and rowId.
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        // 文件目录 + uid + rowId
        return context.getFilesDir() + Util.d("")
            + RepoHelper.getUid() + Util.d("")
            + rowId + Util.d("");
    }

    /**
     * 保存草稿
     */
    @Override

    public boolean saveDraftData(Context context, MediaDraftEntity mediaDraftEntity) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, mediaDraftEntity}, this, changeQuickRedirect, false, 122352, new Class[]{Context.class, MediaDraftEntity.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        /**************** PATCH_BODY END *******************/


        if (TextUtils.isEmpty(RepoHelper.getUid())) {
            // Without a uid there is no user segment for the path, so nothing is written and the
            // caller sees false.
            return false;
        }
        try {
            // A null entity throws here inside the try; the exception is caught and the method
            // returns false.
            String draftPath = getDraftPath(context, mediaDraftEntity.getRowId());
            // Any earlier draft for the same uid and rowId is removed first, so the file holds
            // only the JSON written below.
            if (FileUtil.isFileExists(draftPath)) {
                FileUtil.deleteFile(draftPath);
            }
            String dateJson = JsonUtil.toJsonString(mediaDraftEntity);
            // Failures in serialization or writing are caught below, printed, and reported as
            // false.
            FileUtil.copyToFile(dateJson, new File(draftPath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught.
        return false;
    }

    /**
     * 获取草稿箱数据
     */
    public MediaDraftEntity getDraftData(Context context, long rowId) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Long(rowId)}, this, changeQuickRedirect, false, 122353, new Class[]{Context.class, Long.TYPE}, MediaDraftEntity.class);
        if (patchProxyResult.isSupported) {
            return (MediaDraftEntity) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        MediaDraftEntity entity = null;
        try {
            // Same expression as getDraftPath. If the uid has changed since saving, this resolves
            // to a different file and the old draft is not found.
            String path = context.getFilesDir() + Util.d("")
                + RepoHelper.getUid() + Util.d("")
                + rowId + Util.d("");
            File draft_file = new File(path);
            // A missing or unreadable file surfaces either as empty content or as a caught
            // exception; in both cases the entity stays null.
            String draft_data = FileUtil.getFileContent(draft_file);

            // Empty content is not parsed, which leaves the result null.
            if (!TextUtils.isEmpty(draft_data)) {
                // The anonymous TypeToken subclass carries the MediaDraftEntity type for JsonUtil
                // to deserialize into.
                entity = JsonUtil.fromJson(draft_data, new TypeToken<MediaDraftEntity>() {
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means one of three things: no draft file, empty content, or a read or parse
        // failure.
        return entity;
    }

    /**
     * 构造一个草稿实体类 对素材进行 序列化
     */
    public MediaDraftEntity buildMediaDraftEntity(Context context, Long dateline, List<StickerEntity> stickerEntities) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, dateline, stickerEntities}, this, changeQuickRedirect, false, 122355, new Class[]{Context.class, Long.class, List.class}, MediaDraftEntity.class);
        if (patchProxyResult.isSupported) {
            return (MediaDraftEntity) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        //媒体数据
        MediaDraftEntity mediaDraftEntity = new MediaDraftEntity();
        //素材数据
        mediaDraftEntity.setRowId(dateline);
        // The uid is stored inside the entity as well as in the file path.
        mediaDraftEntity.setUid(RepoHelper.getUid());
        // Music is set only when VideoEditor has a music editor; otherwise the entity keeps its
        // default music value.
        if (VideoEditor.getInstance().getMusicEditor() != null) {
            mediaDraftEntity.setMusic(VideoEditor.getInstance().getMusicEditor().getMusicItem());
        }
        //视频效果：美颜参数
        mediaDraftEntity.setVideoEffect(new MediaDraftEffectEntity(new VideoEditFuBeautyParamsCache(context)));
        //画幅
        mediaDraftEntity.setAspectRatio(VideoEditor.getInstance().getPreviewSizeRate());
        //背景类型
        mediaDraftEntity.setBackgroundType(VideoEditor.getInstance().getBackgroundType());
        //视频缓存数据写入草稿
        VideoCache.getInstance().saveToDraft(mediaDraftEntity);
        //素材数据序列化
        writeStickerDraft(stickerEntities, mediaDraftEntity);
        // The entity is only built here, not written; saveDraftData must be called to put it on
        // disk.
        return mediaDraftEntity;
    }

    /**
     * 贴图素材数据序列化
     *
     * @param stickerEntities 贴图草稿数据
     */
    public void writeStickerDraft(List<StickerEntity> stickerEntities, MediaDraftEntity mediaDraftEntity) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{stickerEntities, mediaDraftEntity}, this, changeQuickRedirect, false, 122354, new Class[]{List.class, MediaDraftEntity.class}, Void.TYPE);
        // After the proxy check, the list is handed straight to setStickers, with no per-sticker
        // conversion in this method.
        if (patchProxyResult.isSupported) {
            return;
        }
        /**************** PATCH_BODY END *******************/


        mediaDraftEntity.setStickers(stickerEntities);
    }


    /**
     * Copies a sticker view's rotation, scale, translation, mode and start and end positions into
     * a new StickerEntity.
     */
    @NonNull
    private StickerEntity parse2Draft(IMGStickerView view) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 122356, new Class[]{IMGStickerView.class}, StickerEntity.class);
        if (patchProxyResult.isSupported) {
            return (StickerEntity) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        StickerEntity imgBitmapEntity = new StickerEntity();
        imgBitmapEntity.setRotate(view.getRotation());
        imgBitmapEntity.setScale(view.getScale());
        imgBitmapEntity.setTranslateX(view.getTranslationX());
        imgBitmapEntity.setTranslateY(view.getTranslationY());
        imgBitmapEntity.setStickerMode(view.getStickerMode());
        imgBitmapEntity.setStartTime(view.getStartPosition());
        imgBitmapEntity.setEndTime(view.getEndPosition());
        // Image stickers carry their bitmap and text stickers their text. Any other IMGStickerView
        // subclass gets only the shared transform and timing fields.
        if (view instanceof IMGStickerImageView) {
            imgBitmapEntity.setImgBitmap(((IMGStickerImageView) view).getSticker());
        } else if (view instanceof IMGStickerTextView) {
            imgBitmapEntity.setImgText(((IMGStickerTextView) view).getText());
        }
        return imgBitmapEntity;
    }


    /**
     * Returns the mosaic path list taken from the view's image, with no conversion; a null imgView
     * or a null image throws.
     */
    public List<IMGPath> buildMosaicDrafts(IMGView imgView) {
        /**************** PATCH_BODY START *******************/
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{imgView}, this, changeQuickRedirect, false, 122357, new Class[]{IMGView.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        /**************** PATCH_BODY END *******************/


        final List<IMGPath> paths = imgView.getImage().getMosaics();
        return paths;
    }
}
