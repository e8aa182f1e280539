/*
 * Keeps the app's list of local pushes in memory and turns each add or clear into a broadcast to
 * TrainLocalPushAlarmReceiver. The receiver then stores the list and arms the alarm.
 */
package com.sydelia;

import android.content.Intent;

import java.util.Collections;
import java.util.Vector;

public class TrainLocalPushOpter {
    private static TrainLocalPushOpter tlpoer = null;
    private Vector<TrainLocalPushAlarmMsgBean> vecTlpamb = null;
    
    public TrainLocalPushOpter() {
        vecTlpamb = new Vector<TrainLocalPushAlarmMsgBean>();
    }
    
    /**
     * Created on first use; all later calls return the same instance and its list.
     */
    public static TrainLocalPushOpter shared() {
        if(tlpoer == null) {
            tlpoer = new TrainLocalPushOpter();
        }
        return tlpoer;
    }
    
    /**
     * Flag 0 clears every local push; flag 1 adds strMsg at tm (seconds since the epoch). The
     * sorted list goes to TrainLocalPushAlarmReceiver, which keeps it and sets the alarm.
     */
    public void operate(int flag, long tm, String strMsg) {
        Intent intent = new Intent(chinarailway.getThis(), TrainLocalPushAlarmReceiver.class);
        if (flag == 0) {
            vecTlpamb.clear();
            intent.setAction(TrainLocalPushAlarmReceiver.ACTION_CLEAR_MSG);
        } else if (flag == 1) {
            TrainLocalPushAlarmMsgBean tlpamb = new TrainLocalPushAlarmMsgBean();
            tlpamb.setTm(tm);
            tlpamb.setMsg(strMsg);
            vecTlpamb.add(tlpamb);
            // The list is sorted before every send because the receiver arms only the first future
            // line. For example, adding time 300 and then time 200 sends 200 first.
            Collections.sort(vecTlpamb);
            intent.setAction(TrainLocalPushAlarmReceiver.ACTION_SET_MSG);
            // The whole list is sent on each add, so the receiver's file is replaced by exactly
            // the entries this object holds.
            intent.putExtra(TrainLocalPushAlarmReceiver.EXTRA_SET_MSG, TrainLocalPushAlarmReceiver.formatMsgStr(vecTlpamb));
        } else {
            // Any flag other than 0 or 1 returns without a broadcast.
            return;
        }
        chinarailway.getThis().sendBroadcast(intent);
    }
    

}
