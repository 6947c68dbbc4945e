/*
 * Element type of OfferResponsePojo's data; it has no fields, so parsed offers carry no values.
 */
package in.wellerio.reseller.offer;

public class OfferPojo {
}
