/*
 * Shows the details of one payment record passed in through the launching Intent. initContentViews
 * looks up every TextView once, then initData reads the serialized record under the key
 * payment_info, and bindPaymentInfo copies its fields into those views. Because binding
 * dereferences the view fields, the views must be found before initData runs.
 */
package com.taltarix.dodo.component.activity;

import android.widget.TextView;

import com.taltarix.dodo.R;
import com.taltarix.dodo.domain.vo.QueryHistoryRespVO;
import com.taltarix.dodo.util.DateUtils;

/**
 * 消费详情页
 *
 */
public class PaymentInfoActivity extends AbstractTitleActivity {
    // 消费金额
    private TextView amountView;

    // 支付方式名称
    private TextView payTypeNameView;

    // 消费说明
    private TextView contentView;

    // 金额来源
    private TextView amountSourceView;

    // 消费商家名称
    private TextView businessNameView;

    // 消费类型
    private TextView tradeTypeView;

    // 消费商品名称
    private TextView goodsNameView;

    // 创建时间
    private TextView tradeDateView;

    // 保存方式
    private TextView saveMethodView;

    // 消费的详细信息
    private QueryHistoryRespVO paymentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_info;
    }

    @Override
    protected void initContentViews() {
        saveMethodView = findViewById(R.id.tv_save_method);
        businessNameView = findViewById(R.id.tv_business_name);
        amountView = findViewById(R.id.tv_amount);
        payTypeNameView = findViewById(R.id.tv_pay_type_name);
        amountSourceView = findViewById(R.id.tv_amount_from);
        goodsNameView = findViewById(R.id.tv_goods_name);
        tradeDateView = findViewById(R.id.tv_trade_date);
        tradeTypeView = findViewById(R.id.tv_trade_type);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * 绑定view所展示的数据
     */
    private void bindPaymentInfo() {
        // With no record in the Intent, the screen keeps its layout defaults and only the title is
        // set.
        if (null == paymentInfo) {
            return;
        }
        // Only the trade type name gets an explicit empty-string fallback; every other field is
        // passed to setText exactly as its getter returns it.
        String tradeTypeName = paymentInfo.getTradeTypeName() != null ? paymentInfo.getTradeTypeName() : "";
        this.businessNameView.setText(paymentInfo.getBusinessName());
        // String.valueOf turns the amount into its plain string form, with no currency symbol or
        // digit formatting applied.
        this.amountView.setText(String.valueOf(paymentInfo.getAmount()));
        this.payTypeNameView.setText(paymentInfo.getPayTypeName());
        this.amountSourceView.setText(paymentInfo.getAmountSource());
        this.goodsNameView.setText(paymentInfo.getGoodsName());
        // The creation time is shown on a 24-hour clock, down to the second.
        this.tradeDateView.setText(DateUtils.format(paymentInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        this.tradeTypeView.setText(tradeTypeName);
        this.contentView.setText(paymentInfo.getContent());
        this.saveMethodView.setText(paymentInfo.getSaveMethod());
    }

    @Override
    protected void initData() {
        setTitleText("消费详情");
        // The key must match the one the sender used, and the extra must be a QueryHistoryRespVO,
        // or this cast fails.
        paymentInfo = (QueryHistoryRespVO) this.getIntent().getSerializableExtra("payment_info");
        bindPaymentInfo();
    }

    @Override
    protected void setDefaultTitleVisibility() {
        // Only delegates to the parent, so the title keeps its default visibility.
        super.setDefaultTitleVisibility();
    }

}
