/*
 * Default request callback: onSuccess and onFailure only write debug log lines, including the
 * error code and description.
 */
package com.velriren.api.callback;

import android.util.Log;

public class RequestCallback<T> {
    private final static String TAG="RequestCallback";

    public void onSuccess(T data) {
        Log.d(TAG,"onSuccess");
    }

    public void onFailure(int error,String errorDesc) {
        Log.d(TAG,"onFailure:"+error+","+errorDesc);
    }
}
