/*
 * Opens a Flutter screen whose engine comes from an EngineBinding. startActivity stores the
 * entrypoint and initial route as intent extras, and onCreate reads them back, attaches the
 * binding and hands its engine to FlutterActivity. onDestroy detaches the binding.
 */
package com.netease.gl.serviceflutter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.serviceflutter.engine.EngineBinding
import com.netease.xcrash.Util
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class SingleFlutterActivity : FlutterActivity() {
    /**
     * Lazy, so the binding is built on first use in onCreate, after the extras have been copied
     * into entrypoint and initRoute.
     */
    private val engineBindingDelegate = lazy {
        EngineBinding(activity, entrypoint, initRoute)
    }
    private val engineBinding: EngineBinding by engineBindingDelegate

    private var initRoute: String = Util.d("")
    private var entrypoint: String = Util.d("")

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.let {
            // A missing extra falls back to the same default value the field starts with.
            entrypoint = it.getStringExtra(EXTRA_ENTRYPOINT) ?: Util.d("")
            initRoute = it.getStringExtra(EXTRA_INITIAL_ROUTER) ?: Util.d("")
        }
        // Must run before super.onCreate, which asks provideFlutterEngine for the engine during
        // its setup.
        engineBinding.attach()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        engineBinding.detach()
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return engineBinding.engine
    }

    companion object {
        private val EXTRA_ENTRYPOINT = Util.d("")
        private val EXTRA_INITIAL_ROUTER = Util.d("")

        fun startActivity(
            context: Context,
            entrypoint: String,
            initRoute: String = Util.d("")
        ) {
            val intent = Intent(context, SingleFlutterActivity::class.java).apply {
                putExtra(EXTRA_ENTRYPOINT, entrypoint)
                putExtra(EXTRA_INITIAL_ROUTER, initRoute)
            }
            context.startActivity(intent)
        }
    }
}
