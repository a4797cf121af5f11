package com.alnobex.nuai.ui.index4.follow

import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index1.dynamic.like.CancelDianZanApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelFollowApi
import com.alnobex.nuai.ui.index4.personalcenter.api.FollowApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class FollowViewModel : HelloViewModel() {
    /**
     * type 1 follows the user with a POST and reports code 301. Any other type unfollows with a
     * DELETE and reports 302 with user_id. When unfollowing, user_id must parse as a Long, or toLong() throws
     * before any request is sent.
     */
    fun follow(type:Int,user_id:String){
        if (type == 1){
            EasyHttp.post(this).api(
                FollowApi().setParameters(
                    user_id
                )
            ).request(object :HttpCallback<HttpBaseData<String>>(this){
                override fun onSucceed(result: HttpBaseData<String>) {
                    mOnRequestSucceedListener?.result(301,result)
                }
            })
        }else{
            EasyHttp.delete(this).api(CancelFollowApi().setParameters(user_id.toLong()))
                .request(object :HttpCallback<HttpBaseData<String>>(this){
                    override fun onSucceed(result: HttpBaseData<String>) {
                        mOnRequestSucceedListener?.result(302,user_id)
                    }
                })
        }
    }
    fun cancelDianZan(id: Int) {
        EasyHttp.put(this).api(
            CancelDianZanApi(
            ).setParameters(id)
        ).request(object :HttpCallback<HttpBaseData<String>>(this){
            override fun onSucceed(result: HttpBaseData<String>) {
                // Code 1 tells listeners that a like was cancelled, as opposed to the 301 and 302
                // follow results.
                mOnRequestSucceedListener?.result(1,result)
            }
        })
    }

}
