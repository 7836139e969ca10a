/*
 * Builds response objects for named method calls, each holding a result map and the method name.
 * Only the companion factories create instances, because the constructor is private, and each
 * factory sets both lateinit fields before returning. The map stores a status code plus either a
 * message or, on success, optional data, under keys computed by Util.d.
 */
package com.netease.gl.flutter.messenger

import com.netease.xcrash.Util

class MethodResponse private constructor(){
    //code,msg
    private lateinit var result:Map<String,Any>
    private lateinit var name:String

    fun getResult():Map<String,Any> = result

    /**
     * Falls back to CODE_UNKNOWN_ERROR when the entry is missing or not an Int.
     */
    fun getCode():Int = (result[Util.d("")] as? Int)?:CODE_UNKNOWN_ERROR

    /**
     * Returns an empty string when the entry is missing or not a String.
     */
    fun getMessage():String =result[Util.d("")] as? String?:""


    fun getName():String = name

    companion object{

        //common error code
        const val CODE_SUCCESS = 0
        const val CODE_METHOD_NOT_IMPLEMENTED = -1
        const val CODE_METHOD_PARAMS_ERROR = -2
        const val CODE_METHOD_INVOKE_ERROR = -3
        const val CODE_UNKNOWN_ERROR = -100

        fun success(name:String,data:Any? = null):MethodResponse{
            val map = mutableMapOf<String,Any>()
            map[Util.d("")] = CODE_SUCCESS
            // Null data adds no entry, so the map then holds only the success code.
            if (data != null){
                map[Util.d("")] = data!!
            }
            return MethodResponse().apply {
                result = map
                this.name = name
            }
        }

        fun methodInvokeError(name:String,message:String):MethodResponse{
            return MethodResponse().apply {
                result =mapOf(Util.d("") to CODE_METHOD_INVOKE_ERROR, Util.d("") to message)
                this.name = name
            }
        }

        fun methodNotFound(name:String,message: String):MethodResponse{
            return MethodResponse().apply {
                result =mapOf(Util.d("") to CODE_METHOD_NOT_IMPLEMENTED, Util.d("") to message)
                this.name = name
            }
        }


        fun methodParamsError(name:String,message:String):MethodResponse{
            return MethodResponse().apply {
                result =mapOf(Util.d("") to CODE_METHOD_PARAMS_ERROR, Util.d("") to message)
                this.name = name
            }
        }

        fun unKnownError(name:String):MethodResponse{
            return MethodResponse().apply {
                result =mapOf(Util.d("") to CODE_UNKNOWN_ERROR, Util.d("") to Util.d(""))
                this.name = name
            }
        }

    }
}
