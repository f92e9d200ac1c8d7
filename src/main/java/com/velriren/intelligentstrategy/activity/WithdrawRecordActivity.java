/*
 * Lists the user's withdrawal records and opens the details screen for a tapped row. init sets the
 * layout and registers the activity with the default EventBus. initView sets the title, a
 * right-hand action that opens ApplyForWithdrawActivity, the adapter and the item click handler.
 * loadData fetches the list over the API and fills the adapter. A REFRESH_WITHDRAW event runs
 * loadData again, and onDestroy unregisters from EventBus.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.WithCardRecordAdapter;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmWithCardBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawRecordActivity extends IntelligentBaseActivity {

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Created in initView; both the row click handler and the response callback read it.
     */
    private WithCardRecordAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_withdraw_record);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // register also needs at least one @Subscribe method, which eventBus provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("提现记录").setRightText("提现").setRightOnClickListener(view -> {
            startActivity(new Intent(mContext, ApplyForWithdrawActivity.class));
        });
        lv.setAdapter(mAdapter = new WithCardRecordAdapter(this));
        lv.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // The tapped row's bean is passed to the details screen, which receives it
                        // as its "data" extra.
                        WithCardDetailsActivity.withdrawDetails(mContext,mAdapter.getItem(position));
                    }
                });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request carries the session key and runs asynchronously, so the callback fires after
        // this method returns; on Android, Retrofit delivers it on the main thread, which lets it
        // touch the adapter and show a HUD.
        mAppHelper
                .apiService()
                .getWithdrawList(Session.getSessionKey())
                .enqueue(
                        new BaseCallback<ApiResponse<GmWithCardBean>>() {
                            @Override
                            public void onResponse(
                                    Call<ApiResponse<GmWithCardBean>> call,
                                    Response<ApiResponse<GmWithCardBean>> response) {
                                super.onResponse(call, response);
                                if (response.isSuccessful()) {
                                    // A successful HTTP status can still carry a failed API
                                    // result, and its message is shown in an error HUD.
                                    if (!response.body().isSccessful()) {
                                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                                    } else {
                                        List<GmWithCardBean> data = response.body().getData();
                                        // A null or empty list leaves the adapter unchanged, so if
                                        // a refresh returns no records, the rows from the last
                                        // load stay on screen.
                                        if (data != null&& data.size()>0) {
                                            mAdapter.setItems(data);
                                        }
                                    }
                                } else {
                                    // Non-2xx responses here and transport failures in onFailure
                                    // both show the same fixed request-failed message.
                                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                                }
                            }
                            @Override
                            public void onFailure(
                                    Call<ApiResponse<GmWithCardBean>> call, Throwable t) {
                                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded the same way as the registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        // Only REFRESH_WITHDRAW is handled; every other id is ignored.
        switch (baseEvent.getEventId()) {
            case EventConstant.REFRESH_WITHDRAW:
                loadData();
                break;
        }
    }
}
