package com.nearme.game.sdk.common.model.biz;

/** Game center SDK stand-in: a payment request, amount in fen. */
public class PayInfo {
	private final String orderId;
	private final String attach;
	private final int amount;
	private String productDesc;
	private String productName;
	private boolean showCpSmsChannel;
	private boolean useCachedChannel;

	public PayInfo(String orderId, String attach, int amount) {
		this.orderId = orderId;
		this.attach = attach;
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

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setShowCpSmsChannel(boolean showCpSmsChannel) {
		this.showCpSmsChannel = showCpSmsChannel;
	}

	public void setUseCachedChannel(boolean useCachedChannel) {
		this.useCachedChannel = useCachedChannel;
	}
}
