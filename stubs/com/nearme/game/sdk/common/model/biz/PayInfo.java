package com.nearme.game.sdk.common.model.biz;

/** Game center SDK stand-in: a payment request, amount in fen; only what a payment needs is kept. */
public class PayInfo {
	private final String orderId;
	private final int amount;
	private String productName;

	public PayInfo(String orderId, String attach, int amount) {
		this.orderId = orderId;
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getAmount() {
		return amount;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * These setters store nothing in this stub, unlike the real PayInfo.
	 */
	public void setProductDesc(String productDesc) {
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setShowCpSmsChannel(boolean showCpSmsChannel) {
	}

	public void setUseCachedChannel(boolean useCachedChannel) {
	}
}
