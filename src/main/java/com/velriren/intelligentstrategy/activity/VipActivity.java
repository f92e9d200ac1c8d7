/*
 * Shows the membership screen from an optional level object passed in the intent. initView picks
 * between two layouts: a non-member layout whose list rows open the payment screen for the tapped
 * level, and a member layout filled from that object. loadData fetches the list of levels from the
 * API and hands a non-empty result to the adapter. It shows an error popup when the request fails
 * or is rejected. The activity registers with EventBus in init and unregisters in onDestroy, and
 * finishes itself when one of three event ids arrives; initView relies on mData, which init sets.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.utils.StringUtils;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.UserLevelAdapter;
import com.velriren.model.UserLevelBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class VipActivity extends IntelligentBaseActivity {
    /**
     * The extra is added only for a non-null level, so the activity's hasExtra check tells whether
     * a level was passed.
     */
    public static void toVip(Context mContext, UserLevelBean data) {
        Intent intent = new Intent();
        intent.setClass(mContext, VipActivity.class);
        if (data != null) {
            intent.putExtra("data", data);
        }
        mContext.startActivity(intent);

    }

    @BindView(R.id.tv_no_vip)
    TextView tvNoVip;
    @BindView(R.id.img_vip_type)
    ImageView imgVipType;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.btn_renewal_fee)
    TextView btnRenewalFee;
    @BindView(R.id.layout_vip)
    LinearLayout layoutVip;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.lv)
    ListView lv;
    private UserLevelAdapter mAdapter;
    private UserLevelBean mData;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_vip);
        // Without the extra, mData stays null, which initView treats as having no level data.
        if(getIntent().hasExtra("data")){
            mData = (UserLevelBean) getIntent().getSerializableExtra("data");
        }

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("会员特权");
        // The adapter starts empty and is filled later by loadData; the row click listener below
        // reads items from this same adapter.
        lv.setAdapter(mAdapter = new UserLevelAdapter(mContext));
        // The non-member layout is chosen only when the user type is not 1 and no level was
        // passed; for example, user type 2 with a level in the intent still gets the member
        // layout.
        if (Session.getUserType() != 1&&mData==null) {
            layoutVip.setVisibility(View.GONE);
            tvNoVip.setVisibility(View.VISIBLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                   // Position i indexes the adapter's items, so the tapped row's level is the one
                   // handed to the payment screen.
                   VipPayActivity.toVipPay(mContext,(UserLevelBean) mAdapter.getItem(i));
                }
            });
        } else {
            layoutVip.setVisibility(View.VISIBLE);
            tvNoVip.setVisibility(View.GONE);
            // A member opened without the level data gets the member layout without its details.
            if (mData != null) {
                tvVipType.setText(mData.getName());
                tvVipDesc.setText("开通后可以跟随" + mData.getQuantLimit() + "个策略");
                Glide.with(mContext).load(LoadImageUtil.getLoadImageUrl(mData.getPic())).into(imgVipType);
                // The stored time is parsed to a date, turned into a timestamp through getTime and
                // formatted back as a day for the expiry line.
                tvTime.setText("到期时间:" + StringUtils.getCurrentDay(StringUtils.toGeneralDate(mData.getTime()).getTime()));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init, so the bus stops delivering events to
        // a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getUserLevel(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<UserLevelBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<UserLevelBean>> call, Response<ApiResponse<UserLevelBean>> response) {
                super.onResponse(call, response);
                // isSuccessful checks the HTTP status, while isSccessful on the body checks the
                // API's own result, whose message is shown when it fails.
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<UserLevelBean> list = response.body().getData();
                        // An empty list leaves the adapter's current items in place.
                        if (list.size() > 0) {
                            mAdapter.setItems(list);
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<UserLevelBean>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    @Subscribe
    public void eventBus(BaseEvent event) {
        // Ids 100100, 100101 and 100102 all close this screen; any other id is ignored.
        switch (event.getEventId()) {
            case 100100:
            case 100101:
            case 100102:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_renewal_fee)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_renewal_fee:
                // Renewal passes the level read from the intent, which is null when the screen was
                // opened without one.
                VipPayActivity.toVipPay(mContext,mData);
                break;
        }
    }
}
