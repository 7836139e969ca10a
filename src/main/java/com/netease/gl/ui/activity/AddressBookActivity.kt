/*
 * Shows ContactsFragment in the activity's content view and keeps it updated with two unread
 * counts. onCreate either reuses a ContactsFragment that survived recreation or creates a new one
 * from an int extra. It then subscribes to the notification repository's fans and friend
 * unread-count streams. Static helpers forward each new count to the fragment held in a shared
 * Ref.ObjectRef. The two start overloads differ only in whether they put that int extra.
 */
package com.netease.gl.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.ui.fragment.ContactsFragment
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref

class AddressBookActivity : GLActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A shared holder, so that both static observer helpers update the same fragment instance
        // chosen below.
        val ref = Ref.ObjectRef<ContactsFragment>()
        // After recreation the fragment manager may already hold the fragment in the content view;
        // reusing it avoids adding a second ContactsFragment.
        val existing = supportFragmentManager.findFragmentById(android.R.id.content)
        if (existing is ContactsFragment) {
            ref.element = existing
        } else {
            // The int extra comes from start(context, index); start(context) puts no extra, so 0
            // is passed to newInstance.
            ref.element = ContactsFragment.newInstance(intent.getIntExtra(Util.d(""), 0))
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, but that transaction may be lost when the activity is restored.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ref.element).commitAllowingStateLoss()
        }
        val notificationRepo = defaultViewModel.notificationRepo
        // Each emitted count, possibly null, goes to the fragment; fans and friend counts come
        // from separate streams with separate helpers.
        notificationRepo.observeNewFansUnreadCount().observe(this) { onCreateFansLambda(ref, it) }
        notificationRepo.observeNewFriendUnreadCount().observe(this) { onCreateGameFriendLambda(ref, it) }
    }
	

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
        @JvmStatic
        fun start(context: Context?) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 132432, arrayOf(Context::class.java), Void.TYPE).isSupported) return
            // A null context turns the call into a no-op instead of a crash.
            if (context == null) return
            val intent = Intent(context, AddressBookActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, index: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(context, index), this, changeQuickRedirect, false, 132433, arrayOf(Context::class.java, Integer.TYPE), Void.TYPE).isSupported) return
            if (context == null) return
            val intent = Intent(context, AddressBookActivity::class.java)
            intent.putExtra(Util.d(""), index)
            context.startActivity(intent)
        }

        private fun onCreateFansLambda(ref: Ref.ObjectRef<*>, integer: Int?) {
            val patchRet = PatchProxy.proxy(arrayOf(ref, integer), null, changeQuickRedirect, true, 132428, arrayOf(Ref.ObjectRef::class.java, Integer::class.java), Unit::class.java)
            // The element is cast to ContactsFragment, which holds because onCreate only ever
            // stores a ContactsFragment in ref.
            if (patchRet.isSupported) return patchRet.result as kotlin.Unit
            (ref.element as ContactsFragment).updateFansUnreadCount(integer)
        }

        private fun onCreateGameFriendLambda(ref: Ref.ObjectRef<*>, integer: Int?) {
            val patchRet = PatchProxy.proxy(arrayOf(ref, integer), null, changeQuickRedirect, true, 132429, arrayOf(Ref.ObjectRef::class.java, Integer::class.java), Unit::class.java)
            if (patchRet.isSupported) return patchRet.result as kotlin.Unit
            (ref.element as ContactsFragment).updateGameFriendUnreadCount(integer)
        }



    }

}
