/* Stand-in for the River SDK's PurchaseBusiness (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.business;

public interface PurchaseBusiness {
}
