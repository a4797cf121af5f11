/*
 * Loads and changes profile data for a personal-center screen, then hands results to the UI in one
 * of two ways. Profile, album, counts, chat-status and chat-card results go into a MutableLiveData
 * paired with a read-only LiveData getter. Results of actions such as follow, like, contact
 * lookup, chat-count update and order creation go through mOnRequestSucceedListener, tagged with
 * an integer code. Some loads chain: getChatUserState ends by calling getOtherUserInfo, which in
 * turn requests the album list and the counts. Both profile loaders cache a comma-joined
 * "name,avatar,gender" string in the MMKV store "EMChat".
 */
package com.alnobex.nuai.ui.index4.personalcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.MyApplication
import com.alnobex.nuai.fk.utils.LibLogUtil
import com.alnobex.nuai.pay.wechatPay.WechatPayInfoImpl
import com.alnobex.nuai.section.chat.fragment.UserStatusApi
import com.alnobex.nuai.ui.common.ChatCardApi
import com.alnobex.nuai.ui.index0.nearby.HelloViewModel
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListApi
import com.alnobex.nuai.ui.index4.myalbum.api.MyAlbumListBean
import com.alnobex.nuai.ui.index4.mymoney.OrderCreateApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelFollowApi
import com.alnobex.nuai.ui.index4.personalcenter.api.CancelLikeApi
import com.alnobex.nuai.ui.index4.personalcenter.api.FollowApi
import com.alnobex.nuai.ui.index4.personalcenter.api.GetWechatAccountApi
import com.alnobex.nuai.ui.index4.personalcenter.api.LikeApi
import com.alnobex.nuai.ui.index4.personalcenter.api.MyCountApi
import com.alnobex.nuai.ui.index4.personalcenter.api.ReportWechatApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UpdateChatNumApi
import com.alnobex.nuai.ui.index4.personalcenter.api.UpdateLikeApi
import com.alnobex.nuai.ui.main.UserBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.kongzue.dialogx.dialogs.PopTip
import com.tencent.mmkv.MMKV
import okhttp3.Call

/**
 * Every request passes this ViewModel to EasyHttp and to each HttpCallback, and every callback
 * writes LiveData through value, so those callbacks have to run on the main thread.
 */
class PersonalCenterViewModel : HelloViewModel() {

