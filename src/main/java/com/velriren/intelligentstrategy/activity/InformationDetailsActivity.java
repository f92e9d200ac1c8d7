/*
 * Shows one information item and lets it be shared. infoDetails starts the screen with type and
 * item ids as extras, and init reads them back. loadData issues two independent requests. One
 * fetches the item and renders its HTML content, title and time. The other fetches banner pictures
 * for an auto-scrolling pager whose pages open their links in a web page. The share buttons open a
 * share dialog for one platform, built from the loaded title and infoId.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.adapter.MyPagerAdapter;
import com.velriren.heerlibrary.constant.Extras;
import com.velriren.heerlibrary.utils.LoadImageUtil;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.utils.MyImageGetter;
import com.velriren.model.GmHelp;
import com.velriren.model.GmPic;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InformationDetailsActivity extends IntelligentBaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpager;
    /**
     * Both ids come from the launching intent and are 0 when the extra is absent.
     */
    private long typeId;
    private long infoId;
    /**
     * Static entry point, so callers need not know the extra keys that init reads back.
     */
    public static void infoDetails(Context context, Long typeId, Long id) {
        Intent intent = new Intent();
        intent.setClass(context,InformationDetailsActivity.class);
        intent.putExtra(Extras.EXTRA_TYPE,typeId);
        intent.putExtra(Extras.EXTRA_ID,id);
        context.startActivity(intent);
    }
    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_information_details);
        infoId = getIntent().getLongExtra(Extras.EXTRA_ID, 0);
        typeId = getIntent().getLongExtra(Extras.EXTRA_TYPE, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBuilder.setTitleText("资讯详情");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The session key, both ids and the literal 1 are passed; only the first returned item is
        // used.
        mAppHelper.apiService().getHelp(Session.getSessionKey(), typeId, infoId, 1).enqueue(new BaseCallback<ApiResponse<GmHelp>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmHelp>> call, Response<ApiResponse<GmHelp>> response) {
                super.onResponse(call, response);
                if(response.isSuccessful()){
                    if(!response.body().isSccessful()){
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    }else {
                        List<GmHelp> list = response.body().getData();
                        // An empty list leaves the views at their layout defaults. Html.fromHtml
                        // renders the content, MyImageGetter supplies inline images, and the null
                        // tag handler means unknown tags are ignored.
                        if(list.size()>0) {
                            tv.setText(Html.fromHtml(list.get(0).getContent(), new MyImageGetter(mContext, tv), null));
                            time.setText( list.get(0).getTime());
                            title.setText( list.get(0).getTitle());
                        }
                    }
                }else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmHelp>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
        // This request is not ordered against getHelp, so the banner and the text may appear in
        // either order.
        mAppHelper.apiService().getPic(Session.getSessionKey(), "3").enqueue(new BaseCallback<ApiResponse<GmPic>>() {
            @Override
            public void onResponse(Call<ApiResponse<GmPic>> call, Response<ApiResponse<GmPic>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        // Only this request checks token expiry. Expiry sends the user to login
                        // and closes this screen; other API errors show the server message.
                        if (response.body().isTokenExpire()) {
                            toLogin();
                            finish();
                        } else
                            new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        List<GmPic> list = response.body().getData();
                        if (!list.isEmpty()) {
                            initViewpagerBanner(list);
                        }
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<GmPic>> call, Throwable t) {
                // A network failure here shows no message and leaves the banner empty.
                super.onFailure(call, t);
            }
        });
    }
    /**
     * Builds one pager page per picture. Each item layout is inflated, the image is loaded into
     * its image view, and that view is added to the list. The list becomes the adapter, the
     * pager's border animation is turned off, and automatic scrolling starts.
     */
    private void initViewpagerBanner(List<GmPic> list) {
        List<View> views = new ArrayList<>();
        for (GmPic pic : list) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_default_item_ad, null);
            RoundedImageView image = (RoundedImageView) view.findViewById(R.id.image);
            Glide.with(mContext)
                    .load(LoadImageUtil.getLoadImageUrl(pic.getPic()))
                    .into(image);
            views.add(image);
            // The lambda captures the loop's own pic, so tapping a page opens that picture's link
            // with the app name as title.
            image.setOnClickListener(v -> CommonH5Activity.loadHtml(mContext, getString(R.string.app_name),pic.getLink()));
        }
        viewpager.setAdapter(new MyPagerAdapter(views));
        viewpager.setBorderAnimation(false);
        viewpager.startAutoScroll();
    }
    /**
     * Maps each share button's id to its platform name.
     */
    @OnClick({R.id.btn_circle, R.id.btn_qq, R.id.btn_wb, R.id.btn_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_circle:
                initShare(WechatMoments.NAME);
                break;
            case R.id.btn_qq:
                initShare(QQ.NAME);
                break;
            case R.id.btn_wb:
                initShare(SinaWeibo.NAME);
                break;
            case R.id.btn_wx:
                initShare(Wechat.NAME);
                break;
        }
    }

    /**
     * The share title is the displayed title, falling back to the app name when it is blank. It is
     * also blank if the detail request has not filled it yet. The share link is a fixed page
     * address with infoId appended as the id value, so infoId 42 ends the link with id=42.
     * setPlatform fixes the target platform before show.
     */
    private void initShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        String text = title.getText().toString().trim();
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setTitleUrl("http://wx.share-app.example/infor/infor_detail?id=" + infoId);
        oks.setUrl("http://wx.share-app.example/infor/infor_detail?id=" + infoId);
        oks.setText(getString(R.string.app_name));
        if (TextUtils.isEmpty(text))
            text =  getString(R.string.app_name);
        oks.setTitle(text);
        oks.setPlatform(platform);
        oks.show(this);
    }
}
