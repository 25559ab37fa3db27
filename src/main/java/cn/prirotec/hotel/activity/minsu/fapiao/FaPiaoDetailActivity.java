/*
 * Shows one past invoice, passed in as a serialized bean, and offers follow-up actions. onCreate
 * reads the "bean" extra before initView runs. initView sets the status text and hides rows and
 * buttons based on the bean's status, title type and reopen flags, then fills the text views.
 * Clicks either open the order list for the invoice id or pass the same bean to the reopen or
 * resend screen.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;

/**
 * 发票详情(开票历史的点击)
 */

public class FaPiaoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_taitou)
    TextView tvTaitou;
    @BindView(R.id.tv_shuihao)
    TextView tvShuihao;
    @BindView(R.id.tv_total_order_num)
    TextView tvTotalOrderNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.btn_reopen)
    Button btnReopen;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.ll_shuihao)
    LinearLayout llShuihao;

    private FaPiaoHistoryBean faPiaoHistoryBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_piao_detail);
        ButterKnife.bind(this);
        // This must run before initView, which dereferences the bean; start is what writes the
        // "bean" extra.
        faPiaoHistoryBean = (FaPiaoHistoryBean) getIntent().getSerializableExtra("bean");

        initView();

        initToolbar();
        setTitle("发票详情");
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Status 1 hides both buttons. Any other status value shows as invoiced and leaves both
        // buttons as the layout defines them.
        if (faPiaoHistoryBean.getInvoiceStatus() == 1) {
            tvStatus.setText("开票中");
            btnReopen.setVisibility(View.GONE);
            btnResend.setVisibility(View.GONE);
        } else { //已开票(已完成)
            tvStatus.setText("已开票");
        }
        //隐藏纳税人识别号
        if(faPiaoHistoryBean.getTitleType()==1){
            // The tax number row is shown only for title type 1 and hidden for every other value.
            llShuihao.setVisibility(View.VISIBLE);
        }else {
            llShuihao.setVisibility(View.GONE);
        }

        // Both checks run whatever the status is. isOpen is checked first, so an invoice that is
        // both reopened and overdue shows only the reopened message.
        if (faPiaoHistoryBean.isOpen()) {
            tvDetailStatus.setText("该订单已重开过发票,无法在线申请重开,详情询客服");
            btnReopen.setVisibility(View.GONE);
        } else if (faPiaoHistoryBean.isOverDate()) {
            tvDetailStatus.setText("开票已超过90天，无法在线申请重开，请详询客服。");
            btnReopen.setVisibility(View.GONE);
        }

        // Concatenating with an empty string makes each value a String, so numeric fields are
        // shown as text instead of being taken by setText as a resource id.
        tvTaitou.setText("" + faPiaoHistoryBean.getInvoiceTitle());//抬头
        tvShuihao.setText("" + faPiaoHistoryBean.getTaxNumbe());//税号
        tvTotalPrice.setText("" + faPiaoHistoryBean.getInvoiceAmount());//总金额
        tvTime.setText("" + faPiaoHistoryBean.getCreateTime());//时间
        tvEmail.setText("" + faPiaoHistoryBean.getEmail());//邮箱
        // For example, an order count of 3 is placed between the two fixed text pieces to read as
        // one invoice containing 3 orders.
        tvTotalOrderNum.setText("一张发票，含" + faPiaoHistoryBean.getOrderNum() + "个订单");
    }

    public static void start(Context activity,FaPiaoHistoryBean bean) {
        Intent intent = new Intent(activity, FaPiaoDetailActivity.class)
                .putExtra("bean",bean);
        activity.startActivity(intent);
    }

    @OnClick({R.id.tv_total_order_num, R.id.btn_reopen, R.id.btn_resend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_total_order_num:
                // The invoice id is turned into a string because the order detail screen reads its
                // "id" extra as a String.
                FaPiaoOrderDetailActivity.start(this,""+faPiaoHistoryBean.getInvoiceId());
                break;
            case R.id.btn_reopen:
                FaPiaoReopenActivity.start(this,faPiaoHistoryBean);
                break;
            case R.id.btn_resend:
                FaPiaoResendActivity.start(this,faPiaoHistoryBean);
                break;
        }
    }
}
