/*
 * Loads price history for one quote and draws it as either a time-share line or a candlestick
 * chart. newInstance stores the quote id and a type code in the arguments, onCreate copies them
 * into fields, and loadData sends both with the session key to getKLine. The callback turns each
 * GmKMarket record into a HisData with a millisecond timestamp. Type "0" then shows and fills the
 * time line, while any other type shows the K-line with volume, and the unused view is hidden. An
 * expired token calls toLogin; other failures show an error HUD.
 */
package com.velriren.intelligentstrategy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.guoziwei.klinelib.chart.KLineView;
import com.guoziwei.klinelib.chart.TimeLineView;
import com.guoziwei.klinelib.model.HisData;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.model.GmKMarket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class QuotesTypeFragment extends IntelligentBaseFragment {

    @BindView(R.id.kline)
    KLineView kline;
    @BindView(R.id.timeline)
    TimeLineView timeline;

    /**
     * Type code sent to getKLine; "0" selects the time line, and any other value, null included,
     * selects the K-line.
     */
    private String type;
    private String quotesId;

    public static QuotesTypeFragment newInstance(String id, String type) {
        QuotesTypeFragment fragment = new QuotesTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Extras.EXTRA_DATA, id);
        bundle.putString(Extras.EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance stored; a key that was never put yields null.
        quotesId = getArguments().getString(Extras.EXTRA_DATA);
        type = getArguments().getString(Extras.EXTRA_TYPE);
    }

    @Override
    protected int setConvertView() {
        return R.layout.fragment_quotes_type;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The request runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, so the callback may touch the views directly.
        mAppHelper.apiService().getKLine(Session.getSessionKey(), quotesId, type).enqueue(new BaseCallback<ApiResponse<GmKMarket>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmKMarket>> call, Response<ApiResponse<GmKMarket>> response) {
                super.onResponse(call, response);

                // Success is checked twice: the HTTP status first, then the API's own flag in the
                // body.
                if (response.isSuccessful()) {
                    if (response.body().isSccessful()) {
                        List<GmKMarket> items = response.body().getData();
                        List<HisData> his = new ArrayList<>();
                        // Matches the twelve-digit string getTime builds: eight day digits
                        // followed by four hour-minute digits.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                        // With no records, his stays empty and the chosen chart is still
                        // initialised, just with no data.
                        if (!items.isEmpty()) {

                            for (GmKMarket k : items) {
                                HisData data = new HisData(k.getOpenPrice(), k.getClosePrice(), k.getHighPrice(), k.getLowPrice(), k.getVol(), getTime(k.getTime(), sdf));
                                his.add(data);
                            }
                        }
                        // TextUtils.equals is null-safe, so a null type falls to the K-line
                        // branch.
                        if (TextUtils.equals(type, "0")) {
                            timeline.setVisibility(View.VISIBLE);
                            // The close of the first history entry is used as the reference close
                            // for the time-share line, when there is one.
                            if (!his.isEmpty()) {
                                timeline.setLastClose(his.get(0).getClose());
                            }
                            timeline.initData(his);
                            // Only one chart is visible at a time; each branch hides the other
                            // view.
                            kline.setVisibility(View.GONE);
                        } else {
                            kline.setVisibility(View.VISIBLE);
                            kline.initData(his);
                            kline.showVolume();
                            timeline.setVisibility(View.GONE);
                        }
                    } else {
                        // An expired token goes to toLogin instead of showing the server's
                        // message.
                        if (response.body().isTokenExpire()) {
                            toLogin();
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            // Time comes as "yyyyMMdd_Hmm"; the hour-minute part is padded to four digits
            private long getTime(String time, SimpleDateFormat sdf) {
                // Stays 0 if parsing fails, so such a record is plotted at the epoch.
                long t = 0;
                String day = time.split("_")[0];
                String h_m = time.split("_")[1];
                // Worked example: "930" becomes "0930" and "5" becomes "0005", giving an HHmm
                // suffix the pattern can read.
                h_m = String.format("%04d", Integer.parseInt(h_m));
                try {
                    // SimpleDateFormat parses in the device's default time zone.
                    t = sdf.parse(day + h_m).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return t;
            }

            @Override
            public void onFailure(Call<ApiResponse<GmKMarket>> call, Throwable t) {
                super.onFailure(call, t);
                // Network or conversion errors show the same text as a non-2xx response.
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

}
