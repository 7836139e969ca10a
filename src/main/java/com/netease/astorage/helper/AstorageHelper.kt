package com.netease.astorage.helper

import android.content.Context
import com.netease.astorage.Astorage
import com.netease.astorage.builder.AstorageBuilder
import com.netease.astorage.builder.ISetupBuilder
import com.netease.astorage.getpath.filetype.FilePath
import com.netease.astorage.scope.AppspecificScope
import com.netease.astorage.scope.AppspecificScopeDirType
import com.netease.astorage.scope.GLStorageScope

/**
 * Astorage时setup调用及文件路径获取辅助类 （自动选择沙盒、扩展沙盒、外部公有存储）
 * AstorageHelper is helper that help setup astorage's runtime environment and get file ready path
 * astorageHelper will choose sandbox、app specific scope、external
 */
object AstorageHelper: ISetupBuilder {

    /**
     * get godLike sandbox dir or cache dir
     *
     * @param context
     * @param filePath
     */
    @JvmOverloads
    fun getTargetDirWithGlCacheDirDefault(context: Context, filePath: FilePath, withSeparator: Boolean = true): String {
        // The CACHE dir type makes this scope resolve to the external cache dir, or the internal
        // cache dir when that is unavailable, instead of the files dir.
        val scope = AppspecificScope(mDirType = AppspecificScopeDirType.CACHE)
        return Astorage.getFileTargetDir(
            glCacheDirDefaultTargetDirSource(context, filePath, scope),
            withSeparator
        )
    }

    /**
     * get godLike sandbox dir or files dir
     *
     * @param context
     * @param filePath
     */
    @JvmOverloads
    fun getTargetDirWithGlDefault(context: Context, filePath: FilePath, withSeparator: Boolean = true): String {
        // With auto-switch on, Android 10+ without legacy external storage resolves through the
        // app-specific files scope; otherwise the shared "/netease/godlike" directory or the data
        // directory is used.
        val scope = GLStorageScope(true, AppspecificScope())
        return Astorage.getFileTargetDir(glDefaultTargetDirSource(context, filePath, scope), withSeparator)
    }

    /**
     * get godLike sandbox dir or files dir
     *
     * @param context
     * @param filePath
     */
    @JvmOverloads
    fun getTargetDirWithGlFileDirDefault(context: Context, filePath: FilePath, withSeparator: Boolean = true): String {
        // No GL scope here, so the root is the app-specific files dir: external when available,
        // internal otherwise.
        val scope = AppspecificScope()
        return Astorage.getFileTargetDir(
            glFileDirDefaultTargetDirSource(context, filePath, scope),
            withSeparator
        )
    }

    /**
     * get godLike sandbox path or cache dir
     *
     * @param context
     * @param filePath
     * @param fileName
     */
    fun getTargetPathWithGlCacheDirDefault(context: Context, filePath: FilePath, fileName: String?): String {
        // Same cache-dir scope as getTargetDirWithGlCacheDirDefault; a null fileName is passed
        // through unchanged.
        val scope = AppspecificScope(mDirType = AppspecificScopeDirType.CACHE)
        return Astorage.getFileTargetPath(
            glCacheDirDefaultTargetPathSource(context, filePath, scope),
            fileName
        )
    }

    /**
     * get godLike sandbox path or files dir
     *
     * @param context
     * @param filePath
     * @param fileName
     */
    fun getTargetPathWithGlDefault(context: Context, filePath: FilePath, fileName: String?): String {
        // Same GL scope with app-specific fallback as getTargetDirWithGlDefault.
        val scope = GLStorageScope(true, AppspecificScope())
        return Astorage.getFileTargetPath(glDefaultTargetPathSource(context, filePath, scope), fileName)
    }

    /**
     * get godLike sandbox path or files dir
     *
     * @param context
     * @param filePath
     * @param fileName
     */
    fun getTargetPathWithGlFileDirDefault(context: Context, filePath: FilePath, fileName: String?): String {
        val scope = AppspecificScope()
        return Astorage.getFileTargetPath(glFileDirDefaultTargetPathSource(context, filePath, scope), fileName)
    }

    /**
     * Registers the same GL scope with app-specific fallback that getTargetDirWithGlDefault
     * builds.
     */
    override fun onSetup(astorageInnerBuilder: AstorageBuilder.AstorageInnerBuilder<*>) {
        astorageInnerBuilder.setRootScope(
            GLStorageScope(true, AppspecificScope())
        )
    }
}
