/*
 * Serializable holder whose public string fields carry the app id, IM id, nonce, signature and
 * timestamp.
 */
package com.evrivo.project.im;

import java.io.Serializable;

public class FsSignature implements Serializable {
  public FsSignature() {
    super();
  }
  public  String appId;

  public String imId;

  public  String nonce;
  public  String sign;
  public  String ts;
}
