package com.netease.gl.glbase.storage

import android.content.Context
import android.os.Environment
import com.netease.gl.glbase.app.AppProfile
import java.io.File

/**
 * The app's storage folders: under the app's external files folder (its internal files folder when
 * there is none), one sub folder a kind (global files, logs, movies, thumbnails); made when asked for.
 */
class YXFStorage private constructor(val file: File) {

    val path: String get() = file.path

    companion object {
        @Volatile
        private var root: File? = null

        @JvmStatic
        fun init(context: Context) {
            val app = context.applicationContext ?: context
            root = app.getExternalFilesDir(null) ?: app.filesDir
        }

        private fun root(): File {
            root?.let { return it }
            val context = AppProfile.getContext() ?: throw IllegalStateException("YXFStorage used before init")
            init(context)
            return root!!
        }

        internal fun dir(name: String): String {
            val dir = File(root(), name)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.path
        }

        /** A storage file of its own for a component, by name. */
        @JvmStatic
        fun getInstance(context: Context, name: String): YXFStorage {
            if (root == null) {
                init(context)
            }
            return YXFStorage(File(dir("storage"), name))
        }

        /** base/key/fileName, its folder made. */
        @JvmStatic
        fun compositeKeyPrefixPath(base: String, key: String, fileName: String): String {
            val dir = File(base, key)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, fileName).path
        }

        /** The shared pictures folder where saved images go. */
        @JvmStatic
        fun getSystemImagePath(): String {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GL")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.path
        }
    }

    object Global {
        @JvmStatic
        fun getFile(context: Context, name: String): String {
            if (root == null) {
                init(context)
            }
            return File(dir("global"), name).path
        }
    }

    object Log {
        @JvmStatic
        fun getTraceDirW(): String = dir("log")
    }

    object Movie {
        @JvmStatic
        fun getMovieBase(): String = dir("movie")
    }

    object Thumb {
        @JvmStatic
        fun getThumb(): String = dir("thumb")
    }
}
