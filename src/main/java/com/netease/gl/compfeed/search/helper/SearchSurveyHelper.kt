/*
 * Tracks, per logged-in user, which search keywords have already been marked as shown, and reports
 * search survey events. init resets the in-memory list, then opens the user's SharedPreferences
 * file (a fixed prefix plus the uid) and loads the stored JSON list, so it must run before lookups
 * can see saved data. markKeywordShowed prepends new keywords on an IO thread, trims the list to
 * 3000 entries, and rewrites the whole list to storage, while isKeywordShowed reads only the
 * in-memory list. Every method first offers the call to PatchProxy and runs its own body only when
 * that is declined.
 */
package com.netease.gl.compfeed.search.helper

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

object SearchSurveyHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The file-name prefix and storage key come from StringDecrept.de at class load.
     */
    private val SHARED_PREFERENCES_PREFIX = StringDecrept.de("")
    private val SHOWED_KEYWORDS_KEY = StringDecrept.de("")

    @Volatile
    private var sp: SharedPreferences? = null
    /**
     * Gives Gson the generic type so the stored JSON parses back as List<String>.
     */
    private val keywordlistTypeToken = object : TypeToken<List<String>>() {}
    /**
     * Newest first; it is read by callers while markKeywordShowed writes to it on an IO thread, so
     * it uses a copy-on-write list.
     */
    private val showedKeywordsList = CopyOnWriteArrayList<String>()

    private const val MAX_KEYWORD_COUNT = 3000

    private fun getBoolean(sharedPreference: SharedPreferences, key: String, defValue: Boolean): Boolean {
        if (PatchProxy.isSupport(arrayOf(sharedPreference, key, defValue), this, changeQuickRedirect, false, 66974, arrayOf(SharedPreferences::class.java, String::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOf(sharedPreference, key, defValue), this, changeQuickRedirect, false, 66974, arrayOf(SharedPreferences::class.java, String::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE) as Boolean)
        }
        return sharedPreference.getBoolean(key, defValue)
    }

    private fun getSharedPreferences(uid: String?): SharedPreferences? {
        if (PatchProxy.isSupport(arrayOf(uid), this, changeQuickRedirect, false, 66975, arrayOf(String::class.java), SharedPreferences::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(uid), this, changeQuickRedirect, false, 66975, arrayOf(String::class.java), SharedPreferences::class.java) as SharedPreferences?
        }
        // A null or blank uid yields no preferences file, so persistence stays off.
        if (uid.isNullOrBlank()) return null
        val context = AppProfile.getContext()
        val fileName = getSharedPreferencesName(uid)
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    private fun getSharedPreferencesName(uid: String?): String {
        if (PatchProxy.isSupport(arrayOf(uid), this, changeQuickRedirect, false, 66970, arrayOf(String::class.java), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf(uid), this, changeQuickRedirect, false, 66970, arrayOf(String::class.java), String::class.java) as String)
        }
        // For example, uid 42 gives the prefix followed by 42, so each user gets a separate file.
        return "$SHARED_PREFERENCES_PREFIX$uid"
    }

    /**
     * Returns null when sp is null, nothing is stored, or parsing throws; the return inside let
     * exits the whole function.
     */
    private fun getShowedKeyword(): List<String>? {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66969, arrayOf(), List::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66969, arrayOf(), List::class.java) as List<String>?)
        }
        return try {
            sp?.let {
                val keyword = getString(it, SHOWED_KEYWORDS_KEY, "")
                // saveShowedKeyword writes an empty string for an empty list, which reads back
                // here as null instead of an empty list.
                return if (TextUtils.isEmpty(keyword)) null
                else JsonUtil.fromJson(keyword, keywordlistTypeToken)
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun getString(sharedPreference: SharedPreferences, key: String, defValue: String): String? {
        if (PatchProxy.isSupport(arrayOf(sharedPreference, key, defValue), this, changeQuickRedirect, false, 66973, arrayOf(SharedPreferences::class.java, String::class.java, String::class.java), String::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf(sharedPreference, key, defValue), this, changeQuickRedirect, false, 66973, arrayOf(SharedPreferences::class.java, String::class.java, String::class.java), String::class.java) as String?)
        }
        return sharedPreference.getString(key, defValue)
    }

    private fun putBoolean(sharedPreference: SharedPreferences, key: String, value: Boolean): Boolean {
        if (PatchProxy.isSupport(arrayOf(sharedPreference, key, value), this, changeQuickRedirect, false, 66972, arrayOf(SharedPreferences::class.java, String::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOf(sharedPreference, key, value), this, changeQuickRedirect, false, 66972, arrayOf(SharedPreferences::class.java, String::class.java, java.lang.Boolean.TYPE), java.lang.Boolean.TYPE) as Boolean)
        }
        val editor = sharedPreference.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously and reports success, which is why the save path runs off the
        // main thread.
        return editor.commit()
    }

    private fun putString(sharedPreference: SharedPreferences, key: String, value: String): Boolean {
        if (PatchProxy.isSupport(arrayOf(sharedPreference, key, value), this, changeQuickRedirect, false, 66971, arrayOf(SharedPreferences::class.java, String::class.java, String::class.java), java.lang.Boolean.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOf(sharedPreference, key, value), this, changeQuickRedirect, false, 66971, arrayOf(SharedPreferences::class.java, String::class.java, String::class.java), java.lang.Boolean.TYPE) as Boolean)
        }
        val editor = sharedPreference.edit()
        editor.putString(key, value)
        return editor.commit()
    }

    /**
     * Clears only the in-memory list; the stored file is left as it is.
     */
    private fun resetAllData() {
        if (!PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66967, arrayOf(), Void.TYPE)) {
            showedKeywordsList.clear()
        } else {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66967, arrayOf(), Void.TYPE)
        }
    }

    @WorkerThread
    private fun saveShowedKeyword() {
        if (!PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66968, arrayOf(), Void.TYPE)) {
            sp?.let {
                putString(it, SHOWED_KEYWORDS_KEY, if (!showedKeywordsList.isEmpty()) JsonUtil.toJsonString(showedKeywordsList) else "")
            }

        } else {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66968, arrayOf(), Void.TYPE)
        }
    }

    /**
     * Sends a single tracking event whose only parameter is the page id; a null id is sent as an
     * empty string.
     */
    fun exp_search_research(pageId: String?) {
        if (!PatchProxy.isSupport(arrayOf(pageId), this, changeQuickRedirect, false, 66977, arrayOf(String::class.java), Void.TYPE)) {
            val pageInfo = mutableMapOf<String, String>()
            pageInfo[Util.d("")] = pageId ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), pageInfo)
        } else {
            PatchProxy.accessDispatch(arrayOf(pageId), this, changeQuickRedirect, false, 66977, arrayOf(String::class.java), Void.TYPE)
        }
    }

    fun init() {
        if (!PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66964, arrayOf(), Void.TYPE)) {
            // Clearing first keeps one user's keywords from being mixed into the next user's list
            // when init runs again.
            resetAllData()
            if (RepoHelper.isLogined()) {
                val uid = RepoHelper.getUid()
                sp = getSharedPreferences(uid)
                // getShowedKeyword reads sp, so it must run after sp is assigned just above.
                getShowedKeyword()?.let {
                    if (it.isNotEmpty()) {
                        showedKeywordsList.addAll(it)
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66964, arrayOf(), Void.TYPE)
        }
    }

    fun isKeywordShowed(keyword: String?): Boolean {
        if (PatchProxy.isSupport(arrayOf(keyword), this, changeQuickRedirect, false, 66966, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)) {
            return (PatchProxy.accessDispatch(arrayOf(keyword), this, changeQuickRedirect, false, 66966, arrayOf(String::class.java), Boolean::class.javaPrimitiveType) as Boolean)
        } else if (keyword == null || keyword.isEmpty()) {
            return false
        }

        // Only the in-memory list is consulted, and markKeywordShowed works asynchronously, so a
        // check made right after marking can still return false.
        return showedKeywordsList.contains(keyword)
    }

    fun markKeywordShowed(keyword: String?) {
        if (PatchProxy.isSupport(arrayOf(keyword), this, changeQuickRedirect, false, 66965, arrayOf(String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(keyword), this, changeQuickRedirect, false, 66965, arrayOf(String::class.java), Void.TYPE)
        } else if (!TextUtils.isEmpty(keyword)) {
            // The list update and disk write run on Schedulers.io; the empty subscribe callbacks
            // discard both the result and any error.
            Rx2Creator.createFlowable(Callable {
                if (!PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 66979, arrayOf(), Void.TYPE)) {
                    keyword?.let {
                        // A keyword that is already present is neither moved to the front nor
                        // saved again.
                        if (!showedKeywordsList.contains(it)) {
                            // Inserting at index 0 keeps the newest keywords first, so trimming
                            // drops the oldest ones.
                            showedKeywordsList.add(0, it)
                            // keep only the newest MAX_KEYWORD_COUNT keywords
                            if (showedKeywordsList.size > MAX_KEYWORD_COUNT) {
                                // The list is copied before taking subList; with 3001 entries,
                                // indices 0 to 2999 are kept and the oldest, at index 3000, is
                                // dropped.
                                ArrayList<String>().apply {
                                    addAll(showedKeywordsList)
                                }.subList(0, MAX_KEYWORD_COUNT)?.let {
                                    if (it.isNotEmpty()) {
                                        showedKeywordsList.clear()
                                        showedKeywordsList.addAll(it)
                                    }
                                }
                            }
                            // Persists after each new keyword, including after a trim.
                            saveShowedKeyword()
                        }
                    }
                } else {
                    PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 66979, arrayOf(), Void.TYPE)
                }
                // The Callable must return a non-null value for the Flowable, so Unit is returned.
                Unit
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({}, {})
        }
    }

    /**
     * Sends one tracking event with page id, score, options and reason; any null string is sent as
     * an empty string.
     */
    fun result_search_research(pageId: String?, score: String?, options: List<String>?, reason: String?) {
        if (!PatchProxy.isSupport(arrayOf(pageId, score, options, reason), this, changeQuickRedirect, false, 66976, arrayOf(String::class.java, String::class.java, List::class.java, String::class.java), Void.TYPE)) {
            val pageInfo = mutableMapOf<String, String>()
            pageInfo[Util.d("")] = pageId ?: ""
            pageInfo[Util.d("")] = score ?: ""
            // When options is null or empty, its key is left out of the map entirely instead of
            // being sent as an empty value.
            if (!options.isNullOrEmpty()) {
                pageInfo[Util.d("")] = JsonUtil.toJsonString(options) ?: ""
            }
            pageInfo[Util.d("")] = reason
                    ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), pageInfo)
        } else {
            PatchProxy.accessDispatch(arrayOf(pageId, score, options, reason), this, changeQuickRedirect, false, 66976, arrayOf(String::class.java, String::class.java, List::class.java, String::class.java), Void.TYPE)
        }
    }
}
