/*
 * Shows a paged list of strategies that can be reordered and filtered, and opens a strategy's
 * details on tap. The two tabs open an order dialog and a filter dialog, and those dialogs report
 * back through EventBus events handled in eventBus, which sets orderBy or the filter fields and
 * reloads. loadData sends every current order and filter value plus pageNo in one request, and
 * replaces or appends the adapter's items. Pulling down reloads from page 1 and pulling up loads
 * the next page. EventBus registration in init is matched by unregistration in onDestroy.
 */
package com.velriren.intelligentstrategy.fragment;

import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.StrategyDetailsActivity;
import com.velriren.intelligentstrategy.adapter.StrategyAdapter;
import com.velriren.intelligentstrategy.constant.Constants;
import com.velriren.intelligentstrategy.dialog.StrategyFilterDialog;
import com.velriren.intelligentstrategy.dialog.StrategyOrderDialog;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmQuant;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class StrategyFragment extends IntelligentBaseFragment {
    @BindView(R.id.tv_tab_1)
    TextView tvTab1;
    @BindView(R.id.tv_tab_2)
    TextView tvTab2;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.layout_refresh)
    SwipyRefreshLayout layoutRefresh;
    private StrategyAdapter mAdapter;

    private String name;
    private String orderBy;
    private String productId;

    /**
     * Each filter bound is null when its field was left blank in the filter dialog. Otherwise it
     * holds the entered number, the two rates divided by 100 (they are shown as percents).
     */
    private Double benefitRateBegin;
    private Double yearRateBegin;
    private Double portionBegin;
    private Double benefitBegin;
    private Double benefitRateEnd;
    private Double yearRateEnd;
    private Double portionEnd;
    private Double benefitEnd;

    /**
     * Next page to request. A fresh load resets it to 1 and each successful response adds 1. For
     * example, the first load asks for page 1 and leaves 2, a pull up asks for page 2 and leaves
     * 3, and a pull down starts again at 1.
     */
    private int pageNo = 1;
    /**
     * Set by a filter event and cleared only when a fresh load returns no items. A non-empty
     * result leaves it set.
     */
    private boolean isSearch = false; //筛选后首次加载无结果时提示

    @Override
    protected int setConvertView() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void init() {
        super.init();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is kept in mAdapter because the item click handler and both load paths read
        // or replace its items.
        lv.setAdapter(mAdapter = new StrategyAdapter(mContext, Constants.STRATEGY_MAIN));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's current items, and the details screen
                // receives the strategy id as a string.
                GmQuant item = mAdapter.getItem(position);
                StrategyDetailsActivity.strategyDetails(mContext, String.valueOf(item.getId()));
            }
        });

        layoutRefresh.setDistanceToTriggerSync(60);
        layoutRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
        layoutRefresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads from the first page. A pull in any other direction
                // appends the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP)
                    loadData(false);
                else
                    loadData(true);
            }
        });
    }

    @Override
    protected void loadData(boolean loadMore) {
        super.loadData(loadMore);

        if (!loadMore)
            pageNo = 1;

        // Null filter fields are passed as they are, so one request carries the current order,
        // filters and page for both fresh and appended loads.
        Call<ApiResponse<GmQuant>> call = mAppHelper.apiService().getQuant(Session.getSessionKey(), name, productId, orderBy, benefitRateBegin,
                yearRateBegin, portionBegin, benefitBegin, benefitRateEnd,
                yearRateEnd, portionEnd, benefitEnd, pageNo);
        call.enqueue(new BaseCallback<ApiResponse<GmQuant>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmQuant>> call, Response<ApiResponse<GmQuant>> response) {
                super.onResponse(call, response);
                // Stops the spinner on every response path, including the error branches below,
                // unless unbind has already cleared the view.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (response.isSuccessful()) {
                    // A response body marked unsuccessful either means the session token expired,
                    // which sends the user to login and closes the host activity, or shows the
                    // server's message.
                    if (!response.body().isSccessful()) {
                        if (response.body().isTokenExpire()) {
                            toLogin();
                            getActivity().finish();
                        } else
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmQuant> data = response.body().getData();

                        // Appending keeps earlier pages on screen. A fresh load replaces them, and
                        // only then is the empty-result toast considered.
                        if (loadMore) {
                            mAdapter.addItems(data);
                        } else {
                            mAdapter.setItems(data);
                            if (isSearch && data.size() == 0) {
                                isSearch = false;
                                Toast.makeText(mContext, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Incremented for fresh loads too, so after page 1 is shown the next pull
                        // up asks for page 2.
                        pageNo++;
                    }
                } else {
                    // An HTTP error status leaves pageNo unchanged, so a retry asks for the same
                    // page.
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmQuant>> call, Throwable t) {
                super.onFailure(call, t);
                // The same applies to a network failure: the page is not advanced and the spinner
                // is stopped.
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_tab_1, R.id.tv_tab_2})
    public void onClick(View view) {
        // DialogFragment.show adds the dialog with this transaction and commits it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.tv_tab_1:
                clearSelected();
                // The tab stays highlighted while its dialog is open. The dialog-dismiss event
                // clears the highlight.
                view.setSelected(true);
                StrategyOrderDialog.newInstance(0).show(ft, "");
                break;
            case R.id.tv_tab_2:
                clearSelected();
                view.setSelected(true);
                StrategyFilterDialog.newInstance().show(ft, "");
                break;
        }
    }

    //=============== EventBus 开始 ==============
    @Subscribe
    public void eventBus(BaseEvent event) {
        switch (event.getEventId()) {
            case EventConstant.STRATEGY_DIALOG_DISMISS: //对话框关闭
                clearSelected();
                break;
            case EventConstant.STRATEGY_ORDER: //排序方式
                // obj1 holds the choice as a number. For example, "2" sets orderBy to benefitRate
                // and labels the tab with the rate order. A value outside 0 to 4 leaves orderBy
                // and the label unchanged but still reloads, and non-numeric text throws
                // NumberFormatException.
                switch (Integer.parseInt(event.getObj1())) {
                    case 0:
                        orderBy = "";
                        tvTab1.setText("排序");
                        break;
                    case 1:
                        orderBy = "benefit";
                        tvTab1.setText("按累积盈利");
                        break;
                    case 2:
                        orderBy = "benefitRate";
                        tvTab1.setText("按盈利率");
                        break;
                    case 3:
                        orderBy = "follow";
                        tvTab1.setText("按跟随人数");
                        break;
                    case 4:
                        orderBy = "yearRate";
                        tvTab1.setText("按年化收益率");
                        break;
                }
                loadData();
                break;
            case EventConstant.STRATEGY_FILTER: //筛选结果
                // Nine "!"-separated slots in this order: rate from/to, year rate from/to, portion
                // from/to, benefit from/to, name. String.split drops trailing empty strings, so
                // the name slot must hold at least a placeholder for split[8] to exist.
                String[] split = event.getObj1().split("!");
                // Blank or whitespace-only means no bound. A rate such as "15" becomes 0.15.
                // Net worth and profit are shown as they are, so they are taken as entered.
                benefitRateBegin = TextUtils.isEmpty(split[0].trim()) ? null : Double.parseDouble(split[0]) / 100;
                benefitRateEnd = TextUtils.isEmpty(split[1].trim()) ? null : Double.parseDouble(split[1]) / 100;
                yearRateBegin = TextUtils.isEmpty(split[2].trim()) ? null : Double.parseDouble(split[2]) / 100;
                yearRateEnd = TextUtils.isEmpty(split[3].trim()) ? null : Double.parseDouble(split[3]) / 100;
                portionBegin = TextUtils.isEmpty(split[4].trim()) ? null : Double.parseDouble(split[4]);
                portionEnd = TextUtils.isEmpty(split[5].trim()) ? null : Double.parseDouble(split[5]);
                benefitBegin = TextUtils.isEmpty(split[6].trim()) ? null : Double.parseDouble(split[6]);
                benefitEnd = TextUtils.isEmpty(split[7].trim()) ? null : Double.parseDouble(split[7]);
                // A blank name comes as the dialog's " " placeholder and means no name.
                name = TextUtils.isEmpty(split[8].trim()) ? null : split[8];

                // Marking the search before a fresh page-1 load lets the callback warn when the
                // filter matches nothing.
                isSearch = true;
                loadData(false);
                break;
        }
    }

    /**
     * Clears both tabs, because only one of them is marked selected at a time.
     */
    private void clearSelected() {
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
    }
    //=============== EventBus 结束 ==============
}
