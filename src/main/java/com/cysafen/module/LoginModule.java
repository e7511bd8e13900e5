package com.cysafen.module;

import com.cysafen.module.bean.LoginData;

/**
 * 登录model
 */
public class LoginModule extends BaseModule {

    /**
     * Filled from the response body; every getter below reads through it, so all of them fail when
     * no data object is present.
     */
    private LoginData data;

    /**
     * @return the userName
     */
    public String getUserName() {
        return data.username;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return data.email;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return data.mobile;
    }

    /**
     * @return whether the mobile number still has to be verified
     */
    public boolean needVerifyPhone() {
        // Inverts the server flag: true means the number is not yet confirmed.
        return !data.mobilecheck;
    }

    /**
     * @return the nickName
     */
    public String getNickName() {
        return data.nickName;
    }

    /**
     * @return the avatar
     */
    public String getAvatarUrl() {
        return data.avatar;
    }

    /**
     * @return the uid
     */
    public String getUid() {
        return data.uid;
    }

}
