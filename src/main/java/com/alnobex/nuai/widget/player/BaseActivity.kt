package com.alnobex.nuai.widget.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import xyz.doikki.videoplayer.player.VideoView

/** Base of the player screens: sets the layout, lets the subclass find its video view, releases it with the screen. */
abstract class BaseActivity<T : VideoView> : AppCompatActivity() {
    protected lateinit var mVideoView: T

    protected abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initView()
    }

    protected open fun initView() {
    }

    override fun onResume() {
        super.onResume()
        if (::mVideoView.isInitialized) mVideoView.resume()
    }

    override fun onPause() {
        super.onPause()
        if (::mVideoView.isInitialized) mVideoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mVideoView.isInitialized) mVideoView.release()
    }

    override fun onBackPressed() {
        if (!::mVideoView.isInitialized || !mVideoView.onBackPressed()) super.onBackPressed()
    }
}
