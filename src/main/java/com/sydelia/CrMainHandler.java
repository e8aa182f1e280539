/*
 * Carries out requests that JniMomo posts as Message objects, on the thread of the handler they
 * are posted to. Native code calls a JniMomo static, which wraps its arguments in a
 * JniCallParamBean (or a plain String for dialogs) and sends it with one of the codes below.
 * handleMessage switches on that code and calls the chinarailway activity, MyMDKTrade or
 * TrainLocalPushOpter. Answers for native code go back through JniMomo's native methods, wrapped
 * in runOnGLThread. The two small Runnable classes carry the values into those calls.
 */
package com.sydelia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sydelia.momobiz.JniCallParamBean;
import com.sydelia.momobiz.MyMDKTrade;

public class CrMainHandler extends Handler {
	
	// 动态提示框
	public final static int MH_MSG_WHAT_DLG_1 = -1; // 重试-退出
	/**
	 * The four dialog codes are zero or negative because JniMomo.OpenMsgBox uses its type argument
	 * directly as the message code. A type from -3 to 0 therefore picks one of these dialogs, and
	 * msg.obj is then the message text.
	 */
	public final static int MH_MSG_WHAT_DLG_2 = -2; // 退出
	public final static int MH_MSG_WHAT_DLG_3 = -3; // 立即更新
	public final static int MH_MSG_WHAT_DLG0 = 0; // 确定
	public final static int MH_MSG_WHAT_SetHaveLogin = 100;// 设置是否已经登录
	public final static int MH_MSG_WHAT_OpenMomo = 101;// 打开momo登录界面
	public final static int MH_MSG_WHAT_OpenMomoCenter = 102;// 打开momo用户中心
	public final static int MH_MSG_WHAT_AskForLogout = 103;// 注销
	public final static int MH_MSG_WHAT_CreatRole = 104; // 上传创角
	public final static int MH_MSG_WHAT_EnterServer = 105; // 上传进入游戏
	public final static int MH_MSG_WHAT_LevelUp = 106; // 上传升级
	public final static int MH_MSG_WHAT_AgreeZCXY = 107; // 同意注册协议
	public final static int MH_MSG_WHAT_GetLocalShiMingStatus = 108; // 获取本地实名制
	public final static int MH_MSG_WHAT_SaveShiMingStatus = 109; // 保存本地实名制
	public final static int MH_MSG_WHAT_GetUserInfo = 110; // 获取用户信息
	public final static int MH_MSG_WHAT_Buy = 120;//购买
	public final static int MH_MSG_WHAT_GetVersionInfo = 130;//获取版本信息
	public final static int MH_MSG_WHAT_OpenUrl = 150;//打开url 
	public final static int MH_MSG_WHAT_Cocos2dXTerminateProcess = 200;//cocos2d的kill程序方法
	public final static int MH_MSG_WHAT_OptLocalPush = 210; //本地push
	
