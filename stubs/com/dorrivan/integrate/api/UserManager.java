/*
 * Stand-in for the DYB platform's signed-in account: the id that DYBSDK's sign-in sets.
 */
package com.dorrivan.integrate.api;

public class UserManager {
    private static UserManager instance;

    private String thirdUserId;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * The signed-in account's id, or null before sign-in.
     */
    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }
}
