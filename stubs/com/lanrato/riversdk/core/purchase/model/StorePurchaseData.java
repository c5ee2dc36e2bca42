/* Stand-in for the River SDK's StorePurchaseData (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.model;

public class StorePurchaseData {
}
