/*
 * Shows exchanges and their instruments as cells in a four-column grid, with an auto-scrolling
 * image banner above it. initView builds the grid and its click handling, and must run before
 * loadData's callbacks fill the adapter. loadData sends two independent asynchronous requests. The
 * exchange request flattens each exchange into one run of cells. The picture request turns each
 * picture into a banner page that opens its link. Cells whose productId is "!" are padding and
 * ignore taps.
 */
package com.velriren.intelligentstrategy.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.adapter.MyPagerAdapter;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.CommonH5Activity;
import com.velriren.intelligentstrategy.activity.QuotesDetailsActivity;
import com.velriren.intelligentstrategy.adapter.DividerGridItemDecoration;
import com.velriren.intelligentstrategy.adapter.QuotesExchangeAdapter;
import com.velriren.intelligentstrategy.adapter.RecyclerViewAdapter;
import com.velriren.model.GmExchange;
import com.velriren.model.GmPic;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuotesFragment extends IntelligentBaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpager;
    /**
     * Created in initView and shared with the click listener and the exchange callback, which
     * replaces its whole data set.
     */
    private QuotesExchangeAdapter mAdapter;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_quotes;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerview.setHasFixedSize(true);
        // Four spans, laid out vertically; the flattened list from loadData flows through these
        // four columns in order.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerview.addItemDecoration(new DividerGridItemDecoration(mContext));
        // The adapter is assigned inline so the listener below can read the tapped item from
        // mAdapter.
        recyclerview.setAdapter(mAdapter = new QuotesExchangeAdapter());
        mAdapter.setOnItemClickLitener(new RecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // "!" marks a placeholder cell that fills up a row
                if(!TextUtils.equals("!",mAdapter.getItem(position).getProductId())){
                    // Instrument cells carry their parent exchange's exchangeId, so the details
                    // screen receives both ids from the single item.
                    QuotesDetailsActivity.quotesDetails(mContext, mAdapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        mAppHelper.apiService().getExchange(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<GmExchange>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmExchange>> call, Response<ApiResponse<GmExchange>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The HTTP status passed, but the body can still report failure; that case
                    // shows the server's message instead of the generic one.
                    if (response.body().isSccessful()) {
                        List<GmExchange> data = response.body().getData();
                        List<GmExchange> mList = new ArrayList<>();
                        // With null or empty data, mList stays empty and setData below still runs,
                        // which leaves the grid empty.
                        if (data != null && data.size() > 0) {
                            for (GmExchange exchange : data) {
                                // An exchange with no instrument string adds no cells at all, not
                                // even its own header cell.
                                if (!TextUtils.isEmpty(exchange.getInsts())) {
                                    // Each exchange fills one row of seven cells: the exchange itself, then its
                                    // instruments ("name|productId"), padded with placeholder cells
                                    String array[] = exchange.getInsts().split(",");
                                    for (int i = 0; i < 7; i++) {
                                        if (i == 0) {
                                            mList.add(exchange);
                                        } else {
                                            // Worked case with three instruments: i = 1, 2, 3 give
                                            // 2, 1, 0 ≥ 0 and add array[0..2]; i = 4, 5, 6 give
                                            // negatives and add three placeholders, so 7 cells in
                                            // all. Instruments past the sixth are never reached.
                                            if (array.length - i >= 0) {
                                                String item[] = array[i - 1].split("\\|");
                                                // An entry without a "|" adds nothing, so that
                                                // exchange's run comes out shorter than seven cells
                                                // and later cells shift position in the grid.
                                                if (item.length > 1) {
                                                    GmExchange instrument = new GmExchange();
                                                    instrument.setName(item[0]);
                                                    instrument.setExchangeId(exchange.getExchangeId());
                                                    instrument.setProductId(item[1]);
                                                    mList.add(instrument);
                                                }
                                            } else {
                                                GmExchange placeholder = new GmExchange();
                                                placeholder.setProductId("!");
                                                mList.add(placeholder);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list is built fresh on each response, so a reload replaces the old
                        // cells rather than appending to them.
                        mAdapter.setData(mList);
                    } else {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmExchange>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });

        // The banner request runs in parallel with the exchange request; neither waits for the
        // other.
        mAppHelper.apiService().getPic(Session.getSessionKey(), "2").enqueue(new BaseCallback<ApiResponse<GmPic>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPic>> call, Response<ApiResponse<GmPic>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        // An expired token sends the user to login and closes the hosting activity
                        // rather than showing an error.
                        if (response.body().isTokenExpire()) {
                            toLogin();
                            getActivity().finish();
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                        }
                    } else {
                        List<GmPic> pics = response.body().getData();
                        // An empty picture list leaves the banner as it was.
                        if (!pics.isEmpty()) {
                            initViewpagerBanner(pics);
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<GmPic>> call, Throwable t) {
                // Only the base callback runs here, so a failed banner request shows no message of
                // its own.
                super.onFailure(call, t);
            }
        });
    }

    private void initViewpagerBanner(List<GmPic> pics) {
        List<View> imageViews = new ArrayList<>();
        for (GmPic pic : pics) {
            // Each picture inflates its own item layout with no parent; only the image view inside
            // it becomes the page.
            RoundedImageView imageView = (RoundedImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_default_item_ad, null).findViewById(R.id.image);
            Glide.with(mContext).load(LoadImageUtil.getLoadImageUrl(pic.getPic())).into(imageView);
            imageViews.add(imageView);
            // The lambda captures this pic, so each page opens its own link, titled with the app
            // name.
            imageView.setOnClickListener((view) -> {
                CommonH5Activity.loadHtml(mContext, getString(R.string.app_name), pic.getLink());
            });
        }
        // The adapter is rebuilt from the new page list each time pictures arrive, and auto-scroll
        // starts only once the pages are set.
        viewpager.setAdapter(new MyPagerAdapter(imageViews));
        viewpager.setBorderAnimation(false);
        viewpager.startAutoScroll();
    }
}
