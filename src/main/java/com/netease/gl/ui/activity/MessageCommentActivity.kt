/*
 * Hosts a MessageCommentFragment for one session and message, whose ids travel as two string
 * intent extras set by start. buildFragment reads those extras when the fragment is created. Back
 * presses go to the current fragment first and reach the activity only if the fragment does not
 * consume them.
 */
package com.netease.gl.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity
import com.netease.gl.ui.fragment.MessageCommentFragment
import com.netease.xcrash.Util

class MessageCommentActivity : GLFragmentActivity() {

    override fun buildFragment(bundle: Bundle?): GLFragment {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 132731, arrayOf(Bundle::class.java), GLFragment::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as GLFragment;
        }
        // A missing intent or extra gives an empty string, so the fragment never receives a null
        // id.
        val sessionId = intent?.getStringExtra(Util.d("")) ?: ""
        val messageId = intent?.getStringExtra(Util.d("")) ?: ""
        return MessageCommentFragment.newInstance(sessionId, messageId)
    }

    /**
     * Fixed to false for this activity, and this override has no patch hook.
     */
    override fun supportRestore(): Boolean = false

    override fun onBackPressed() {
        // The fragment's true result means it handled the press; if there is no current fragment,
        // the elvis gives false and the activity handles back as usual.
        val consume = mCurrentFragment?.onBackPressed() ?: false
        if (!consume) {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
        @JvmStatic
        fun start(context: Context, sessionId: String?, msgId: String?) {
            if (PatchProxy.proxy(arrayOf(context, sessionId, msgId), this, changeQuickRedirect, false, 132733, arrayOf(Context::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                return
            }
            val intent = Intent(context, MessageCommentActivity::class.java)
            // sessionId and msgId may be null; buildFragment later turns a null extra into an
            // empty string.
            intent.putExtra(Util.d(""), sessionId)
            intent.putExtra(Util.d(""), msgId)
            context.startActivity(intent)
        }

        private const val EXTRA_SESSION_ID = "session_id"
        private const val EXTRA_MESSAGE_ID = "message_id"
    }
}
