/*
 * Carries sign-in input: a unique number and a password, both plain strings.
 */
package com.taltarix.dodo.domain.vo;

/**
 * @Description: 登入请求
 */
public class SigninReqVO {

    private String uniqueNo;
    private String password;

    /**
     * The only constructor needs both values; there is no no-argument constructor.
     */
    public SigninReqVO(String uniqueNo, String password) {
        this.uniqueNo = uniqueNo;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUniqueNo() {
        return uniqueNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }
}
