/*
 * Immutable record of one purchase: its buy type, price and product name, each set once.
 */
package com.milaro.diguofenzheng;

/** The item being bought while a payment is open. */
public class Prop {
	public final int buyType;
	public final int moneyPay;
	public final String product;

	public Prop(int buyType, int moneyPay, String product) {
		this.buyType = buyType;
		this.moneyPay = moneyPay;
		this.product = product;
	}
}
