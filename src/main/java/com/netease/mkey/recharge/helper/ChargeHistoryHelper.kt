/*
 * Stores one JSON list of ChargeHistory records in shared preferences, recording whether an
 * account first logged in today and whether it has recharged. Writers launch on the IO dispatcher
 * and read, change and save the list under this object's lock; getHistory reads without it.
 */
package com.netease.mkey.recharge.helper

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.mkey.helper.IChargeHistoryHelper
import com.netease.gl.mkey.util.SharedPrefStorage
import com.netease.gl.service.base.helper.RepoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChargeHistoryHelper : IChargeHistoryHelper {

    private const val CHARGE_STORAGE_KEY = "charge_history_key"

    private val storage = SharedPrefStorage(AppProfile.getContext())

    /**
     * Held only in memory, so it starts false in each process.
     */
    private var hasInit = false

    private fun getHistoryList(): List<ChargeHistory> {
        // The whole stored JSON is parsed on each call; a null result becomes an empty list.
        return JsonUtil.fromJson(storage.getString(CHARGE_STORAGE_KEY), ChargeHistory.listTypeToken) ?: listOf()
    }

    // Keeps only the first entry for each urs before storing.
    private fun saveHistoryList(newList: List<ChargeHistory>) = synchronized(this) {
        val tmpSet = HashSet<String>()
        val list = arrayListOf<ChargeHistory>()
        // HashSet.add returns false for an urs already seen, so [a, b, a] is stored as [a, b].
        newList.filterTo(list) { (urs, _, _) -> tmpSet.add(urs) }
        storage.putString(CHARGE_STORAGE_KEY, JsonUtil.toJsonString(list) ?: "")
    }

    override fun addLoginHistory() {
        CoroutineScope(Dispatchers.IO).launch { synchronized(this@ChargeHistoryHelper) {
            val mainAccount = RepoHelper.getAuthRepo()?.getRecentAuthEntity()?.mainAccount
            if (!TextUtils.isEmpty(mainAccount)) {
                val list = getHistoryList().toMutableList()
                // An account already listed keeps its first-login time and charge flag.
                if (list.find { TextUtils.equals(it.urs, mainAccount) } != null) return@launch
                list.add(ChargeHistory(mainAccount!!, System.currentTimeMillis()))
                saveHistoryList(list)
            }
        } }
    }

    override fun firstLogin() {
        CoroutineScope(Dispatchers.IO).launch { synchronized(this@ChargeHistoryHelper) {
            // A first call that finds a stored list only sets hasInit; otherwise the list is
            // rebuilt from the repository, replacing what was stored.
            if (!hasInit && storage.getString(CHARGE_STORAGE_KEY) != null) {
                hasInit = true
                return@launch
            }
            val mainAccountList = arrayListOf<ChargeHistory>()
            // Time 0 is not the -1 marker, so getHistory compares it as a real date.
            RepoHelper.getAuthRepo()?.getAccountListSync()?.forEach { entity ->
                mainAccountList.add(ChargeHistory(entity.mainAccount ?: "", 0))
            }
            saveHistoryList(mainAccountList.toList())
        } }
    }

    // first: the first login was today (or is unknown), second: no recharge recorded yet.
    fun getHistory(urs: String?): Pair<Boolean, Boolean> {
        if (TextUtils.isEmpty(urs)) return true to true
        val h = getHistoryList().find { TextUtils.equals(it.urs, urs) } ?: return true to true
        val sameDay = if (h.firstLoginTime < 0) true else TimeUtil.isSameDay(System.currentTimeMillis(), h.firstLoginTime)
        return sameDay to !h.hasCharge
    }

    fun updateChargeHistory(urs: String?) {
        if (urs.isNullOrEmpty()) return
        CoroutineScope(Dispatchers.IO).launch { synchronized(this@ChargeHistoryHelper) {
            val list = getHistoryList().toMutableList()
            val h = list.find { TextUtils.equals(it.urs, urs) }
            if (h != null && h.hasCharge) return@launch
            // An account charged before any recorded login gets time -1, which getHistory treats
            // as the same day.
            if (h == null) list.add(ChargeHistory(urs, -1, true))
            else {
                // Removing and re-adding moves the updated entry to the end of the stored order.
                list.remove(h)
                h.hasCharge = true
                list.add(h)
            }
            saveHistoryList(list)
        } }
    }
}
