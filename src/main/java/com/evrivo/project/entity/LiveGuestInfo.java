/*
 * Holds a guest's name, introduction and photo for a room; the boxed roomId can be null.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class LiveGuestInfo implements Serializable {
    public Long roomId;
    public String guestName;
    public String guestIntroduction;
    public String profilePhoto;

}
