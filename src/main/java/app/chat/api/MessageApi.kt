/*
 * Declares message config, profile, session, service-info and event-report requests, each
 * returning a nullable untyped Observable. reportEvent takes its trigger as a raw Gson
 * JsonElement, so its shape is not type-checked.
 */
package app.chat.api

import io.reactivex.Observable
import com.google.gson.JsonElement

interface MessageApi {
    fun getConfig(): Observable<*>?

    fun getMessageProfile(msgType: String?, targetId: String?, profileType: String?): Observable<*>?
    fun updateMessageProfile(msgType: String?, targetId: String?, userProfileType: String?, value: String?): Observable<*>?

    fun getSessionInfo(sessionType: String?, targetId: String?): Observable<*>?

    fun getServiceInfoById(serviceId: String?): Observable<*>?

    fun reportEvent(event: String?, msgId: String?, trigger: JsonElement?, targetId: String?): Observable<*>?
}
