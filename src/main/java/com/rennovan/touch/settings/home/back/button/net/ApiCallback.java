/*
 * Receives either a success response string or an error message.
 */
package com.rennovan.touch.settings.home.back.button.net;

public interface ApiCallback {
    void onSuccess(String response);
    void onFailure(String error);
}
