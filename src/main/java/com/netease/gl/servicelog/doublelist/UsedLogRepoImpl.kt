/*
 * Reports uses of personal information to the server as a list of named entities, each optionally
 * carrying a JSON payload. The single-event methods build their list and pass it to push, which
 * sends one PushPersonalInfoUseLogProto through the inherited protoExecutor only while RepoHelper
 * reports a logged-in user. pushWhenStart instead builds its list inside an observable, so the IP
 * lookup and device reads run as part of the stream, then uploads it the same way. Results are
 * mapped to GLResult and discarded, and each observer disposes itself on completion or error.
 */
package com.netease.gl.servicelog.doublelist

import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.privacy.GLTelephonyManager
import com.netease.gl.glbase.privacy.GLWifiInfo
import com.netease.gl.glbase.util.OaidHelper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.Callable

/**
 * Passes repo and repos to the UserRepoImp constructor and also keeps repo so getRepo can return
 * it.
 */
class UsedLogRepoImpl(private val repo: UserRepoImp, repos: UserRepos) : UserRepoImp(repo, repos), IUsedLogRepo {
	// Snapshot of the device identifiers that are reported as used personal information
	private val deviceInfo: PersonalInfoUsedEntity
		get() {
			// Built anew on every read, so the values reflect the device state at call time; every
			// key comes from Util.d.
			val deviceJson = JsonObject()
			deviceJson.addProperty(Util.d(""), Build.VERSION.RELEASE)
			val newDevices = Build.MODEL
			deviceJson.addProperty(Util.d(""), newDevices)
			deviceJson.addProperty(Util.d(""), Build.BRAND)
			deviceJson.addProperty(Util.d(""), YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(AppProfile.getContext()))
			deviceJson.addProperty(Util.d(""), GLWifiInfo.getMacAddress())
			deviceJson.addProperty(Util.d(""), GLTelephonyManager.getImei())
			// The model is written a second time, under another key.
			deviceJson.addProperty(Util.d(""), newDevices)
			// A null or empty OAID is sent as an empty string rather than left out.
			deviceJson.addProperty(Util.d(""), if (TextUtils.isEmpty(OaidHelper.sOaid)) "" else OaidHelper.sOaid)
			return PersonalInfoUsedEntity(Util.d(""), deviceJson)
		}

	fun getRepo(): UserRepoImp {
		return repo
	}

	override fun push(events: List<PersonalInfoUsedEntity>) {
		// When no user is logged in, the events are dropped with no upload and no queueing.
		if (RepoHelper.isLogined()) protoExecutor.rxExecute(PushPersonalInfoUseLogProto(events)).map { proto -> GLResult(proto.result, "") }
				.compose(Rx2Schedulers.observableIoToMain()).subscribeWith(object : DisposableObserver<GLResult<String>>() {
					override fun onNext(result: GLResult<String>) {
						// the upload result is not used
					}

					// Errors end the subscription with no retry, so the events from a failed
					// upload are lost.
					override fun onError(e: Throwable) {
						dispose()
					}

					override fun onComplete() {
						dispose()
					}
				})
	}

	override fun pushWhenStart() {
		if (RepoHelper.isLogined()) {
			// Collect the IP address and device info off the main thread, then upload them
			Rx2Creator.createObservable(Callable<List<PersonalInfoUsedEntity>> {
				val listArray: MutableList<PersonalInfoUsedEntity> = ArrayList()
				val ip = Sdks.serviceAccountSdk.devices().getIpAddress(AppProfile.getContext())
				val json = JsonObject()
				// A null IP is left out, so the list holds either one entry (device info only) or
				// two.
				if (ip != null) {
					val key = Util.d("")
					json.addProperty(key, ip)
					listArray.add(PersonalInfoUsedEntity(key, json))
				}
				listArray.add(deviceInfo)
				listArray
			}).flatMap { events -> protoExecutor.rxExecute(PushPersonalInfoUseLogProto(events)) }
					.map { proto -> GLResult(proto.result, "") }
					.compose(Rx2Schedulers.observableIoToMain())
					.subscribeWith(object : DisposableObserver<GLResult<String>>() {
						override fun onNext(result: GLResult<String>) {
							// the upload result is not used
						}

						override fun onError(e: Throwable) {
							dispose()
						}

						override fun onComplete() {
							dispose()
						}
					})
		}
	}

	override fun pushOtpVerify() {
		val events: MutableList<PersonalInfoUsedEntity> = ArrayList()
		val json = JsonObject()
		// The payload is the current time in epoch milliseconds.
		json.addProperty(Util.d(""), System.currentTimeMillis())
		events.add(PersonalInfoUsedEntity(Util.d(""), json))
		push(events)
	}

	override fun pushPhotos() {
		val events: MutableList<PersonalInfoUsedEntity> = ArrayList()
		// This entity carries a name only, with no JSON payload.
		events.add(PersonalInfoUsedEntity(Util.d("")))
		push(events)
	}

	override fun pushClipboard() {
		val events: MutableList<PersonalInfoUsedEntity> = ArrayList()
		events.add(PersonalInfoUsedEntity(Util.d("")))
		push(events)
	}

	override fun pushFace() {
		val events: MutableList<PersonalInfoUsedEntity> = ArrayList()
		val json = JsonObject()
		json.addProperty(Util.d(""), System.currentTimeMillis())
		events.add(PersonalInfoUsedEntity(Util.d(""), json))
		push(events)
	}

	override fun pushIp(ip: String?) {
		// Only null is rejected; an empty string is still pushed.
		if (null == ip) return
		val events: MutableList<PersonalInfoUsedEntity> = ArrayList()
		val json = JsonObject()
		val key = Util.d("")
		json.addProperty(key, ip)
		events.add(PersonalInfoUsedEntity(key, json))
		push(events)
	}
}
