/*
 * Implements AiRepo on top of UserRepoImp. Each method builds one request proto from its arguments
 * and runs it through the inherited protoExecutor.rxExecute. It then maps the emitted proto into a
 * GLResult that pairs proto.result with either the whole proto or a single field read from it.
 * Every method, and every map lambda inside one, first asks Robust's PatchProxy.isSupport whether
 * a replacement is registered under its own id; if so, PatchProxy.accessDispatch supplies the
 * value and the local body is skipped. The only shared state is the static changeQuickRedirect
 * field read by all these guards, and none of the methods here calls another.
 */
package com.netease.gl.serviceshortvideo.ai.repo

import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceshortvideo.ai.proto.BioDetectCheckProto
import com.netease.gl.serviceshortvideo.ai.proto.BioDetectGetTokenProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectActiveCheckProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectActiveUrsCheckProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectCheckCompatProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectCheckWithUserProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenCompatProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenProto
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectUrsCheckWithUserProto
import com.netease.gl.serviceshortvideo.ai.proto.SecurityBioDetectCheckForOutSiteProto
import com.netease.gl.serviceshortvideo.ai.proto.SecurityBioDetectCheckProto
import com.netease.gl.serviceshortvideo.ai.proto.SecurityBioDetectGetTokenProto
import com.netease.gl.serviceshortvideo.ai.proto.SecurityGetEncKeyProto

/**
 * Both constructor arguments are handed straight to UserRepoImp, which supplies protoExecutor;
 * this class adds no fields of its own beyond the companion's redirect field.
 */
