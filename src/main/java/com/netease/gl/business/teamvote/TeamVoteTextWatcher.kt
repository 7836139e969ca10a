/*
 * Measures text as a plain character count; after each edit, the base watcher's handling runs
 * first, then the callback receives the current text.
 */
package com.netease.gl.business.teamvote

import android.text.Editable
import android.widget.EditText

import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher

class TeamVoteTextWatcher(mMaxLength: Int, view: EditText, val callback : (String)->Unit) : LengthTextWatcher(mMaxLength, view) {


    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        callback.invoke(s.toString())
    }

    override fun defineLength(content: String?): Int {
        var length = 0
        // Null content leaves the length at 0.
        content?.let { tvSubject ->
            length = tvSubject.length
        }
        return length
    }
 }
