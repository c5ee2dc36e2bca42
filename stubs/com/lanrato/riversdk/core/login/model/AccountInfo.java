/* Stand-in for the River SDK's AccountInfo (outside code): an account saved on this device. */
package com.lanrato.riversdk.core.login.model;

public class AccountInfo {
    private final String accountName;
    private final String password;

    public AccountInfo(String accountName, String password) {
        this.accountName = accountName;
        this.password = password;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }
}
