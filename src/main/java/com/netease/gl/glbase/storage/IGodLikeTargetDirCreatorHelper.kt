package com.netease.gl.glbase.storage

import android.content.Context

/** Where each kind of the app's files lives (the folders GodLikeTargetDirCreatorHelper makes). */
interface IGodLikeTargetDirCreatorHelper {
    fun isOldPath(): Boolean

    fun getAdVideoDir(context: Context): String

    fun getAiBeautyDir(context: Context): String

    fun getApkDir(context: Context): String

    fun getAssetDir(context: Context): String

    fun getCommentRecordDir(context: Context): String

    fun getCrashLogDir(context: Context): String

    fun getDebateResourceDir(context: Context): String

    fun getDebateShareDir(context: Context): String

    fun getDebateTemplateDir(context: Context): String

    fun getDebugDir(context: Context): String

    fun getDir(v330NewTargetDir: IGetFileTargetDir, v329NewTargetDir: IGetFileTargetDir, oldTargetDir: IGetFileTargetDir): IGetFileTargetDir

    fun getEditorDir(context: Context): String

    fun getEditorFontDir(context: Context): String

    fun getEditorMusicDir(context: Context): String

    fun getEditorStikerDir(context: Context): String

    fun getEditorVideoDir(context: Context): String

    fun getEmotionDir(context: Context): String

    fun getFaceRecognitionDir(context: Context): String

    fun getFaceRecognitionVideoDir(context: Context): String

    fun getFontDir(context: Context): String

    fun getGameDir(context: Context): String

    fun getGameRecordDir(context: Context): String

    fun getImChatBubbleDir(context: Context): String

    fun getImChatTemplateDir(context: Context): String

    fun getImDownloadFileDir(context: Context): String

    fun getImDownloadGameVideoDir(context: Context): String

    fun getImDownloadPictureDir(context: Context): String

    fun getImDownloadRecordDir(context: Context): String

    fun getImDownloadThumbDir(context: Context): String

    fun getImDownloadVideoDir(context: Context): String

    fun getImEmotionThumbDir(context: Context): String

    fun getImExpressionDir(context: Context): String

    fun getImSpeakConfigDir(context: Context): String

    fun getImTempVideoDir(context: Context): String

    fun getL10RecordDir(context: Context): String

    fun getLinkImgDir(context: Context): String

    fun getMkeyPhotoDir(context: Context): String

    fun getNimDir(context: Context): String

    fun getOpenShareDir(context: Context): String

    fun getOpenShareTempDir(context: Context): String

    fun getPostPhotoDir(context: Context): String

    fun getPostTempDir(context: Context): String

    fun getPostVideoDir(context: Context): String

    fun getPrivateAssetDir(context: Context): String

    fun getProviderDir(context: Context): String

    fun getRecordDir(context: Context): String

    fun getTempDir(context: Context): String

    fun getTemplateDir(context: Context): String

    fun getUserTempDir(context: Context): String

    fun getWaterMarkDir(context: Context): String

    fun getWebViewCacheDir(context: Context): String

    fun getXyqRecordDir(context: Context): String
}
