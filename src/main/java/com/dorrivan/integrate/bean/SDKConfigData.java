/*
 * Read-only lookup by key over the Properties loaded from the params asset.
 */
package com.dorrivan.integrate.bean;

import java.util.Properties;

/**
 * The SDK params of this build.
 */
public class SDKConfigData {
    private final Properties params;

    public SDKConfigData(Properties params) {
        // Keeps the given Properties object itself, so later changes to it show through.
        this.params = params;
    }

    /**
     * The value, or null when the key is absent.
     */
    public String getValue(String key) {
        return params.getProperty(key);
    }
}
