/*
 * Serializable reply that pairs a code string with a user info payload.
 */
package com.evrivo.main.webx5.jsbridge;

import java.io.Serializable;

public class JsBridgeUserResponse implements Serializable{
    public String code;
    public JsBridgeUserInfoEntity data;
}
