/*
 * Callbacks that report whether an enquiry succeeded, failed, or errored with a message.
 */
package in.wellerio.reseller.contactus;

interface EnquiryListener {

  void onSuccessEnquiry();
  void onFailedEnquiry();
  void onTimeoutEnquiry(String error_message);

}
