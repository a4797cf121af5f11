/*
 * Holds one public text message supplied at construction and returned by getMessage.
 */
package com.alnobex.nuai.base2;

public class BaseEventMessage {

    public String message;

    public BaseEventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