	public void handleMessage(Message msg) {
		JniCallParamBean jcpb = null;
		// jcpb stays null for dialog messages, whose obj is a String, and for codes sent without
		// an obj. Only the cases that read jcpb expect a JniCallParamBean.
		if(msg.obj != null && msg.obj instanceof JniCallParamBean) {
			jcpb = (JniCallParamBean)msg.obj;
		}
		Dialog dialog = null;
		switch (msg.what) {
		case MH_MSG_WHAT_DLG_1:
			dialog = new AlertDialog.Builder(
					chinarailway.getContext())
					.setMessage((String) msg.obj)
					.setNegativeButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									chinarailway.getThis().doExit();

								}
							})
					.setPositiveButton("重试",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Retry hands ReTry to the GL thread instead of calling native
									// code from this handler's thread.
									chinarailway.getThis().runOnGLThread(
											new Runnable() {
												public void run() {
													JniMomo.ReTry();
												}
											});
									dialog.dismiss();
								}
							}).create();
			dialog.show();
			// Once it is not cancelable, the back key and outside taps do not close the dialog, so
			// the user must press a button.
			dialog.setCancelable(false);
			break;
		case MH_MSG_WHAT_DLG_2:
			dialog = new AlertDialog.Builder(
					chinarailway.getContext())
					.setMessage((String) msg.obj)
					.setNegativeButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Quit exits only when a login is recorded. Otherwise the
									// button just closes the dialog.
									if (chinarailway.getThis()
											.isMbHaveLogin()) {
										chinarailway.getThis().doExit();
									}
								}
							}).create();
			dialog.show();
			dialog.setCancelable(false);
			break;
		case MH_MSG_WHAT_DLG_3:
			dialog = new AlertDialog.Builder(
					chinarailway.getContext())
					.setMessage((String)msg.obj)
					.setNegativeButton("更新",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								    // Update runs OpenUpdateUrl on the GL thread and does not
								    // dismiss, so the non-cancelable dialog stays on screen.
								    chinarailway.getThis().runOnGLThread(new Runnable(){
                                        public void run(){
                                            JniMomo.OpenUpdateUrl();
                                        }
                                    });
								}
							}).create();
			dialog.show();
			dialog.setCancelable(false);
			break;
		case MH_MSG_WHAT_DLG0:
			dialog = new AlertDialog.Builder(
					chinarailway.getContext())
					.setMessage((String) msg.obj)
					.setNegativeButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			dialog.show();
			dialog.setCancelable(false);
			break;
		case MH_MSG_WHAT_SetHaveLogin:
            chinarailway.getThis().setMbHaveLogin(jcpb.isBoolArg());
		    break;
		case MH_MSG_WHAT_OpenMomo:
		    chinarailway.getThis().forceLogin();
		    break;
		case MH_MSG_WHAT_OpenMomoCenter:
			break;
		case MH_MSG_WHAT_AskForLogout:
		    chinarailway.getThis().doLogout();
			break;
		case MH_MSG_WHAT_CreatRole:
			chinarailway.getThis().SetExtCreateRole(jcpb.getIntArg());
			break;
		case MH_MSG_WHAT_EnterServer:
			chinarailway.getThis().SetExtEnterServer(jcpb.getIntArg(), jcpb.getIntArg1(), jcpb.getIntArg2());
			break;
		case MH_MSG_WHAT_LevelUp:
			chinarailway.getThis().SetExtLevelUp(jcpb.getIntArg(), jcpb.getIntArg1(), jcpb.getIntArg2());
			break;
		case MH_MSG_WHAT_AgreeZCXY:
			chinarailway.getThis().AgreeZCXY();
			break;
		case MH_MSG_WHAT_GetLocalShiMingStatus:
            // The lookup runs here, and only its result crosses to the GL thread. ObjectRunable
            // keeps it in mobj so the anonymous run() can read it.
            final Boolean bLocalShiMing = chinarailway.getThis().getLocalShiMing(jcpb.getStrArg());
            chinarailway.getThis().runOnGLThread(new ObjectRunable(bLocalShiMing){
                @Override
                public void run()
                {
                    JniMomo.SetLocalShiMingState((Boolean)mobj);
                }
            });
		    break;
		case MH_MSG_WHAT_SaveShiMingStatus:
			chinarailway.getThis().SaveLocalShiMing(jcpb.getStrArg());
			break;
		case MH_MSG_WHAT_GetUserInfo:
		    // A name is sent back only when the string argument is null or empty. For example, an
		    // empty id and pid 7 send the nickname for 7, with zero or empty values for the other
		    // fields and bFinishedLoad true. Any other id gets no reply.
		    if(jcpb.getStrArg() == null || jcpb.getStrArg().isEmpty()) {
		        final String nkName = chinarailway.getThis().getMyNKName(jcpb.getIntArg());
		        chinarailway.getThis().runOnGLThread(new ObjectRunable(nkName){
		            public void run()
		            {
                        JniMomo.PutMomoUserInfo(0, (String)mobj, "", 0, 0, 0, "0", true);
		            }
		        });
		    }
		    break;
		case MH_MSG_WHAT_Buy:
		    MyMDKTrade.shared().buy(jcpb.getStrArg(), jcpb.getLongArg(), jcpb.getStrArg2());
		    break;
		case MH_MSG_WHAT_GetVersionInfo:
		    PackageManager packageManager = chinarailway.getThis().getPackageManager();
		    try {
		        PackageInfo packInfo = packageManager.getPackageInfo(chinarailway.getThis().getPackageName(), 0);
		        boolean bAgree = chinarailway.getThis().getAgreeZCXY();
                // The build number is turned into text for the native call, so versionCode 12
                // becomes "12". If the package lookup fails, nothing is sent to native code.
                chinarailway.getThis().runOnGLThread(new VersionInfoRunable(packInfo.versionName, "" + packInfo.versionCode, bAgree, chinarailway.getThis().getChannelId()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
		    break;
		case MH_MSG_WHAT_OpenUrl:
		    int opTag = jcpb.getIntArg();
		    // Tag -1 does not open the link now. It stores the link and asks the activity to exit,
		    // and the terminate case below opens the stored link just before killing the process.
		    if(opTag == -1) {
		        chinarailway.getThis().setmFinishedOpenUrl(jcpb.getStrArg());
		        chinarailway.getThis().onExit();
		    } else {
		        Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setData(Uri.parse(jcpb.getStrArg()));
	            // Aims the intent at one browser class by name; if that activity is missing, any app
	            // that views the link opens it instead.
	            i.setClassName("com.android.browser","com.android.browser.BrowserActivity");
	            try {  
	                chinarailway.getContext().startActivity(i);  
	            } catch (Exception e) {
	                openInAnyViewer(i);
	            }
		    }
			break;
		case MH_MSG_WHAT_Cocos2dXTerminateProcess:
            // A link stored by OpenUrl with tag -1 is started here first. startActivity only
            // queues the launch, and the browser runs in its own process, so the kill below does
            // not cancel it.
            if(chinarailway.getThis().getmFinishedOpenUrl() != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(chinarailway.getThis().getmFinishedOpenUrl()));
                i.setClassName("com.android.browser","com.android.browser.BrowserActivity");
                try {  
                    chinarailway.getContext().startActivity(i);  
                } catch (Exception e) {
                    openInAnyViewer(i);
                }
            }
            android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case MH_MSG_WHAT_OptLocalPush:
		    // The int argument is the operation flag, the long is the push time in seconds, and
		    // the string is the text. TrainLocalPushOpter.operate explains each flag.
		    TrainLocalPushOpter.shared().operate(jcpb.getIntArg(), jcpb.getLongArg(), jcpb.getStrArg());
		    break;
		}
	}
	
	/**
	 * Starts the link's intent without its named browser, so any app that views the link opens it.
	 */
	private static void openInAnyViewer(Intent i) {
	    // Clearing the component removes the class set by setClassName, so Android resolves
	    // ACTION_VIEW implicitly. If that also fails, the error is only logged.
	    i.setComponent(null);
	    try {
	        chinarailway.getContext().startActivity(i);
	    } catch (Exception e) {
	        Log.e("CrMainHandler", "OpenUrl", e);
	    }
	}

	/**
	 * Passes one value into an anonymous subclass's run(). The base run() does nothing, so every
	 * use overrides it and casts mobj back.
	 */
	private class ObjectRunable implements Runnable {
	    protected Object mobj = null;
	    public ObjectRunable(final Object obj) {
	        mobj = obj;
	    }
	    
	    @Override
	    public void run() {}
	}

    /**
     * Holds the version values read on the handler thread, so SetVersionInfo gets them unchanged
     * on the GL thread.
     */
    private class VersionInfoRunable implements Runnable {
        protected String m_sVersion = "";
        protected String m_sBuild = "";
        protected boolean m_bAgreeZCXY = false;
        protected String m_sChannelID = "";
        public VersionInfoRunable(final String version, final String build, final boolean bAgree, final String sChannelID) {
            m_sVersion = version;
            m_sBuild = build;
            m_bAgreeZCXY = bAgree;
            m_sChannelID = sChannelID;
        }
        
        @Override
        public void run()
        {
            JniMomo.SetVersionInfo(m_sVersion, m_sBuild, m_bAgreeZCXY, m_sChannelID);
        }
    }
}
