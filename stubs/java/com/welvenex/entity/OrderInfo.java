/*
 * Stand-in for the channel SDK's order, as the game fills it for a pay.
 */
package com.welvenex.entity;

public class OrderInfo {
	private String cpOrderID = "";
	private String goodsName = "";
	private int count = 0;
	private double amount = 0;
	private String goodsID = "";

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}
}
