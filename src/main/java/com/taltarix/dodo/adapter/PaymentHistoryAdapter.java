package com.taltarix.dodo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltarix.dodo.Application;
import com.taltarix.dodo.R;
import com.taltarix.dodo.component.activity.PaymentInfoActivity;
import com.taltarix.dodo.api.PaymentApiFactory;
import com.taltarix.dodo.domain.enums.TowardEnum;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.util.DateUtils;
import com.taltarix.dodo.network.callback.ResponseCallback;

import java.util.List;

/**
 * 支付记录RecyclerView适配器
 *
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryViewHolder> implements View.OnClickListener {
    /**
     * Held by reference, so a delete below also removes the item from the caller's list.
     */
    private List<QueryHistoryRespVO> records;
    private Context context;
    private LayoutInflater inflater;

    public PaymentHistoryAdapter(Context context, List<QueryHistoryRespVO> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHistoryViewHolder holder, int position) {
        QueryHistoryRespVO record = records.get(position);

        String businessName = "收款人：" + record.getBusinessName();
        // A null amount shows only the direction symbol. Otherwise the symbol is put before the
        // amount's toString, e.g. symbol + "12.50".
        String amount = record.getAmount() != null ? record.getAmount().toString() : "";
        amount = TowardEnum.getSymbolByName(record.getTowardCode()) + amount;

        holder.payTypeView.setText(record.getPayTypeName());
        holder.typeView.setText(record.getTradeTypeName());
        holder.businessNameView.setText(businessName);
        holder.amountView.setText(amount);
        holder.contentView.setText(record.getContent());
        // Only the time of day is shown; the date is not in this text.
        holder.dateView.setText(DateUtils.format(record.getCreateTime(), "HH:mm:ss"));
        // Both clickable views carry the record so the shared onClick can find it.
        holder.rootLayout.setTag(record);
        holder.deleteView.setTag(record);

        // The adapter is the single listener for every row; onClick tells the targets apart by
        // view id.
        holder.rootLayout.setOnClickListener(this);
        holder.deleteView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * The switch needs constant ids, and lint warns that resource ids may not be final.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        Object object = v.getTag();
        // Views without a record tag are ignored.
        if (!(object instanceof QueryHistoryRespVO)) {
            return;
        }
        final QueryHistoryRespVO record = (QueryHistoryRespVO) object;
        switch (v.getId()) {
            case R.id.rl_item_root:
                Intent intent = new Intent(context, PaymentInfoActivity.class);
                Bundle bundle = new Bundle();
                // The record is passed whole as a Serializable extra.
                bundle.putSerializable("payment_info", record);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;

            case R.id.tv_delete:
                // 提交删除请求
                PaymentApiFactory.createPaymentApi()
                        .deletePayment(Application.token, record.getHistoryId())
                        .enqueue(new ResponseCallback(context){
                            @Override
                            protected void onSuccess(Object data) {
                                // The list changes only after the server reports success, so a
                                // failed delete leaves the row in place.
                                records.remove(record);
                                // Redraws every row, since the removed record's position is not
                                // tracked.
                                notifyDataSetChanged();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public PaymentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_pay_record, parent, false);
        return new PaymentHistoryViewHolder(view);
    }

    /**
     * 支付记录RecyclerView适配器的viewHolder
     */
    class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView payTypeView;
        private TextView typeView;
        private TextView businessNameView;
        private TextView dateView;
        private TextView contentView;
        private TextView amountView;
        private RelativeLayout rootLayout;
        private TextView deleteView;

        public PaymentHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            businessNameView = itemView.findViewById(R.id.tv_item_business_name);
            typeView = itemView.findViewById(R.id.tv_item_type);
            payTypeView = itemView.findViewById(R.id.tv_item_payType);
            dateView = itemView.findViewById(R.id.tv_item_date);
            contentView = itemView.findViewById(R.id.tv_item_content);
            amountView = itemView.findViewById(R.id.tv_item_amount);
            rootLayout = itemView.findViewById(R.id.rl_item_root);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }
    }
}
