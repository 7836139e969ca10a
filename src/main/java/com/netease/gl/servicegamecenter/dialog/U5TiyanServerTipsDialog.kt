/*
 * Shows a tips dialog that either dismisses on tap or, on confirm, opens the account manager with
 * routeInfo. The view binding is inflated lazily on first access, which happens in onCreate. Taps
 * on the root dismiss the dialog, taps on the content area are only tracked, and touches outside
 * cancel it. Each entry point asks PatchProxy first and skips its own body when a patch handles
 * the call.
 */
package com.netease.gl.servicegamecenter.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import tracking.ViewClickTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.databinding.DialogU5TiyanServerTipsBinding

public class U5TiyanServerTipsDialog(
  private val context: Context,
  public val tips: String?,
  public val routeInfo: String?
) : SafeAppCompatDialog(context, R.style.GlDialog) {
  /**
   * Runs once, on first read of the lazy value, and inflates with the dialog's context unless a
   * patch supplies the binding.
   */
  private val mBindingDelegate: Lazy<DialogU5TiyanServerTipsBinding> = lazy({
    val result = PatchProxy.proxy(arrayOf<Any>(this@U5TiyanServerTipsDialog), null,
        changeQuickRedirect, true, 109271,
        arrayOf<Class<*>>(U5TiyanServerTipsDialog::class.java),
        DialogU5TiyanServerTipsBinding::class.java)
    if (result.isSupported) {
      result.result as DialogU5TiyanServerTipsBinding
    } else {
      DialogU5TiyanServerTipsBinding.inflate(
          LayoutInflater.from(context))
    }
  })

  /**
   * Every read asks PatchProxy before falling back to the lazy value, so a patch can substitute
   * the binding on any access.
   */
  private val mBinding: DialogU5TiyanServerTipsBinding
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 109269,
          arrayOf<Class<*>>(), DialogU5TiyanServerTipsBinding::class.java)
      if (result.isSupported) {
        return result.result as DialogU5TiyanServerTipsBinding
      }
      return mBindingDelegate.value
    }

  public override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
        109270, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
      return
    }
    // super.onCreate runs before setContentView so the base dialog is set up before the root view
    // is attached.
    super.onCreate(savedInstanceState)
    setContentView(mBinding.root)
    // Null or blank tips leave the layout's own text in tvContent.
    if (!tips.isNullOrBlank()) {
      mBinding.tvContent.text = tips
    }
    mBinding.root.setOnClickListener(object : View.OnClickListener {
      public override fun onClick(v: View?) {
        // The click is tracked before the patch check, so it is recorded even when a patch takes
        // over the handler.
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 109272,
            arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
          return
        }
        dismiss()
      }
    })
    // Swallows clicks on the content so they don't reach the dismissing root.
    mBinding.contentLayout.setOnClickListener(object : View.OnClickListener {
      public override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
      }
    })
    mBinding.tvConfirm.setOnClickListener(object : View.OnClickListener {
      public override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 109273,
            arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
          return
        }
        // routeInfo is passed as given, even if null, and the dialog is dismissed only after the
        // account manager has been started.
        Sdks.serviceAccountSdk.ui().startAccountManager(
            AccountManagerIntentBuilder.with(getContext()).setRouteInfo(routeInfo))
        dismiss()
      }
    })
    setCanceledOnTouchOutside(true)
  }

  public companion object {
    // Hotfix redirect; set by Robust when a patch is loaded.
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
