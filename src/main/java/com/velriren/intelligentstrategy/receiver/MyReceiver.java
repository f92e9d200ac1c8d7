/*
 * Handles JPush broadcasts by their action. Registration, custom messages and received
 * notifications are only logged. A tapped notification whose JSON extras carry an id opens
 * InformationDetailsActivity for that id.
 */
package com.velriren.intelligentstrategy.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.velriren.intelligentstrategy.activity.InformationDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Cached on the first broadcast this receiver instance handles.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: ");

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");


        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");


        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            // The push payload arrives in these extras as a JSON string.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.e(TAG,extras);
            try {
                JSONObject object = new JSONObject(extras);
                // Payloads without an id open nothing; {"id": 42} starts the activity with id 42
                // and type 1.
                if(object.has("id")){
                    Intent mIntent = new Intent(context,InformationDetailsActivity.class);
                    mIntent.putExtra("id",object.getLong("id"));
                    mIntent.putExtra("type",1L);
                    // Needed because the activity is started from a receiver's context, not from
                    // an activity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            } catch (JSONException e) {
                // Malformed JSON, or an id that is not a number, ends up here, and nothing is
                // opened.
                e.printStackTrace();
            }

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
