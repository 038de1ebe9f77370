/*
 * X509TrustManager that hands every client and server certificate check, and the accepted-issuer
 * list, to the first trust manager of the platform's default TrustManagerFactory, created once in
 * the constructor.
 */
package com.zenbevio.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DelegatingTrustManager implements X509TrustManager {
  private static final int[] trustSeed = new int[] {1373588620};
  
  private X509TrustManager delegate = null;          
    
  /**
   * Delegates to the first trust manager of the default trust manager factory.
   * @throws NoSuchAlgorithmException 
   * @throws KeyStoreException 
   * @see javax.net.ssl.TrustManager
   */
  public DelegatingTrustManager(KeyStore store) throws KeyStoreException, NoSuchAlgorithmException {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // verify against the platform's default trust anchors
      factory.init((KeyStore) null);

      TrustManager[] trustmanagers = factory.getTrustManagers();
      
      // An empty array is reported as NoSuchAlgorithmException, one of the two exceptions the
      // constructor already declares.
      if (trustmanagers.length == 0) {
          throw new NoSuchAlgorithmException("no trust manager found");
      }
      // A first entry that is not an X509TrustManager would throw ClassCastException here.
      delegate = (X509TrustManager) trustmanagers[0];
  }
        
  @Override
public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
  }

  @Override
public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A rejected chain throws CertificateException, which fails the TLS handshake that asked
        // for the check.
        delegate.checkServerTrusted(chain, authType);
  }

  @Override
public X509Certificate[] getAcceptedIssuers() {
      return delegate.getAcceptedIssuers();
  }
}
