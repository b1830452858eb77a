/*
 * Lazily creates one process-wide holder and, when init is called, loads dyb_sdk_params.properties
 * from the app's assets into an SDKConfigData. Until init has run, getSDKParams returns null, so
 * readers must come after it.
 */
package com.dorrivan.integrate.api;

import android.content.Context;

import com.dorrivan.integrate.bean.SDKConfigData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Holds the SDK params, read from assets by the platform SDK's init.
 */
public class SDKDYB {
    private static final String PARAMS_FILE = "dyb_sdk_params.properties";

    private static SDKDYB instance;

    private SDKConfigData sdkParams;

    public static synchronized SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    public void init(Context context) throws IOException {
        Properties params = new Properties();
        try (InputStream in = context.getAssets().open(PARAMS_FILE)) {
            // Read through a UTF-8 reader rather than Properties' default ISO-8859-1 stream
            // decoding, so non-Latin values in the file are kept intact.
            params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        sdkParams = new SDKConfigData(params);
    }

    public SDKConfigData getSDKParams() {
        return sdkParams;
    }
}
