/*
 * Entry point for channel extension functions: each call first goes to PluginManager.a().a under
 * the AT_CALL_EXTEND_FUNCTION node, then, for the callFunction variants, to the extend adapter of
 * the factory from a.a(), fetched once when the lazily created instance is built. It also reads
 * channel settings, the OAID and the device ID, returning an empty string when a lookup throws.
 */
package com.welvenex;

import android.app.Activity;
import android.util.Log;

import com.welvenex.apiadapter.IAdapterFactory;
import com.welvenex.plugin.PluginManager;
import com.welvenex.plugin.PluginNode;
import com.welvenex.utility.AppConfig;
import com.welvenex.utility.a;
import com.welvenex.utility.f;

public class Extend {
	private IAdapterFactory adapterFactory = null;
	private static Extend instance = null;

	private Extend(){
		adapterFactory = a.a();
	}

	public static Extend getInstance() {
		if (instance == null){
			instance = new Extend();
		}
		return instance;
	}

	 public int getChannelType(){
		return AppConfig.getInstance().getChannelType();
	 }

	/**
	 * An empty parent_channelcode falls back to the channel's own type; any other value is parsed
	 * as a decimal int, so "12" gives 12, and a non-numeric value throws NumberFormatException.
	 */
	public int getParentChannelType(){
		String  parentChannelCode =  AppConfig.getInstance().getConfigValue("parent_channelcode");
		if(parentChannelCode.equals(""))
			return AppConfig.getInstance().getChannelType();
		else
			return  Integer.valueOf(AppConfig.getInstance().getConfigValue("parent_channelcode"));
	}

    public String getExtrasConfig(String key){
        return AppConfig.getInstance().getConfigValue(key);
    }

	public String getDeviceID(Activity activity){
		String devID = "";
		try {
			// Any exception from this lookup is logged and the empty default is returned instead.
			devID = f.a(activity).a();
		}
		catch (Exception e){
			Log.e("quick", "getDeviceID erro" +  e.toString());
		}
		return devID;
	}

	public String getOAID(Activity activity){
		String oaid = "";
		try {
			oaid = AppConfig.getInstance().getOaid();
		}
		catch (Exception e){
			Log.e("quick", "getOaid erro" +  e.toString());
		}
		return oaid;
	}

	/**
	 * 该方法可以在外部调用，判断渠道扩展功能是否支持
	 * @param functionType:功能类型
	 * @return true:支持，false:不支持
     * */
	public boolean isFunctionSupported(int functionType){
		// REAL_NAME_REGISTER is reported as supported whatever the adapter says.
		if(functionType == FuncType.REAL_NAME_REGISTER)
			return true;
		return adapterFactory.adtExtend().isFunctionSupported(functionType);
	}


	public void uploadNode(final Activity activity, final String eventCode, final String eventParams){
	}

	/**
	 * Only passes the call to the plugin manager; unlike the callFunction variants, the adapter is
	 * never invoked here.
	 */
	public void callPlugin(Activity activity, int functionType, Object... objects){
		Log.d("channel.", "callPlugin  funcType : " + functionType);
		PluginManager.a().a(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,
				functionType, objects);
	}

	/**
	 * 该方法可以在外部调用，实现渠道特定的扩展功能
	 * @param activity
	 * @param functionType:功能类型
     */
	public String callFunction(final Activity activity, int functionType){
		PluginManager.a().a(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,
				functionType);
		// The returned string always comes from the adapter; the plugin call before it contributes
		// nothing to the result.
		return adapterFactory.adtExtend().callFunction(activity, functionType);
	}

	/**
	 * 该方法可以在外部调用，实现渠道特定的扩展功能，带参数
	 * @param activity
	 * @param functionType:功能类型
	 * @param objects:可变参数，根据具体扩展功能传参
	 */
	public void callFunctionWithParams(Activity activity, int functionType, Object... objects){
		PluginManager.a().a(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,
				functionType, objects);
		adapterFactory.adtExtend().callFunctionWithParams(activity, functionType, objects);
	}


	/**
	 * 该方法可以在外部调用，实现渠道特定的扩展功能，带接口回调
	 * @param activity
	 * @param functionType
	 * @param baseCallBack
	 * @param objects
     */
	public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack baseCallBack, Object... objects){
		PluginManager.a().a(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,
				functionType, objects);

		// For real-name registration a second plugin call carries code 10087 and the current user
		// info, and it runs before the adapter does.
		if(functionType == FuncType.REAL_NAME_REGISTER){
			PluginManager.a().a(PluginNode.AT_CALL_EXTEND_FUNCTION, activity,
					10087, new Object[]{User.getInstance().getUserInfo()});
		}

		adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity, functionType, baseCallBack, objects);
	}
}
