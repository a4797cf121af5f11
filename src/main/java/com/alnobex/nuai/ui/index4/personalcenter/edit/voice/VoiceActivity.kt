/*
 * Records a voice clip of at most about one minute to a WAV file, lets the user play it back or
 * discard it, and uploads it. The status field drives everything: start sets it to 1, pause sets
 * it to 2, and reset or a failed stop sets it to 0. setStatusIcon shows the matching one of three
 * layouts and, for state 0, builds a fresh recorder. A CountDownTimer counts the recorded seconds
 * and stops recording when it runs out. After fileUpload reports a URL through onUploadSuccess,
 * the activity returns it in a "content" extra.
 */
package com.alnobex.nuai.ui.index4.personalcenter.edit.voice

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.alnobex.mylibrary.utils.Constants
import com.alnobex.mylibrary.widget.sle.widget.button.SleTextButton
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.R
import com.alnobex.nuai.utils.AudioUtils
import com.alnobex.nuai.utils.cos.BaseCosActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.klfg.tbao.lyuan.R as LyuanR
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.text.SimpleDateFormat

import omrecorder.OmRecorder
import omrecorder.PullTransport
import omrecorder.Recorder

class VoiceActivity : BaseCosActivity() {
    val viewModel by viewModels<VoiceViewModel>()

    // 0 未录制 1录制中 2录制完成
    private var status = 0

    /**
     * Whole seconds recorded so far, written by each timer tick; the pause handler refuses to stop
     * below 5.
     */
    private var timeRecorded = 0
    private var recorder: Recorder? = null

    /**
     * Defaults to 1 when the intent has no "type"; it picks the title and is later passed as the
     * result code in onUploadSuccess.
     */
    private var type: Int? = 1

    private var timer: CountDownTimer? = null
    private var timerPlayer: CountDownTimer? = null

    /**
     * Recording limit in milliseconds, shared by the timer length and the elapsed-time math in
     * onTick.
     */
    private var time: Long = 60500L

    /**
     * Only the prefix at first; initAll appends the user id, a timestamp and ".wav", and the full
     * path is then reused for recording, playback and upload.
     */
    private var filePath = Constants.AUDIO_PATH + "record_audio_"

    /**
     * Stays empty until onUploadSuccess stores the returned URL, with null becoming "".
     */
    private var audioUrl = ""

    override fun getLayoutRes(): Int {
        return LyuanR.layout.activity_voice_sign
    }

    private var player: MediaPlayer? = null

    override fun initAll() {

        type = intent?.getIntExtra("type", 1) ?: 1

        findViewById<TextView>(LyuanR.id.tv_topbar_title).text =
            if (type != 1) "语音招呼" else "语音签名"

        // Ticks once a second. For example, at millisUntilFinished = 50500 the elapsed value is
        // (60500 - 50500) / 1000 = 10, so both time labels show 10'.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                status = 1
                timeRecorded = ((time - millisUntilFinished) / 1000).toInt()
                findViewById<TextView>(R.id.tv_time).text =
                    "${(time - millisUntilFinished) / 1000}'"
                findViewById<TextView>(R.id.tv_time2).text =
                    "${(time - millisUntilFinished) / 1000}'"
                findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            }

