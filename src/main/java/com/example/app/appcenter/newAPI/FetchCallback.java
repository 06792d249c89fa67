/*
 * Reports an async result: a T on success, a message on failure.
 */
package com.example.app.appcenter.newAPI;

public interface FetchCallback<T> {

    void onSuccess(T response);

    void onFailure(String message);
}
