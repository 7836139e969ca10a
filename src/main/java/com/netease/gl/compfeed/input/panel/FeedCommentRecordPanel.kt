/*
 * A hold-to-record voice comment panel: pressing the record button records audio in sections,
 * releasing pauses, and the recorded sections can be played back, seeked through on a
 * multi-section seek bar, or removed one at a time from the end. The recorder and player listeners
 * forward their events as messages to UiUpdateHandler, which calls back into the panel's private
 * update methods on the looper of the thread that built the panel. A record key ties the saved
 * recording to the current comment: hide() stores mRecordKey in shared preferences after a new
 * recording, and show() releases the recorder and player, reinitialises them and then restores the
 * recording only when the stored key matches. Callers set the key with setRecordKey before show()
 * or initRestoreLastRecord(), since the comparison reads it.
 */
package com.netease.gl.compfeed.input.panel

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.widget.MultiSectionSeedBar
import com.netease.gl.compfeed.widget.WaveDrawerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicemedia.audio.AudioRecordConfig
import com.netease.gl.servicemedia.audio.IAudioRecorder
import com.netease.gl.servicemedia.audio.IPcmPlayer
import com.netease.gl.servicemedia.media.audio.AudioRecorder
import com.netease.gl.servicemedia.media.audio.PcmPlayer
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.ResultCallBuilder
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import com.effective.android.panel.view.panel.IPanelView

