/*
 * Immutable value built once per successful sign-in and handed to GameLoginCallBack.loginSuccess;
 * every field is fixed at construction and only read back through getters.
 */
package com.dorrivan.integrate.bean;

/**
 * One sign-in: the session token, the account ids and the channel ids of this build.
 */
public class LoginResult {
    private final String token;
    private final String thirdAccoutId;
    private final String userId;
    private final int advChannel;
    private final String subChannel;

    /**
     * No argument is checked; a null is stored as given and returned from its getter.
     */
    public LoginResult(String token, String thirdAccoutId, String userId, int advChannel, String subChannel) {
        this.token = token;
        this.thirdAccoutId = thirdAccoutId;
        this.userId = userId;
        this.advChannel = advChannel;
        this.subChannel = subChannel;
    }

    public String getToken() { return token; }

    public String getThirdAccoutId() { return thirdAccoutId; }

    public String getUserId() { return userId; }

    public int getAdvChannel() { return advChannel; }

    public String getSubChannel() { return subChannel; }
}
