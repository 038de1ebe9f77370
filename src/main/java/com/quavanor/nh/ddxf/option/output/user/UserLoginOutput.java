/*
 * Returns a login result as a token string together with a User object, each set separately and
 * null until set.
 */
package com.quavanor.nh.ddxf.option.output.user;

import com.quavanor.nh.ddxf.pojo.user.User;
import java.io.Serializable;

public class UserLoginOutput implements Serializable {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
