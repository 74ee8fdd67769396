package com.taltarix.dodo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.helper.TemplateCache;
import com.taltarix.dodo.api.TemplateApiFactory;
import com.taltarix.dodo.domain.enums.OptionEnum;
import com.taltarix.dodo.domain.vo.QueryTradeTemplateRespVO;
import com.taltarix.dodo.domain.vo.TradeTemplateReqVO;
import com.taltarix.dodo.network.callback.ResponseCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 交易模板RecyclerView适配器
 *
 */
public class TradeTemplateAdapter extends RecyclerView.Adapter<TradeTemplateAdapter.TradeTemplateViewHolder> {
    private List<QueryTradeTemplateRespVO> templates;
    private Context context;
    private LayoutInflater inflater;

    public TradeTemplateAdapter(Context context, List<QueryTradeTemplateRespVO> templates) {
        this.context = context;
        this.templates = templates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull TradeTemplateViewHolder holder, int position) {
        QueryTradeTemplateRespVO template = templates.get(position);
        holder.payTypeView.setText(template.getPayTypeName());
        holder.templateNameView.setText(template.getTemplateName());
        // The tag is cleared first: checking the box here calls onCheckedChanged, which then finds
        // no template and sends no update for the template last bound to this holder.
        holder.enableCheckBox.setTag(null);
        holder.enableCheckBox.setChecked(StringUtils.equals(template.getEnable(), OptionEnum.YES.getCode()));
        // The tag is how the listener finds which template this box belongs to.
        holder.enableCheckBox.setTag(template);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public TradeTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the notify template row layout; the pay type name appears in its content view.
        View view = inflater.inflate(R.layout.rv_item_mange_notify_template, parent, false);
        return new TradeTemplateViewHolder(view);
    }

    /**
     * 交易模板RecyclerView适配器的viewHolder
     */
    class TradeTemplateViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private TextView payTypeView;
        private TextView templateNameView;
        private CheckBox enableCheckBox;

        public TradeTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            // tv_content shows the pay type name in this layout.
            payTypeView = itemView.findViewById(R.id.tv_content);
            templateNameView = itemView.findViewById(R.id.tv_template_name);
            enableCheckBox = itemView.findViewById(R.id.cb_enable);
            // One listener per holder; the template comes from the box's tag, not the holder's
            // position.
            enableCheckBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object object = buttonView.getTag();
            // Ignores changes while no template is bound to this box, as while one is being bound.
            if (!(object instanceof QueryTradeTemplateRespVO)) {
                return;
            }
            QueryTradeTemplateRespVO template = (QueryTradeTemplateRespVO) object;
            //组装更新请求
            TradeTemplateReqVO tradeTemplateReqVO = new TradeTemplateReqVO();
            tradeTemplateReqVO.setPackageName(template.getPackageName());
            tradeTemplateReqVO.setPayType(template.getPayType());
            tradeTemplateReqVO.setActivityName(template.getActivityName());
            tradeTemplateReqVO.setTemplateName(template.getTemplateName());
            tradeTemplateReqVO.setAmountControl(template.getAmountControl());
            tradeTemplateReqVO.setAmountSourceControl(template.getAmountSourceControl());
            tradeTemplateReqVO.setBusinessControl(template.getBusinessControl());
            tradeTemplateReqVO.setGoodsControl(template.getGoodsControl());
            tradeTemplateReqVO.setContentControl(template.getContentControl());
            tradeTemplateReqVO.setPaymentTimeControl(template.getPaymentTimeControl());
            tradeTemplateReqVO.setEnable((isChecked ? OptionEnum.YES : OptionEnum.NO).getCode());
            TemplateApiFactory.createTemplateApi()
                    .updateTradeTemplate(template.getTemplateTradeId(), Application.token, tradeTemplateReqVO)
                    .enqueue(new ResponseCallback(context){
                        @Override
                        protected void onSuccess(Object data) {
                            // The local template object is not updated; the cache reload carries
                            // the new enable state.
                            TemplateCache.loadTradeTemplates();
                        }
                    });
        }
    }
}
