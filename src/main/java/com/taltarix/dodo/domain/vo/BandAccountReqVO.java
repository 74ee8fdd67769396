package com.taltarix.dodo.domain.vo;

/**
 * 绑定账号请求
 */
public class BandAccountReqVO {
    private String account;
    private String verifyCode;

    public BandAccountReqVO(String account, String verifyCode) {
        this.account = account;
        this.verifyCode = verifyCode;
    }
}
