/*
 * One-shot observer that writes a user alias into the holder's name text, or the default name when
 * the alias is null or empty. It does nothing if the holder no longer shows expectedUid.
 */
package com.netease.gl.ui.adapter.holder

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class NameAliasObserver(
    private val userAliasLd: LiveData<String>,
    private val holder: NotificationPageViewHolderV2,
    private val expectedUid: String,
) : Observer<String> {

    override fun onChanged(t: String?) {
        userAliasLd.removeObserver(this)
        if (!holder.isCurrentUid(expectedUid)) return
        val name = if (TextUtils.isEmpty(t)) {
            holder.getDefaultName()
        } else t
        holder.nameTv.text = name
    }
}
