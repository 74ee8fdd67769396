package com.taltarix.dodo.component.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltarix.dodo.R;
import com.taltarix.dodo.domain.enums.TowardEnum;
import com.taltarix.dodo.domain.vo.QueryTradeTypeRespVO;
import com.taltarix.dodo.helper.TradeTypeCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个收支方向的交易类型列表
 */
public class TradeTypeFragment extends Fragment {
    private List<QueryTradeTypeRespVO> tradeTypes;
    private ListView listView;
    private TextView emptyPromptView;
    /**
     * Each load of TradeTypeCache shows this direction's types again while the view lives. They
     * are read without getTradeTypes, which would start another load.
     */
    private final DataSetObserver cacheObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            tradeTypes = TradeTypeCache.getLoadedTradeTypes(toward());
            showTradeTypes();
        }
    };

    /**
     * The list may be null before the trade types were first loaded; the prompt shows then, and
     * the cache is read again when the view is made. The toward is kept in the arguments, so a
     * fragment the system re-creates with the screen still knows it.
     */
    public void setData(TowardEnum toward, List<QueryTradeTypeRespVO> tradeTypes) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("toward", toward);
        setArguments(arguments);
        this.tradeTypes = tradeTypes;
    }

    private TowardEnum toward() {
        return (TowardEnum) requireArguments().getSerializable("toward");
    }

    private void showTradeTypes() {
        List<String> names = new ArrayList<>();
        if (tradeTypes != null) {
            for (QueryTradeTypeRespVO tradeType : tradeTypes) {
                names.add(tradeType.getTradeTypeName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        emptyPromptView.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_type, container, false);
        listView = rootView.findViewById(R.id.lv_trade_type);
        emptyPromptView = rootView.findViewById(R.id.tv_prompt_for_empty_trade_type);
        emptyPromptView.setText("暂无" + toward().getShow() + "类型");
        if (tradeTypes == null) {
            tradeTypes = TradeTypeCache.getTradeTypes(toward());
        }
        showTradeTypes();
        TradeTypeCache.observable.registerObserver(cacheObserver);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        TradeTypeCache.observable.unregisterObserver(cacheObserver);
        super.onDestroyView();
    }
}
