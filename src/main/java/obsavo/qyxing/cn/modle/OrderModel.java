/*
 * Stores one order's ids, creation time, payment type, AliPay and WxPay objects, coin amounts,
 * price and payment state; every accessor is a plain field read or write except getcTime.
 */
package obsavo.qyxing.cn.modle;

import java.util.Date;

public class OrderModel {

	private int id;
	private String mid;
	private long uid;
	private Date cTime;
	private int payType;
	private AliPay alipay;
	private WxPay wxpay;
	/**
	 * coins, allcoins and realPrice are longs, so they can hold values beyond the int range used
	 * by id.
	 */
	private long coins;
	private long allcoins;
	private long realPrice;
	private int paystate;

	public long getAllcoins() {
		return allcoins;
	}
	public void setAllcoins(long allcoins) {
		this.allcoins = allcoins;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public long getUid() {
		return uid;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	/**
	 * When cTime is null, this returns a new Date for the current moment without storing it. The
	 * field stays null, repeated calls give different times, and the result is never null.
	 */
	public Date getcTime() {
		if(cTime==null){
			return new Date();
		}
		return cTime;
	}
	public void setcTime(Date cTime) {
		this.cTime = cTime;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public AliPay getAlipay() {
		return alipay;
	}
	public void setAlipay(AliPay alipay) {
		this.alipay = alipay;
	}
	public WxPay getWxpay() {
		return wxpay;
	}
	public void setWxpay(WxPay wxpay) {
		this.wxpay = wxpay;
	}
	public long getCoins() {
		return coins;
	}
	public void setCoins(long coins) {
		this.coins = coins;
	}
	public long getRealPrice() {
		return realPrice;
	}
	public void setRealPrice(long realPrice) {
		this.realPrice = realPrice;
	}
	public int getPaystate() {
		return paystate;
	}
	public void setPaystate(int paystate) {
		this.paystate = paystate;
	}

}
