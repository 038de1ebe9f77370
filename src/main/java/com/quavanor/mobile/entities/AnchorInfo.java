/*
 * Serializable holder for a live room anchor's id, name, role and phone number, nested in
 * LiveShareInfo.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;

public class AnchorInfo implements Serializable {
    public long anchorId;
    public String anchorName;
    public String anchorRole;
    public String anchorTel;
}
