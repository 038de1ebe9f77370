// Stand-in for the Tencent IM SDK (com.tencent.imsdk): user profiles, read from the IM server stand-in.
package com.tencent.imsdk;

import imserver.ImServerStub;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * The profile the server knows for the user, or null.
     */
    public TIMUserProfile queryUserProfile(String identifier) {
        String name = ImServerStub.nickName(identifier);
        return name == null ? null : new TIMUserProfile(identifier, name);
    }
}