class AiRepoImp(
    repo: UserRepoImp?,
    repos: UserRepos?
) : UserRepoImp(repo, repos),
    AiRepo {
    /**
     * Sends a BioDetectGetTokenProto built with no arguments and returns the whole proto as the
     * GLResult payload, so callers read whatever it carries; the status comes from proto.result.
     */
    override fun getToken(): Observable<GLResult<BioDetectGetTokenProto>> {
        // Guard layout shared by every method: argument values, this as receiver, false for the
        // static flag, the method's id, parameter classes, then the return class. The arrays are
        // empty here because getToken takes no parameters.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 120176,
                arrayOf<Class<*>>(), Observable::class.java
            )
        ) {
            // Reached only when isSupport returned true, with the same id and arrays as the guard.
            // The returned Object is cast unchecked, so only the raw Observable type is checked at
            // runtime; a wrong element type surfaces only when a subscriber reads the item.
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                120176,
                arrayOf<Class<*>>(),
                Observable::class.java
            ) as Observable<GLResult<BioDetectGetTokenProto>>
        }
        // protoExecutor is inherited from UserRepoImp; the lambda below receives each emitted item
        // typed as BioDetectGetTokenProto.
        val request = protoExecutor.rxExecute(BioDetectGetTokenProto())
        // The lambda has its own guard with a separate id, a null receiver and true for the static
        // flag, so the mapping can be redirected on its own while the request above still runs as
        // written.
        return request.map { proto: BioDetectGetTokenProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto), null, changeQuickRedirect, true, 120190,
                    arrayOf<Class<*>>(BioDetectGetTokenProto::class.java), GLResult::class.java
                )
            ) {
                // return@map leaves only the lambda with the replacement's GLResult; a bare return
                // is not allowed inside this non-inline lambda passed to map.
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120190,
                    arrayOf<Class<*>>(BioDetectGetTokenProto::class.java),
                    GLResult::class.java
                ) as GLResult<BioDetectGetTokenProto>
            }
            // Fully qualified even though GLResult is imported; status from proto.result, data is
            // the proto itself.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Passes token, gId and unionId to BioDetectCheckProto exactly as received, nulls included,
     * and returns the whole proto as payload.
     */
    override fun check(
        token: String?, gId: String?,
        unionId: String?
    ): Observable<GLResult<BioDetectCheckProto>> {
        // Three values pair with three String classes in the same order; adding a parameter means
        // changing both arrays here and both in accessDispatch, or the lookup signature no longer
        // matches.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(token, gId, unionId),
                this,
                changeQuickRedirect,
                false,
                120177,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(token, gId, unionId),
                this,
                changeQuickRedirect,
                false,
                120177,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<BioDetectCheckProto>>
        }
        // No empty-string defaults in this method, unlike faceDetectCheckCompat and the
        // active-check methods.
        val request = protoExecutor.rxExecute(BioDetectCheckProto(token, gId, unionId))
        // Mapping guard with its own id; when it does not claim the call, the proto becomes the
        // payload unchanged.
        return request.map { proto: BioDetectCheckProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120191,
                    arrayOf<Class<*>>(BioDetectCheckProto::class.java),
                    GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120191,
                    arrayOf<Class<*>>(BioDetectCheckProto::class.java),
                    GLResult::class.java
                ) as GLResult<BioDetectCheckProto>
            }
            // Same pairing as getToken: proto.result as status, the proto as data.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Null callback, wallet, userId and token are replaced by empty strings before the proto is
     * built, but matchedIdCard is passed as it came. The result carries the whole
     * FaceDetectCheckCompatProto.
     */
    override fun faceDetectCheckCompat(
            callback:String?, wallet:String?, matchedIdCard:String?,
            userId:String?, token:String?
    ): Observable<GLResult<FaceDetectCheckCompatProto>> {
        // The guard receives the raw arguments, so a replacement sees nulls before the
        // empty-string defaults below are applied.
        if (PatchProxy.isSupport(
            arrayOf<Any?>(callback, wallet, matchedIdCard, userId, token),
                this,
                changeQuickRedirect,
                false,
                120183,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            // Five String classes describe the signature in both guard and dispatch; they must
            // stay in the parameter order callback, wallet, matchedIdCard, userId, token.
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(callback, wallet, matchedIdCard, userId, token),
                this,
                changeQuickRedirect,
                false,
                120183,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<FaceDetectCheckCompatProto>>
        }
        // Example: callback=null, wallet="w", matchedIdCard=null, userId=null, token="t" builds
        // the proto with "", "w", null, "", "t".
        val request = protoExecutor.rxExecute(FaceDetectCheckCompatProto(callback?:"",wallet?:"",matchedIdCard,userId?:"",token?:""))
        // The lambda guard is checked for each emitted proto, independently of the outer method's
        // guard.
        return request.map { proto: FaceDetectCheckCompatProto ->
            if (PatchProxy.isSupport(
                        arrayOf<Any?>(proto),
                        null,
                        changeQuickRedirect,
                        true,
                        120197,
                        arrayOf<Class<*>>(FaceDetectCheckCompatProto::class.java),
                        GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                        arrayOf<Any?>(proto),
                        null,
                        changeQuickRedirect,
                        true,
                        120197,
                        arrayOf<Class<*>>(FaceDetectCheckCompatProto::class.java),
                        GLResult::class.java
                ) as GLResult<FaceDetectCheckCompatProto>
            }

            // Whole proto as data, so callers can read any field of the answer, not only a check
            // flag.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Six arguments go to FaceDetectGetTokenProto unchanged, nulls included; the payload is the
     * whole proto, unlike the check methods that return only a Boolean.
     */
    override fun getFaceDetectToken(
            callback:String?, wallet:String?, verifyParam:String?,
            userId:String?, gameClientIdentity:String?, sourceOfGameAiFace:String?
    ): Observable<GLResult<FaceDetectGetTokenProto>> {
        // Six String classes listed in the same order as the six values; a replacement is matched
        // against this exact signature.
        if (PatchProxy.isSupport(
                        arrayOf<Any?>(callback, wallet, verifyParam, userId, gameClientIdentity, sourceOfGameAiFace),
                        this,
                        changeQuickRedirect,
                        false,
                        120181,
                        arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java),
                        Observable::class.java
                )
        ) {
            // Uses the same id as the guard above; the cast again checks only the raw Observable
            // type.
            return PatchProxy.accessDispatch(
                    arrayOf<Any?>(callback, wallet, verifyParam, userId, gameClientIdentity, sourceOfGameAiFace),
                    this,
                    changeQuickRedirect,
                    false,
                    120181,
                    arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java),
                    Observable::class.java
            ) as Observable<GLResult<FaceDetectGetTokenProto>>
        }
        // Argument order is callback, wallet, verifyParam, userId, gameClientIdentity,
        // sourceOfGameAiFace; swapping two Strings would still compile, so order must be checked
        // by eye.
        val request = protoExecutor.rxExecute(FaceDetectGetTokenProto(callback,wallet,verifyParam,userId,gameClientIdentity,sourceOfGameAiFace))

        // Mapping guard with its own id for FaceDetectGetTokenProto.
        return request.map { proto: FaceDetectGetTokenProto ->
            if (PatchProxy.isSupport(
                            arrayOf<Any?>(proto),
                            null,
                            changeQuickRedirect,
                            true,
                            120195,
                            arrayOf<Class<*>>(FaceDetectGetTokenProto::class.java),
                            GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                        arrayOf<Any?>(proto),
                        null,
                        changeQuickRedirect,
                        true,
                        120195,
                        arrayOf<Class<*>>(FaceDetectGetTokenProto::class.java),
                        GLResult::class.java
                ) as GLResult<FaceDetectGetTokenProto>
            }
            // Status from proto.result, data is the proto.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Narrower token request with four arguments and no userId or gameClientIdentity, passed
     * unchanged to FaceDetectGetTokenCompatProto; the payload is the whole proto.
     */
    override fun getFaceDetectTokenCompat(callback: String?, wallet: String?, verifyParam: String?, sourceOfGameAiFace: String?): Observable<GLResult<FaceDetectGetTokenCompatProto>> {
        // Four values and four String classes; ids here and in the lambda differ from
        // getFaceDetectToken's, so redirecting one does not touch the other.
        if (PatchProxy.isSupport(
                        arrayOf<Any?>(callback, wallet, verifyParam, sourceOfGameAiFace),
                        this,
                        changeQuickRedirect,
                        false,
                        120182,
                        arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                            String::class.java),
                        Observable::class.java
                )
        ) {
            return PatchProxy.accessDispatch(
                    arrayOf<Any?>(callback, wallet, verifyParam, sourceOfGameAiFace),
                    this,
                    changeQuickRedirect,
                    false,
                    120182,
                    arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                        String::class.java),
                    Observable::class.java
            ) as Observable<GLResult<FaceDetectGetTokenCompatProto>>
        }
        // Nulls reach the proto as null; no defaults are applied here.
        val request = protoExecutor.rxExecute(FaceDetectGetTokenCompatProto(callback,wallet,verifyParam,sourceOfGameAiFace))

        // Mapping guard for the compat token proto.
        return request.map { proto: FaceDetectGetTokenCompatProto ->
            if (PatchProxy.isSupport(
                            arrayOf<Any?>(proto),
                            null,
                            changeQuickRedirect,
                            true,
                            120196,
                            arrayOf<Class<*>>(FaceDetectGetTokenCompatProto::class.java),
                            GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                        arrayOf<Any?>(proto),
                        null,
                        changeQuickRedirect,
                        true,
                        120196,
                        arrayOf<Class<*>>(FaceDetectGetTokenCompatProto::class.java),
                        GLResult::class.java
                ) as GLResult<FaceDetectGetTokenCompatProto>
            }
            // Whole proto returned as data.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Eight arguments are passed unchanged to FaceDetectCheckWithUserProto. Only proto.checkResult
     * is returned, so the other fields of the answer are dropped and callers get a
     * GLResult<Boolean>.
     */
    override fun faceDetectCheckWithUser(
        verifyId: String?, wallet: String?, verifyParam: String?,
        gameClientIdentity: String?, uuid: String?,
        url: String?, content: String?, sourceOfGameAiFace: String?
    ): Observable<GLResult<Boolean>> {
        // Eight values and eight String classes in parameter order, from verifyId to
        // sourceOfGameAiFace.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(verifyId, wallet, verifyParam, gameClientIdentity, uuid, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120187,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(verifyId, wallet, verifyParam, gameClientIdentity, uuid, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120187,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // Constructor order matches the method's parameter order one to one.
        val request = protoExecutor.rxExecute(
            FaceDetectCheckWithUserProto(
                verifyId, wallet, verifyParam, gameClientIdentity,
                uuid, url, content, sourceOfGameAiFace
            )
        )
        // The map changes the element type from the proto to a GLResult<Boolean>.
        return request.map { proto: FaceDetectCheckWithUserProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120201,
                    arrayOf<Class<*>>(FaceDetectCheckWithUserProto::class.java),
                    GLResult::class.java
                )
            ) {
                // The cast names GLResult<Boolean>, but only GLResult is checked at runtime; a
                // replacement that returns another payload type is not caught here.
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120201,
                    arrayOf<Class<*>>(FaceDetectCheckWithUserProto::class.java),
                    GLResult::class.java
                ) as GLResult<Boolean>
            }
            // Payload is proto.checkResult, not the proto; status still comes from proto.result.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.checkResult)
        }
    }

    /**
     * Sends a FaceDetectActiveCheckProto built from nine inputs, including an Int duration. Only
     * proto.checkResult is returned as payload.
     */
    override fun faceDetectActiveCheck(
        unionId: String?, sId: String?, verifyId: String?,
        wallet: String?, token: String?, duration: Int, url: String?,
        content: String?, sourceOfGameAiFace: String?
    ): Observable<GLResult<Boolean>> {
        // duration is boxed into the Any array, while its class is the primitive int class from
        // Int::class.javaPrimitiveType. That expression is nullable, so this array is typed
        // Class<*>? instead of Class<*>.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(unionId, sId, verifyId, wallet, token, duration, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120184,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java),
                Observable::class.java
            )
        ) {
            // Same nine-entry signature as the guard, including the primitive int slot.
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(unionId, sId, verifyId, wallet, token, duration, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120184,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // Null unionId, sId, wallet, token, url and content become ""; verifyId and
        // sourceOfGameAiFace pass through as received. Example: unionId=null, verifyId=null,
        // duration=3 sends "" and null, with 3 unchanged.
        val request =
            protoExecutor.rxExecute(FaceDetectActiveCheckProto(unionId ?: "", sId ?: "", verifyId,
                wallet ?: "", token ?: "", duration, url ?: "", content ?: "", sourceOfGameAiFace
            )
            )
            // Mapping guard for the active-check proto, with its own id.
            return request.map { proto: FaceDetectActiveCheckProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto), null, changeQuickRedirect, true, 120198,
                    arrayOf<Class<*>>(FaceDetectActiveCheckProto::class.java), com.netease.gl.servicenet.proto.result.GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120198,
                    arrayOf<Class<*>>(FaceDetectActiveCheckProto::class.java),
                    com.netease.gl.servicenet.proto.result.GLResult::class.java
                ) as com.netease.gl.servicenet.proto.result.GLResult<Boolean>
            }
            // Reduces the answer to proto.checkResult as a Boolean payload.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.checkResult)
        }
    }

    /**
     * Builds the same request as faceDetectActiveCheck with the same defaults, but returns the
     * whole proto instead of just checkResult. It has its own pair of ids, so redirecting one of
     * the two methods leaves the other unchanged.
     */
    override fun faceDetectActiveCheckProto(
        unionId: String?, sId: String?, verifyId: String?,
        wallet: String?, token: String?, duration: Int, url: String?,
        content: String?, sourceOfGameAiFace: String?
    ): Observable<GLResult<FaceDetectActiveCheckProto>> {
        // Same nine-entry signature, including the primitive int for duration, as
        // faceDetectActiveCheck but under a different id.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(unionId, sId, verifyId, wallet, token, duration, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120186,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(unionId, sId, verifyId, wallet, token, duration, url, content, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120186,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java),
                Observable::class.java
            ) as Observable<GLResult<FaceDetectActiveCheckProto>>
        }
        // Request construction is copied from faceDetectActiveCheck rather than shared, so a
        // change to the defaults there does not reach this method.
        val request =
            protoExecutor.rxExecute(FaceDetectActiveCheckProto(unionId ?: "", sId ?: "", verifyId,
                wallet ?: "", token ?: "", duration, url ?: "", content ?: "", sourceOfGameAiFace
            )
            )
        // Mapping guard for the proto-returning variant.
        return request.map { proto: FaceDetectActiveCheckProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto), null, changeQuickRedirect, true, 120200,
                    arrayOf<Class<*>>(FaceDetectActiveCheckProto::class.java), com.netease.gl.servicenet.proto.result.GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120200,
                    arrayOf<Class<*>>(FaceDetectActiveCheckProto::class.java),
                    com.netease.gl.servicenet.proto.result.GLResult::class.java
                ) as com.netease.gl.servicenet.proto.result.GLResult<FaceDetectActiveCheckProto>
            }
            // Whole FaceDetectActiveCheckProto as payload, with status from proto.result.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Six arguments are passed unchanged to FaceDetectUrsCheckWithUserProto; the payload is the
     * Boolean from the proto's check result.
     */
    override fun faceDetectUrsCheckWithUser(
        verifyId: String?, wallet: String?, verifyParam: String?,
        gameClientIdentity: String?, uuid: String?,
        sourceOfGameAiFace: String?
    ): Observable<GLResult<Boolean>> {
        // Six values and six String classes, in parameter order.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(verifyId, wallet, verifyParam, gameClientIdentity, uuid, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120188,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(verifyId, wallet, verifyParam, gameClientIdentity, uuid, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120188,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // No empty-string defaults; nulls reach the proto as null.
        val request = protoExecutor.rxExecute(
            FaceDetectUrsCheckWithUserProto(
                verifyId, wallet, verifyParam, gameClientIdentity,
                uuid, sourceOfGameAiFace
            )
        )
        // Mapping guard for the URS check-with-user proto.
        return request.map { proto: FaceDetectUrsCheckWithUserProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120202,
                    arrayOf<Class<*>>(FaceDetectUrsCheckWithUserProto::class.java),
                    GLResult::class.java
                )
            ) {
                // Unchecked cast to GLResult<Boolean>; only the raw GLResult type is checked at
                // runtime.
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120202,
                    arrayOf<Class<*>>(FaceDetectUrsCheckWithUserProto::class.java),
                    GLResult::class.java
                ) as GLResult<Boolean>
            }
            // Reads the check result through an explicit getCheckResult() call rather than
            // property syntax; status from proto.result.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.getCheckResult())
        }
    }

    /**
     * Active check without wallet, url or duration: null unionId, sId, content and token become
     * "". verifyId and sourceOfGameAiFace pass through unchanged, and only the Boolean check
     * result is returned.
     */
    override fun faceDetectActiveUrsCheck(
        unionId: String?,
        sId: String?,
        verifyId: String?,
        content: String?,
        token: String?,
        sourceOfGameAiFace: String?
    ): Observable<GLResult<Boolean>> {
        // Six String classes in the order unionId, sId, verifyId, content, token,
        // sourceOfGameAiFace.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(unionId, sId, verifyId, content, token, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120185,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(unionId, sId, verifyId, content, token, sourceOfGameAiFace),
                this,
                changeQuickRedirect,
                false,
                120185,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // Example: unionId="u", sId=null, content=null, token="t" builds the proto with "u", "",
        // verifyId, "", "t" and sourceOfGameAiFace as given.
        val request =
            protoExecutor.rxExecute(FaceDetectActiveUrsCheckProto(unionId ?: "", sId ?: "", verifyId,
                content ?: "", token ?: "", sourceOfGameAiFace
            )
            )
        // Mapping guard for the active URS check proto.
        return request.map { proto: FaceDetectActiveUrsCheckProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto), null, changeQuickRedirect, true, 120199,
                    arrayOf<Class<*>>(FaceDetectActiveUrsCheckProto::class.java), com.netease.gl.servicenet.proto.result.GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120199,
                    arrayOf<Class<*>>(FaceDetectActiveUrsCheckProto::class.java),
                    com.netease.gl.servicenet.proto.result.GLResult::class.java
                ) as com.netease.gl.servicenet.proto.result.GLResult<Boolean>
            }
            // Payload is proto.checkResult.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.checkResult)
        }
    }

    /**
     * The only method here with a non-null parameter; url goes into SecurityGetEncKeyProto and
     * only proto.key is returned, as a String payload.
     */
    override fun securityGetEncKey(url: String): Observable<GLResult<String>> {
        // One value and one String class; the return class is Observable, as in every method
        // guard.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                120189,
                arrayOf<Class<*>>(String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(url),
                this,
                changeQuickRedirect,
                false,
                120189,
                arrayOf<Class<*>>(String::class.java),
                Observable::class.java
            ) as Observable<GLResult<String>>
        }
        // No defaulting is needed because url is already non-null.
        val request =
            protoExecutor.rxExecute(SecurityGetEncKeyProto(url))
        // Mapping guard for the key proto.
        return request.map { proto: SecurityGetEncKeyProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto), null, changeQuickRedirect, true, 120203,
                    arrayOf<Class<*>>(SecurityGetEncKeyProto::class.java), com.netease.gl.servicenet.proto.result.GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120203,
                    arrayOf<Class<*>>(SecurityGetEncKeyProto::class.java),
                    com.netease.gl.servicenet.proto.result.GLResult::class.java
                ) as com.netease.gl.servicenet.proto.result.GLResult<String>
            }
            // Status from proto.result, data from proto.key; the rest of the proto is dropped.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.key)
        }
    }

    /**
     * Every String input is defaulted to "" before building SecurityBioDetectCheckForOutSiteProto,
     * and duration is passed as is. Only the Boolean check flag is returned.
     */
    override fun securityCheckForOutSite(
        lId: String?, spid: String?, gId: String?,
        wallet: String?, token: String?, duration: Int, url: String?,
        content: String?
    ): Observable<GLResult<Boolean>> {
        // Eight entries with the primitive int class in the sixth slot for duration, hence the
        // nullable Class<*>? array type.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(lId, spid, gId, wallet, token, duration, url, content),
                this,
                changeQuickRedirect,
                false,
                120180,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(lId, spid, gId, wallet, token, duration, url, content),
                this,
                changeQuickRedirect,
                false,
                120180,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // Example: lId=null, spid="s", gId=null, wallet=null, token="t", duration=5, url=null,
        // content=null sends "", "s", "", "", "t", 5, "", "".
        val request = protoExecutor.rxExecute(
            SecurityBioDetectCheckForOutSiteProto(
                lId ?: "", spid ?: "", gId ?: "",
                wallet ?: "", token ?: "", duration, url ?: "", content ?: ""
            )
        )
        // Mapping guard for the out-site check proto.
        return request.map { proto: SecurityBioDetectCheckForOutSiteProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120194,
                    arrayOf<Class<*>>(SecurityBioDetectCheckForOutSiteProto::class.java),
                    GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120194,
                    arrayOf<Class<*>>(SecurityBioDetectCheckForOutSiteProto::class.java),
                    GLResult::class.java
                ) as GLResult<Boolean>
            }
            // Payload read from proto.isCheckResult.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.isCheckResult)
        }
    }

    /**
     * Four arguments go to SecurityBioDetectGetTokenProto unchanged, nulls included; the whole
     * proto is returned as payload.
     */
    override fun getSecurityToken(
        lId: String?, spid: String?,
        gId: String?, content: String?
    ): Observable<GLResult<SecurityBioDetectGetTokenProto>> {
        // Four values and four String classes, in the order lId, spid, gId, content.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(lId, spid, gId, content),
                this,
                changeQuickRedirect,
                false,
                120178,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(lId, spid, gId, content),
                this,
                changeQuickRedirect,
                false,
                120178,
                arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<SecurityBioDetectGetTokenProto>>
        }
        // No defaults applied; null inputs reach the proto as null.
        val request =
            protoExecutor.rxExecute(SecurityBioDetectGetTokenProto(lId, spid, gId, content))
        // Mapping guard for the security token proto.
        return request.map { proto: SecurityBioDetectGetTokenProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120192,
                    arrayOf<Class<*>>(SecurityBioDetectGetTokenProto::class.java),
                    GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120192,
                    arrayOf<Class<*>>(SecurityBioDetectGetTokenProto::class.java),
                    GLResult::class.java
                ) as GLResult<SecurityBioDetectGetTokenProto>
            }
            // Whole proto as data, with status from proto.result.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto)
        }
    }

    /**
     * Same parameters as securityCheckForOutSite, but it builds SecurityBioDetectCheckProto and
     * applies no empty-string defaults, so nulls reach the proto unchanged.
     */
    override fun securityCheck(
        lId: String?, spid: String?, gId: String?,
        wallet: String?, token: String?, duration: Int, url: String?,
        content: String?
    ): Observable<GLResult<Boolean>> {
        // Signature matches securityCheckForOutSite's, including the primitive int slot, but uses
        // a different id.
        if (PatchProxy.isSupport(
                arrayOf<Any?>(lId, spid, gId, wallet, token, duration, url, content),
                this,
                changeQuickRedirect,
                false,
                120179,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java),
                Observable::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf<Any?>(lId, spid, gId, wallet, token, duration, url, content),
                this,
                changeQuickRedirect,
                false,
                120179,
                arrayOf<Class<*>?>(String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java),
                Observable::class.java
            ) as Observable<GLResult<Boolean>>
        }
        // Arguments are passed in parameter order without substitution, unlike the out-site
        // variant.
        val request = protoExecutor.rxExecute(
            SecurityBioDetectCheckProto(
                lId, spid, gId,
                wallet, token, duration, url, content
            )
        )
        // Mapping guard for the security check proto.
        return request.map { proto: SecurityBioDetectCheckProto ->
            if (PatchProxy.isSupport(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120193,
                    arrayOf<Class<*>>(SecurityBioDetectCheckProto::class.java),
                    GLResult::class.java
                )
            ) {
                return@map PatchProxy.accessDispatch(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    120193,
                    arrayOf<Class<*>>(SecurityBioDetectCheckProto::class.java),
                    GLResult::class.java
                ) as GLResult<Boolean>
            }
            // Payload is proto.isCheckResult; status still comes from proto.result.
            com.netease.gl.servicenet.proto.result.GLResult(proto.result, proto.isCheckResult)
        }
    }

    companion object {
        // Hot-fix hook: when a patch is installed, the calls above are dispatched to it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
