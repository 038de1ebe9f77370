/*
 * Supplies AbstractSocketOperator with a TLS socket to a fixed host and port, built from a BKS key
 * store passed as a hex string together with its password. The same store provides both the client
 * key material and the trusted certificates.
 */
package com.landicorp.mpos.network;

import com.vellerel.mpos.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketOperator extends AbstractSocketOperator {

	private String ip;
	
	private int port;
	
	/**
	 * Read timeout in milliseconds, applied through setSoTimeout; zero means reads wait
	 * indefinitely.
	 */
	private int timeout;
	
	private String password;
	
	private String certificate;
	
	/**
	 * @param certificate
	 * 			BKS key store as a hex string
	 */
	public SSLSocketOperator(String ip,int port,String certificate,String password,int timeout){
		this.ip = ip;
		this.port = port;
		this.certificate = certificate;
		this.password = password;
		this.timeout = timeout;
	}
	
	@Override
	public Socket createSocket() throws Exception {
		SSLContext sslContext = createSSLContext();
		// The TCP connection opens here, on the socket thread. A fresh SSLContext is built on
		// every connect.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(ip,port);
		sslSocket.setNeedClientAuth(false);
        sslSocket.setSoTimeout(timeout);
        // Handshaking here makes certificate or key errors show up as a connect failure rather
        // than on the first send or read.
        sslSocket.startHandshake();
		return sslSocket;
	}

	private SSLContext createSSLContext() throws Exception {

		System.setProperty("javax.net.debug" , "ssl,handshake");
		SSLContext sslContext = SSLContext.getInstance("TLS");
		KeyManagerFactory keyManager = KeyManagerFactory.getInstance("X509");   
	    TrustManagerFactory trustManager = TrustManagerFactory.getInstance("X509");
		KeyStore kks = KeyStore.getInstance("BKS");
		// Decodes the hex string into the key store bytes. The same password unlocks the store and
		// its private keys.
		InputStream keyval = new ByteArrayInputStream(ByteUtils.hexString2ByteArray(certificate));
		kks.load(keyval, password.toCharArray());
		keyManager.init( kks, password.toCharArray());
        trustManager.init(kks );   
        sslContext.init(keyManager.getKeyManagers(),   
        		trustManager.getTrustManagers(), null);
		return sslContext;
	}

}
