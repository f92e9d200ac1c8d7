/*
 * Shows the user's trading accounts in a list filled by loadData from the getAccounts request. The
 * list reloads whenever an ACCOUNT_ADD, ACCOUNT_DEL or ACCOUNT_EDIT event arrives. Tapping a row
 * opens that account's details. The 添加 title button, set once a load succeeds, opens the edit
 * screen in add mode.
 */
package com.velriren.intelligentstrategy.activity;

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
import com.velriren.intelligentstrategy.adapter.AccountManagementAdapter;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUserAccount;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 帐号管理
 */
public class AccountManagementActivity extends IntelligentBaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;

    private AccountManagementAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_account_management);
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // init from failing; onDestroy guards unregister the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("帐号管理");
        // The adapter is kept in mAdapter so the item click handler and loadData work on the same
        // list data.
        lv.setAdapter(mAdapter = new AccountManagementAdapter(mContext));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AccountDetailsActivity.accountDetails(mContext, mAdapter.getItem(position));
            }
        });
        // Turns off pull-to-refresh; the list is refreshed only through loadData, for example on
        // the events handled below.
        layoutRefresh.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getAccounts(Session.getSessionKey(), null).enqueue(new BaseCallback<ApiResponse<GmUserAccount>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmUserAccount>> call, Response<ApiResponse<GmUserAccount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().isSccessful() == false) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmUserAccount> data = response.body().getData();
                        mAdapter.setItems(data);
                        // An empty result hides the whole refresh layout, list included, rather
                        // than showing an empty list.
                        if (data.isEmpty()) {
                            layoutRefresh.setVisibility(View.GONE);
                        } else {
                            layoutRefresh.setVisibility(View.VISIBLE);
                        }
                        // The 添加 button is installed only after a successful load, and each reload
                        // sets it again with a new listener.
                        titleBuilder.setRightText("添加").setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AccountEditActivity.accountEdit(mContext, null);
                            }
                        });
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmUserAccount>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    @Subscribe
    public void eventBus(BaseEvent baseEvent) {
        switch (baseEvent.getEventId()) {
            case EventConstant.ACCOUNT_ADD:
            case EventConstant.ACCOUNT_DEL:
            case EventConstant.ACCOUNT_EDIT:
                // Reloads the whole list from the server instead of patching the adapter; the
                // event's payload is not read.
                loadData();
                break;
        }
    }

}
