/*
 * Holds an enquiry's name, mobile, email and enquiry text, which are set only through the
 * constructor.
 */
package in.wellerio.reseller.contactus;

class EnquiryRequestPojo {

  private String name,mobile,email,enquiry;

  public EnquiryRequestPojo(String name, String mobile, String email, String enquiry) {
    this.name = name;
    this.mobile = mobile;
    this.email = email;
    this.enquiry = enquiry;
  }
}