    /**
     * Created lazily on first access; the UI should observe userBeanLive, and only this class
     * should write to the mutable field.
     */
    val userBean by lazy { MutableLiveData<UserBean>() }
    val userBeanLive: LiveData<UserBean> get() = userBean
    /**
     * Loads the signed-in user's own profile, using the userId held by MyApplication.
     */
    fun getMyUserInfo() {
        EasyHttp.get(this)
            .api(PersonalCenterApi().setParameters(MyApplication.getInstance().userId))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>) {
                    // Unlike getOtherUserInfo, this does not check result.code, so a non-zero
                    // response still replaces the profile, possibly with null.
                    userBean.value = result?.data ?: null

                    // If the id is null, the album request goes out with an empty user id. For the
                    // cached string, the name is editNickname.examineVal whenever editNickname
                    // exists, otherwise nickname, and falls back to "匿名用户" plus the id. The avatar
                    // is editAvatar.examineVal unless editAvatar.status is 2, in which case it is
                    // the plain avatar. Example: id 7, no edits, nickname null, avatar null,
                    // gender 1 gives "匿名用户7,,1". A null gender is written as the text "null".
                    requestAlbumList(userBean?.value?.id ?: "")

                    // Stores "name,avatar,gender" under the user's chat key
                    MMKV.mmkvWithID("EMChat")?.encode(
                        "em_chat_pre${userBean?.value?.id}",
                        "${userBean?.value?.editNickname?.let { userBean?.value?.editNickname?.examineVal ?: ("匿名用户${userBean?.value?.id}") } ?: run { (userBean?.value?.nickname ?: ("匿名用户${userBean?.value?.id}")) }},${userBean?.value?.editAvatar?.let {
                            if (userBean?.value?.editAvatar?.status != 2) {
                                userBean?.value?.editAvatar?.examineVal ?: (userBean?.value?.avatar
                                    ?: "")
                            } else {
                                userBean?.value?.avatar ?: ""
                            }
                        } ?: run { userBean?.value?.avatar ?: "" }},${userBean?.value?.gender}"
                    )
                }
            })
    }

    /**
     * Loads another user's profile by uid and overwrites the same userBean that getMyUserInfo
     * fills, so the screen shows whichever response arrived last.
     */
    fun getOtherUserInfo(uid: String) {
        EasyHttp.get(this)
            .api(PersonalCenterApi().setParameters(uid))
            .request(object : HttpCallback<HttpBaseData<UserBean>>(this) {
                override fun onSucceed(result: HttpBaseData<UserBean>) {
                    // Only code 0 updates state. On any other code nothing is stored, cached or
                    // requested.
                    if (result?.code == 0) {
                        userBean.value = result?.data ?: null

                        requestAlbumList(userBean?.value?.id ?: "")

                        // This cache entry ignores the edited nickname and avatar and always uses
                        // the plain fields. It writes to the same key pattern as getMyUserInfo, so
                        // it replaces that entry for the same id.
                        MMKV.mmkvWithID("EMChat")?.encode(
                            "em_chat_pre${userBean?.value?.id}",
                            "${userBean?.value?.nickname ?: ("匿名用户${userBean?.value?.id}")},${userBean?.value?.avatar ?: ""},${userBean?.value?.gender}"
                        )

                        // MyCountApi is sent without a user parameter.
                        requestMyCounts()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * A status of 1 sends a follow request, and any other value sends an unfollow request. Both
     * paths report code 301, so the listener cannot tell from the code which action ran.
     */
    fun follow(status: Int, user_id: String) {
        if (status == 1) {
            EasyHttp.post(this)
                .api(FollowApi().setParameters(user_id))
                .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                    override fun onSucceed(result: HttpBaseData<String?>) {
                        mOnRequestSucceedListener?.result(301, result)
                    }
                })
        } else {
            // user_id.toLong() throws NumberFormatException for a non-numeric id before any
            // request is sent.
            EasyHttp.delete(this)
                .api(CancelFollowApi().setParameters(user_id.toLong()))
                .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                    override fun onSucceed(result: HttpBaseData<String?>) {
                        mOnRequestSucceedListener?.result(301, result)
                    }
                })
        }
    }


    /**
     * Like, cancelLike and updateLike all report code 1, so the caller has to remember which of
     * them it started.
     */
    fun like(user_id: String, status: Int) {
        EasyHttp.post(this)
            .api(LikeApi().setParameters(user_id, status))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    fun cancelLike(user_id: String) {
        EasyHttp.delete(this)
            .api(CancelLikeApi().setParameters(user_id))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    fun updateLike(user_id: String, status: Int) {
        EasyHttp.put(this)
            .api(UpdateLikeApi().setParameters(user_id, status))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>) {
                    mOnRequestSucceedListener?.result(1, result)
                }
            })
    }

    /**
     * Reports the contact lookup result under code 100.
     */
    fun getUserWechat(user_id: String, chatType: String) {
        EasyHttp.get(this)
            .api(GetWechatAccountApi().setUserId(user_id, chatType))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>) {
                    mOnRequestSucceedListener?.result(100, result)
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Reports the chat-count update under code 101.
     */
    fun updateChatNum(user_id: String, vip_chat: String) {
        EasyHttp.post(this)
            .api(UpdateChatNumApi().setParameters(user_id, vip_chat))
            .request(object : HttpCallback<HttpBaseData<String?>>(this) {
                override fun onSucceed(result: HttpBaseData<String?>) {
                    mOnRequestSucceedListener?.result(101, result)
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Holds the counts from MyCountApi. These are refreshed by getOtherUserInfo on success, or by
     * calling requestMyCounts directly.
     */
    val myCounts by lazy { MutableLiveData<MyCountApi.Bean>() }
    val myCountsLive: LiveData<MyCountApi.Bean> get() = myCounts
    fun requestMyCounts() {
        EasyHttp.get(this)
            .api(MyCountApi())
            .request(object : HttpCallback<HttpBaseData<MyCountApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<MyCountApi.Bean>) {
                    myCounts.value = result.data
                }
            })
    }

    val albumList by lazy { MutableLiveData<MyAlbumListBean>() }
    val albumListLive: LiveData<MyAlbumListBean> get() = albumList
    /**
     * Always asks for page 1 only, so this LiveData holds the first page rather than an
     * accumulated list.
     */
    public fun requestAlbumList(userId: String) {
        EasyHttp.get(this).api(
            MyAlbumListApi().setPage(1).setUserId(userId)
        ).request(object : HttpCallback<HttpBaseData<MyAlbumListBean>>(this) {
            override fun onSucceed(data: HttpBaseData<MyAlbumListBean>?) {
                LibLogUtil.e("-main-", "MyAlbumListApi result==>$data")
                albumList.value = data?.data
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
            }
        })
    }

    val simpleInfo by lazy { MutableLiveData<UserStatusApi.SimpleUserInfo>() }
    val simpleInfoLive: LiveData<UserStatusApi.SimpleUserInfo> get() = simpleInfo
    /**
     * Loads the chat status for a conversation and then always loads a profile. onEnd runs after
     * both success and failure, so getOtherUserInfo follows in either case, with conversationId
     * used as the uid.
     */
    fun getChatUserState(conversationId: String) {
        EasyHttp.get(this)
            .api(UserStatusApi().setParameters(conversationId))
            .request(object : HttpCallback<HttpBaseData<UserStatusApi.SimpleUserInfo>>(this) {
                override fun onSucceed(result: HttpBaseData<UserStatusApi.SimpleUserInfo>) {
                    simpleInfo.value = result.data
                }

                // A failed status load leaves simpleInfo at its previous value while the profile
                // load still goes ahead.
                override fun onFail(e: Exception) {
                    // Failure is ignored
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    getOtherUserInfo(conversationId)
                }
            })
    }

    /**
     * Creates a "chatcard" order for the given payment channel and id. The listener gets code 201
     * with WeChat pay parameters when the channel is "wx_app", and code 202 with the raw body for
     * any other channel.
     */
    fun requestOrder(channelCode: String?, id: String?) {
        EasyHttp.post(this)
            .api(
                OrderCreateApi()
                    .setChannelCode(channelCode)
                    .setId(id)
                    .setType("chatcard")
            )
            .request(object : HttpCallback<HttpBaseData<OrderCreateApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<OrderCreateApi.Bean>) {
                    val invokeResponse = result.data?.invokeResponse
                    // StringUtils.equals handles a null channelCode, which makes the comparison
                    // false and routes the result to the 202 branch.
                    if (StringUtils.equals(channelCode, "wx_app")) {
                        // For WeChat, a missing invokeResponse ends the callback without notifying
                        // the listener at all.
                        if (invokeResponse == null) return
                        val b = WechatPayInfoImpl()
                        b.appid = invokeResponse.appid
                        b.nonceStr = invokeResponse.noncestr
                        b.packageValue = invokeResponse.packageValue
                        b.partnerid = invokeResponse.partnerId
                        b.prepayId = invokeResponse.prepayId
                        // The timestamp is converted to a String because the pay info object
                        // stores it as text.
                        b.timestamp = invokeResponse.timestamp.toString()
                        b.sign = invokeResponse.sign
                        mOnRequestSucceedListener?.result(201, b)
                    } else
                        mOnRequestSucceedListener?.result(202, invokeResponse?.body)
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                }
            })
    }

    /**
     * Kept private, so only getChatCardList writes it; the UI reads it through chatCard.
     */
    private val chatCardSourceLiveData = MutableLiveData<List<ChatCardApi.ChatCardBean>>()
    fun getChatCardList() {
        EasyHttp.get(this)
            .api(ChatCardApi())
            .request(object : HttpCallback<HttpBaseData<List<ChatCardApi.ChatCardBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<List<ChatCardApi.ChatCardBean>>) {
                    chatCardSourceLiveData.value = result.data
                }

                // On failure the last successful card list is kept.
                override fun onFail(e: Exception) {
                    // Failure is ignored
                }
            })
    }

    val chatCard: LiveData<List<ChatCardApi.ChatCardBean>> get() = chatCardSourceLiveData

    override fun onStart(call: Call?) {
        super.onStart(call)
    }

    /**
     * Shows a toast on success only. The returned Int is not used, and failure gives no feedback.
     */
    fun reportWechat(id: Int, wechatAccount: String, reason: String) {
        EasyHttp.post(this)
            .api(ReportWechatApi().setTargetUser(id).setWechatAccount(wechatAccount).setReason(reason))
            .request(object : HttpCallback<HttpBaseData<Int>>(this) {
                override fun onSucceed(result: HttpBaseData<Int>) {
                    PopTip.show("举报成功")
                }

                override fun onFail(e: Exception) {
                    // Failure is ignored
                }
            })
    }
}
