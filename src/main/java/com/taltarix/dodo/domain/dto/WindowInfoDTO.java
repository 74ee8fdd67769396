package com.taltarix.dodo.domain.dto;

import java.util.List;

/**
 * 扫描到的窗口：页面标识和其中的控件
 */
public class WindowInfoDTO {
    private String activity;
    private List<ControlInfoDTO> controlInfoDTOS;

    public WindowInfoDTO(String activity, List<ControlInfoDTO> controlInfoDTOS) {
        this.activity = activity;
        this.controlInfoDTOS = controlInfoDTOS;
    }

    public String getActivity() {
        return activity;
    }

    public List<ControlInfoDTO> getControlInfoDTOS() {
        return controlInfoDTOS;
    }
}
