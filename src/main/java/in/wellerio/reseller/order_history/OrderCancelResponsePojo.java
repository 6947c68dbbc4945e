/*
 * Holds the status, message and error details of an order cancel response.
 */
package in.wellerio.reseller.order_history;

import in.wellerio.reseller.network_manager.ErrorResponse;

public class OrderCancelResponsePojo
{
	private ErrorResponse error;

	private String message;

	private boolean status;

	public boolean isStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * error must be set; when it is null this call throws NullPointerException.
	 */
	public String getErrorMessage() {
		return error.getError_message();
	}
}
