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
import com.taltarix.dodo.domain.vo.NotifyTemplateReqVO;
import com.taltarix.dodo.domain.vo.QueryNotifyTemplateRespVO;
import com.taltarix.dodo.network.callback.ResponseCallback;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 消息通知模板RecyclerView适配器
 *
 */
public class NotifyTemplateAdapter extends RecyclerView.Adapter<NotifyTemplateAdapter.NotifyTemplateViewHolder> {
    /**
     * The caller's list is held by reference, not copied.
     */
    private List<QueryNotifyTemplateRespVO> templates;
    private Context context;
    private LayoutInflater inflater;

    public NotifyTemplateAdapter(Context context, List<QueryNotifyTemplateRespVO> templates) {
        this.context = context;
        this.templates = templates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyTemplateViewHolder holder, int position) {
        QueryNotifyTemplateRespVO template = templates.get(position);
        holder.templateNameView.setText(template.getTemplateName());
        holder.contentView.setText(template.getContent());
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
    public NotifyTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_mange_notify_template, parent, false);
        return new NotifyTemplateViewHolder(view);
    }

    /**
     * 消息通知模板RecyclerView适配器的viewHolder
     */
    class NotifyTemplateViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private TextView templateNameView;
        private TextView contentView;
        private CheckBox enableCheckBox;

        public NotifyTemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            templateNameView = itemView.findViewById(R.id.tv_template_name);
            contentView = itemView.findViewById(R.id.tv_content);
            enableCheckBox = itemView.findViewById(R.id.cb_enable);
            // One listener per holder; the template comes from the box's tag, not the holder's
            // position.
            enableCheckBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object object = buttonView.getTag();
            // Ignores changes while no template is bound to this box, as while one is being bound.
            if (!(object instanceof QueryNotifyTemplateRespVO)) {
                return;
            }
            QueryNotifyTemplateRespVO template = (QueryNotifyTemplateRespVO) object;
            //组装更新请求
            NotifyTemplateReqVO notifyTemplateReqVO = new NotifyTemplateReqVO(
                    template.getPackageName(),
                    template.getTemplateName(),
                    template.getContent(),
                    (isChecked ? OptionEnum.YES : OptionEnum.NO).getCode());
            // Every field is copied from the template and only the enable code follows the box.
            // The update therefore changes only that flag.
            TemplateApiFactory.createTemplateApi()
                    .updateNotifyTemplate(template.getTemplateNotifyId(), Application.token, notifyTemplateReqVO)
                    .enqueue(new ResponseCallback(context){
                        @Override
                        protected void onSuccess(Object data) {
                            // The local template object is not updated; the cache reload carries
                            // the new enable state.
                            TemplateCache.loadNotifyTemplates();
                        }
                    });
        }
    }
}
