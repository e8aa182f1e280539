/*
 * Runs the game's Cocos2d-x activity and connects it to a channel SDK for init, login, real-name
 * checking, payment, logout, account switching and exit. onCreate creates the main-thread handler
 * and calls initSDK once, which sets orientation, registers every notifier, starts Sdk.init and
 * forwards onCreate; the lifecycle overrides forward to Sdk only after m_bInitSDK is set. Login
 * goes doLogin, then User.login, then LoginNotifier.onSuccess, which builds mUser and calls
 * doCheckLogin either directly or after verifyRealName. Results reach native code through JniMomo
 * calls posted to the GL thread. The SDK callbacks, permission flow and login paths share the
 * flags m_bInitSDK, m_bInitSDKSuccess, mbHaveLogin, mUser and m_lastThirdid.
 */
package com.sydelia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.widget.Toast;

import com.sydelia.momobiz.MyMDKTrade;
import com.welvenex.BaseCallBack;
import com.welvenex.Extend;
import com.welvenex.FuncType;
import com.welvenex.Platform;
import com.welvenex.Sdk;
import com.welvenex.User;
import com.welvenex.entity.GameRoleInfo;
import com.welvenex.entity.UserInfo;
import com.welvenex.notifier.ExitNotifier;
import com.welvenex.notifier.InitNotifier;
import com.welvenex.notifier.LoginNotifier;
import com.welvenex.notifier.LogoutNotifier;
import com.welvenex.notifier.PayNotifier;
import com.welvenex.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class chinarailway extends Cocos2dxActivity {
	private final static String TAG = "chinarailway";

	/**
	 * permissionSuccess calls doLogin only for the LOGIN code; the INIT code only ensures initSDK
	 * has run.
	 */
	private static final int REQUEST_CODE_PERMISSION_INIT = 0;
	private static final int REQUEST_CODE_PERMISSION_LOGIN = 1;
	/**
	 * Set the first time initSDK runs and never cleared, so initSDK's body runs at most once and
	 * lifecycle forwarding starts from then on.
	 */
	private boolean m_bInitSDK = false;
	/**
	 * Written only by the InitNotifier callbacks; checkInitSDKSuccess keeps calling Sdk.init while
	 * it is false.
	 */
	private boolean m_bInitSDKSuccess = false;
	/**
	 * Cleared after the first requestPermission call that finds missing permissions, so the
	 * settings dialog can only appear from the second such call on.
	 */
	private boolean m_bFirstReqPermission = true;

	private Handler mainThreadHandler = null;

	/**
	 * Read by the logout and switch-account notifiers to choose between an exit alert and
	 * reporting a login failure.
	 */
	private boolean mbHaveLogin = false;
	/**
	 * Holds the URL as passed to setmFinishedOpenUrl, plus channel query parameters when a user
	 * was logged in at that moment.
	 */
	private String mFinishedOpenUrl = null;

	/**
	 * Updated only by SetExtLevelUp (and so SetExtEnterServer), not by SetExtCreateRole.
	 */
	private int m_rid = 0;
	private int m_lv = 0;
	/**
	 * Channel-prefixed id ("channel:uid") of the last accepted account, compared in the
	 * switch-account notifier.
	 */
	private String m_lastThirdid = null;

	/**
	 * True between onResume and onPause.
	 */
	public static boolean isActive = false;
	private boolean isLandscape = true;
	/**
	 * Set on login or accepted account switch; set back to null on logout and on every rejected
	 * real-name result.
	 */
	private XMUser mUser = null;
	static {
		// Loads the native library when the class is initialized, before any JniMomo call can run.
		System.loadLibrary("cocos2dcpp");
	}

	public int getRid() {
		return m_rid;
	}

	public int getLv() {
		return m_lv;
	}

	public static chinarailway getThis() {
		// The cast holds only while the Cocos2dx context is this activity.
		return (chinarailway) Cocos2dxActivity.getContext();
	}

	/**
	 * Plain holder for the logged-in account. In the shown calls thirdid is "channel:uid",
	 * channelThirdid is the raw uid, channelID and channelName both get the channel id, and VToken
	 * and Token both get the SDK token.
	 */
	class XMUser {
		XMUser(String _thirdid, String _name, String _channelThirdid, String _channelID, String _channelName,
				String _VToken, String _Token) {
			thirdid = _thirdid;
			name = _name;
			channelThirdid = _channelThirdid;
			channelID = _channelID;
			channelName = _channelName;

			VToken = _VToken;
			Token = _Token;
		}

		String thirdid = "";
		String name = "";

		String channelThirdid = "";
		String channelID = "";
		String channelName = "";
		String VToken = "";
		String Token = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Below API 13, reads the first line of /proc/meminfo and takes its second whitespace
		// token as total memory in KB; for "MemTotal: 250000 kB" the value 250000 is under 300000,
		// so a low-memory toast is shown.
		if (Build.VERSION.SDK_INT < 13)
		{
			long initial_memory;
			try {
				FileReader localFileReader = new FileReader("/proc/meminfo");
				BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
				String strLine = localBufferedReader.readLine();
				String arrayOfString[] = strLine.split("\\s+");

				for (String str : arrayOfString) {
					Log.i(strLine, str + "\t");
				}
				initial_memory = Integer.valueOf(arrayOfString[1]).intValue();// 系统总内存，单位是KB
				localBufferedReader.close();

			} catch (Exception e) {
				// Any read or parse error yields -1, which the check below treats as unknown and
				// shows no toast.
				initial_memory = -1;
				Log.e(chinarailway.class.getName(), e.getMessage(), e.getCause());
			}
			if (initial_memory > 0 && initial_memory < 300000) {
				Log.d(chinarailway.class.getName(), "memory < 300MB");
				Toast.makeText(getApplicationContext(), "机身运行内存不足，可能无法正常游戏", Toast.LENGTH_SHORT).show();
			}
		}

		Log.d(chinarailway.class.getName(), "onCreate");
		super.onCreate(savedInstanceState);

		mainThreadHandler = new CrMainHandler();

		// Runs before any permission request; later initSDK calls from permissionSuccess do
		// nothing because m_bInitSDK is already set.
		initSDK();

	}

	/**
	 * Below API 23 this returns true without checking; otherwise it returns false at the first
	 * permission not granted.
	 */
	private boolean checkPermissions(String[] permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (PermissionChecker.checkSelfPermission(this, permission)
						!= PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * needList gets each permission that is not granted or still has a rationale to show;
	 * needHandList gets those denied with no rationale. A permission never asked for also has no
	 * rationale, so it lands in needHandList too.
	 */
	private void getDeniedPermissions(String[] permissions, List<String> needList,
            List<String> needHandList) {
		for (String permission : permissions) {
            int res = PermissionChecker.checkSelfPermission(this, permission);
            boolean bShould = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            // 权限是否已经授权
            if (res != PackageManager.PERMISSION_GRANTED || bShould) {
                if(res == PackageManager.PERMISSION_DENIED && !bShould){
                	needHandList.add(permission);
                }
                needList.add(permission);
            }
        }
	}

	/**
	 * Remembers the code of the latest request; onRequestPermissionsResult ignores results with
	 * any other code.
	 */
	private int REQUEST_CODE_PERMISSION=0;
	private void requestPermission(String[] permissions,int requestCode) {
		REQUEST_CODE_PERMISSION = requestCode;
		if (checkPermissions(permissions)) {
			permissionSuccess(REQUEST_CODE_PERMISSION);
		} else {
			List<String> needPermissions = new ArrayList<>();
			List<String> needHandReqPermissions = new ArrayList<>();
			getDeniedPermissions(permissions, needPermissions,needHandReqPermissions);
			
			// The settings dialog appears only after the first request; on the first one
			// needHandList cannot tell a never-asked permission from a blocked one.
			if(!m_bFirstReqPermission && needHandReqPermissions.size() > 0){
				String strPermission = ""; 
				// The label covers all of needPermissions, joined by commas; a permission other
				// than the two named adds no text but still adds a comma.
				for(int i=0;i<needPermissions.size();i++){
				    if(needPermissions.get(i).equals("android.permission.READ_PHONE_STATE")){
				    	strPermission += "获取手机信息";
				    }else if(needPermissions.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")){
				    	strPermission += "读写存储卡信息";
				    }	
					
					if(i<needPermissions.size()-1){
						strPermission += ",";
					}
				}
				// Neither button leads back to permissionSuccess; "go to settings" opens this
				// app's details page and "cancel" only logs.
				new AlertDialog.Builder(this).setMessage("\r\n获取" + strPermission + "失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	trace("权限获取失败");
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).show();
			}else{
				// The outcome arrives later in onRequestPermissionsResult under
				// REQUEST_CODE_PERMISSION.
				ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
			}				
			m_bFirstReqPermission = false;
		}
	}
	
    /**
     * An empty grantResults array returns true, so permissionSuccess runs in that case.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
            	permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
            	permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }
    public void permissionSuccess(int requestCode) {
    	initSDK();
    	if(requestCode==REQUEST_CODE_PERMISSION_LOGIN){
    		doLogin();
    	}
    }
    public void permissionFail(int requestCode) {
    	trace("获取权限失败");
    }
  
    /**
     * Only external storage write access is requested before init and login.
     */
    private void checkInitSDK(int code){
    	String[] arrP = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    	requestPermission(arrP,code);
    }

	private void initSDK() {
		if (!m_bInitSDK) {
			m_bInitSDK = true;
			// Orientation and notifiers are set before Sdk.init so that the InitNotifier is in
			// place when init reports back.
			if (this.isLandscape) {
				Platform.getInstance().setIsLandScape(true);
			} else {
				Platform.getInstance().setIsLandScape(false);
			}
			initQkNotifiers();
			checkInitSDKSuccess();
			Sdk.getInstance().onCreate(this);
		}
	}
	
	/**
	 * Repeats Sdk.init on every call until InitNotifier.onSuccess sets m_bInitSDKSuccess. The result
	 * comes back through that notifier, not through the return value.
	 */
	private boolean checkInitSDKSuccess(){
		if(!m_bInitSDKSuccess){
			Sdk.getInstance().init(this,"YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
		}
		return m_bInitSDKSuccess;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {

		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and a 1-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 1);

		return glSurfaceView;
	}

	/**
	 * Stores the agreement flag in private preferences; apply writes it in the background, and
	 * getAgreeZCXY reads false until it has been stored or when reading fails.
	 */
	public void AgreeZCXY() {
		try {
			SharedPreferences userInfo = getSharedPreferences("agree_cr_zcxy", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = userInfo.edit();
			editor.putBoolean("agree_zcxy", true);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getAgreeZCXY() {
		try {
			SharedPreferences preferences = getSharedPreferences("agree_cr_zcxy",
					Context.MODE_PRIVATE);
			if (preferences != null) {
				return preferences.getBoolean("agree_zcxy", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	// 保存实名登录信息thirdid
	public void SaveLocalShiMing(String sThirdid) {
		try {
			SharedPreferences userInfo = getSharedPreferences("shiming", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = userInfo.edit();
			editor.putBoolean(sThirdid, true);
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getLocalShiMing(String sThirdid) {
		try {
			SharedPreferences preferences = getSharedPreferences("shiming", Context.MODE_PRIVATE);
			if (preferences != null) {
				return preferences.getBoolean(sThirdid, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public Handler getMainThreadHandler() {
		return mainThreadHandler;
	}

	public boolean isMbHaveLogin() {
		return mbHaveLogin;
	}

	public void setMbHaveLogin(boolean mbHaveLogin) {
		this.mbHaveLogin = mbHaveLogin;
	}

	/**
	 * JniMomo.Exit runs on the GL thread, not on the caller's thread.
	 */
	public void onExit() {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JniMomo.Exit();
			}
		});
	}

	public String getmFinishedOpenUrl() {
		return mFinishedOpenUrl;
	}

	public void setmFinishedOpenUrl(String mFinishedOpenUrl) {
		String aUrl = mFinishedOpenUrl;
		if (mUser != null) {
			if (mFinishedOpenUrl.indexOf("?") > 0) {
				aUrl += "&";
			} else {
				aUrl += "?";
			}
			aUrl += "chid=" + mUser.channelID + "&chlb=" + mUser.channelName;
		}

		Log.d("chinarailwaylj aUrl=", aUrl);

		this.mFinishedOpenUrl = aUrl;
	}

	/**
	 * For rid 42 this gives the base name followed by "42", and for rid 0 the base name alone; a
	 * non-empty account name from mUser replaces either.
	 */
	public String getMyNKName(int rid) {
		String nickName = "中华铁路";
		if (rid > 0)
			nickName += rid;
		
		if(mUser !=null && !mUser.name.equals("")){
			nickName = mUser.name;
		}

		return nickName;
	}

	/**
	 * Entering a server is reported exactly like a level-up.
	 */
	public void SetExtEnterServer(int Rid, int lv, int gem) {
		SetExtLevelUp(Rid, lv, gem);
	}

	/**
	 * Reports a fresh role with level 1, VIP 0 and balance 0, passing true as the last argument
	 * where SetExtLevelUp passes false.
	 */
	public void SetExtCreateRole(int Rid) {
		GameRoleInfo gameRoleInfo = new GameRoleInfo();

		gameRoleInfo.setServerID("1");
		gameRoleInfo.setServerName("中华铁路 1区");
		gameRoleInfo.setGameRoleName(getMyNKName(Rid));
		gameRoleInfo.setGameRoleID("" + Rid);
		gameRoleInfo.setRoleCreateTime("" + System.currentTimeMillis() / 1000);
		gameRoleInfo.setGameUserLevel("1");
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameBalance("0");
		gameRoleInfo.setPartyName("无帮派");
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("0");
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("0");
		gameRoleInfo.setProfession("无");
		gameRoleInfo.setFriendlist("无");
		User.getInstance().setGameRoleInfo(this, gameRoleInfo, true);
	}

	/**
	 * Records rid and level for getRid and getLv, and sends the current time in seconds as role
	 * creation time on every call.
	 */
	public void SetExtLevelUp(int Rid, int lv, int gem) {
		m_rid = Rid;
		m_lv = lv;
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID("1");
		gameRoleInfo.setServerName("中华铁路 1区");
		gameRoleInfo.setGameRoleName(getMyNKName(Rid));
		gameRoleInfo.setGameRoleID("" + Rid);
		gameRoleInfo.setRoleCreateTime("" + System.currentTimeMillis() / 1000);
		gameRoleInfo.setGameUserLevel("" + lv);
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameBalance("" + gem);
		gameRoleInfo.setPartyName("无帮派");
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("0");
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("0");
		gameRoleInfo.setProfession("无");
		gameRoleInfo.setFriendlist("无");

		User.getInstance().setGameRoleInfo(this, gameRoleInfo, false);
	}

	/**
	 * mUser is read when the runnable runs on the GL thread, not when it is posted; the
	 * channel-prefixed thirdid and VToken are passed.
	 */
	private void doCheckLogin() {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JniMomo.LoginSuccess(mUser.thirdid, mUser.VToken, "", "");
			}
		});
	}

	public void doExit() {
		// Uses the SDK's own exit flow when init has started and the platform wants its exit
		// dialog; otherwise shows the local confirmation dialog.
		if (m_bInitSDK && Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(this);
		} else {
			exitDialog();
		}
	}

	public void exitAlert() {
		exitAlert("您已经退出游戏！", "退出");
	}

	/**
	 * The dialog cannot be cancelled, so the only way out is its button, which dismisses it and
	 * calls onExit.
	 */
	public void exitAlert(String msg, String btnLable) {
		Dialog alertDialog = new AlertDialog.Builder(Cocos2dxActivity.getContext()).setMessage(msg)
				.setNegativeButton(btnLable, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						chinarailway.getThis().onExit();
					}

				}).create();
		alertDialog.show();
		alertDialog.setCancelable(false);
	}

	public void tipAlert(String msg, String btnLable) {
		Dialog alertDialog = new AlertDialog.Builder(Cocos2dxActivity.getContext()).setMessage(msg)
				.setNegativeButton(btnLable, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
		alertDialog.setCancelable(false);
	}

	/**
	 * Unlike doLogin, requests no permissions before trying to log in.
	 */
	public void forceLogin() {
		if(m_bInitSDK && checkInitSDKSuccess()){
			User.getInstance().login(this);
		}
		else{
			onLoginFail();
		}
	}

	public void doLogin() {		
		// The request uses the INIT code, so permissionSuccess will not call doLogin again from
		// here.
		checkInitSDK(REQUEST_CODE_PERMISSION_INIT);
		// checkInitSDKSuccess() calls Sdk.init again while the init callback has not yet reported
		// success. It returns the current flag, so the first call usually fails until
		// InitNotifier.onSuccess sets m_bInitSDKSuccess.
		if(m_bInitSDK && checkInitSDKSuccess()){
			User.getInstance().login(this);
		}else{
			trace("onLoginFail 0");
			onLoginFail();
		}
	}

	/**
	 * The native side hears of the failure on the GL thread.
	 */
	public void onLoginFail() {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				JniMomo.LoginFail();
			}
		});

	}

	// 注销
	public void doLogout() {
		// Without a finished SDK init there is nothing to log out of, so the exit alert is shown
		// instead.
		if(m_bInitSDK && checkInitSDKSuccess()){
			User.getInstance().logout(this);
		}
		else{
			exitAlert();
		}
		
	}
	
	/**
	 * Registers all six notifiers in one chained call; initSDK calls this once, before Sdk.init.
	 */
	private void initQkNotifiers() {
		// 此处为初始化监听，仅在应用生命周期中需要手动设置一次即可
		// --------------------------------------------监听区域begin----------------------------------------------------
				// 初始化监听
				Platform.getInstance().setInitNotifier(new InitNotifier() {

					@Override
					public void onSuccess() {
						trace("初始化成功");
						// Makes the next checkInitSDKSuccess call return true without calling
						// Sdk.init again.
						m_bInitSDKSuccess = true;
					}

					@Override
					public void onFailed(String message, String trace) {
						m_bInitSDKSuccess = false;
						trace("初始化失败:" +message);
					}
				})

				// 登录监听
				.setLoginNotifier(new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// A null userInfo is dropped without reporting success or failure.
						if (userInfo != null) {
							trace("登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

							String thirdid = userInfo.getUID();
							String channelId = Extend.getInstance().getExtrasConfig("channel_id");
							if (channelId == null || channelId.equals("")) {
								// Same default as getChannelId: a missing or empty channel id
								// becomes "quick".
								channelId = "quick";
							}

							//// 登陆成功后的动作 ////

							
							if(mUser==null)
							{	
								// With channel "yyb" and uid "123" the stored id becomes
								// "yyb:123". A login success while mUser is already set is
								// ignored.
								thirdid = channelId +":"+thirdid;
								m_lastThirdid = thirdid;
								mUser = new XMUser(thirdid, userInfo.getUserName(), userInfo.getUID(), channelId, channelId,
										userInfo.getToken(), userInfo.getToken());
								
								// Accounts from the "yyb" and "lhh" channels go straight to
								// doCheckLogin without the real-name step.
								if(channelId.equals("yyb") || channelId.equals("lhh") ){
									trace("开始登录 5");
									chinarailway.getThis().doCheckLogin();
								}else{
									chinarailway.getThis().verifyRealName();
								}	

							}
						}
					}

					@Override
					public void onFailed(String message, String trace) {
						trace("登陆失败:" +message);
						onLoginFail();
					}

					@Override
					public void onCancel() {
						trace("取消登陆");
						onLoginFail();
					}
				})

				// 支付监听
				.setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						trace("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
						// Success passes true to MyMDKTrade for the game's order id; failure and
						// cancel both pass false.
						MyMDKTrade.shared().OnPayResult(cpOrderID, true);
					}

					@Override
					public void onFailed(String cpOrderID, String message, String trace) {
						trace("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" +message);
						MyMDKTrade.shared().OnPayResult(cpOrderID, false);
					}

					@Override
					public void onCancel(String cpOrderID) {
						trace("支付取消，cpOrderID:" + cpOrderID);
						MyMDKTrade.shared().OnPayResult(cpOrderID, false);
					}
				})

				// 退出监听
				.setExitNotifier(new ExitNotifier() {
					@Override
					public void onSuccess() {
						trace("退出成功");
						// The activity is finished and then the process ends with status 0.
						finish();
						System.exit(0);
					}

					@Override
					public void onFailed(String message, String trace) {
						trace("退出失败："+message);
					}
				})

				// 注销监听
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						trace("注销成功");

						//// 注销成功后的动作 ////
						mUser=null;
						// mUser is cleared first; a player already in the game gets a
						// non-cancellable exit alert, otherwise native code is told the login
						// failed.
						if(isMbHaveLogin()){
							chinarailway.getThis().exitAlert("用户当前未登录，游戏退出！","确定");
						}
						else
						{
							trace("onLoginFail 3");
							onLoginFail();
						}
					
					}

					@Override
					public void onFailed(String message, String trace) {
						trace("注销失败:"+message);
					}
				})

				// 切换用户监听
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							trace("切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName());

							// 通知游戏账号切换成功
							String thirdid = userInfo.getUID();							
							// Prefixes the uid with the channel id, e.g. "quick:7", so it compares
							// with m_lastThirdid.
							String channelId = getChannelId();
							thirdid = channelId +":"+thirdid;
							// With last id "quick:1", a switch to "quick:2" while mbHaveLogin is
							// true shows an exit alert and keeps mUser; a switch to the same id,
							// or while not yet in the game, replaces mUser and continues login.
							if(mUser!=null && !m_lastThirdid.equals(thirdid) && isMbHaveLogin()){  //如果当前已经有角色了，就不允许进入游戏
								chinarailway.getThis().exitAlert("账号更换，请重新登录。","确定");
								
								trace("other user onLoginSuccess!");
								
							}else {
								m_lastThirdid = thirdid;

								mUser = new XMUser(thirdid, userInfo.getUserName(), userInfo.getUID(), channelId, channelId,
										userInfo.getToken(), userInfo.getToken());
								if(channelId.equals("yyb") || channelId.equals("lhh")){
									trace("开始登录 4");
									chinarailway.getThis().doCheckLogin();
								}else{
									chinarailway.getThis().verifyRealName();
								}															  
							}
						}
					}

					@Override
					public void onFailed(String message, String trace) {
						trace("切换账号失败:"+message);
					}

					@Override
					public void onCancel() {
						trace("取消切换账号");
					}
				});
				// --------------------------------------------监听区域end------------------------------------------------------
	}

	public void exit(final Activity activity) {
		if (m_bInitSDK && Platform.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(activity);
		} else {
			exitDialog();
		}
	}

	private void exitDialog() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder ibuilder = new AlertDialog.Builder(chinarailway.this);
				ibuilder.setTitle("提示");
				ibuilder.setMessage("确定退出吗？");
				ibuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if (m_bInitSDK) {
							Sdk.getInstance().exit(chinarailway.this);
						} else {
							exitAlert();
						}
					}
				});
				ibuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				ibuilder.show();
			}
		});
	}

	/**
	 * Runs on the UI thread; each path ends in doCheckLogin, or in onLoginFail with mUser cleared,
	 * except a success callback with no arguments, which does neither.
	 */
	private void verifyRealName() {
		trace("验证实名");
		final Activity activity = this;
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("verifyRealName", "verifyRealName run");
				if (Extend.getInstance().isFunctionSupported(FuncType.REAL_NAME_REGISTER)) {
					Log.d("verifyRealName", "Supported REAL_NAME_REGISTER");
					Extend.getInstance().callFunctionWithParamsCallBack(activity, FuncType.REAL_NAME_REGISTER,
							new BaseCallBack() {

								public void onSuccess(Object... arg0) {
									boolean isRealName = false;
									boolean isContinue = false;

									if (arg0 != null && arg0.length > 0) {
										JSONObject r = (JSONObject) arg0[0];
										// Defaults to 99, so a verified player with a missing or
										// unreadable age counts as an adult.
										int age = 99;
										Log.d("verifyRealName", "verifyRealName onSuccess json==========" + r.toString());
										try {
											isRealName = r.getBoolean("realName");
											isContinue = r.getBoolean("resumeGame");
											
											// Passes when the player is verified or the SDK allows
											// play without verification.
											if(isRealName || (!isRealName && isContinue) ){ //实名玩家，或未实名但允许继续游戏
												
												if(isRealName){
													//实名认证的，检查年龄
													try {
														age = r.getInt("age");
													} catch (Exception e) {
														Log.d("verifyRealName", "get age fail");
													}													
													// Age 17 is rejected with a tip dialog and age 18
													// goes on; a negative age is not treated as
													// underage.
													if(age<18 && age>=0){
														  trace("onLoginFail 4");  
														  mUser = null;
														  chinarailway.getThis().onLoginFail();
														  chinarailway.getThis().tipAlert("未满18周岁的玩家无法进入游戏","确定");	
													}else{
														// 可以继续游戏
														trace("开始登录 1");
														chinarailway.getThis().doCheckLogin();
													}
												}else{
													// 可以继续游戏
													trace("开始登录 2");  
													chinarailway.getThis().doCheckLogin();
												}
												
											}else{
												// Unverified and not allowed to continue, so login
												// fails.
												trace("onLoginFail 5");  
												mUser = null;
												chinarailway.getThis().onLoginFail();
											}
										} catch (JSONException e) {
											e.printStackTrace();
											trace("onLoginFail 6");  
											mUser = null;
											chinarailway.getThis().onLoginFail();
										}

									}
								}

								@Override
								public void onFailed(Object... arg0) {
									
									// Takes the first callback argument as the JSON result and
									// logs it before failing the login.
									JSONObject r = (JSONObject) arg0[0];
									Log.d("verifyRealName", "verifyRealName onFailed json==========" + r.toString());
									trace("onLoginFail 7");  
									mUser = null;
									chinarailway.getThis().onLoginFail();
								}

							});
				} else {
					// Without real-name support in the channel, login goes on at once.
					trace("开始登录 3");
					Log.d("verifyRealName", "NOT Supported REAL_NAME_REGISTER");
					// 可以继续游戏
					chinarailway.getThis().doCheckLogin();
				}
			}
		});
	}

	/**
	 * Falls back to "quick" when the channel id is missing or empty.
	 */
	public String getChannelId() {
		String channelId = Extend.getInstance().getExtrasConfig("channel_id");
		if (channelId == null || channelId.equals("")) {
			channelId = "quick";
		}
		return channelId;
	}

	/**
	 * 生命周期编码区域, 不要修改
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All lifecycle calls are forwarded to Sdk only once initSDK has run; onCreate runs it, so
		// later callbacks normally forward.
		if (m_bInitSDK) {
			Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		if (m_bInitSDK) {
			Sdk.getInstance().onStart(this);
		}
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (m_bInitSDK) {
			Sdk.getInstance().onRestart(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		if (m_bInitSDK) {
			Sdk.getInstance().onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
        if (m_bInitSDK) {
            Sdk.getInstance().onResume(this);
        }
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (m_bInitSDK) {
			Sdk.getInstance().onStop(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (m_bInitSDK) {
			Sdk.getInstance().onDestroy(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (m_bInitSDK) {
			Sdk.getInstance().onNewIntent(intent);
		}
	}
	
	/**
	 * Every trace goes to the log at info level under the "chinarailway" tag.
	 */
	public void trace(String msg) {
		Log.i("chinarailway", msg);
	}
}
