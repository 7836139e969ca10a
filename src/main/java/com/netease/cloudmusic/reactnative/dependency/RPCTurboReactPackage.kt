/*
 * Registers the native RPC module with React Native's TurboReactPackage so that it is built
 * lazily. It creates the module only when the host asks for it by name.
 */
package com.netease.cloudmusic.reactnative.dependency

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.netease.cloudmusic.reactnative.rpc.RNBetterNativeRpcModule

class RPCTurboReactPackage : TurboReactPackage() {
    override fun getModule(name: String?, reactContext: ReactApplicationContext): NativeModule? {
        // Only this exact name builds a module; any other name, or null, gets null.
        return when (name) {
            "NERCTNativeRPCModule" -> {
                RNBetterNativeRpcModule(reactContext)
            }
            else -> {
                null
            }
        }
    }

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            val moduleInfos = HashMap<String, ReactModuleInfo>()
            // Positional flags follow ReactModuleInfo's order of canOverrideExistingModule,
            // needsEagerInit, hasConstants, isCxxModule and isTurboModule. The last one marks this
            // module as a TurboModule.
            moduleInfos["NERCTNativeRPCModule"] = ReactModuleInfo(
                "NERCTNativeRPCModule",
                RNBetterNativeRpcModule::class.java.name,
                false,
                false,
                true,
                false,
                true
            )
            moduleInfos
        }
    }
}
