package com.norvedex.core.model;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * URL域名解析类
 *
 */
public class AnalysisDomain {
    /**
     * Cached result. Once a lookup succeeds, later calls return it without resolving again,
     * whatever domain they pass; set beforehand, it is the trade hosts' address setting.
     */
    public static String addressIp = null;
    private static String domain = null;
    /**
     * Runs on a background thread. On failure addressIp stays null, so the next call retries.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            InetAddress address = null;
            try {
                address = InetAddress.getByName(domain);
                addressIp = address.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts a lookup only while nothing is cached, then waits one second and returns whatever has
     * been resolved by then. A slow lookup therefore returns null now and fills the cache later.
     */
    public static String analysisDomain(String domain) {
        if (addressIp == null) {
            AnalysisDomain.domain = domain;
            // Each uncached call starts a new thread. Concurrent calls share the static domain
            // field, so the last domain written is the one that gets resolved.
            new Thread(runnable).start();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return addressIp;
    }

    public static void main(String[] args) {
        System.out.println(AnalysisDomain.analysisDomain("pay-gateway.example"));
    }
}
