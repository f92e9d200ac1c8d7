/*
 * Runs a questionnaire screen: it loads questions from the API into a list, collects the user's
 * name, ID type and ID number, and submits the concatenated answers with their summed score. A
 * GmUser passed through startActivity prefills the name and ID fields; without one, a skip action
 * is offered instead. The ID type is held as an index in type, set either from the prefilled user
 * or from a DOCUMENT_TYPE event. Those events arrive through the default EventBus, which the
 * activity joins in init and leaves in onDestroy. The result of a submission is shown in a
 * QuestionResultDialog.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.velriren.api.ResponseData.ApiResponse;
import com.velriren.api.callback.BaseCallback;
import com.velriren.heerlibrary.event.BaseEvent;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.heerlibrary.widget.MyListView;
import com.velriren.intelligentstrategy.R;
import com.velriren.intelligentstrategy.adapter.QuestionAdapter;
import com.velriren.intelligentstrategy.dialog.DocumentTypeDialog;
import com.velriren.intelligentstrategy.dialog.QuestionResultDialog;
import com.velriren.intelligentstrategy.event.EventConstant;
import com.velriren.model.GmUser;
import com.velriren.model.QuestionBean;
import com.velriren.model.QuestionResultBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class QuestionActivity extends IntelligentBaseActivity {

    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.lv)
    MyListView lv;


    @BindView(R.id.etv_name)
    EditText etvName;

    @BindView(R.id.etv_phone)
    EditText etvPhone;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.etv_no)
    EditText etvNo;

    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private QuestionAdapter mAdapter;

    private GmUser userinfo;

    /**
     * Index of the chosen ID type; it is sent as a string on submit and also selects the label in
     * the prefill list.
     */
    private int type;

    /**
     * The extra is put only for a non-null user, so init then reads null and the screen runs in
     * skip mode.
     */
    public static void startActivity(Context context, GmUser data) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionActivity.class);
        if (data != null) {
            intent.putExtra("data", data);
        }
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_question);
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        userinfo = (GmUser) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView() {
        super.initView();

        // The adapter is kept in mAdapter because loadData fills it and the submit step reads its
        // items.
        lv.setAdapter(mAdapter = new QuestionAdapter(mContext));

        // Span offsets count on the trimmed text, which must be at least 13 characters long;
        // characters 5 to 12 become colored and tappable, opening the H5 page at /view/p1.htm on
        // the API base URL.
        SpannableString span = new SpannableString(tv.getText().toString().trim());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        span.setSpan(colorSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickSpannable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonH5Activity.loadHtml(mContext, "天财小智服务协议", com.velriren.api.Http.getBaseUrl() + "/view/p1.htm");
            }
        }), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        if (userinfo != null) {
            etvName.setText(userinfo.getName());

            List<String> mCertificateList = new ArrayList<>();
            // The labels' order must match the numbering of getIdType: an idType of "2" shows the
            // third label. getIdType must be a number from 0 to 5.
            if (!TextUtils.isEmpty(userinfo.getIdType())) {
                mCertificateList.add("身份证");
                mCertificateList.add("护照");
                mCertificateList.add("外国护照");
                mCertificateList.add("港澳通行证");
                mCertificateList.add("台胞证");
                mCertificateList.add("军官证");
                type = Integer.parseInt(userinfo.getIdType());
                tvType.setText(mCertificateList.get(type));

                etvNo.setText(userinfo.getIdNo());
            }
        } else {
            // The skip action only appears when no user was passed in. It posts REFERSH_USER and
            // marks the session as logged in before moving on to MainActivity.
            titleBuilder.setRightText("跳过").setRightOnClickListener(v -> {
                EventBus.getDefault().post(new BaseEvent(EventConstant.REFERSH_USER));
                Session.setUserIsLogin(true);
                activityStartUtils.skipActivity(MainActivity.class);
            });
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init so the destroyed activity stops
        // receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // On success the adapter's items are replaced by the returned list; a body flagged
        // unsuccessful shows its server message, and an HTTP error or network failure shows a
        // generic error.
        mAppHelper.apiService().getQuestion(Session.getSessionKey()).enqueue(new BaseCallback<ApiResponse<QuestionBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<QuestionBean>> call, Response<ApiResponse<QuestionBean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (!response.body().isSccessful()) {
                        new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                    } else {
                        mAdapter.setItems(response.body().getData());
                    }
                } else {
                    new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<QuestionBean>> call, Throwable t) {
                super.onFailure(call, t);
                new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
            }
        });
    }


    /**
     * Called by EventBus for every BaseEvent posted while registered; only DOCUMENT_TYPE is
     * handled and other ids are ignored.
     */
    @Subscribe
    public void eventBus(BaseEvent event) {
        switch (event.getEventId()) {
            case EventConstant.DOCUMENT_TYPE:
                // DOCUMENT_TYPE carries the chosen type index as a numeric string in obj1 and its
                // label in obj2. obj1 must parse as an int.
                type = Integer.parseInt(event.getObj1());
                tvType.setText(event.getObj2());
                break;
        }
    }

    @OnClick({R.id.tv_type, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Opens the ID type picker; type changes only when a DOCUMENT_TYPE event reaches
                // eventBus.
                DocumentTypeDialog.newInstance().show(getSupportFragmentManager(), "");
                break;

            case R.id.btn_submit:
                String name = etvName.getText().toString().trim();
                String no = etvNo.getText().toString().trim();
                String result = "";
                int num = 0;
                boolean isComplete = true;
                // Answers are checked in list order and the loop stops at the first item lacking a
                // selection or score. For example, selections A, C, B with scores 2, 5, 1 give
                // result "ACB" and num 8. An empty list submits "" and 0.
                for (QuestionBean bean : mAdapter.getItemList()) {
                    if (TextUtils.isEmpty(bean.getSelect()) || TextUtils.isEmpty(bean.getScore())) {
                        isComplete = false;
                        Toast.makeText(mContext, "请回答所有题目", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        result += bean.getSelect();
                        num += Integer.parseInt(bean.getScore());
                    }
                }
                // An incomplete answer set ends here with no request sent.
                if (!isComplete) {
                    return;
                }
                // type stays 0 unless it was prefilled or set by DOCUMENT_TYPE.
                mAppHelper.apiService().submitAnswer(Session.getSessionKey(), result, String.valueOf(num), name, String.valueOf(type), no).enqueue(new BaseCallback<ApiResponse<QuestionResultBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<QuestionResultBean>> call, Response<ApiResponse<QuestionResultBean>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (!response.body().isSccessful()) {
                                new SVProgressHUD(mContext).showErrorWithStatus(response.body().getMessage());
                            } else {
                                // Only the first result's type name and description are shown in
                                // the dialog.
                                List<QuestionResultBean> resultlist = response.body().getData();
                                QuestionResultDialog.newInstance(resultlist.get(0).getTypeName(), resultlist.get(0).getTypeDesc()).show(getSupportFragmentManager(), "");
                            }
                        } else {
                            new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<QuestionResultBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        new SVProgressHUD(mContext).showErrorWithStatus("请求失败");
                    }
                });
                break;
        }
    }


    /**
     * One onClick satisfies both ClickableSpan and View.OnClickListener, since their signatures
     * match; the tap is forwarded to the wrapped listener.
     */
    private class ClickSpannable extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener onClickListener;

        public ClickSpannable(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View widget) {
            onClickListener.onClick(widget);
        }
    }
}
