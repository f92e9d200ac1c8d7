/*
 * Shows one withdrawal record on a details screen. withdrawDetails launches the screen with the
 * record as a Serializable extra under the key "data". init sets the layout and reads that extra
 * back into data. initView then sets the title and copies the record's fields into the bound
 * TextViews.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmWithCardBean;

public class WithCardDetailsActivity extends IntelligentBaseActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_withcard_money)
    TextView tvWithcardMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_account_holder)
    TextView tvAccountHolder;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.tv_approval_money)
    TextView tvApprovalMoney;
    @BindView(R.id.tv_note)
    TextView tvNote;

    private GmWithCardBean data;

    /**
     * Any caller with a Context can open the screen this way; the bean travels as a Serializable
     * extra, so its class must be serializable.
     */
    public static void withdrawDetails(Context context,GmWithCardBean data){
        Intent intent = new Intent();
        intent.setClass(context,WithCardDetailsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_withcard_details);
        // When the extra is absent or null, data keeps its null default.
        if (getIntent().hasExtra("data")&&getIntent().getSerializableExtra("data")!=null){
            data = (GmWithCardBean) getIntent().getExtras().getSerializable("data");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("提现详情");
        // Every text set below comes from data, so this step relies on init having already stored
        // the record.
        tvAccount.setText(data.getTraderCode());
        tvWithcardMoney.setText(data.getMoneyApplied());
        tvBank.setText(data.getBankName());
        tvBankNo.setText(data.getBankCard());
        tvAccountHolder.setText(data.getBankUser());
        // The state string picks both the label and the colour: "0" shows pending review and "1"
        // shows approved, both in colorPrimary; any other value, for example "2", shows rejected
        // in colorRed.
        switch (data.getState()){
            case "0":
                tvApprovalStatus.setText("待审核");
                tvApprovalStatus.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                break;
            case "1":
                tvApprovalStatus.setText("同意");
                tvApprovalStatus.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
                break;
            default:
                tvApprovalStatus.setText("拒绝");
                tvApprovalStatus.setTextColor(ContextCompat.getColor(this,R.color.colorRed));
                break;
        }
        tvApprovalMoney.setText(data.getMoneySucced());
        tvNote.setText(data.getRemark());
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
