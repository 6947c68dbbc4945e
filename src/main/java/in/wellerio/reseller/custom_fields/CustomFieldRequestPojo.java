/*
 * Empty request body; Gson serialises it as an empty JSON object.
 */
package in.wellerio.reseller.custom_fields;

public class CustomFieldRequestPojo {
}
