/*
 * Speech-recognition API request whose endpoint path is returned by api().
 */
package asr

import com.netease.gl.servicenet.proto.GLApiProto

class AsrRequest :
    GLApiProto(){

    override fun api(): String {
        return "/ds-ai-assistant/open/asr"
    }

}
