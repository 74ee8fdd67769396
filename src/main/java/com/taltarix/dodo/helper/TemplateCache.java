/*
 * Holds the notify and trade templates fetched from the template API in static state for the life
 * of the process. Each load enqueues a request with the current token. A non-empty response
 * refills the lists in place and notifies observers. For trade templates it also rebuilds an index
 * by package name and activity name first. Readers get the live cached lists, so they see later
 * refills.
 */
package com.taltarix.dodo.helper;

import android.database.DataSetObservable;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.domain.vo.QueryNotifyTemplateRespVO;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.network.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateCache {
    /**
     * Maps package name to activity name to the trade templates for that pair, and is rebuilt from
     * scratch by each non-empty trade load.
     */
    private static final Map<String, Map<String, List<QueryTradeTemplateRespVO>>> templatesByPackage = new HashMap<>();
    private static List<QueryTradeTemplateRespVO> tradeTemplates = new ArrayList<>();
    private static List<QueryNotifyTemplateRespVO> notifyTemplates = new ArrayList<>();
    /**
     * Notified on the main thread after each load that fills the cache, so shown lists follow it.
     */
    public static final DataSetObservable observable = new DataSetObservable();

    public static boolean hasTemplate(String packageName, String activityName) {
        return templatesByPackage.containsKey(packageName) &&
                templatesByPackage.get(packageName).containsKey(activityName);
    }

    /**
     * An unknown pair yields a new empty list each time. A known pair yields the index's own list,
     * so changes made to it alter the cache.
     */
    public static List<QueryTradeTemplateRespVO> getTemplates(String packageName, String activityName) {
        if (!hasTemplate(packageName, activityName)) {
            return new ArrayList<>();
        } else {
            return templatesByPackage.get(packageName).get(activityName);
        }
    }

    /**
     * Returns the same list instance for the life of the process. Loads clear and refill it, so a
     * held reference stays current.
     */
    public static List<QueryNotifyTemplateRespVO> getNotifyTemplates() {
        return notifyTemplates;
    }
    public static List<QueryTradeTemplateRespVO> getTradeTemplates() {
        return tradeTemplates;
    }

    public static void loadNotifyTemplates() {
        TemplateApiFactory.createTemplateApi().getNotifyTemplates(Application.token)
                .enqueue(new ResponseCallback<List<QueryNotifyTemplateRespVO>>(Application.getAppContext()) {
            @Override
            protected void onSuccess(List<QueryNotifyTemplateRespVO> data) {
                // Null or empty responses return early, keeping the last loaded templates instead
                // of blanking the cache.
                if (data == null || data.size() == 0) {
                    return;
                }
                notifyTemplates.clear();
                notifyTemplates.addAll(data);
                observable.notifyChanged();
            }
        });
    }

    public static void loadTradeTemplates() {
        TemplateApiFactory.createTemplateApi().getTradeTemplates(Application.token)
                .enqueue(new ResponseCallback<List<QueryTradeTemplateRespVO>>(Application.getAppContext()) {
            @Override
            protected void onSuccess(List<QueryTradeTemplateRespVO> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                tradeTemplates.clear();
                tradeTemplates.addAll(data);

                templatesByPackage.clear();
                // Groups templates in response order. For example, A and B for package p and
                // activity a, plus C for p and activity b, give p mapped to a with [A, B] and b
                // with [C].
                for (QueryTradeTemplateRespVO template : data) {
                    Map<String, List<QueryTradeTemplateRespVO>> templatesByActivity;
                    if (templatesByPackage.containsKey(template.getPackageName())) {
                        templatesByActivity = templatesByPackage.get(template.getPackageName());
                        if (templatesByActivity.containsKey(template.getActivityName())) {
                            templatesByActivity.get(template.getActivityName()).add(template);
                        } else {
                            List<QueryTradeTemplateRespVO> templates = new ArrayList<>();
                            templates.add(template);
                            templatesByActivity.put(template.getActivityName(), templates);
                        }
                    } else {
                        templatesByActivity = new HashMap<>();
                        List<QueryTradeTemplateRespVO> templates = new ArrayList<>();
                        templates.add(template);
                        templatesByActivity.put(template.getActivityName(), templates);
                    }
                    // For an existing package this puts the same map back unchanged; for a new
                    // package it inserts the map just built.
                    templatesByPackage.put(template.getPackageName(), templatesByActivity);
                }
                observable.notifyChanged();
            }
        });
    }
}
