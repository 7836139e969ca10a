/*
 * Supplies React Native with a single JSI module, a Fabric UI manager. Its provider registers the
 * core components into a new ComponentFactory. It builds a view manager registry from the view
 * managers of the assigned ReactInstanceManager. reactInstanceManager must be set before React
 * Native asks for the provider.
 */
package com.netease.cloudmusic.reactnative

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JSIModulePackage
import com.facebook.react.bridge.JSIModuleProvider
import com.facebook.react.bridge.JSIModuleSpec
import com.facebook.react.bridge.JSIModuleType
import com.facebook.react.bridge.JavaScriptContextHolder
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UIManager
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.fabric.CoreComponentsRegistry
import com.facebook.react.fabric.EmptyReactNativeConfig
import com.facebook.react.fabric.FabricJSIModuleProvider
import com.facebook.react.uimanager.ViewManagerRegistry

class CommonJSIModulePackage : JSIModulePackage {

    /**
     * Must be non-null when getJSIModuleProvider runs, or the !! below throws
     * NullPointerException.
     */
    var reactInstanceManager: ReactInstanceManager? = null

    override fun getJSIModules(

        reactApplicationContext: ReactApplicationContext,

        jsContext: JavaScriptContextHolder?

    ): List<JSIModuleSpec<*>> {

        return listOf(

            object : JSIModuleSpec<UIManager> {

                override fun getJSIModuleProvider(): JSIModuleProvider<UIManager> {

                    // A new factory is created and registered each time a provider is requested.
                    val componentFactory = ComponentFactory()

                    CoreComponentsRegistry.register(componentFactory)

                    val manager = reactInstanceManager!!

                    return FabricJSIModuleProvider(

                        reactApplicationContext,

                        componentFactory,

                        EmptyReactNativeConfig(),

                        ViewManagerRegistry(manager.getOrCreateViewManagers(reactApplicationContext))

                    )

                }

                override fun getJSIModuleType(): JSIModuleType {

                    return JSIModuleType.UIManager

                }

            }

        )

    }

}
