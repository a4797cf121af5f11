package com.alnobex.nuai.section.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import com.alnobex.nuai.common.livedatas.LiveDataBus;
import com.alnobex.nuai.imui.model.EaseEvent;

/** Hands IM changes between screens through LiveDataBus, keyed by the event's name. */
public class MessageViewModel extends ViewModel {
    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }

    public void setMessageChange(EaseEvent event) {
        LiveDataBus.get().with(event.event).postValue(event);
    }
}
