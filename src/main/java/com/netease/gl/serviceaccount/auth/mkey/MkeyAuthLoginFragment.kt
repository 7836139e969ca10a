/*
 * Shows a one-tap authorization login screen for an account whose details come from an
 * MkeyAuthDialogViewModel shared with the hosting dialog. The user can confirm, switch to another
 * account, or open the privacy and user-agent pages. Account values are read lazily from the
 * shared view model and cached for the life of this fragment instance. onCreateView must assign
 * the binding before initView or updateAuthUiState touch it. fireAuth stamps a block time, logs
 * the click and then picks one of two auth paths based on whether an AuthEntity exists. Every
 * method first asks PatchProxy whether changeQuickRedirect supplies a replacement, and returns
 * that result if so.
 */
package com.netease.gl.serviceaccount.auth.mkey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.account.fragment.AuthFragmentVM
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.auth.AuthLoginDialogLogger
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent
import com.netease.gl.serviceaccount.auth.event.MkeyAuthGodDialogDismissEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.FragmentMkeyAuthLoginBinding
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class MkeyAuthLoginFragment : MkeyAuthFragmentVM() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, so initView and updateAuthUiState depend on the view
     * having been created first.
     */
    private lateinit var binding: FragmentMkeyAuthLoginBinding

    /**
     * Resolves the view model through getSharedViewModel, so this fragment reads the same instance
     * as its host rather than creating its own. Kotlin's default lazy is synchronized and computes
     * this once.
     */
    private val mkeyAuthDialogViewModelLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96369, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), MkeyAuthDialogViewModel::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as MkeyAuthDialogViewModel
        }
        getSharedViewModel(MkeyAuthDialogViewModel::class.java)
    }

    /**
     * Like the other account lazies, this copies the view model field on first access only. Later
     * changes to the view model are not seen here, and a patched result, when supplied, is cached
     * in place of the real one.
     */
    private val ursLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96370, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as String?
        }
        mkeyAuthDialogViewModel.urs
    }

    private val nickLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96371, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as String
        }
        mkeyAuthDialogViewModel.nick
    }

    private val iconLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96372, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as String
        }
        mkeyAuthDialogViewModel.icon
    }

    private val godUrsTokenLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96373, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as String
        }
        mkeyAuthDialogViewModel.godUrsToken
    }

    private val accountTypeLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96374, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), String::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as String
        }
        mkeyAuthDialogViewModel.accountType
    }

    /**
     * Nullable. Null means no stored AuthEntity, and fireAuth and initView then fall back to the
     * urs and token path.
     */
    private val authEntityLazy = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 96375, arrayOf<Class<*>>(MkeyAuthLoginFragment::class.java), AuthEntity::class.java)
        if (patchProxyResult.isSupported) {
            return@lazy patchProxyResult.result as AuthEntity?
        }
        mkeyAuthDialogViewModel.authEntity
    }

    /**
     * The getters below call PatchProxy again on every access and fall through to the cached lazy
     * value only when no patch handles the call. A patched getter result is therefore not cached,
     * unlike a patched lazy result.
     */
    private val accountType: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96362, arrayOf<Class<*>>(), String::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as String else accountTypeLazy.value
        }

    private val authEntity: AuthEntity?
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96363, arrayOf<Class<*>>(), AuthEntity::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as AuthEntity? else authEntityLazy.value
        }

    private val godUrsToken: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96361, arrayOf<Class<*>>(), String::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as String else godUrsTokenLazy.value
        }

    private val icon: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96360, arrayOf<Class<*>>(), String::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as String else iconLazy.value
        }

    private val mkeyAuthDialogViewModel: MkeyAuthDialogViewModel
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96357, arrayOf<Class<*>>(), MkeyAuthDialogViewModel::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as MkeyAuthDialogViewModel else mkeyAuthDialogViewModelLazy.value
        }

    private val nick: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96359, arrayOf<Class<*>>(), String::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as String else nickLazy.value
        }

    private val urs: String?
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96358, arrayOf<Class<*>>(), String::class.java)
            return if (patchProxyResult.isSupported) patchProxyResult.result as String? else ursLazy.value
        }

    /**
     * Runs when the auth button bound in initView is clicked.
     */
    override fun fireAuth() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96367, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Records the current time in milliseconds under a key in the mKeyConfig cache, before any
        // auth attempt starts.
        Sdks.serviceCacheSdk.mKeyConfig.putBlock(Util.d(""), System.currentTimeMillis())
        // A null urs is logged as an empty string, so the logger always receives a non-null
        // account id.
        AuthLoginDialogLogger.clkLoginInGuide(pageId, Util.d(""), accountType, urs
                ?: "", mkeyAuthDialogViewModel.pageOnTime, Util.d(""), "", false, false, loginGame)
        // Copied to a local so the null check smart-casts. The property getter may return a
        // different value on each call if a patch is active.
        val authEntity = authEntity
        // An existing AuthEntity takes priority. Only when none exists is the urs and token pair
        // used, and urs may still be null on that path.
        if (authEntity != null) {
            doAutByGodAccount(authEntity)
        } else {
            doAuthByGodToken(urs, godUrsToken)
        }
    }

    /**
     * Closes the dialog only while this fragment is visible, so a finished hidden fragment does
     * not dismiss a dialog currently showing another page.
     */
    override fun handleFinish() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96368, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        if (isFragmentVisible) {
            EventbusUtil.post(MkeyAuthGodDialogDismissEvent())
        }
    }

    override fun initView() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96365, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.initView()
        binding.tvNickName.text = nick
        // Prefers the stored entity's account over urs. If both are null the TextView is left
        // blank.
        binding.tvAccount.text = authEntity?.account ?: urs
        GLImageLoader.build(this).displayAvatar(icon).into(binding.ivUser)
        // Hands the button to bindAuthClicked, which is expected to lead to fireAuth and to drive
        // updateAuthUiState.
        bindAuthClicked(binding.btnAuth)
        // The un-shivering listener filters rapid repeat taps, so a double tap does not start two
        // logins.
        binding.tvOtherAccount.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 96379, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
                AuthLoginDialogLogger.clkLoginInGuide(pageId, Util.d(""), accountType, urs
                        ?: "", mkeyAuthDialogViewModel.pageOnTime, Util.d(""), "", false, false, loginGame)
                // Opens the normal login flow with history disallowed, then posts a dismiss event
                // so this dialog closes behind it.
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(true))
                EventbusUtil.post(AuthLoginDialogFragmentDismissEvent())
            }
        })
        binding.tvPrivacy.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 96380, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
                privacy()
            }
        })
        binding.tvUserAgent.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View?) {
                val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 96381, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                if (patchProxyResult.isSupported) {
                    return
                }
                userAgent()
            }
        })
        // Shown under the same condition that makes fireAuth take the doAutByGodAccount path, so
        // the label matches the path a tap will take.
        binding.tvLastAuth.visibility = if (authEntity == null) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 96364, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View
        }
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mkey_auth_login, container, false)
        return binding.root
    }

    override fun updateAuthUiState(uiState: AuthFragmentVM.AuthUiState) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uiState), this, changeQuickRedirect, false, 96366, arrayOf<Class<*>>(AuthFragmentVM.AuthUiState::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // ENABLED re-enables the button. LOGGING and DISABLE both disable it and mark it selected,
        // which the layout can style as busy. Only LOGGING also shows a toast. For example, a
        // LOGGING update followed by ENABLED leaves the button clickable again and unselected.
        when (uiState) {
            AuthFragmentVM.AuthUiState.ENABLED -> {
                binding.btnAuth.isEnabled = true
                binding.btnAuth.isSelected = false
            }
            AuthFragmentVM.AuthUiState.LOGGING -> {
                ToastUtil.showToast(context, R.string.now_loging)
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
            AuthFragmentVM.AuthUiState.DISABLE -> {
                binding.btnAuth.isEnabled = false
                binding.btnAuth.isSelected = true
            }
        }
    }

    companion object {
        // Robust hot-patch hook; when set, patched code can take over the methods above.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
