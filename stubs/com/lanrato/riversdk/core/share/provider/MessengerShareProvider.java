/* Stand-in for the River SDK's MessengerShareProvider (outside code): the Messenger share dialog, answering as FacebookShareProvider does. */
package com.lanrato.riversdk.core.share.provider;

public class MessengerShareProvider extends FacebookShareProvider {
    @Override
    protected String platform() {
        return "messenger";
    }
}
