/*
 * Plays one video from a URL and title that start passes as intent extras. The VideoView in
 * mVideoView comes from the BaseActivity<VideoView> parent. initView finds it and attaches a
 * StandardVideoController built from prepare, complete, error, title, control and gesture
 * components. It then sets the URL, registers mOnStateChangeListener and starts playback. onCreate
 * marks the window secure. onPause releases a player that is still preparing.
 */
package com.alnobex.nuai.widget.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.alnobex.nuai.R.id
import com.klfg.tbao.lyuan.R
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

class PlayerActivity : BaseActivity<VideoView>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //禁止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getLayoutResId(): Int = R.layout.activity_player

    override fun initView() {
        super.initView()
        mVideoView = findViewById(R.id.player)
        // With a null intent, no controller, URL or playback is set up, and only the back button
        // is wired.
        val intent = intent
        if (intent != null) {
            val controller = StandardVideoController(this)
            //根据屏幕方向自动进入/退出全屏
            controller.setEnableOrientation(true)
            val prepareView = PrepareView(this)
            prepareView.setClickStart()
            controller.addControlComponent(prepareView)
            controller.addControlComponent(CompleteView(this))
            controller.addControlComponent(ErrorView(this))
            val titleView = TitleView(this)
            controller.addControlComponent(titleView)
            controller.addControlComponent(VodControlView(this))
            controller.addControlComponent(GestureView(this))
            controller.setCanChangePosition(true)
            // The title and URL come from the extras that start puts in; an absent extra gives
            // null.
            titleView.setTitle(intent.getStringExtra("title"))
            // The controller, URL and listener are all attached before start(), so the controls
            // and the logging listener see the first state changes.
            mVideoView.setVideoController(controller)
            val url = intent.getStringExtra("url")
            if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW == intent.action) {
            }
            mVideoView.setUrl(url)
            mVideoView.addOnStateChangeListener(mOnStateChangeListener)
            mVideoView.start()
        }
        findViewById<ImageView>(id.iv_left).setOnClickListener { onBackPressed() }
    }

    fun onButtonClick(view: View) {
        view.id
    }

    override fun onPause() {
        super.onPause()
        // Only a player still in STATE_PREPARING is released here; one that is playing or paused
        // is left as it is.
        if (mVideoView!!.currentPlayState == BaseVideoView.STATE_PREPARING) {
            mVideoView!!.release()
        }
    }

    /**
     * Logs the video width and height each time playback enters STATE_PLAYING, which includes
     * after a resume.
     */
    val mOnStateChangeListener: BaseVideoView.OnStateChangeListener =
        object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                if (playState == BaseVideoView.STATE_PLAYING) {
                    val size = mVideoView!!.videoSize
                    L.d("视频宽：" + size[0])
                    L.d("视频高：" + size[1])
                }
            }
        }

    companion object {
        /**
         * Builds the intent that initView reads. No FLAG_ACTIVITY_NEW_TASK is added, so context
         * should be an Activity.
         */
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
