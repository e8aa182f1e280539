/*
 * On each broadcast it receives, re-arms the next local push alarm from the stored schedule file.
 */
package com.sydelia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TrainBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TrainLocalPushAlarmReceiver.nextLocalPush(context);
    }
}
