package com.taltarix.dodo.component.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.taltarix.dodo.accessibility.EventDispatcher;
import com.taltarix.dodo.helper.NotificationHelper;
import com.taltarix.dodo.component.view.ToastHelper;
import com.taltarix.dodo.component.view.template.ControlMarkerOverlay;
import com.taltarix.dodo.component.dialog.SaveTradeTemplateDialog;
import com.taltarix.dodo.domain.dto.ControlInfoDTO;
import com.taltarix.dodo.domain.dto.WindowInfoDTO;
import com.taltarix.dodo.util.AccessibilityChecker;
import com.taltarix.dodo.util.Logger;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ListenPayService extends AccessibilityService {
    /**
     * Set in onServiceConnected and null until then, so callers must handle the service not yet
     * being connected.
     */
    public static  ListenPayService           instance;

    /**
     * 支付标记控制
     */
    private        Set<ControlInfoDTO>        controlSet;
    /**
     * Last non-empty activity name seen for each package. A scan reads it to label the window it
     * found.
     */
    private        Map<String, String>        activityByPackage = new HashMap<>();

    /**
     * Bound to the looper of the thread that creates the service, so the overlay is built there
     * rather than inside the scan call.
     */
    private Handler messageHandler     = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only kind handled and is sent by scanActiveWindow. A null or empty
            // controlSet shows a retry toast and no overlay.
            if (msg.what == 1) {
                if (controlSet == null || controlSet.size() == 0) {
                    ToastHelper.show(getBaseContext(), "请重试");
                    return;
                }
                String packageName = (String) msg.getData().get("packageName");
                String activity = (String) msg.getData().get("activity");
                startPayCheck(packageName, activity);
            }
        }
    };
    
    /**
     * Null text becomes an empty string. Bounds are in screen coordinates so markers can be placed
     * over the scanned screen.
     */
    private ControlInfoDTO toControlInfo(AccessibilityNodeInfo node) {
        String text = node.getText() != null ? node.getText().toString() : "";
        ControlInfoDTO controlInfoDTO = new ControlInfoDTO(node.getViewIdResourceName(), text);
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        controlInfoDTO.setBound(rect);
        return controlInfoDTO;
    }

    private void startPayCheck(String packageName, String activity) {
        new ControlMarkerOverlay(this, packageName, activity, controlSet).show();
    }




    /**
     * Walks depth-first. Only leaf nodes with non-empty text are kept; containers are only
     * descended into, and null children are skipped.
     */
    private void collectLeafControls(Set<ControlInfoDTO> controlInfoDTOSet, AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return;
        }
        if (nodeInfo.getChildCount() == 0) {
            if (StringUtils.isEmpty(nodeInfo.getText())) {
                return;
            }
            controlInfoDTOSet.add(toControlInfo(nodeInfo));
        } else {
            for (int i = 0; i < nodeInfo.getChildCount(); i++) {
                collectLeafControls(controlInfoDTOSet, nodeInfo.getChild(i));
            }
        }
    }
    /**
     * The root itself is never added, only leaves below it. The HashSet keeps one of any entries
     * that ControlInfoDTO treats as equal.
     */
    private Set<ControlInfoDTO> collectControls(AccessibilityNodeInfo nodeInfo) {
        Set<ControlInfoDTO> controlInfoDTOSet = new HashSet<>();
        // 遍历所有子节点，收集叶子控件
        for (int i = 0; i < nodeInfo.getChildCount(); i++) {
            collectLeafControls(controlInfoDTOSet, nodeInfo.getChild(i));
        }
        return controlInfoDTOSet;
    }

    public void scanActiveWindow() {
        AccessibilityServiceInfo accessibilityServiceInfo = getServiceInfo();
        accessibilityServiceInfo.flags |= AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY;
        setServiceInfo(accessibilityServiceInfo);

        try {
            AccessibilityNodeInfo nodeInfo = getRootInActiveWindow();
            // A null root, or one with no children, leaves nothing to scan, so the user is asked
            // to retry.
            if (nodeInfo == null || nodeInfo.getChildCount() == 0) {
                ToastHelper.show(this, "请重试");
                return;
            }
            // A null package becomes an empty string. That finds no entry in the map, so activity
            // can be null in the bundle.
            String packageName = nodeInfo.getPackageName() == null ? "" : nodeInfo.getPackageName().toString();
            String activity = activityByPackage.get(packageName);
            //触发的窗口节点
            controlSet = collectControls(nodeInfo);
            SaveTradeTemplateDialog.WindowInfoCache.put(packageName, new WindowInfoDTO(activity, new ArrayList<>(controlSet)));
            Bundle bundle = new Bundle();
            bundle.putString("packageName", packageName);
            bundle.putString("activity", activity);
            Message message = new Message();
            message.what = 1;
            message.setData(bundle);


            messageHandler.sendMessage(message);
        } catch (Throwable throwable) {
            Logger.log(throwable.getMessage(), throwable);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // 把事件转发给对应的业务分发器
        EventDispatcher.dispatch(this, event);
        // Dispatch runs first for every event. The map is updated only when both package and
        // activity name are non-empty, keeping the last such pair per package.
        String activityName = AccessibilityChecker.getActivityName(this, event);
        String packageName = event.getPackageName() == null ? "" : event.getPackageName().toString();
        if (StringUtils.isNotEmpty(packageName) && StringUtils.isNotEmpty(activityName)) {
            activityByPackage.put(packageName, activityName);
        }

    }

    @Override
    public void onDestroy() {
        Logger.log("服务停止");
        // Stopping and interrupting both log and restore the default notification.
        NotificationHelper.showDefaultNotification();
    }

    @Override
    public void onInterrupt() {
        Logger.log("服务停止");
        NotificationHelper.showDefaultNotification();
    }

    @Override
    protected void onServiceConnected() {
        Logger.log("服务启动");
        instance = this;
        // 开启通知栏
        NotificationHelper.showDefaultNotification();
        super.onServiceConnected();
    }
}
