/*
 * Exposes device, network and permission queries through the DevicesSdk interface as one shared
 * object, passing each call on to the matching function on Devices. Every method first hands its
 * arguments, their declared classes and its return class to PatchProxy.proxy, along with the
 * shared changeQuickRedirect field. If the returned object reports isSupported, its result is cast
 * and returned and Devices is never called. Callers can reach the object only through sInstance,
 * because the constructor is private. The only state is that field and the lazily built instance.
 */
package com.netease.gl.serviceaccount.trans

import android.content.Context
import android.location.Location
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.account.DevicesSdk
import com.netease.gl.serviceaccount.util.Devices

/**
 * The private constructor means instances come only from sInstanceDelegate or from a patch result
 * handed back through sInstance.
 */
class DevicesTrans private constructor() : DevicesSdk {
    companion object {
        // Hotfix hook: when a patch is loaded, PatchProxy supplies the result instead of the original code
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * lazy uses Kotlin's default synchronized mode, so after its first successful run this
         * block never runs again. Whatever it yields, a patch result or a new DevicesTrans, is
         * cached for the life of the process, and a patch loaded later cannot replace that cached
         * value. It passes null as the receiver and true as the static flag because no instance
         * exists yet.
         */
        private val sInstanceDelegate = lazy {
            val patch = PatchProxy.proxy(arrayOf<Any>(), null,changeQuickRedirect,true,99633,arrayOf<Class<*>>(),DevicesTrans::class.java)
            if (patch.isSupported) patch.result as DevicesTrans else DevicesTrans()
        }
        val sInstance : DevicesTrans
            get() {
                // The getter asks PatchProxy on every read, so a patch can switch sInstance to
                // another object at any time. Without a patch, the first read builds the object
                // and every later read returns that same object.
                val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99634,arrayOf<Class<*>>(),DevicesTrans::class.java)
                if (patch.isSupported){
                    return patch.result as DevicesTrans
                }else {
                    return sInstanceDelegate.value
                }
            }
    }

    override fun SHA(toConvert: String?): String {
        
    // toConvert may be null and is passed through unchanged to either the patch or Devices.SHA. A
    // patch must yield a non-null String, because casting null to String throws.
    val patch = PatchProxy.proxy(arrayOf(toConvert), this,changeQuickRedirect,false,99611,arrayOf<Class<*>>(String::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.SHA(toConvert)
    }}

    override fun checkSelfPermissions(context: Context, ignoreSdkPermissionManage: Boolean, vararg permissions: String): Boolean {
        
    // the flag is handed to the patch as a byte
    val ignoreFlag: Byte = if (ignoreSdkPermissionManage) 1 else 0
    // Inside the function, permissions is an Array<out String>. It travels to the patch as a
    // single element of the argument array and is spread back out with * for Devices.
    val patch = PatchProxy.proxy(arrayOf(context,ignoreFlag,permissions), this,changeQuickRedirect,false,99628,arrayOf<Class<*>>(Context::class.java,Boolean::class.java,Array<String>::class.java),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.checkSelfPermissions(context,ignoreSdkPermissionManage,*permissions)
    }}

    /**
     * This overload calls Devices' two-argument overload directly, not the flagged overload above,
     * so a patch for one of the two never changes the behaviour of the other.
     */
    override fun checkSelfPermissions(context: Context, vararg permissions: String): Boolean {
        
    // The argument array and the class array list the same parameters in the same order: context
    // first, then the permissions array.
    val patch = PatchProxy.proxy(arrayOf(context,permissions), this,changeQuickRedirect,false,99627,arrayOf<Class<*>>(Context::class.java,Array<String>::class.java),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.checkSelfPermissions(context,*permissions)
    }}

    override fun getAndroidId(context: Context?): String {
        
    // A nullable context is forwarded as it is; the class array still records Context, so the
    // declared signature is described even when the value is null.
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99614,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getAndroidId(context)
    }}

    override fun getApplicationVersion(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99620,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getApplicationVersion(context)
    }}

    override fun getBluetoothName(): String {
        
    // Methods without parameters pass an empty argument array alongside an empty class array.
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99624,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getBluetoothName()
    }}

    override fun getDeviceId(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99612,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getDeviceId(context)
    }}

    override fun getDeviceName(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99625,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getDeviceName(context)
    }}

    override fun getDeviceType(): String {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99617,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getDeviceType()
    }}

    override fun getIMEI(context: Context?): String {
        
    // As in every String method here, a supported patch must return a non-null String, or the cast
    // throws before anything reaches the caller.
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99606,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getIMEI(context)
    }}

    override fun getIMSI(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99613,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getIMSI(context)
    }}

    override fun getIpAddress(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99616,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getIpAddress(context)
    }}

    override fun getMacAddr(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99609,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getMacAddr(context)
    }}

    override fun getModel(): String {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99608,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getModel()
    }}

    override fun getNetType(ctx: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(ctx), this,changeQuickRedirect,false,99626,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getNetType(ctx)
    }}

    override fun getResolution(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99621,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getResolution(context)
    }}

    override fun getRouterMacAddress(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99615,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getRouterMacAddress(context)
    }}

    override fun getSimOperatorName(c: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(c), this,changeQuickRedirect,false,99623,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getSimOperatorName(c)
    }}

    override fun getSystemName(): String {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99618,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getSystemName()
    }}

    override fun getSystemVersion(): String {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99619,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getSystemVersion()
    }}

    override fun getUUID(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99605,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.getUUID(context)
    }}

    override fun isEmulator(): Boolean {
        
    // java.lang.Boolean.TYPE names the primitive boolean return type. The cast unboxes the patch
    // result, so a null result throws rather than reading as false.
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99610,arrayOf<Class<*>>(),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.isEmulator()
    }}

    override fun isRooted(context: Context?): Boolean {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99622,arrayOf<Class<*>>(Context::class.java),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.isRooted(context)
    }}

    override fun isSupportX86(): Boolean {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99632,arrayOf<Class<*>>(),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.isSupportX86()
    }}

    override fun isWifi(ctx: Context): Boolean {
        
    // ctx is non-null in this signature, unlike most Context parameters in this class, so Kotlin
    // rejects a null argument before the proxy call is reached.
    val patch = PatchProxy.proxy(arrayOf(ctx), this,changeQuickRedirect,false,99629,arrayOf<Class<*>>(Context::class.java),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.isWifi(ctx)
    }}

    override fun mobileNetType(context: Context?): String {
        
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99630,arrayOf<Class<*>>(Context::class.java),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return Devices.mobileNetType(context)
    }}

    override fun networkValid(context: Context): Boolean {
        
    // Like isWifi, this method takes a non-null Context, while the Devices fallback receives it
    // unchanged.
    val patch = PatchProxy.proxy(arrayOf(context), this,changeQuickRedirect,false,99631,arrayOf<Class<*>>(Context::class.java),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return Devices.networkValid(context)
    }}

    override fun tryGetLocation(c: Context?): Location? {
        
    // Unlike the String methods, the cast here is to Location?, so a patch may return null. That
    // null reaches the caller just as a null from Devices.tryGetLocation would.
    val patch = PatchProxy.proxy(arrayOf(c), this,changeQuickRedirect,false,99607,arrayOf<Class<*>>(Context::class.java),Location::class.java)
    if (patch.isSupported){
        return patch.result as Location?
    }else {
        return Devices.tryGetLocation(c)
    }}

    
}
