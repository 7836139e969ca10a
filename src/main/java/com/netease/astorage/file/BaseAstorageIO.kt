/*
 * Holds the shared configuration of inputs and outputs (context, root scope, relative path, file
 * namer and source class) and derives directories and file paths from it. The root comes from the
 * scope and needs a context, the relative path comes from the FilePath, and the name comes from
 * the namer. getTargetPath and getTargetDir join these parts and create missing directories as a
 * side effect. Failures come back as null or an empty string instead of exceptions, so callers
 * must check for those values.
 */
package com.netease.astorage.file

import android.content.Context
import android.text.TextUtils
import com.netease.astorage.filenamecreator.FileNamer
import com.netease.astorage.filenamecreator.OriginalNamer
import com.netease.astorage.getpath.filetype.FilePath
import com.netease.astorage.getpath.filetype.FileType
import com.netease.astorage.scope.AppspecificScope
import com.netease.astorage.scope.RootScope
import com.netease.astorage.util.LogUtil
import java.io.File
import java.lang.reflect.ParameterizedType

abstract class BaseAstorageIO<Source> :
    IAstorageIO<Source> {

    private val TAG = "BaseAstorageFile"
    protected var mContext: Context? = null
    protected var mRootScope: RootScope? = null
    protected var mFilePath: FilePath? = null
    protected var mFileNamer: FileNamer<Source>? = null
    /**
     * Read by AstorageOutput.setResult to accept a result; it stays null if reflection fails.
     */
    private var mSourceClass: Class<*>? = null

    constructor() {
        generateSourceClass()
    }

    /**
     * A given class wins; otherwise the class is read from the generic superclass.
     */
    constructor(mSourceClass: Class<*>?) {
        mSourceClass?.let {
            setSourceClass(it)
        }?:generateSourceClass()
    }

    fun generateSourceClass() {
        try {
            // javaClass is the concrete, often anonymous, subclass, so its generic superclass is,
            // for example, AstorageInput<String>, and argument 0 is String. If that argument is a
            // type variable rather than a class, the cast throws, the error is logged and
            // mSourceClass stays null.
            val superClass = javaClass.genericSuperclass
            if (superClass is ParameterizedType) {
                mSourceClass = superClass.actualTypeArguments[0] as Class<Source>
            } else {
                // Without type arguments, the superclass itself is stored as the source class.
                mSourceClass = superClass as Class<Source>
            }
            LogUtil.i(
                TAG,
                "${getMyLogClassName()} get SourceClass Success SourceClass : ${(if (mSourceClass == null || TextUtils.isEmpty(mSourceClass!!.getName())) "null" else mSourceClass!!.getName())} "
            )
        } catch (e: Exception) {
            LogUtil.e(TAG, "${getMyLogClassName()} get SourceClass fail")
            LogUtil.e(TAG, e)
        }
    }

    /**
     * Both a scope and a context are needed. After release clears the context, this returns null,
     * and every path built from it becomes empty.
     */
    protected fun getRootFile(): File? {
        try {
            if (mRootScope != null) {
                if (mContext != null) return mRootScope!!.getRoot(mContext!!)
                LogUtil.e(TAG, "${getMyLogClassName()} mContext null")
            } else {
                LogUtil.e(TAG, "${getMyLogClassName()} mRootScope null")
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }
        return null
    }

    protected fun getPathFromParam(): String {
        return if (mFilePath == null) {
            LogUtil.e(TAG, "${getMyLogClassName()} mGetPathAble null")
            ""
        } else mFilePath!!.getPath()
    }

    /**
     * With no namer, or with a namer that throws, the name is empty, which makes getTargetPath
     * return an empty string.
     */
    protected fun getFileName(source: Source): String {
        var fileName = ""
        try {
            if (mFileNamer == null) {
                LogUtil.e(TAG, "${getMyLogClassName()} mFileNameCreator null")
            } else {
                fileName = mFileNamer!!.getFileName(source)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }
        return fileName
    }

    open fun getMyLogClassName() = "BaseAstorageIO(id:${hashCode()})"

    /**
     * Checks the root, the relative path and the name in that order, and logs only the first one
     * missing. Example: root /r, path p and name a/b.txt give /r/p/a/b.txt and create /r/p/a.
     */
    fun getTargetPath(fileName: String?): String {
        try {
            val rootFile = getRootFile()
            val path = getPathFromParam()
            when {
                rootFile == null -> {
                    LogUtil.e(TAG, "${getMyLogClassName()} rootFile null")
                }
                TextUtils.isEmpty(path) -> {
                    LogUtil.e(TAG, "${getMyLogClassName()} path empty")
                }
                TextUtils.isEmpty(fileName) -> {
                    LogUtil.e(TAG, "${getMyLogClassName()} fileName empty")
                }
                else -> {
                    var targetDir = File(rootFile, path)
                    val targetPath = "${targetDir.absolutePath}${File.separator}$fileName"
                    // The parent of the full path is used, not targetDir, so sub-folders inside
                    // the file name are created too.
                    val targetFileDir = File(targetPath).parentFile
                    if (targetFileDir != null && !targetFileDir.exists()) {
                        targetFileDir.mkdirs()
                    }
                    LogUtil.i(TAG, "${getMyLogClassName()} get targetPath success , targetPath : $targetPath")
                    return targetPath
                }
            }
            return ""
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Example: a target directory /r/p gives "/r/p/" when withSeparator is true and "/r/p" when it
     * is false; any failure gives an empty string.
     */
    fun getTargetDir(withSeparator: Boolean): String {
        try {
            val targetFile = getTargetDirFile()
            return if (targetFile == null) {
                ""
            } else {
                "${targetFile.absolutePath}${if (withSeparator) File.separator else ""}"
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
            return ""
        }
    }

    /**
     * Follows the same root and path rules as getTargetPath but without a file name; the directory
     * is created if it is missing.
     */
    fun getTargetDirFile(): File? {
        try {
            val rootFile = getRootFile()
            val path = getPathFromParam()

            if (rootFile == null) {
                LogUtil.e(TAG, "${getMyLogClassName()} rootFile null")
                return null
            }
            if (TextUtils.isEmpty(path)) {
                LogUtil.e(TAG, "${getMyLogClassName()} path empty")
                return null
            }
            val targetDir = File(rootFile, path)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            return targetDir
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
            return null
        }
    }

    override fun getSourceClass(): Class<*>? {
        return mSourceClass
    }

    fun setContext(context: Context) {
        mContext = context
    }

    fun setRootScope(rootScope: RootScope) {
        mRootScope = rootScope
    }

    fun setFilePath(filePath: FilePath) {
        mFilePath = filePath
    }

    fun setFileNamer(fileNamer: FileNamer<Source>) {
        mFileNamer = fileNamer
    }

    fun setSourceClass(sourceClass: Class<*>) {
        mSourceClass = sourceClass
        LogUtil.i(TAG, "${getMyLogClassName()} setSourceClass : ${sourceClass.name}")
    }

    /**
     * Only the context is dropped, so the scope, path and namer stay set, but no root can be
     * resolved afterwards.
     */
    fun release() {
        mContext = null
    }

    /**
     * Called by subclass constructors after their own assignments, so only fields that are still
     * null receive the defaults.
     */
    protected fun setDefaultValueIfNeed() {
        if (mRootScope == null) {
            mRootScope = AppspecificScope()
            LogUtil.i(TAG, "${getMyLogClassName()} set default RootScope")
        }
        if (mFilePath == null) {
            mFilePath = FileType()
            LogUtil.i(TAG, "${getMyLogClassName()} set default GetPathAble")
        }
        if (mFileNamer == null) {
            mFileNamer = OriginalNamer()
            LogUtil.i(TAG, "${getMyLogClassName()} set default FileNameCreator")
        }
    }

    /**
     * Logs whether the context is null, along with the class names of the scope, path and namer.
     */
    fun logContent() {
        try {
            LogUtil.i(
                TAG,
                getMyLogClassName() +
                        "内部参数 : " +
                        "mContext为空 -> ${mContext == null} , " +
                        "mRootScope -> ${(if (mRootScope == null) "null" else mRootScope!!.javaClass.name)} , " +
                        "mFilePathName -> ${(if (mFilePath == null) "null" else mFilePath!!.javaClass.name)} , " +
                        "mFileNamer -> ${(if (mFileNamer == null) "null" else mFileNamer!!.javaClass.name)}"
            )
        } catch (e: Exception) {
            LogUtil.e(TAG, e)
        }
    }
}
