/*
 * Mutable holder of three ints, a long, a boolean and two strings, each read and written through
 * its own getter and setter.
 */
package com.sydelia.momobiz;

public class JniCallParamBean {
	/**
	 * Fields start at zero, false or null, so reading a value that was never set returns that
	 * default.
	 */
	private int intArg = 0;
	private int intArg1 = 0;
	private int intArg2 = 0;
	
	private long longArg = 0;
	private boolean boolArg = false;
	private String strArg = null;
	private String strArg2 = null;
	
	public int getIntArg() {
		return intArg;
	}
	public void setIntArg(int intArg) {
		this.intArg = intArg;
	}
	public long getLongArg() {
		return longArg;
	}
	public void setLongArg(long longArg) {
		this.longArg = longArg;
	}
	public boolean isBoolArg() {
		return boolArg;
	}
	public void setBoolArg(boolean boolArg) {
		this.boolArg = boolArg;
	}
	public String getStrArg() {
		return strArg;
	}
	public void setStrArg(String strArg) {
		this.strArg = strArg;
	}
	public int getIntArg1() {
		return intArg1;
	}
	public void setIntArg1(int intArg1) {
		this.intArg1 = intArg1;
	}
	public int getIntArg2() {
		return intArg2;
	}
	public void setIntArg2(int intArg2) {
		this.intArg2 = intArg2;
	}
	public String getStrArg2() {
		return strArg2;
	}
	public void setStrArg2(String strArg2) {
		this.strArg2 = strArg2;
	}
}
