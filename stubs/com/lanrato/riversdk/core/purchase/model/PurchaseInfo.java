/* Stand-in for the River SDK's PurchaseInfo (outside code). SKELETON: to be written by its area. */
package com.lanrato.riversdk.core.purchase.model;

import java.io.Serializable;

public class PurchaseInfo implements Serializable {
    public void setChannelSource(String channelSource) {
    }
}
