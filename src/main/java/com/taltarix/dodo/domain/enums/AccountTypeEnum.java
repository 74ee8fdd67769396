package com.taltarix.dodo.domain.enums;

/**
 * 账号类型，以名字发送给服务端
 */
public enum AccountTypeEnum {
    ACCOUNT,
    TOURIST
}
