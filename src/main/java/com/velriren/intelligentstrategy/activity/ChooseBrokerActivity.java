/*
 * Shows brokers sorted by pinyin and grouped under section headers, lets the user jump to a
 * section or filter by name, and reports the picked broker. loadData fetches the list, sorts it
 * and inserts a header row before each new pinyin value. Headers are plain GmBroker objects with
 * type 1, and real brokers have type 0. processSearch relies on that flag to rebuild the groups
 * from matching brokers only. A tap posts an event to EventBus and closes the screen.
 */
package com.velriren.intelligentstrategy.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.widget.WaveSideBar;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.BrokerAdapter;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmBroker;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists brokers grouped under pinned pinyin section headers. Picking a row posts
 * ACCOUNT_CHOOSE_BROKER with the chosen broker and closes the screen.
 */
public class ChooseBrokerActivity extends IntelligentBaseActivity {
    @BindView(android.R.id.list)
    PinnedSectionListView list;
    @BindView(R.id.etv_search)
    EditText etvSearch;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;

    /**
     * Holds the rows shown in the list, both header rows and broker rows, and is created in
     * initView.
     */
    private BrokerAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_choose_brokers);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("选择期货公司");
        list.setAdapter(mAdapter = new BrokerAdapter(mContext));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The payload is the broker id and name joined by "!", as in "12!name". The
                // position must be a broker row, because a header row has no name set here.
                EventBus.getDefault().post(new BaseEvent(EventConstant.ACCOUNT_CHOOSE_BROKER, mAdapter.getItem(position).getId() + "!" + mAdapter.getItem(position).getBrokerName()));
                finish();
            }
        });
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                Log.d(WaveSideBar.class.getSimpleName(), index);
                // Header rows carry their group's pinyin and come before their brokers, so the
                // first match is the header. The list scrolls so that the section starts at the
                // top.
                List<GmBroker> itemList = mAdapter.getItemList();
                for (int i = 0; i < itemList.size(); i++) {
                    GmBroker item = itemList.get(i);
                    if (TextUtils.equals(item.getPinyin(), index)) {
                        list.setSelection(i);
                        break;
                    }
                }
            }
        });
        etvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    processSearch(etvSearch.getText().toString().trim());
                }
                // Returning false leaves the editor action to its default handling even after a
                // search.
                return false;
            }
        });
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        layoutRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Only the top edge is enabled above, so every pull reloads the whole list
                    // from the server.
                    loadData(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getBrokers(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<GmBroker>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmBroker>> call, Response<ApiResponse<GmBroker>> response) {
                super.onResponse(call, response);
                // The spinner stops before the outcome is checked, so it also stops on error
                // replies.
                layoutRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmBroker> data = new ArrayList();
                        if (response.body().getData() != null && response.body().getData().size() != 0) {
                            List<GmBroker> list = response.body().getData();
                            Collections.sort(list, new Comparator<GmBroker>() {
                                @Override
                                public int compare(GmBroker broker, GmBroker other) {
                                    if (broker.getPinyin() != null && other.getPinyin() != null) {
                                        // The nested ternary turns the sign of compareTo into
                                        // exactly -1, 0 or 1.
                                        return broker.getPinyin().compareTo(other.getPinyin()) <= 0 ? broker.getPinyin().compareTo(other.getPinyin()) < 0 ? -1 : 0 : 1;
                                    }
                                    // brokers without pinyin go last
                                    return broker.getPinyin() == null ? other.getPinyin() == null ? 0 : 1 : -1;
                                }
                            });
                            // One pass over the sorted list adds a header whenever the pinyin
                            // changes. For example, pinyins A, A, B give header A, A1, A2, header
                            // B, B1.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0 || !TextUtils.equals(list.get(i).getPinyin(), list.get(i - 1).getPinyin())) {
                                    GmBroker item = new GmBroker();
                                    item.setPinyin(list.get(i).getPinyin());
                                    // Type 1 marks a header row. processSearch skips these rows
                                    // when it filters.
                                    item.setType(1);
                                    data.add(item);
                                }
                                data.add(list.get(i));
                            }
                            mAdapter.setItems(data);
                        } else {
                            // A null or empty reply empties the list instead of keeping the old
                            // rows.
                            mAdapter.clearItems();
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }
        });
    }

    private void processSearch(String keyWord) {
        // An empty or blank keyword reloads the full list from the server instead of filtering.
        if (TextUtils.isEmpty(keyWord)) {
            loadData(false);
        } else {
            List<GmBroker> data = new ArrayList();
            List<GmBroker> list = new ArrayList();
            // The filter runs over the adapter's current rows, not a fresh fetch. Only type 0
            // broker rows are tested, with a case-sensitive substring match on the name.
            for (GmBroker item : mAdapter.getItemList()) {
                if (item.getType() == 0 && item.getBrokerName().contains(keyWord)) {
                    list.add(item);
                }
            }
            // The matches keep the adapter's pinyin order, so the header pass used in loadData
            // rebuilds groups only for sections that still have brokers.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0 || !TextUtils.equals(list.get(i).getPinyin(), list.get(i - 1).getPinyin())) {
                    GmBroker item = new GmBroker();
                    item.setPinyin(list.get(i).getPinyin());
                    item.setType(1);
                    data.add(item);
                }
                data.add(list.get(i));
            }
            mAdapter.setItems(data);
        }
    }
}
