/*
 * Provides the shared base for a full-screen, queued sign-in dialog whose subclasses build the UI
 * in initView and fill it in bindData. The fragment lifecycle drives the flow: onCreateView
 * inflates the binding, then onActivityCreated raises the shared sShow flag and calls both hooks
 * in that order. A SignInDataProvider supplies the data and decides the launch-source checks. On
 * dismiss, the flag is cleared and a registered listener is told, with sign-in status when it is a
 * SignInDismissListener.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogCircleSignInV2LayoutBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.xcrash.Util

abstract class CircleSignInDataProvideDialog(fm: FragmentManager? = null, fragmentTag: String? = null)
    : QueueDialogFragment(fm,fragmentTag) {

    /**
     * sShow lives in the companion, so every instance shares one flag.
     */
    companion object {
        // True while a sign-in dialog is on screen
        var sShow = false
    }

    /**
     * Assigned in onCreateView, so subclass code must not read it before the view exists.
     */
    lateinit var binding: DialogCircleSignInV2LayoutBinding

    val TASK_COIN_NAME: String = Util.d("")
    abstract fun initView()
    abstract fun bindData()
    var dataProvider: SignInDataProvider? = null

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Only a SignInDismissListener gets this call. A null incentiveSignIn, or one with todayFinish
     * false, takes the else branch and still passes signIn, possibly null.
     */
    private fun signResultJsCallback(){
        val listener = onDismissListener as? SignInDismissListener
        val signIn = dataProvider?.incentiveSignIn
        when{
            signIn != null && signIn.todayFinish -> listener?.signInStatusOnDismiss(Util.d(""),signIn)
            else -> listener?.signInStatusOnDismiss(Util.d(""),signIn)
        }
    }


    fun launchFromCircle(): Boolean {
        // A null provider gives false.
        return dataProvider is PreloadedDataProvider
    }

    fun launchFromVideo(): Boolean {
        // With no provider, each comparison is null against a string and yields false.
        return dataProvider?.scene == Util.d("") || dataProvider?.scene == Util.d("")
    }

    fun launchFromVideoTaskPage(): Boolean {
        return (dataProvider?.taskPageFrom == Util.d("") || dataProvider?.taskPageFrom == Util.d("") || dataProvider?.taskPageFrom == Util.d("")) && dataProvider?.scene == Util.d("")
    }

    /**
     * Arguments are read once, on first access to mLocation, and the result is cached.
     */
    private val mLocationDelegate = lazy {
        arguments?.getString(Util.d(""))
    }

    val mLocation by mLocationDelegate

    val squareId:String get() {
            // Falls back to an empty id when there is no provider.
            return dataProvider?.squareId ?: ""
        }

    val SIGN_IN_ALERT_BUTTON_BUBBLE_TEXT: String = Util.d("")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sShow = true
        initView()
        bindData()
    }

    // Runs the block only while the fragment still has a view; failures are logged
    fun safeBinding(function: Function1<DialogCircleSignInV2LayoutBinding, Unit>){
        // Skips the block if the fragment is detached or has no view. Exceptions are logged and
        // swallowed.
        if (isAdded && !isDetached) {
            view?.let {
                try {
                    function.invoke(binding)
                } catch (e: Exception) {
                    LogUtil.w(Util.d(""),Util.d("")+e.message)
                }
            }
        }

    }

    var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for onCreateView, which runs after onAttach.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onDestroy() {
        // Clears the flag even if the fragment is destroyed without a dismiss.
        sShow = false
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        sShow = false
        super.onDismiss(dialog)
        onDismissListener?.run {
            // Passes the fragment's current dialog, then sends the sign-in status.
            onDismiss(this@CircleSignInDataProvideDialog.dialog)
            signResultJsCallback()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates from the attached context rather than the given inflater. attachToRoot is false
        // because the fragment adds the view itself.
        binding = DataBindingUtil.inflate<DialogCircleSignInV2LayoutBinding>(
            LayoutInflater.from(mContext),
            R.layout.dialog_circle_sign_in_v2_layout,
            container,
            false
        )
        return binding.root
    }

}
