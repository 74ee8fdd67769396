package com.taltarix.dodo.domain.vo;

/**
 * 个人信息
 */
public class CustomerDetailVO {
    private String account;
    private String accountType;
    private String name;

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
