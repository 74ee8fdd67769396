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
import com.taltarix.dodo.adapter.NotifyTemplateAdapter;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.domain.vo.QueryNotifyTemplateRespVO;
import com.taltarix.dodo.util.Logger;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class NotifyTemplateFragment extends Fragment {

    private RecyclerView templateList;
    private TextView emptyPromptView;
    private final DataSetObserver cacheObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showTemplates();
        }
    };

    /**
     * Shows either the empty prompt or the list, never both. A null or empty cache shows only the
     * prompt; otherwise a new adapter over the cached list is bound on every call.
     */
    private void showTemplates() {
        List<QueryNotifyTemplateRespVO> notifyTemplates = TemplateCache.getNotifyTemplates();
        // Logs the whole list as JSON on every call, including when the cache returns null.
        Logger.log(JSON.toJSONString(notifyTemplates));
        if (notifyTemplates == null || notifyTemplates.size() == 0) {
            emptyPromptView.setVisibility(View.VISIBLE);
            templateList.setVisibility(View.GONE);
        } else {
            NotifyTemplateAdapter adapter = new NotifyTemplateAdapter(getActivity(), notifyTemplates);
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
        // One span laid out vertically, so the items stack in a single column.
        templateList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Runs only after both views are found, because showTemplates uses both fields. Each
        // later load of the cache shows the list again while the view lives.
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
