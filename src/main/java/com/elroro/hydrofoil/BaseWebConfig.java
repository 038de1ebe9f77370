package com.elroro.hydrofoil;

/**
 * The web bridge settings that HydrofoilConfig.webBridgeConfig hands to Hydrofoil.getWebConfig.
 */
public class BaseWebConfig {
}
