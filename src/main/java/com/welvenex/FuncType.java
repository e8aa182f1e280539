/*
 * Integer codes for channel extension functions, passed as functionType to the Extend methods.
 */
package com.welvenex;

/**
 * 接口扩展的功能类型，与接口扩展方法的FuncType对应
 */

public class FuncType {
	/**
	 * Zero is the undefined code; Extend compares codes with ==, so changing a value changes which
	 * branch a caller reaches.
	 */
	public static final int UNDEFIEND = 0;
	//进入论坛的接口类型
	public static final int ENTER_BBS = 101;
	//进入平台功能的接口类型
	public static final int ENTER_PLATFORM = 102;
	//显示工具栏的接口类型
	public static final int SHOW_TOOLBAR = 103;
	//隐藏工具栏的接口类型
	public static final int HIDE_TOOLBAR = 104;
	//实名认证的接口类型
	public static final int REAL_NAME_REGISTER = 105;
	//防沉迷查询的接口类型
	public static final int ANTI_ADDICTION_QUERY = 106;
	//切换账号的接口类型
	public static final int SWITCH_ACCOUNT = 107;
	//分享
	public static final int SHARE = 108;
	//自定义的接口类型
	public static final int CUSTOM = 109;
	//闪屏
	public static final int SPLASH = 120;
}
