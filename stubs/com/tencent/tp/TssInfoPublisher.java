/*
 * Stand-in for the Tencent MTP (anti-cheat) SDK's publisher of TSS info. It keeps the receiver
 * that TP2Sdk registers and hands it each message, encoded the way TP2Sdk.decTssInfo reads.
 */
package com.tencent.tp;

public class TssInfoPublisher {
    /** Receives the SDK's messages: type 1 is a detect result, type 2 a heartbeat. */
    public interface TssInfoReceiver {
        void onReceive(int type, String info);
    }

    private static TssInfoReceiver sReceiver;

    public static void register(TssInfoReceiver receiver) {
        sReceiver = receiver;
    }

    /** Hands info (as the SDK encodes it) to the registered receiver, if any. */
    public static void publish(int type, String info) {
        if (sReceiver != null) {
            sReceiver.onReceive(type, info);
        }
    }
}
