/* Stand-in for the River SDK's PurchaseProductDetails (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.model;

public class PurchaseProductDetails {
}
