package aiproto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/** Changes one AI session (opt names the change, such as a rename with sessionName). */
class ModifySessionProto(
    private val opt: String,
    private val sessionId: String,
    private val sessionName: String?,
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        params.addProperty(Util.d(""), opt)
        params.addProperty(Util.d(""), sessionId)
        sessionName?.let { params.addProperty(Util.d(""), it) }
    }
}
