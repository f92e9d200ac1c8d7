/*
 * Logs every Retrofit outcome together with the request url, so subclasses only add their own
 * handling on top.
 */
package com.velriren.api.callback;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Default handlers only log; callers override the outcome they handle and call super.
 */
public class BaseCallback<T> implements Callback<T> {
    private final static String TAG = "BaseCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // This is the HTTP status. Retrofit calls onResponse for error statuses as well, so it
        // does not mean the server's envelope said ok.
        Log.d(TAG, "onResponse:" + call.request().url() + "," + response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d(TAG, "onFailure:" + call.request().url() + "," + t);
    }
}
