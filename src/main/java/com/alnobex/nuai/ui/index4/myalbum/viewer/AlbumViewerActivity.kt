package com.alnobex.nuai.ui.index4.myalbum.viewer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.mylibrary.utils.ImageLoader
import com.alnobex.nuai.base2.BaseActivity2
import com.alnobex.nuai.common.livedatas.LiveDataBus
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumBean
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumPhotoApi
import com.alnobex.nuai.ui.index4.myalbum.api.PhotoFiredApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.klfg.tbao.lyuan.R

/**
 * One album photo (extra "id"). A burn-after-reading photo of another member (extra "type" 0) burns
 * once it is shown, and the album hears "fired_photo".
 */
class AlbumViewerActivity : BaseActivity2() {
    override fun getLayoutRes(): Int = R.layout.activity_album_viewer

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "查看照片"
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_left).setOnClickListener { finish() }
    }

    override fun processLogic() {
        val id = intent?.getStringExtra("id") ?: ""
        EasyHttp.get(this).api(MyAlbumPhotoApi().setId(id)).request(object : HttpCallback<HttpBaseData<MyAlbumBean>>(this) {
            override fun onSucceed(result: HttpBaseData<MyAlbumBean>?) {
                val photo = result?.data ?: return
                ImageLoader.loadImage(mContext, findViewById<ImageView>(R.id.iv_photo), photo.photo)
                if (photo.status == 1 && intent.getIntExtra("type", 0) == 0) burn(id)
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                findViewById<TextView>(R.id.tv_tip).text = e?.message ?: ""
            }
        })
    }

    private fun burn(id: String) {
        findViewById<TextView>(R.id.tv_tip).text = "阅后即焚：离开后照片将焚毁"
        EasyHttp.post(this).api(PhotoFiredApi().setId(id)).request(object : HttpCallback<HttpBaseData<Any>>(this) {
            override fun onSucceed(result: HttpBaseData<Any>?) {
                LiveDataBus.get().with("fired_photo", Boolean::class.java).postValue(true)
            }
        })
    }
}
