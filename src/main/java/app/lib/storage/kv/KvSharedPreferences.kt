package app.lib.storage.kv

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * The key-value store kept in [file]: the platform's preferences file of the same name (the
 * multi-process store's own engine is not in this tree, so [multiProcess] is not honoured).
 */
fun Context.getKvSharedPreferences(file: File, multiProcess: Boolean): SharedPreferences =
    getSharedPreferences(file.nameWithoutExtension, Context.MODE_PRIVATE)
