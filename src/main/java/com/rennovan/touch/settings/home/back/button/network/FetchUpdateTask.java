/*
 * Runs a POST in the background and reports the outcome on the UI thread through ApiCallback.
 * doInBackground stores either the response body or an error text in a field and returns a success
 * flag. onPostExecute then routes that text to onSuccess or onFailure, so exactly one callback
 * fires per successful run.
 */
package com.rennovan.touch.settings.home.back.button.network;

import android.os.AsyncTask;
import android.util.Log;

import com.rennovan.touch.settings.home.back.button.net.ApiCallback;

import java.util.Objects;

public final class FetchUpdateTask extends AsyncTask<String, String, Boolean> {

    private final ApiCallback callback;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask makes the background
     * result visible to the UI thread.
     */
    private String response = "";
    private final String tag = FetchUpdateTask.class.getSimpleName();

    public FetchUpdateTask(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Needs three non-null parameters, the third a parsable number; a null or bad value throws
        // before the try block, so no callback runs.
        String res = HttpPostClient.postRequest(Objects.requireNonNull(params[0]), Objects.requireNonNull(params[1]),
                Double.parseDouble(Objects.requireNonNull(params[2])));
        try {
            Log.i(tag, "Response from url: " + res);
            // A null result is a failure, reported with the message text.
            if (res != null) {
                response = res;
                return Boolean.TRUE;
            }
            response = "Couldn't get json from server.";
            Log.e(tag, "Couldn't get json from server.");
        } catch (Exception e) {
            // Any exception from the logging or branch below becomes the failure text passed to
            // onFailure.
            response = e.toString();
            Log.e(tag, response);
        }
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Unboxes the flag; doInBackground always returns TRUE or FALSE when it completes.
        if (result) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(response);
        }
    }
}
