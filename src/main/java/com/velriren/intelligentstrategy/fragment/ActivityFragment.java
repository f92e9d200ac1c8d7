/*
 * Loads the pictures of type "1" for the current session and lists them in the bound column.
 * loadData sends one asynchronous request. Its callback sorts the answer into three outcomes: HTTP
 * failure, a server-side error (an expired token among them) or success. Only success reaches
 * initPics, which rebuilds the column and gives each picture a tap handler that opens its link.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.activity.CommonH5Activity;
import com.velriren.model.GmPic;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动: the pictures of type "1", one under another; tapping one opens its link in the in-app
 * browser.
 */
public class ActivityFragment extends IntelligentBaseFragment {

    @BindView(R.id.layout)
    LinearLayout layout;

    @Override
    protected int setConvertView() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The session key goes with every request. The answer arrives later on the callback, not
        // in this method.
        mAppHelper.apiService().getPic(Session.getSessionKey(), "1").enqueue(new BaseCallback<ApiResponse<GmPic>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPic>> call, Response<ApiResponse<GmPic>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // HTTP success can still carry a server-side failure. That case is split into
                    // an expired token and any other error message.
                    if (!response.body().isSccessful()) {
                        if (response.body().isTokenExpire()) {
                            // The login screen is started and the current activity finished, so
                            // the user cannot return to a session that has expired.
                            toLogin();
                            getActivity().finish();
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                        }
                    } else {
                        initPics(response.body().getData());
                    }
                } else {
                    // Reached on a non-2xx HTTP status. Network errors go to onFailure instead.
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmPic>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }

    private void initPics(List<GmPic> pics) {
        // Clearing first makes a reload replace the pictures instead of appending a second copy.
        layout.removeAllViews();
        for (GmPic pic : pics) {
            // attachToRoot is false so the view gets the column's layout params without being
            // added yet. The cast requires item_activity's root to be a RoundedImageView.
            RoundedImageView imageView = (RoundedImageView) LayoutInflater.from(mContext).inflate(R.layout.item_activity, layout, false);
            // The stored picture value goes through LoadImageUtil.getLoadImageUrl before Glide
            // loads it into the view.
            Glide.with(mContext).load(LoadImageUtil.getLoadImageUrl(pic.getPic())).into(imageView);
            // Each lambda captures its own pic, so every picture opens its own link.
            imageView.setOnClickListener((view) -> {
                CommonH5Activity.loadHtml(mContext, getString(R.string.app_name), pic.getLink());
            });
            layout.addView(imageView);
        }
    }
}
