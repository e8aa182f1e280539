/*
 * Two-way bridge between native game code and Android. Each Java static posts a Message to the
 * activity's handler with a CrMainHandler code and returns at once. The work happens later in
 * CrMainHandler.handleMessage. Byte-array arguments are decoded as UTF-8 first, and if decoding
 * fails the request is logged and dropped. The native declarations at the end are how results go
 * back: CrMainHandler calls them on the GL thread. CheckForbidden and getChannelId answer directly
 * instead of posting.
 */
package com.sydelia;

import android.os.Message;
import android.util.Log;

import com.sydelia.momobiz.JniCallParamBean;
import com.welvenex.Extend;

import java.io.UnsupportedEncodingException;

public class JniMomo {
	public static void onLjCreateRole(int roleId) {
		JniCallParamBean jcpb = new JniCallParamBean();
		jcpb.setIntArg(roleId);
		// Message.obtain binds the handler as target, so sendToTarget queues the message there and
		// does not wait for it to be handled.
		Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_CreatRole, jcpb);
		m.sendToTarget();
	}

	public static void onLjEnterServer(int roleId, int lv, int gem) {
		JniCallParamBean jcpb = new JniCallParamBean();
		jcpb.setIntArg(roleId);
		jcpb.setIntArg1(lv);
		jcpb.setIntArg2(gem);
		Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_EnterServer, jcpb);
		m.sendToTarget();
	}

	public static void onLjLevelUp(int roleId, int lv, int gem) {
		JniCallParamBean jcpb = new JniCallParamBean();
		jcpb.setIntArg(roleId);
		jcpb.setIntArg1(lv);
		jcpb.setIntArg2(gem);
		Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_LevelUp, jcpb);
		m.sendToTarget();
	}

	/** 打开消息框一般消息 */
	public static void OpenMsgBox(String sMsg, int type) {
		// The caller's type becomes the message code, so it selects which case of CrMainHandler
		// runs, for example -2 for the quit-only dialog.
		Message m = Message.obtain(chinarailway
				.getThis().getMainThreadHandler(), type, sMsg);
		m.sendToTarget();
	}

	/** 设置登陆状态 */
	private static void SetHaveLogin(boolean b) {
		JniCallParamBean jcpb = new JniCallParamBean();
		jcpb.setBoolArg(b);
		Message m = Message.obtain(chinarailway
				.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_SetHaveLogin, jcpb);
		m.sendToTarget();
	}
	/** 打开momo登陆界面 */
	private static void OpenMomo(int iSvIndex) {
		JniCallParamBean jcpb = new JniCallParamBean();
		jcpb.setIntArg(iSvIndex);
		Message m = Message.obtain(chinarailway
				.getThis().getMainThreadHandler(), CrMainHandler.MH_MSG_WHAT_OpenMomo, jcpb);
		m.sendToTarget();
	}

	/** 打开用户中心 */
	private static void OpenMomoCenter() {
		Message m = Message.obtain(chinarailway
				.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_OpenMomoCenter);
		m.sendToTarget();
	}

	/** 注销 */
	private static void Logout() {
		Message m = Message.obtain(chinarailway
				.getThis().getMainThreadHandler(),
				CrMainHandler.MH_MSG_WHAT_AskForLogout);
		m.sendToTarget();
	}
	
	private static void AgreeZCXY() {
	    Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
	            CrMainHandler.MH_MSG_WHAT_AgreeZCXY);
	    m.sendToTarget();
	}
	
	private static void GetLocalShiMingStatus(byte[] cszThirdId) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            // The id arrives as UTF-8 bytes. The handler answers later through
            // SetLocalShiMingState.
            jcpb.setStrArg(new String(cszThirdId, "Utf-8"));
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_GetLocalShiMingStatus, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "GetUserInfo", e);
        }
	}
	
	private static void SaveShiMingStatus(byte[] cszThirdId) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            jcpb.setStrArg(new String(cszThirdId, "Utf-8"));
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_SaveShiMingStatus, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "GetUserInfo", e);
        }
	}
	
    /** 打开消息框 */
    private static void OpenMsgBox(byte[] szMsg, int type) {
        try {
            String sMsg = new String(szMsg, "Utf-8");
            OpenMsgBox(sMsg, type);
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "OpenMsgBox", e);
        }
    }
    
    private static void GetUserInfo(byte[] cszMomoid, int pid) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            // CrMainHandler replies only when this decoded string is empty, using pid to look up
            // the nickname.
            jcpb.setStrArg(new String(cszMomoid, "Utf-8"));
            jcpb.setIntArg(pid);
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_GetUserInfo, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "GetUserInfo", e);
        }
    }

    private static void Buy(byte[] procductID, long moid, byte[] data) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            jcpb.setStrArg(new String(procductID, "Utf-8"));
            jcpb.setLongArg(moid);
            // The product id is decoded as UTF-8, while the extra data uses the one-argument
            // String constructor.
            jcpb.setStrArg2(new String(data));
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_Buy, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "Buy", e);
        }
    }
    
    private static void GetVersionInfo() {
        Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                CrMainHandler.MH_MSG_WHAT_GetVersionInfo);
        m.sendToTarget();
    }
    
    private static void OpenUrl(byte[] cszUrl, int opTag) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            jcpb.setStrArg(new String(cszUrl, "Utf-8"));
            // An opTag of -1 makes CrMainHandler save the link for process exit instead of opening
            // it now.
            jcpb.setIntArg(opTag);
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_OpenUrl, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "OpenUrl", e);
        }
    }
    
    private static void OptLocalPush(int flag, long tm, byte[] cszMsg) {
        try {
            JniCallParamBean jcpb = new JniCallParamBean();
            // The flag and time are passed on unchanged to TrainLocalPushOpter.operate. The time
            // is in seconds since the epoch.
            jcpb.setStrArg(new String(cszMsg, "Utf-8"));
            jcpb.setIntArg(flag);
            jcpb.setLongArg(tm);
            Message m = Message.obtain(chinarailway.getThis().getMainThreadHandler(),
                    CrMainHandler.MH_MSG_WHAT_OptLocalPush, jcpb);
            m.sendToTarget();
        } catch (UnsupportedEncodingException e) {
            Log.e("JniMomo", "OptLocalPush", e);
        }
    }

	/**
	 * Returns its answer to the caller at once instead of posting. If decoding fails, the result
	 * stays false.
	 */
	private static boolean CheckForbidden(byte[] szStr) {
		boolean b = false;
		try {
			String str = new String(szStr, "Utf-8");
			b = CheckForbidden.isForbidden(str);
		} catch (UnsupportedEncodingException e) {
			Log.e("JniMomo", "CheckForbidden", e);
		}
		return b;
	}
	
	public static String getChannelId() {
		String channelId = Extend.getInstance().getExtrasConfig("channel_id") ;

		Log.d("MyLuaJ", "getChannelId " + channelId ) ;
		
		// A missing channel_id entry is returned as an empty string, so callers always get a
		// non-null value.
		if(null == channelId) {
			channelId = "" ;
		}
		
		return channelId ;
	}


	/*--------------------jni接口-------------------*/
	/** 替momo用户赋值 */
	public static native void PutMomoUserInfo(int nPlayerId, String sNickName, String sMessage,
    		int nSex, int nProvince, int nLevel, String sConstellation, boolean bFinishedLoad);

	/** 登陆失败 */
	public static native void LoginFail();

	/** 登陆成功 */
	public static native void LoginSuccess(String momoId, String nickName, String msg1, String msg2);

	/** 继续登陆之前的失败动作 */
	public static native void ReTry();

	/** 退出 */
	public static native void Exit();

	/**
	 * Reports a purchase result for the given order number back to native code.
	 */
	public static native void BuyProductResult(long moid, boolean b);

    public static native void SetLocalShiMingState(boolean bLocalShiMing);
    
    /**
     * Called from CrMainHandler.VersionInfoRunable on the GL thread with version name, build
     * number, agreement flag and channel id.
     */
    public static native void SetVersionInfo(final String version, final String build, final boolean bAgree, final String sChannelID);
    
    public static native void OpenUpdateUrl();
}
