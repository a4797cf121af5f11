package com.alnobex.nuai.section.conversation.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alnobex.mylibrary.net.model.HttpBaseData
import com.alnobex.nuai.common.livedatas.SingleSourceLiveData
import com.alnobex.nuai.common.net.Resource
import com.alnobex.nuai.common.repositories.EMChatManagerRepository
import com.alnobex.nuai.imui.modules.conversation.model.EaseConversationInfo
import com.alnobex.nuai.ui.index3.notify.MessageCountApi
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnHttpListener

/**
 * The ViewModel is its own LifecycleOwner, so EasyHttp requests can be bound to it instead of to a
 * screen.
 */
open class ConversationListViewModel constructor(application: Application) :
    AndroidViewModel(application), LifecycleOwner,
    OnHttpListener<Any> {
    /**
     * Declared before the init block, so it already exists when the start events are sent.
     */
    private val mLifecycle = LifecycleRegistry(this)

    val messageCount: MutableLiveData<MessageCountApi.MessageNoticeBean> by lazy { MutableLiveData() }

    fun getMessageNotice(): LiveData<MessageCountApi.MessageNoticeBean> {
        return messageCount
    }

    fun requestNoticeCount() {
        EasyHttp.get(this)
            .api(MessageCountApi())
            .request(
                object : HttpCallback<HttpBaseData<MessageCountApi.MessageNoticeBean>>(this) {

                    override fun onSucceed(result: HttpBaseData<MessageCountApi.MessageNoticeBean>) {
                        messageCount.value = result.data
                    }
                }
            )
    }

    /**
     * Moves the lifecycle to RESUMED at construction, so requests can be issued as soon as the
     * ViewModel exists.
     */
    init {
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * Each load method hands its observable a new repository LiveData, while observers keep the
     * same observable object.
     */
    private val mRepository: EMChatManagerRepository =
        EMChatManagerRepository()
    private val conversationObservable = SingleSourceLiveData<Resource<MutableList<Any?>>>()

    fun loadConversationList() {
        conversationObservable.setSource(mRepository.loadConversationList())
    }

    fun getConversationObservable(): LiveData<Resource<MutableList<Any?>>> {
        return conversationObservable
    }

    private val conversationInfoObservable =
        SingleSourceLiveData<Resource<MutableList<EaseConversationInfo>>>()

    fun fetchConversationsFromServer() {
        conversationInfoObservable.setSource(mRepository.fetchConversationsFromServer())
    }

    fun getConversationInfoObservable(): LiveData<Resource<MutableList<EaseConversationInfo>>> =
        conversationInfoObservable


    private val deleteConversationObservable = SingleSourceLiveData<Resource<Boolean>>()


    fun deleteConversationById(conversationId: String?) {
        deleteConversationObservable.setSource(mRepository.deleteConversationById(conversationId))
    }

    fun getDeleteObservable(): LiveData<Resource<Boolean>> {
        return deleteConversationObservable
    }

    private val readConversationObservable = SingleSourceLiveData<Resource<Boolean>>()

    fun getReadObservable(): LiveData<Resource<Boolean>> {
        return readConversationObservable
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycle
    }

    /**
     * Required by OnHttpListener; the result of requestNoticeCount is handled by its own
     * HttpCallback.
     */
    override fun onSucceed(result: Any?) {}

    override fun onFail(e: Exception) {}

    /**
     * Ends the self-managed lifecycle when the ViewModel is cleared, so anything bound to it
     * stops.
     */
    override fun onCleared() {
        super.onCleared()
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
