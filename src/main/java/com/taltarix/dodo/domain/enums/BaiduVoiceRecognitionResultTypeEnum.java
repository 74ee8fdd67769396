package com.taltarix.dodo.domain.enums;

/**
 * 百度语音识别结果类型，按名字从识别结果的 JSON 读取
 */
public enum BaiduVoiceRecognitionResultTypeEnum {
    partial_result,
    final_result
}
