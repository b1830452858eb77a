/*
 * Banner ad listener; it declares no methods, so implementations receive nothing.
 */
package com.dorrivan.integrate.callback;

public interface DybBannerAdCallback {
}
