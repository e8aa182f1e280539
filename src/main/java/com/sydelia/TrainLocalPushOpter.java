package com.sydelia;

import java.util.Vector;

public class TrainLocalPushOpter {
    private static TrainLocalPushOpter tlpoer = null;
    private Vector<TrainLocalPushAlarmMsgBean> vecTlpamb = null;
    
    public TrainLocalPushOpter() {
        vecTlpamb = new Vector<TrainLocalPushAlarmMsgBean>();
    }
    
    /**
     * Lazy singleton without locking; it is safe to call only from a single thread, such as the
     * main-thread handler.
     */
    public static TrainLocalPushOpter shared() {
        if(tlpoer == null) {
            tlpoer = new TrainLocalPushOpter();
        }
        return tlpoer;
    }
    
    /**
     * Empty body: calls reach here but do nothing.
     */
    public void operate(int flag, long tm, String strMsg) {
    }
    

}
