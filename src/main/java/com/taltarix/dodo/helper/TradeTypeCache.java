/*
 * Caches the trade type dictionary from the dictionary API, split by toward (income, expenditure,
 * anything else) and also kept as one full list, along with a fixed keyword table per trade type
 * code. Loads are asynchronous. Each load stores new per-toward lists, refills the full list in
 * place and notifies observers. getTradeTypes starts such a load and returns at once what the
 * previous completed load left, which is null before any load has finished.
 */
package com.taltarix.dodo.helper;

import android.database.DataSetObservable;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.api.DictionaryApiFactory;
import com.taltarix.dodo.domain.enums.TowardEnum;
import com.taltarix.dodo.domain.vo.QueryTradeTypeRespVO;
import com.taltarix.dodo.network.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang3.StringUtils;

public class TradeTypeCache {
    /**
     * Maps type code to keywords and is filled once in the static block. Each code starts with the
     * toward name it belongs to.
     */
    private static final Map<String, String[]> keywordsByType = new HashMap<>();
    private static final Map<String, List<QueryTradeTypeRespVO>> tradeTypesByToward = new HashMap<>();
    private static final List<QueryTradeTypeRespVO> allTradeTypes = new ArrayList<>();
    /**
     * Notified on the main thread after each load that fills the cache, so shown lists follow it.
     */
    public static final DataSetObservable observable = new DataSetObservable();

    static {
        keywordsByType.put("EXPENDITURE_DRINK", new String[]{"外卖", "烧烤", "煲仔", "饭", "菜", "饿了么", "美团", "味", "鸡", "鱼", "肉"});
        keywordsByType.put("EXPENDITURE_TRANSPORTATION", new String[]{"滴滴", "车", "司机", "上海都畅数字技术有限公司"});
        keywordsByType.put("EXPENDITURE_TRANSFER", new String[]{"转账", "红包"});
        keywordsByType.put("EXPENDITURE_PET", new String[]{"猫", "狗"});
        keywordsByType.put("EXPENDITURE_TELEPHONE_FEE", new String[]{"话费", "手机充值", "联通", "移动", "电信"});
        keywordsByType.put("EXPENDITURE_CIGARETTE", new String[]{"烟", "酒"});
        keywordsByType.put("EXPENDITURE_STUDY", new String[]{"书"});
        keywordsByType.put("EXPENDITURE_NECESSARY", new String[]{"日用品", "全家", "超时", "肥皂", "沐浴", "洗发", "洗面", "牙"});
        keywordsByType.put("EXPENDITURE_LODGING", new String[]{"房"});
        keywordsByType.put("EXPENDITURE_MEDICAL", new String[]{"药", "医院"});
        keywordsByType.put("EXPENDITURE_AMUSEMENT", new String[]{"电影", "票"});
        keywordsByType.put("EXPENDITURE_MOTION", new String[]{"运动"});

        keywordsByType.put("INCOME_WAGE", new String[]{"工资", "薪水"});
        keywordsByType.put("INCOME_ALIMONY", new String[]{"爸", "妈", "父母", "保健品"});
        keywordsByType.put("INCOME_STOCK", new String[]{"股票", "基金"});
    }


    /**
     * The result does not include the load started here, because that load completes later and is
     * announced through observable.
     */
    public static List<QueryTradeTypeRespVO> getTradeTypes(TowardEnum toward) {
        loadTradeTypes();
        // A null toward is read as UNKNOWN, meaning types whose toward matched neither income nor
        // expenditure.
        if (toward == null) {
            toward = TowardEnum.UNKNOWN;
        }

        return getLoadedTradeTypes(toward);

    }

    /**
     * What the last completed load left for the toward, without starting another load.
     */
    public static List<QueryTradeTypeRespVO> getLoadedTradeTypes(TowardEnum toward) {
        // Unlike getTradeTypes, toward must not be null here, because toward.name() is called on
        // it directly.
        return tradeTypesByToward.get(toward.name());
    }

    /**
     * Always the same list instance, cleared and refilled by each load.
     */
    public static List<QueryTradeTypeRespVO> getAllTradeTypes() {

        return allTradeTypes;

    }

    public static void loadTradeTypes() {
        DictionaryApiFactory.createDictionaryApi().getTradeTypes(Application.token)
                .enqueue(new ResponseCallback<List<QueryTradeTypeRespVO>>(Application.getAppContext()) {
            @Override
            protected void onSuccess(List<QueryTradeTypeRespVO> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                List<QueryTradeTypeRespVO> incomes = new ArrayList<>();
                List<QueryTradeTypeRespVO> expenditures = new ArrayList<>();
                List<QueryTradeTypeRespVO> unknownToward = new ArrayList<>();
                for (QueryTradeTypeRespVO tradeType : data) {
                    // StringUtils.equals is null-safe, so a type with no toward goes into the
                    // unknown list instead of throwing.
                    if (StringUtils.equals(tradeType.getToward(), TowardEnum.INCOME.name())) {
                        incomes.add(tradeType);
                    } else if (StringUtils.equals(tradeType.getToward(), TowardEnum.EXPENDITURE.name())) {
                        expenditures.add(tradeType);
                    } else {
                        unknownToward.add(tradeType);
                    }
                }
                // Each load stores new lists, so a list returned earlier by getLoadedTradeTypes
                // keeps its old contents. Callers need to fetch again after observable fires.
                tradeTypesByToward.clear();
                tradeTypesByToward.put(TowardEnum.INCOME.name(), incomes);
                tradeTypesByToward.put(TowardEnum.EXPENDITURE.name(), expenditures);
                tradeTypesByToward.put(TowardEnum.UNKNOWN.name(), unknownToward);

                allTradeTypes.clear();
                allTradeTypes.addAll(data);
                observable.notifyChanged();
            }
        });
    }
}
