/*
 * Turns a game purchase request into a Payment.pay call and routes the payment result back to
 * native code. A lazily created shared instance holds a table from product ID to gem count and
 * price; buy looks the product up, fills role and order info from the running chinarailway
 * activity and starts payment. OnPayResult later posts a runnable to the GL thread, which passes
 * the parsed trade number and outcome to JniMomo.BuyProductResult.
 */
package com.sydelia.momobiz;

import android.util.Log;

import com.sydelia.JniMomo;
import com.sydelia.chinarailway;
import com.welvenex.Payment;
import com.welvenex.entity.GameRoleInfo;
import com.welvenex.entity.OrderInfo;

import java.util.HashMap;

public class MyMDKTrade {
	
	/**
	 * Carries one trade result onto the GL thread so the JNI call runs there rather than on the
	 * caller's thread.
	 */
	private class TradeResultRunable implements Runnable{
		private long mTradeNo = 0;
		private boolean mIsSuccess = false;
		
		public TradeResultRunable(long tradeNo, boolean isSuccess) {
			mTradeNo = tradeNo;
			mIsSuccess = isSuccess;
		}
		
		public void run  () {
			JniMomo.BuyProductResult(mTradeNo, mIsSuccess);
		}
	}

	
	private class TradeInfoBean {
		private  int iTotal = 0;
		private int iCount = 0;
		
		public TradeInfoBean(int _iCount, int _iTotal) {
			setiTotal(_iTotal);
			setiCount(_iCount);
		}

		public int getiCount() {
			return iCount;
		}

		public void setiCount(int iCount) {
			this.iCount = iCount;
		}

		public int getiTotal() {
			return iTotal;
		}

		public void setiTotal(int iTotal) {
			this.iTotal = iTotal;
		}
	}
	
	/**
	 * Keyed by product ID; the first number is the gem count and the second the price, which buy
	 * divides by 100 to get the payment amount.
	 */
	HashMap<String, TradeInfoBean> m_mapGoods = new HashMap<String, TradeInfoBean>();
	public MyMDKTrade() {
		m_mapGoods.put("1348baoshi", new TradeInfoBean(1348, 12800));
		m_mapGoods.put("2043baoshi", new TradeInfoBean(2043, 18800));
		m_mapGoods.put("228baoshi", new TradeInfoBean(228, 2500));
		m_mapGoods.put("2899baoshi", new TradeInfoBean(2899, 25800));
		m_mapGoods.put("4676baoshi", new TradeInfoBean(4676, 38800));
		m_mapGoods.put("56baoshi", new TradeInfoBean(56, 600));
		m_mapGoods.put("796baoshi", new TradeInfoBean(796, 7800));
		m_mapGoods.put("8725baoshi", new TradeInfoBean(8725, 64800));
	}

	public void OnPayResult(String _lExternalTradeNo, boolean success) {
		// The trade number must be a decimal long string, or Long.parseLong throws
		// NumberFormatException before anything is posted.
		chinarailway.getThis().runOnGLThread(new TradeResultRunable(Long.parseLong(_lExternalTradeNo), success));
	}
	
	private static MyMDKTrade sMTrade = null;
	public static MyMDKTrade shared() {
		if (sMTrade == null) {
			sMTrade = new MyMDKTrade();
		}
		return sMTrade;
	}
	
	/**
	 * Returns false on every call; the payment outcome arrives later through OnPayResult.
	 */
	public boolean buy(final String procductID, long moid, final String data) {
		Log.d("chinarailway", "doThirdBuy param="+procductID+",oid="+moid+",data="+data);
				
    	GameRoleInfo roleInfo = new GameRoleInfo();
        OrderInfo orderInfo = new OrderInfo();
        
        int rid = chinarailway.getThis().getRid();
        /**
        * 调用Payment.getInstance().pay(activity,orderInfo,roleInfo)支付
        * 需要构建的参数
        */
        roleInfo.setServerID("1"); //游戏的服务器ID
        roleInfo.setServerName("中华铁路 1区"); //游戏的服务器名称
        roleInfo.setGameRoleName(chinarailway.getThis().getMyNKName(rid)); //游戏角色名称
        roleInfo.setGameRoleID(Integer.toString(rid)); //游戏角色ID
        roleInfo.setGameUserLevel(Integer.toString(chinarailway.getThis().getLv()));  //游戏角色等级
        roleInfo.setVipLevel("0"); //vip等级
        roleInfo.setGameBalance("0"); //拥有游戏币数量
        roleInfo.setPartyName("无帮派"); //所属帮派
        orderInfo.setCpOrderID(Long.toString(moid)); //外部订单号
        orderInfo.setGoodsName("宝石"); //物品名称
        // procductID must be a key of m_mapGoods, or get returns null and this line throws
        // NullPointerException.
        orderInfo.setCount(m_mapGoods.get(procductID).getiCount()); //购买个数
        // Integer division: for 228baoshi, 2500 / 100 gives an amount of 25 for 228 gems; every
        // table price is a multiple of 100, so nothing is truncated.
        orderInfo.setAmount(m_mapGoods.get(procductID).getiTotal()/100); //支付金额（元为单位）
        orderInfo.setGoodsID(procductID);//商品ID
        Log.d("momolj","momolj_buy procductID=" + orderInfo.getGoodsID()+",moid=" + orderInfo.getCpOrderID());
        Payment.getInstance().pay(chinarailway.getThis(), orderInfo, roleInfo); 
        
		return false;
	}
}
