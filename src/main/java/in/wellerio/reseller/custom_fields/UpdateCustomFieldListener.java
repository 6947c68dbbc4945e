/*
 * Callbacks for the custom field update: success, failure, or error message.
 */
package in.wellerio.reseller.custom_fields;

interface UpdateCustomFieldListener {

  void onSuccessUpdateCustomField();
  void onFailedUpdateCustomField();
  void onTimeoutUpdateCustomField(String error_message);

}
