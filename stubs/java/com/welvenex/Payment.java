/*
 * Stand-in for the channel SDK's Payment (billing is a service that is not rebuilt). It answers
 * unpaid through the PayNotifier; only a test's own call to setPaid makes it answer paid.
 */
package com.welvenex;

import android.app.Activity;
import android.util.Log;

import com.welvenex.entity.GameRoleInfo;
import com.welvenex.entity.OrderInfo;

import java.util.UUID;

public class Payment {
	private static Payment instance = null;
	private static boolean paid = false;

	public static Payment getInstance() {
		if (instance == null) {
			instance = new Payment();
		}
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.i("Payment", "pay " + orderInfo.getGoodsID() + " count " + orderInfo.getCount() + " amount "
				+ orderInfo.getAmount() + " cpOrderID " + orderInfo.getCpOrderID() + " role "
				+ roleInfo.getGameRoleID() + " level " + roleInfo.getGameUserLevel());
		if (paid) {
			Platform.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), "");
		} else {
			Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "未支付", "");
		}
	}
}