            // When the limit is reached it clicks the pause button, which stops the recorder by
            // the usual path since more than 5 seconds have passed.
            override fun onFinish() {
                findViewById<ImageView>(R.id.iv_pause).performClick()
            }
        }

        FileUtils.createOrExistsDir(Constants.AUDIO_PATH)
        // The path is fixed once per activity instance, so re-recording after a reset targets the
        // same file name.
        filePath += (MyApplication.getInstance().user_2.id.toString()
                + "_" + TimeUtils.getNowString(SimpleDateFormat("yyyyMMddHHmmss")) + ".wav")
        recorder = OmRecorder.wav(
            PullTransport.Default(AudioUtils.getMic(), { }),
            File(filePath)
        );

        player = MediaPlayer()
    }

    override fun setListener() {

        findViewById<ImageView>(LyuanR.id.iv_left).setOnClickListener {
            this.onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_start).setOnClickListener {
            XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // Recording and the timer start only when every requested permission was
                        // granted.
                        if (allGranted) {
                            status = 1
                            timer?.start()
                            recorder?.startRecording()
                            setStatusIcon()
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // A plain denial does nothing; only a permanent denial shows a toast
                        // asking the user to enable the permission.
                        if (doNotAskAgain) {
                            ToastUtils.showLong("请开启录音权限")
                        }
                    }
                })

        }

        findViewById<ImageView>(R.id.iv_pause).setOnClickListener {
            // 停止录音失败时恢复到未录制状态
            try {
                // Under 5 seconds the click is ignored with a toast, and the recorder and timer
                // keep running.
                if (timeRecorded < 5) {
                    ToastUtils.showShort("录音时间太短了")
                    return@setOnClickListener
                }
                status = 2
                timer?.cancel()
                recorder?.stopRecording()
                setStatusIcon()
            } catch (e: Exception) {
                // Any exception while stopping falls back to state 0, and setStatusIcon then
                // builds a new recorder for another try.
                timeRecorded = 0
                status = 0
                player?.stop()
                setStatusIcon()
            }
        }

        // Discards the take: it stops playback and returns to state 0, where setStatusIcon
        // replaces the recorder.
        findViewById<SleTextButton>(R.id.iv_reset).setOnClickListener {
            timeRecorded = 0
            status = 0
            player?.stop()
            setStatusIcon()
        }

        findViewById<ImageView>(R.id.iv_upload).setOnClickListener {
            val localMedia = LocalMedia()
            // Wraps the local WAV in a LocalMedia whose id is the path's hash, with the same path
            // as both real and compressed path, for fileUpload.
            localMedia.id = filePath.hashCode().toLong()
            localMedia.realPath = filePath
            localMedia.compressPath = filePath
            val selectorList = arrayListOf(localMedia)
            fileUpload(selectorList)
        }

        findViewById<ConstraintLayout>(R.id.ll_play).setOnClickListener {
            // A second tap while playing stops playback, cancels the countdown and restores the
            // idle label and icon.
            if (player?.isPlaying == true) {
                player?.stop()
                timerPlayer?.cancel()
                findViewById<TextView>(R.id.tv_tap_play).text =
                    "点击播放"
                findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        LyuanR.mipmap.ic_perfect_playing
                    )
                )
            } else {
                // reset() clears any earlier source so setDataSource can be called again on the
                // same player.
                player?.reset()
                player?.setDataSource(filePath)
                player?.prepare()
                player?.setOnPreparedListener {
                    it?.start()
                    findViewById<TextView>(R.id.tv_tap_play).text =
                        "正在播放"

                    findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            LyuanR.mipmap.ic_perfect_end
                        )
                    )
                    // The duration is in milliseconds; for example, 7300 ms shows 7', and the
                    // player countdown then shows the remaining whole seconds.
                    val duration = it?.duration?:0
                    findViewById<TextView>(R.id.tv_time2).text = "${duration / 1000}'"
                    timerPlayer = object : CountDownTimer(duration.toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            findViewById<TextView>(R.id.tv_time2)?.text =
                                "${millisUntilFinished / 1000}'"
                        }

                        override fun onFinish() {
                            // Any exception from updating the views here is caught and ignored, so
                            // a late timer finish does not crash.
                            try {
                                findViewById<TextView>(R.id.tv_tap_play).text =
                                    "点击播放"
                                findViewById<TextView>(R.id.tv_time2)?.text =
                                    "${duration / 1000}'"
                                findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        LyuanR.mipmap.ic_perfect_playing
                                    )
                                )
                            } catch (e: Exception) {

                            }
                        }
                    }
                    timerPlayer?.start()
                }
                // Completion restores the idle label, the full length and the play icon,
                // separately from the countdown's own onFinish.
                player?.setOnCompletionListener {
                    findViewById<TextView>(R.id.tv_tap_play).text =
                        "点击播放"
                    findViewById<TextView>(R.id.tv_time2)?.text =
                        "${(it?.duration?:0) / 1000}'"
                    findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            LyuanR.mipmap.ic_perfect_playing
                        )
                    )
                }
            }
        }
    }

    override fun processLogic() {
        // Codes 1 and 2 are handled the same way: return RESULT_OK with the uploaded URL in
        // "content" and close; any other code leaves the screen open.
        viewModel.setRequestSucceedListener { it, data ->
            if (it == 1) {
                val intent = Intent()
                intent.putExtra("content", audioUrl)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }else if(it == 2){
                val intent = Intent()
                intent.putExtra("content", audioUrl)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Passes type as the result code together with the URL to the view model's listener.
     */
    override fun onUploadSuccess(url: String?) {
        audioUrl = url ?: ""
        viewModel.mOnRequestSucceedListener.result(type ?: 1, audioUrl)
    }

    fun setStatusIcon() {
        when (status) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll0).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
                // A new recorder is built for the same file each time state 0 is shown, so the
                // next start does not reuse the one that was stopped.
                recorder = OmRecorder.wav(
                    PullTransport.Default(AudioUtils.getMic(), { }),
                    File(filePath)
                );
            }

            1 -> {
                findViewById<LinearLayout>(R.id.ll0).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
            }

            2 -> {
                findViewById<LinearLayout>(R.id.ll0).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        player?.let { it.release() }
        // Stops the recorder only if it is still recording; runCatching swallows any failure
        // during teardown.
        if (status == 1) runCatching { recorder?.stopRecording() }
        // Cancelling both timers keeps their callbacks from touching views after the activity is
        // gone.
        timer?.cancel()
        timerPlayer?.cancel()
        super.onDestroy()
    }
}