@SuppressLint("ClickableViewAccessibility")
class FeedCommentRecordPanel : FrameLayout, IPanelView,
    View.OnClickListener {
    private val TAG: String = FeedCommentRecordPanel::class.java.simpleName

    /**
     * Inflating with attachToRoot true returns the root, so this is the panel itself and
     * findViewById in init searches the inflated children.
     */
    @JvmField
    val mContentView: View = LayoutInflater.from(context).inflate(R.layout.layout_comment_record, this, true)
    @JvmField
    val mSeekBar: MultiSectionSeedBar
    @JvmField
    val mIvRecordBtn: ImageView
    @JvmField
    val mTvRecordText: TextView
    @JvmField
    val mIvDeleteBtn: ImageView
    @JvmField
    val mTvDelete: TextView
    @JvmField
    val mIvPlayBtn: ImageView
    @JvmField
    val mTvTime: TextView
    @JvmField
    val mWaveView: WaveDrawerView

    /**
     * Upper bound of the seek bar in milliseconds; seeking converts the bar's percent into bytes
     * through the recorder's maxRecordByte instead.
     */
    private val MAX_RECORD_TIME_MS = 10000
    private val mConfig: AudioRecordConfig = AudioRecordConfig.DEFAULT
    private lateinit var mPcmPlayer: PcmPlayer
    internal val mAudioRecorder: AudioRecorder = AudioRecorder(mConfig, 705600, 10)
    /**
     * Every recorder and player event reaches the views through this handler, which holds the
     * panel only weakly.
     */
    private val mHandler: Handler = UiUpdateHandler(this)
    private var mRecordFileUpdateListener: RecordFileUpdateListener? = null

    /**
     * Compared with the key stored in shared preferences to decide whether the saved recording
     * belongs to this comment.
     */
    private var mRecordKey = ""

    //seek bar
    private var mIsSeekBarSeeking = false
    //record
    private var isRecordNextSection = true
    /**
     * Last playback position reported by the player, kept so the time text is redrawn only when
     * the whole second changes.
     */
    private var mPlayTimeInMs: Int = 0
    /**
     * Set when a saved recording with a matching key is being restored; together with
     * mHasNewRecord it feeds hasAudioRecord().
     */
    private var mHasAudioRecord: Boolean = false
    /**
     * Set on the first start of a recording and cleared by hide(), which saves the record key only
     * while it is set.
     */
    private var mHasNewRecord: Boolean = false
    private var mIsUploadBtnBottom: Boolean = false

    //confirm dialog
    private var mConFirmDeleteDialog: CommonDialog? = null

    private var mRecordListener: IAudioRecorder.RecordListener? = null

    /**
     * Raised by initRestoreLastRecord and lowered when the recorder reports onRestored.
     */
    private var isInitRestoring = false

    /**
     * When null, recording is allowed; otherwise each press asks allowRecord() before starting.
     */
    var onRecordChecker: OnRecordChecker? = null

    interface OnRecordChecker {
        fun allowRecord(): Boolean
    }

    interface RecordFileUpdateListener {
        /**
         * Receives total duration in milliseconds, number of sections and total recorded bytes.
         */
        fun onRecordFileUpdate(duration: Int, sectionCount: Int, totalSizeInByte: Int)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * Runs after the property initialisers above, so mContentView is already inflated; mPcmPlayer
     * is only assigned further down, which is fine because the seek and touch listeners that use
     * it fire later.
     */
    init {
        mContentView.setOnClickListener(this)

        mSeekBar = mContentView.findViewById<MultiSectionSeedBar>(R.id.seek_bar)

        mIvRecordBtn = mContentView.findViewById(R.id.iv_record_btn)
        mTvRecordText = mContentView.findViewById(R.id.tv_record_text)

        mIvDeleteBtn = mContentView.findViewById(R.id.iv_delete_btn)
        mTvDelete = mContentView.findViewById(R.id.tv_delete)

        mIvPlayBtn = mContentView.findViewById(R.id.iv_play_btn)
        mTvTime = mContentView.findViewById(R.id.tv_time)

        mWaveView = mContentView.findViewById(R.id.v_wave)

        mIvDeleteBtn.setOnClickListener(this)
        mIvPlayBtn.setOnClickListener(this)

        mSeekBar.setMaxValue(MAX_RECORD_TIME_MS)
        // onSeekStart stops pending play-progress messages and onTimeTick ignores ticks while
        // seeking, so the indicator does not jump back under the finger.
        mSeekBar.setSeekListener(object : MultiSectionSeedBar.SeekListener{
            override fun onSeekStart() {
                mIsSeekBarSeeking = true
                mHandler.removeMessages(UiUpdateHandler.PLAY_PROG)
            }

            // Maps the bar's seekPercent onto bytes: with maxRecordByte 100000, percent 0.3 and
            // 50000 recorded bytes, playback restarts at byte 30000 for 20000 bytes; the seeking
            // flag is cleared before playing so new ticks move the bar again.
            override fun onSeeked(percent: Float) {
                if (mConfig != null && mAudioRecorder != null) {
                    val totalSizeInByte = mAudioRecorder.totalSizeInByte
                    val start = (mSeekBar.seekPercent * mAudioRecorder.maxRecordByte).toInt()
                    val length = totalSizeInByte - start
                    mPcmPlayer.pausePlay()
                    mIsSeekBarSeeking = false

                    mPcmPlayer.playPcmFile(mConfig.recordFilename, start, length)
                }
            }
        })

        // Consumes every touch so the up or cancel event reaches this listener; without a
        // resolvable activity the gesture is swallowed with no effect.
        mIvRecordBtn.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return if (mAudioRecorder != null
                    ) {
                    val context: Context = AppUtils.getActivity(mIvRecordBtn.context) ?: return true
                    when (event.action) {
                        // A press first pauses any playback, then records only if the permission
                        // is already granted and the checker allows it; a failing startRecord
                        // releases, reinitialises and clears the recording.
                        MotionEvent.ACTION_DOWN -> {
                            if (mPcmPlayer.isPlaying) {
                                pausePlay()
                            }
                            val permission = Util.d("")
                            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                                // check is allow recode
                                if (onRecordChecker == null || onRecordChecker!!.allowRecord()) {
                                    updateRecordTimeText()
                                    try {
                                        mAudioRecorder.startRecord()
                                    } catch (e: Exception) {
                                        onErrorThenReset()
                                    }
                                }

                            } else {
                                // Without permission the press only asks for it; the user has to
                                // press again after granting, and a denial with the do-not-ask
                                // flag shows a toast.
                                GLPermissionManager.get().inject(getContext())?.request(
                                    { requestBuilder: ResultCallBuilder ->
                                        requestBuilder.denied { dontTip: Boolean ->
                                            if (dontTip) {
                                                ToastUtil.showToast(getContext(), Util.d(""))
                                            }
                                        }
                                    },
                                    PermissionConfig.Builder()
                                        .addPermission(permission)
                                        .setExplanation(
                                            AppProfile.getContext().getString(R.string.base_permission_audio_single_introduce2)
                                        )
                                        .build()
                                )
                            }

                            true
                        }

                        // Release or cancel always pauses the recorder, whether or not this press
                        // started a recording.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                            mAudioRecorder.pauseRecord()
                    }
                    true
                } else {
                    true
                }
            }
        })

        // Starts with playback controls hidden and the idle record text, since no recording is
        // known yet.
        showControlViews(mHasAudioRecord, false)
        mSeekBar.setSeekValue(0)
        mPcmPlayer = PcmPlayer(mConfig, 705600)
        mPcmPlayer.setPlayListener(object : IPcmPlayer.PlayListener {
            override fun onPlayEnd() {
                mHandler.sendEmptyMessage(UiUpdateHandler.PLAY_END)
            }

            // Progress is forwarded only while playing and not seeking, carrying the position in
            // arg1.
            override fun onTimeTick(timeInMs: Int) {
                if (mIsSeekBarSeeking) {
                    return
                }

                if (mPcmPlayer.isPlaying) {
                    val msg = mHandler.obtainMessage(UiUpdateHandler.PLAY_PROG, timeInMs, 0)
                    mHandler.sendMessage(msg)
                }
            }
        })

        mAudioRecorder.setRecordListener(getRecordListener())
    }

    /**
     * Builds the recorder listener once and reuses it; most callbacks only post a message so the
     * views change on the handler's looper.
     */
    private fun getRecordListener(): IAudioRecorder.RecordListener? {
        if (mRecordListener == null) {
            // Wave bar height unit of 3dp in pixels; onTimeTick scales it by maxValue over 100
            // with integer division, e.g. 9px and maxValue 50 give a bar of 4px.
            val lineHeight = ScreenUtil.dip2px(3f)
            mRecordListener = object : IAudioRecorder.RecordListener {
                override fun onStart(isFirstStart: Boolean) {
                    super.onStart(isFirstStart)
                    // arg1 carries isFirstStart as 1 or 0 for the handler.
                    val msg = mHandler.obtainMessage(UiUpdateHandler.RECORD_START, if (isFirstStart) 1 else 0, 0)
                    mHandler.sendMessage(msg)
                }

                override fun onTimeTick(timeLenInMs: Int, maxValue: Int) {
                    super.onTimeTick(timeLenInMs, maxValue)
                    val msg = mHandler.obtainMessage(UiUpdateHandler.RECORD_PROG, timeLenInMs, 0)
                    mHandler.sendMessage(msg)
                    mWaveView.addValue(lineHeight * maxValue / 100)
                }

                override fun onSectionComplete() {
                    super.onSectionComplete()
                    mHandler.sendEmptyMessage(UiUpdateHandler.RECORD_SECTION)
                }

                override fun sizeReachLimit() {
                    super.sizeReachLimit()
                    mHandler.sendEmptyMessage(UiUpdateHandler.SIZE_REACH_LIMIT)
                }

                override fun onPaused(timeInMs: Int) {
                    super.onPaused(timeInMs)
                    mHandler.sendEmptyMessage(UiUpdateHandler.RECORD_PAUSE)
                }

                // Both deleting the last section and a full stop post RECORD_DELETE, which
                // rebuilds the seek bar, controls and totals from the recorder.
                override fun onLastPartDeleted() {
                    super.onLastPartDeleted()
                    mHandler.sendEmptyMessage(UiUpdateHandler.RECORD_DELETE)
                }

                override fun onStopAndReleased() {
                    super.onStopAndReleased()
                    mHandler.sendEmptyMessage(UiUpdateHandler.RECORD_DELETE)
                }

                // Unlike the other callbacks this one updates the views directly;
                // resetDataAndUIFromRecorder already notifies the file listener, and the block
                // below reports the totals once more using the size of times as the section count.
                override fun onRestored() {
                    super.onRestored()
                    resetDataAndUIFromRecorder()
                    if (null != mRecordFileUpdateListener) {
                        mRecordFileUpdateListener!!.onRecordFileUpdate(
                            mAudioRecorder?.totalRecordTimeInMs?:0,
                            mAudioRecorder?.times?.size?:0,
                            mAudioRecorder?.totalSizeInByte?:0)
                    }
                    if (isInitRestoring) {
                        isInitRestoring = false
                    }
                }

                override fun onError() {
                    super.onError()
                    mHandler.sendEmptyMessage(UiUpdateHandler.RECORD_ERROR)
                }
            }
        }

        return mRecordListener
    }

    /**
     * The non-null assertion throws when a null key is passed.
     */
    fun setRecordKey(recordKey: String?) {
        mRecordKey = recordKey!!
    }

    fun saveCommentInfo(recordKey: String) {
        // Persists the given key as the owner of the saved recording; read back by
        // tryRestoreLastRecord.
        GlSharePreferencesUtil.putString(ContextProvider.getGlobalContext(), Util.d(""), recordKey)
    }

    fun initRestoreLastRecord() {
        // Flag is raised before restoring so it is already set when onRestored runs.
        isInitRestoring = true
        tryRestoreLastRecord()
    }

    fun hide() {
        // The key is saved only if a recording was started since the last hide, then the flag is
        // reset; no view visibility changes here.
        if (mHasNewRecord) {
            saveCommentInfo(mRecordKey)
        }
        mHasNewRecord = false
    }

    fun show() {
        // Order matters: release the recorder and player, reset the bar, reinitialise both, then
        // restore, so restoring works on freshly initialised objects.
        if (mAudioRecorder != null) {
            mAudioRecorder.stopAndRelease()
        }
        mPcmPlayer.stopAndRelease()

        mSeekBar?.reset()
        tryInit()
        tryRestoreLastRecord()
    }

    fun showControlViews(showControl: Boolean, showRecording: Boolean) {
        if (mSeekBar == null) {
            return
        }
        // The playback indicator stays hidden here; updatePlayIcon turns it on only while playing.
        mSeekBar.setShowIndicator(false)

        // Play, delete and time views appear together, and showing them refreshes the time text
        // with the recorded total.
        if (showControl) {
            mIvPlayBtn.setVisibility(VISIBLE)
            mIvDeleteBtn.setVisibility(VISIBLE)
            mTvDelete.setVisibility(VISIBLE)
            mTvTime.setVisibility(VISIBLE)
            updateRecordTimeText()
        } else {
            mIvPlayBtn.setVisibility(GONE)
            mIvDeleteBtn.setVisibility(GONE)
            mTvDelete.setVisibility(GONE)
            mTvTime.setVisibility(GONE)
        }

        // The selected state of the record button and the running wave view mark an active
        // recording.
        mIvRecordBtn.isSelected = showRecording
        if (showRecording) {
            mTvRecordText.setText(R.string.comment_audio_release_to_pause_record)
            mWaveView.setVisibility(VISIBLE)
            mWaveView.start()
        } else {
            mTvRecordText.setText(R.string.comment_audio_press_to_record)
            mWaveView.setVisibility(GONE)
            mWaveView.stop()
        }
    }

    /**
     * A recorder init failure is treated as a missing permission, which hides and shows the
     * permission dialog; a player init failure only shows a toast and calls hide().
     */
    fun tryInit() {
        try {
            mAudioRecorder.initAudioRecord()
        } catch (e: Exception) {
            showNoPermission(true)
            Log.e(TAG, Util.d(""), e)
        }

        if (!mPcmPlayer.initAudioTrack()) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_comment_record_panel_initialization_failed__unknown_error___1))

            hide()
        }
    }

    fun tryRestoreLastRecord() {
        if (mAudioRecorder == null) {
            return
        }
        val recordKey = GlSharePreferencesUtil.getString(ContextProvider.getGlobalContext(), Util.d(""), null)
        // Restores only when the stored key matches mRecordKey; any other case resets the recorder
        // and rebuilds the UI from its empty state.
        if (TextUtils.isEmpty(recordKey) || recordKey != mRecordKey) {
            mAudioRecorder.doReset()

            resetDataAndUIFromRecorder()
        } else {
            mHasAudioRecord = true
            mAudioRecorder.restoreLastRecord()
        }
    }

    fun setRecordFileUpdateListener(listener: RecordFileUpdateListener?) {
        mRecordFileUpdateListener = listener
    }

    /**
     * Rebuilds the seek bar from the recorder's section times and shows the controls only when at
     * least one section exists, then reports duration, section count and size to the file
     * listener.
     */
    private fun resetDataAndUIFromRecorder() {
        isRecordNextSection = true

        val sectionCount = mAudioRecorder?.sectionCount?:0
        val times: ArrayList<Int>? = mAudioRecorder?.times
        if (mSeekBar != null && mSeekBar.context != null) {
            updateRecordTimeText()

            mSeekBar.setData(times)
            updatePlayIcon(false)
            showControlViews(sectionCount > 0, false)
        }
        if (mRecordFileUpdateListener != null) {
            val duration = mAudioRecorder?.totalRecordTimeInMs?:0
            val size = mAudioRecorder?.totalSizeInByte?:0
            mRecordFileUpdateListener!!.onRecordFileUpdate(duration, sectionCount, size)
        }
    }

    private fun recordTimeMax() {
        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_comment_record_panel_maximum_recording_time))
    }

    /**
     * If stopAndRelease reports failure, doRelease is used instead; the recorder is then
     * reinitialised and all recording files are deleted, with the toast posted so it shows after
     * the reset.
     */
    private fun onErrorThenReset() {
        if (!mAudioRecorder.stopAndRelease()) {
            mAudioRecorder.doRelease()
        }

        tryInit()
        clear(true, false)

        mHandler.post(object : Runnable{
            override fun run() {
                ToastUtil.showToast(context, Util.d(""))
            }
        })
    }

    /**
     * Switches the play button between play and stop images and shows the seek indicator only
     * during playback.
     */
    private fun updatePlayIcon(isPlaying: Boolean) {
        val imgIcon = if (isPlaying) R.drawable.ic_comment_record_stop_play else R.drawable.ic_comment_record_play
        mIvPlayBtn.setImageDrawable(SkinUtils.getDrawable(mIvPlayBtn.context, imgIcon))
        mSeekBar.setShowIndicator(isPlaying)
    }

    /**
     * Shows total and played seconds; the colour span covers as many leading characters as the
     * played seconds have digits, e.g. 12500 ms gives 12 and a span over characters 0 to 2.
     */
    private fun updatePlayTimeText() {
        val context = mTvTime.context
        val duration = if (mAudioRecorder == null) 0 else mAudioRecorder.totalRecordTimeInMs / 1000
        val playTime = mPlayTimeInMs / 1000
        val ss = SpannableString(context.getString(R.string.comment_audio_play_time, duration, playTime))
        ss.setSpan(
            ForegroundColorSpan(SkinUtils.getColor(context, R.color.audio_comment_play_time_text)),
            0,
            (mPlayTimeInMs / 1000).toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mTvTime.text = ss
    }

    /**
     * Whole seconds recorded so far, truncated: 9800 ms shows as 9.
     */
    private fun updateRecordTimeText() {
        val time = if (mAudioRecorder == null) 0 else mAudioRecorder.totalRecordTimeInMs / 1000
        mTvTime.text = mTvTime.context.getString(R.string.comment_audio_record_time, time)
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the panel;
     * the weak reference lets queued messages be dropped once the panel is collected.
     */
    class UiUpdateHandler(ui: FeedCommentRecordPanel) : Handler() {

        companion object {
            const val RECORD_START: Int = 0
            const val RECORD_PROG: Int = 1
            const val RECORD_SECTION: Int = 2
            const val RECORD_DELETE: Int = 3
            const val SIZE_REACH_LIMIT: Int = 4
            const val RECORD_PAUSE: Int = 5
            const val RECORD_ERROR: Int = 6
            const val PLAY_PROG: Int = 10
            const val PLAY_END: Int = 11
        }
        
        private var wake: WeakReference<FeedCommentRecordPanel>? = WeakReference(ui)

        /**
         * Maps each message code to a panel method; codes 10 and 11 come from the player, the rest
         * from the recorder, and arg1 carries a time where one is needed.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (wake == null) {
                return
            }
            val ui = wake!!.get() ?: return
            when (msg.what) {
                RECORD_START -> ui.onRecordStart(msg.arg1 == 1)
                RECORD_PROG -> ui.onRecordProgressUpdate(msg.arg1)
                RECORD_SECTION -> ui.onSectionRecord()
                RECORD_DELETE -> ui.resetDataAndUIFromRecorder()
                SIZE_REACH_LIMIT -> ui.recordTimeMax()
                RECORD_PAUSE -> ui.onPauseRecord()
                RECORD_ERROR -> ui.onErrorThenReset()

                PLAY_PROG -> ui.onPlayProgressUpdate(msg.arg1)
                PLAY_END -> ui.onPlayEnd()
            }
        }
    }

    /**
     * A first start marks a new recording and logs a talk click, a restart logs a continue click;
     * with at most one section the listener gets a placeholder update of 1 ms, 1 section and 0
     * bytes.
     */
    private fun onRecordStart(isFirstStart: Boolean) {
        if (isFirstStart) {
            mHasNewRecord = true
            FeedLogger.clkFeedCommentTalk()
        } else {
            FeedLogger.clkFeedCommentKeepTalk()
        }
        val sectionCount = mAudioRecorder?.getSectionCount()?:0
        if (sectionCount <= 1) {
            mRecordFileUpdateListener?.onRecordFileUpdate(1, 1, 0)
        }
        showControlViews(false, true)
    }

    /**
     * Marks the next progress tick as the start of a new seek bar segment and reports the updated
     * totals.
     */
    private fun onSectionRecord() {
        isRecordNextSection = true
        if (mRecordFileUpdateListener != null) {
            val sectionCount = mAudioRecorder?.getSectionCount()?:0
            val duration = mAudioRecorder?.getTotalRecordTimeInMs()?:0
            val size = mAudioRecorder?.getTotalSizeInByte()?:0
            mRecordFileUpdateListener!!.onRecordFileUpdate(duration, sectionCount, size)
        }
    }

    /**
     * Tells the seek bar whether this tick opens a new segment, so only the first tick after a
     * boundary creates one and later ticks extend it.
     */
    private fun onRecordProgressUpdate(timeInMs: Int) {
        mSeekBar.setLastDate(isRecordNextSection, timeInMs)

        if (isRecordNextSection) {
            isRecordNextSection = false
        }
    }

    /**
     * Text is refreshed only when the second changes, e.g. 1900 ms to 2100 ms moves from 1 to 2;
     * the bar moves on every tick.
     */
    private fun onPlayProgressUpdate(timeInMs: Int) {
        val lastS = mPlayTimeInMs / 1000
        val s = timeInMs / 1000
        mPlayTimeInMs = timeInMs
        if (lastS != s) {
            updatePlayTimeText()
        }
        mSeekBar.setSeekValue(mPlayTimeInMs)
    }

    /**
     * After a pause the bar shows the recorder's section times and the controls return only when
     * at least one section exists.
     */
    private fun onPauseRecord() {
        val times: ArrayList<Int>? = mAudioRecorder?.times
        mSeekBar.setData(times)
        showControlViews(times != null && times.size > 0, false)
        updateRecordTimeText()
    }

    private fun onPlayEnd() {
        mSeekBar.setSeekPercent(0f)
        updatePlayIcon(false)
        updateRecordTimeText()
    }

    /**
     * Plays the whole file from byte 0 after requesting transient audio focus on the music stream
     * with no focus listener; nothing happens when no bytes are recorded.
     */
    private fun play() {
        if (mConfig == null || mAudioRecorder == null) {
            return
        }
        val totalSizeInByte = mAudioRecorder.totalSizeInByte
        if (totalSizeInByte > 0) {

            val start = 0
            val length = totalSizeInByte - start


            ContextProvider.getGlobalContext()?.let{
                val audioManager = it.getSystemService(Util.d("")) as AudioManager
                audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            }
            mPcmPlayer.playPcmFile(mConfig.recordFilename, start, length)
            updatePlayIcon(true)
            updatePlayTimeText()
        }
    }

    /**
     * Pausing rewinds the bar to 0 and switches the time text back to the recorded total.
     */
    fun pausePlay() {
        if (mPcmPlayer.isPlaying) {
            mPcmPlayer.pausePlay()
            mSeekBar.setSeekPercent(0f)
            updatePlayIcon(false)
            updateRecordTimeText()
        }
    }

    private fun showConfirmDeleteDialog() {
        if (mConFirmDeleteDialog == null) {
            val dialog = CommonDialog(getContext())
            mConFirmDeleteDialog = dialog
            dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_comment_record_panel_are_you_sure_you_want_to_remove_last_voice_))
            dialog.setLeftAction(getContext().getString(R.string.cancel)) {
                dialog.dismiss()
            }
            // Confirming removes the last section; the UI refresh comes through the RECORD_DELETE
            // message that onLastPartDeleted posts.
            dialog.setRightAction(
                ContextProvider.getGlobalContext().getString(R.string.main_comment_record_panel_remove),
                R.color.dialogTextColorEmphasize
            ) {
                mAudioRecorder.deleteLastPart()
                dialog.dismiss()
                FeedLogger.clkFeedCommentConfirmDel()
            }
            // Clearing the cached reference on dismiss means each delete press after a dismissal
            // builds a new dialog.
            dialog.setOnDismissListener {
                dialog.setOnDismissListener(null)
                mConFirmDeleteDialog = null
            }
            dialog.setCanceledOnTouchOutside(false)
        }
        if (mConFirmDeleteDialog != null && !mConFirmDeleteDialog!!.isShowing()) {
            mConFirmDeleteDialog!!.show()
        }
    }

    override fun getBindingTriggerViewId(): Int {
        return R.id.widget_audio_comment
    }

    /**
     * isShown is true only when this view and all its ancestors are visible and attached.
     */
    override fun isShowing(): Boolean {
        return this.isShown
    }

    override fun isTriggerViewCanToggle(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // Playback is paused before asking to delete; the log receives the number of sections, or
        // 1 when times is null.
        if (v.id == R.id.iv_delete_btn) {
            if (mPcmPlayer.isPlaying) {
                pausePlay()
            }

            showConfirmDeleteDialog()
            FeedLogger.clkFeedCommentDelLastPart(
                if (mAudioRecorder != null) {
                    mAudioRecorder.times?.size?:1
                } else 1
            )
        } else if (v.id == R.id.iv_play_btn) {
            // The play button toggles: it pauses while playing, otherwise starts from the
            // beginning and logs the section count.
            if (mPcmPlayer.isPlaying) {
                pausePlay()
            } else {
                play()
                FeedLogger.clkFeedCommentPreview(if (mAudioRecorder != null) mAudioRecorder.times?.size?:1 else 1)
            }
        }
    }

    /**
     * 清除录制（产生的文件，UI）
     *
     * @param deleteFile     是否要删除源文件
     * @param onlyDelTempFile true：只删除缓存 false 删除所有文件
     */
    fun clear(deleteFile: Boolean, onlyDelTempFile: Boolean) {
        // The recorder is stopped and released first; the listener is told 0, 0, 0 only when files
        // are deleted, after which resetDataAndUIFromRecorder reports the recorder's own totals.
        mAudioRecorder?.stopAndRelease()
        if (deleteFile) {
            deleteRecordFile(onlyDelTempFile)
            if (null != mRecordFileUpdateListener) {
                mRecordFileUpdateListener!!.onRecordFileUpdate(0, 0, 0)
            }
        }
        resetDataAndUIFromRecorder()
    }

    fun deleteRecordFile(onlyDelTempFile: Boolean) {
        // Also overwrites the saved record key so the deleted files are not associated with a
        // comment.
        saveCommentInfo("")
        if (mConfig != null) {
            // Temp, section info and mp3 files are deleted in every call, while the main record
            // file is kept when onlyDelTempFile is true; File.delete simply returns false for a
            // missing file.
            if (!TextUtils.isEmpty(mConfig.tempFilename)) {
                val temp = File(mConfig.tempFilename)
                temp.delete()
            }
            if (!onlyDelTempFile && !TextUtils.isEmpty(mConfig.recordFilename)) {
                val f = File(mConfig.recordFilename)
                f.delete()
            }
            if (!TextUtils.isEmpty(mConfig.sectionInfoFilename)) {
                val sinfo = File(mConfig.sectionInfoFilename)
                sinfo.delete()
            }
            if (!TextUtils.isEmpty(mConfig.mp3Filename)) {
                val mp3 = File(mConfig.mp3Filename)
                mp3.delete()
            }
        }
    }

    fun hasAudioRecord(): Boolean {
        return mHasNewRecord || mHasAudioRecord
    }

    /**
     * For recording failures the panel is hidden at once and again when the permission dialog is
     * dismissed; the dialog is shown only for a live, non-finishing activity.
     */
    private fun showNoPermission(isRecord: Boolean) {
        if (isRecord) {
            hide()
        }
        val context: Context = AppUtils.getActivity(mIvRecordBtn.context) ?: return
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            GLCameraAudioPermissionUtils.showPermissionDialogForComment(
                context,
                if (!isRecord) (null) else object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        hide()
                    }
                })
        }
    }

    /**
     * Required by IPanelView; the panel performs no checks here.
     */
    override fun assertView() {
    }
}
