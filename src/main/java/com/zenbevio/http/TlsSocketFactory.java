/*
 * Apache SSLSocketFactory whose sockets come from its own TLS SSLContext, so certificate checks go
 * through DelegatingTrustManager; layered sockets are also checked against the hostname verifier
 * set on the factory.
 */
package com.zenbevio.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
  /**
   * The initializer runs after super(truststore) and before the constructor body, so init below
   * finds the context already created.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");  
  
  public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
      super(truststore);
      TrustManager tm = new DelegatingTrustManager(truststore);
      // Null key managers mean no client certificate is offered; a null SecureRandom selects the
      // default source.
      sslContext.init(null, new TrustManager[] { tm }, null);
  }
  
  @Override
public Socket createSocket() throws IOException {
      return (SSLSocket) sslContext.getSocketFactory().createSocket();
}  
  
  @Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
	      SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	      // A host mismatch throws from verify, so a socket for the wrong host is not returned.
	      getHostnameVerifier().verify(host, sslSocket);
	      return sslSocket;
	  }
}
