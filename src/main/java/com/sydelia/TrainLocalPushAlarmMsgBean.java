/*
 * One scheduled local push: a time in seconds and its text. It is ordered by time so lists can be
 * sorted.
 */
package com.sydelia;

public class TrainLocalPushAlarmMsgBean implements Comparable<TrainLocalPushAlarmMsgBean> {
    private long tm = 0;
    private String msg = "";

    public long getTm() {
        return tm;
    }
    public void setTm(final long tm) {
        this.tm = tm;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(final String msg) {
        this.msg = msg;
    }
    
    @Override
    public int compareTo(TrainLocalPushAlarmMsgBean another) {
        // Compares times only: 5 against 9 gives -1. Equal times give 0, and Collections.sort is
        // stable, so such entries keep the order they were added in.
        return getTm() < another.getTm() ? -1 : getTm() > another.getTm() ? 1 : 0;
    }
    
}
