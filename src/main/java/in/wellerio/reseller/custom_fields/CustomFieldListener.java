/*
 * Callbacks for the custom field fetch: success, failure, or a request error with its message.
 */
package in.wellerio.reseller.custom_fields;

public interface CustomFieldListener {

  void onSuccessCustomField();
  void onFailedCustomField();
  void onTimeoutCustomField(String error_message);

}
