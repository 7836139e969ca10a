/*
 * Binder that lets a bound client report an auth state, forwarding each call to the Auth callback
 * it was built with.
 */
package com.netease.gl.service.nertc.service

import android.os.Binder

class UserActiveBinder(private val mAuth: Auth) : Binder() {
    interface Auth {
        fun onAuth(auth: Boolean)
    }

    fun onAuth(auth: Boolean) {
        mAuth.onAuth(auth)
    }
}
