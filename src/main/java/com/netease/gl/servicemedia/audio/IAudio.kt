/*
 * Declares the audio feature set: recorder and PCM player factories configured by an
 * AudioRecordConfig and bit rate, headset presence checks with add and remove callbacks, an encode
 * transformer, an uploader, and clean.
 */
package com.netease.gl.servicemedia.audio

import android.app.Activity
import com.netease.gl.servicemedia.audio.transform.IEncodeTransformer
import com.netease.gl.servicemedia.audio.upload.IAiLabUploader

interface IAudio {
    fun newAudioRecorder(config: AudioRecordConfig, bitPerSecond: Int, maxRecortTimeInS: Int): IAudioRecorder
    fun newPcmPlayer(config: AudioRecordConfig, bitPerSecond: Int): IPcmPlayer
    fun registerActivity(source: Activity)
    fun addHeadsetDetectCallback(callback: HeadsetDetectCallback)
    fun removeHeadsetDetectCallback(callback: HeadsetDetectCallback)
    fun isEarPhoneExist(): Boolean

    fun encodeTransFormer(): IEncodeTransformer
    fun clean()
    fun aiLabUploader(): IAiLabUploader
}
