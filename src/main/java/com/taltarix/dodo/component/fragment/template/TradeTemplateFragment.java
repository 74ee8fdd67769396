package com.taltarix.dodo.component.fragment.template;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.taltarix.dodo.R;
import com.taltarix.dodo.adapter.TradeTemplateAdapter;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;

import java.util.List;

public class TradeTemplateFragment extends Fragment {
    private RecyclerView templateList;
    private TextView     emptyPromptView;
    private final DataSetObserver cacheObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showTemplates();
        }
    };

    /**
     * Same rule as the notify list: a null or empty cache shows only the prompt; otherwise a new
     * adapter is bound and the prompt is hidden.
     */
    private void showTemplates() {
        List<QueryTradeTemplateRespVO> tradeTemplates = TemplateCache.getTradeTemplates();
        if (tradeTemplates == null || tradeTemplates.size() == 0) {
            emptyPromptView.setVisibility(View.VISIBLE);
            templateList.setVisibility(View.GONE);
        } else {
            TradeTemplateAdapter adapter = new TradeTemplateAdapter(getActivity(), tradeTemplates);
            templateList.setAdapter(adapter);
            templateList.setVisibility(View.VISIBLE);
            emptyPromptView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_template_type, null);
        templateList = rootView.findViewById(R.id.rv_template);
        emptyPromptView = rootView.findViewById(R.id.tv_prompt_for_empty_template);
        // A single vertical span gives one column of items.
        templateList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Needs both views and the layout manager in place first. The list follows each later
        // load of the cache while the view lives.
        showTemplates();
        TemplateCache.observable.registerObserver(cacheObserver);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        TemplateCache.observable.unregisterObserver(cacheObserver);
        super.onDestroyView();
    }
}
