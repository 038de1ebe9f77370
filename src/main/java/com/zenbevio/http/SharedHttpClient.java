/*
 * Hands out one process-wide Apache HttpClient, built on first call over a
 * ThreadSafeClientConnManager so several threads can share its connections. getHttpClient is
 * synchronized, so concurrent first calls still build one client. HTTP goes to port 80 with plain
 * sockets, HTTPS to 443 through TlsSocketFactory with browser-compatible hostname checks. A TLS
 * factory is built on every call, but only the one from the call that creates the client is
 * registered.
 */
package com.zenbevio.http;

import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Wrapper for a connection to a ThreadsafeClientConnManager.
 * Obtain the connection by calling
 * com.zenbevio.http.SharedHttpClient.getHttpClient()
 */
public class SharedHttpClient {

  /** http client **/
  private static HttpClient httpClient = null; 
  
  /**
   * Returns a reference to a shared http client.
   * 
   * @return the shared http client
   */
  public synchronized static HttpClient getHttpClient() {
	  SSLSocketFactory factory = null;
	  try {
	      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	      // Loading with a null stream and password creates an empty key store; a KeyStore must be
	      // loaded before SSLSocketFactory can use it.
	      trustStore.load(null, null);
	      factory = new TlsSocketFactory(trustStore);
	      // The browser-compatible verifier lets a wildcard cover more than one label, e.g.
	      // *.a.com matches x.y.a.com.
	      factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);	  
	  } catch (KeyManagementException e) {
		  Log.e("CONN", e.getMessage(), e);
	  } catch (NoSuchAlgorithmException e) {
		  Log.e("CONN", e.getMessage(), e);
	  } catch (UnrecoverableKeyException e) {
		  Log.e("CONN", e.getMessage(), e);
	  } catch (IOException e) {
		  Log.e("CONN", e.getMessage(), e);
	  } catch (CertificateException e) {
	      Log.e("CONN", e.getMessage(), e);
	  } catch (KeyStoreException e) {
	      Log.e("CONN", e.getMessage(), e);
	  } 
	  
	  if (httpClient == null) {
	      // All three timeouts are 70000 ms: the ConnManagerParams one bounds waiting for a pooled
	      // connection, the connection timeout bounds connecting, and the socket timeout bounds
	      // each read, which RequestHelper sees as SocketTimeoutException.
	      HttpParams httpParameters = new BasicHttpParams();
	      HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
	      HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
	      
	      //设置连接超时和 Socket 超时：
	      ConnManagerParams.setTimeout(httpParameters, 70000);  
	      HttpConnectionParams.setConnectionTimeout(httpParameters, 70000); // 设置连接超时    
	      HttpConnectionParams.setSoTimeout(httpParameters, 70000); // 设置请求超时
	
	      // Create and initialize scheme registry 
	      SchemeRegistry schemeRegistry = new SchemeRegistry();   
	      schemeRegistry.register(   
	          new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	      
	      schemeRegistry.register(   
	          new Scheme("https", factory, 443));
	
	      // Create an HttpClient with the ThreadSafeClientConnManager.
	      // This connection manager must be used if more than one thread will
	      // be using the HttpClient.       
	      ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
	  
	      httpClient = new DefaultHttpClient(cm, httpParameters);
	  }
	
	  return httpClient;
  }


  @Override
  public Object clone() throws CloneNotSupportedException {
      // Cloning always throws, so the class never hands out a copy.
      throw new CloneNotSupportedException();
  } 
}
