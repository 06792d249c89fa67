package com.example.app.appcenter.newAPI;

public interface FetchCallback<T> {

    void onSuccess(T t);

    void onFailure(String str);
}
