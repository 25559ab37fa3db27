/*
 * Shows a contract as a vertical list of page images from the server, lets the user drop a
 * signature or seal image on a page, and submits that image's position so the server can sign the
 * contract. onCreate reads five intent extras and validates them. If all pass, startRefresh runs
 * requestViewContract, which fills the page URLs, the signature-check cards, the info fields and
 * the auto-locate keyword values. Types 1 and 2 get the signature from HandWritingActivity and
 * types 3 and 4 use the server's image; both routes end in autoLocateSign and setSignView, which
 * lay a SignatureView over the pages. Submit sends the overlay's geometry relative to the page
 * image last tracked by the adapter's matrix listener, either at once (types 1 and 3) or after SMS
 * verification (types 2 and 4), and reports back through setResult codes.
 */
package com.sysaza.zqsignlibrary.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.RSAutil.Base64;
import com.sysaza.zqsignlibrary.RSAutil.RsaSign;
import com.sysaza.zqsignlibrary.adapter.CardPagerAdapter;
import com.sysaza.zqsignlibrary.entity.CardItem;
import com.sysaza.zqsignlibrary.entity.SmsEntity;
import com.sysaza.zqsignlibrary.entity.SmsVerifyEntity;
import com.sysaza.zqsignlibrary.entity.SubmitContractEntity;
import com.sysaza.zqsignlibrary.entity.ViewContractEntity;
import com.sysaza.zqsignlibrary.http.ZqHttpManager;
import com.sysaza.zqsignlibrary.http.ZqHttpService;
import com.sysaza.zqsignlibrary.util.Base64Utils;
import com.sysaza.zqsignlibrary.util.ValidateUtil;
import com.sysaza.zqsignlibrary.widget.InfoDialog;
import com.sysaza.zqsignlibrary.widget.LoadingDialog;
import com.sysaza.zqsignlibrary.widget.SignatureView;
import com.sysaza.zqsignlibrary.widget.keyboardview.PopEnterPassword;
import com.sysaza.zqsignlibrary.widget.photoview.OnMatrixChangedListener;
import com.sysaza.zqsignlibrary.widget.photoview.OnPhotoTapListener;
import com.sysaza.zqsignlibrary.widget.photoview.PhotoView;
import com.sysaza.zqsignlibrary.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the pull-to-refresh listener, so a swipe down on the page list reloads the whole
 * contract through onRefresh.
 */
public class SignLibraryActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code that onActivityResult matches to recognise the handwriting screen's result.
     */
    private static final int REQUSET_HAND_WRITING_CODE = 101;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    /**
     * Page image URLs, one per RecyclerView item; the adapter, the page hint and the sign button's
     * scroll target all read this list.
     */
    private List<String> mDatas = new ArrayList<>();
    private ContractViewAdapter mAdapter;
    /**
     * Reassigned on every bind, so it refers to the attacher of the most recently bound page.
     */
    private PhotoViewAttacher mAttacher;
    /**
     * Displayed rectangle of the page image whose matrix changed last, in view coordinates; submit
     * subtracts left and top from the overlay position and sends width and height as mobile_width
     * and mobile_height.
     */
    private float mBgLeft;
    private float mBgTop;
    private float mBgWidth;
    private float mBgHeight;
    private ImageButton mSignButton;
    private FrameLayout containerLayout;
    private SignatureView mSignView;
    /**
     * Bitmap decoded from the signature bytes and shown in the overlay; removeSignView recycles
     * it.
     */
    private Bitmap mSignBitmap;
    private TextView mTvPageHint;
    private TextView tvSubmit;
    private TextView tvBack;
    private ImageButton mSignInfo;
    private String mInfoContractName;
    private String mInfoUserCode;
    private String mInfoGenerator;
    private String mInfoPhone;
    private String mInfoGeneratorTime;
    /**
     * Base64 signature image. requestViewContract first fills it from the server's signature_img,
     * setSignView later replaces it with a re-encoding of the bytes actually shown, and submit
     * sends it as sign_image.
     */
    private String mContractSignature;
    /**
     * Keyword page and coordinates from the server; autoLocateSign treats X and Y as fractions of
     * the container size, with Y counted from the bottom.
     */
    private String mKeywordPage;
    private String mKeywordX;
    private String mKeywordY;
    private ImageButton mSignCheckButton;
    private LinearLayout mLayoutSignCheck;
    private ViewPager mViewPagerSignCheck;
    private CardPagerAdapter mCardAdapter;
    private ImageButton mSignCheckClose;
    private List<ViewContractEntity.SignCheckBean> mSignCheckList = new ArrayList<>();
    /**
     * True while an overlay shows a signature; the delete listener and removeSignView clear it,
     * and submit refuses to run without it.
     */
    private boolean mHasSigned = false;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created lazily by the first showSmsBoard call; onDestroy stops its countdown.
     */
    private PopEnterPassword popEnterPassword;
    /**
     * Set only by a successful SMS code request; verification refuses to run while it is empty.
     */
    private String mSmsId;

    // 合同签署类型
    private int mSignType;
    // 签名参数
    private String mPrivateKey;
    private String mZqid;
    private String mNo;
    private String mUserCode;

    /**
     * Result codes set just before finish when an intent extra fails validation in onCreate.
     */
    public static final int RESULT_SIGN_TYPE_ERROR = 1004;
    public static final int RESULT_SIGN_USER_CODE_NULL = 1009;
    public static final int RESULT_SIGN_NO_NULL = 1008;
    public static final int RESULT_SIGN_ZQID_NULL = 1007;


    /*
    * 合同查看和签署的结果代码
    * 1002 合同签署成功
    * 1003 合同签署失败
    * 1004 签署参数分配有误
    * */
    public static final int RESULT_SIGN_SUCCESS = 1002;
    public static final int RESULT_SIGN_FAIL = 1003;
    public static final int RESULT_PRIVATE_KEY_NULL = 1006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing the layout when the soft keyboard opens, so the page
        // list and overlay keep their size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_library_sysaza);
        // Defaults to 0 when the extra is missing, which isSignTypeCorrect rejects.
        mSignType = getIntent().getIntExtra("signType", 0);
        mPrivateKey = getIntent().getStringExtra("privatekey");
        mZqid = getIntent().getStringExtra("zqid");
        mNo = getIntent().getStringExtra("no");
        mUserCode = getIntent().getStringExtra("user_code");

        containerLayout = (FrameLayout) findViewById(R.id.id_sysaza_frl_container);
        tvBack = (TextView) findViewById(R.id.id_sysaza_tv_contract_info_back);
        tvSubmit = (TextView) findViewById(R.id.id_sysaza_tv_contract_info_submit);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.id_sysaza_swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeColors(Color.parseColor("#0470b8"));
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.id_sysaza_recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Snapping settles the list on a single page, which helps
        // findFirstCompletelyVisibleItemPosition find the page used for submit.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the hint shows the 1-based first visible page, e.g.
                // position 2 of 5 pages gives "3/5".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                    if (mTvPageHint != null) {
                        mTvPageHint.setText(index + "/" + mDatas.size());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first attached child's top is at or
                // below the list top, so a swipe down in the middle of the list scrolls instead of
                // reloading.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();

                mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        mAdapter = new ContractViewAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mTvPageHint = (TextView) findViewById(R.id.id_sysaza_tv_page_hint);
        mSignButton = (ImageButton) findViewById(R.id.id_sysaza_fab_signing);
        mSignButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Handwriting types scroll toward the second-to-last page and open the handwriting
                // screen; the drawn image arrives in onActivityResult.
                if (mSignType == 1 || mSignType == 2) {
                    mRecyclerView.smoothScrollToPosition(mDatas.size() - 2);
                    gotoHandWritingActivity();
                } else if (mSignType == 3 || mSignType == 4) {
                    // 自动定位盖章
                    if (!ValidateUtil.isEmpty(mContractSignature)) {
                        autoLocateSign(mContractSignature, mKeywordPage, mKeywordX, mKeywordY);
                    } else {
                        Toast.makeText(SignLibraryActivity.this, "获取签章图片失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mLayoutSignCheck = (LinearLayout) findViewById(R.id.id_sysaza_ll_sign_check);
        mViewPagerSignCheck = (ViewPager) findViewById(R.id.id_sysaza_viewpager_sign_check);
        mCardAdapter = new CardPagerAdapter();
        mViewPagerSignCheck.setAdapter(mCardAdapter);
        // Keeps up to three cards on each side of the current one alive.
        mViewPagerSignCheck.setOffscreenPageLimit(3);

        mSignCheckButton = (ImageButton) findViewById(R.id.id_sysaza_fab_sign_check);
        mSignCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bringToFront makes the panel draw above its siblings before it becomes visible.
                mLayoutSignCheck.bringToFront();
                mLayoutSignCheck.setVisibility(View.VISIBLE);
            }
        });

        mSignCheckClose = (ImageButton) findViewById(R.id.id_sysaza_ib_sign_check_close);
        mSignCheckClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayoutSignCheck.setVisibility(View.GONE);
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSignInfo = (ImageButton) findViewById(R.id.id_sysaza_fab_sign_info);
        mSignInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showInfoDialog();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does nothing while no page is fully visible (position -1), for example
                // during a scroll.
                int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPosition != -1) {
                    if (mSignView == null) {
                        Toast.makeText(SignLibraryActivity.this, "请先进行签署操作", Toast.LENGTH_SHORT).show();
                    } else if (!mHasSigned) {
                        Toast.makeText(SignLibraryActivity.this, "请先进行签署操作", Toast.LENGTH_SHORT).show();
                    } else {
                        // onCreate finishes for any other type, so only these four values reach
                        // this switch; the SMS branch submits later, after verification succeeds.
                        switch (mSignType) {
                            case 1:
                            case 3:
                                requestSubmitContract(mPrivateKey);
                                break;
                            case 2:
                            case 4:
                                showSmsBoard(v);
                                break;
                        }
                    }
                }
            }
        });

        // Checks run in this order and the first failure sets its code and finishes. For example,
        // a valid type and key with an empty zqid gives 1007. Content loads only when every check
        // passes.
        if (!isSignTypeCorrect(mSignType)) {
            setResult(RESULT_SIGN_TYPE_ERROR);
            finish();
        } else if (isPrivateKeyNull(mPrivateKey)) {
            setResult(RESULT_PRIVATE_KEY_NULL);
            finish();
        } else if (isZqidNull(mZqid)) {
            setResult(RESULT_SIGN_ZQID_NULL);
            finish();
        } else if (isSignNoNull(mNo)) {
            setResult(RESULT_SIGN_NO_NULL);
            finish();
        } else if (isSignUserCodeNull(mUserCode)) {
            setResult(RESULT_SIGN_USER_CODE_NULL);
            finish();
        } else {
            startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the SMS countdown so it does not keep running after the activity is gone.
        if (popEnterPassword != null) {
            popEnterPassword.cancelCountDown();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUSET_HAND_WRITING_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-encodes the handwriting bytes as Base64 so they take the same
                    // autoLocateSign path, which decodes them again, as the server's signature.
                    byte[] b = data.getByteArrayExtra("signatureBitmap");
                    String encodedSignature = Base64Utils.encode(b);

                    //添加盖章
                    autoLocateSign(encodedSignature, mKeywordPage, mKeywordX, mKeywordY);
                }
                break;
            default:
        }
    }

    /**
     * Shows the signature bytes in the overlay. It reuses the existing overlay while a signature
     * is present and otherwise inflates a new one into containerLayout, then stores the decoded
     * bitmap and the Base64 form used for submit.
     */
    private void setSignView(byte[] bis) {
        if (bis == null) {
            Toast.makeText(this, "签名失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // After a delete the flag is false, so the old view is removed and a fresh overlay is
        // inflated in its place.
        if (!mHasSigned || mSignView == null) {
            removeSignView();
            LayoutInflater.from(this).inflate(R.layout.layout_single_touch_view, containerLayout, true);
            mSignView = (SignatureView) containerLayout.findViewById(R.id.single_touch_view);
            if (mSignView != null) {
                // Deleting the overlay clears only the flag; the view reference stays, so the next
                // setSignView removes the view.
                mSignView.setOnSignatureViewDeleteListener(new SignatureView.OnSignatureViewDeleteListener() {
                    @Override
                    public void onSignatureViewDelete() {
                        mHasSigned = false;
                    }
                });
            }
        }
        mSignBitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        mSignView.setImageBitamp(mSignBitmap);
        // Encodes exactly the bytes on screen so the submitted sign_image matches what the user
        // placed.
        mContractSignature = Base64.encode(bis);
        mHasSigned = true;
    }

    /**
     * Clears the flag, detaches the overlay and recycles its bitmap; it runs before each new
     * overlay and on every contract reload.
     */
    private void removeSignView() {
        mHasSigned = false;
        if (mSignView != null) {
            containerLayout.removeView(mSignView);
            mSignView = null;
        }
        // Recycles only a bitmap that is not already recycled, then nulls it so it is never drawn
        // again; System.gc only asks the runtime to collect.
        if (mSignBitmap != null && !mSignBitmap.isRecycled()) {
            mSignBitmap.recycle();
            mSignBitmap = null;
            System.gc();
        }
    }

    /**
     * Builds the query from no, zqid and user_code, signs RsaSign.createLinkString of those three
     * values with the private key, and adds sign_val before sending. A response code other than 0
     * shows the server message and stops the spinner.
     */
    private void requestViewContract(String contract_no, String zqid, String user_code, String privatekey) {
        Map<String, String> map = new HashMap<>();
        map.put("no", contract_no);
        map.put("zqid", zqid);
        map.put("user_code", user_code);

        String content = RsaSign.createLinkString(map);
        String sign_val = RsaSign.sign(content, privatekey);
        map.put("sign_val", sign_val);

        ZqHttpService service = ZqHttpManager.getService();
        Call<ViewContractEntity> call = service.requestViewContract(map);
        call.enqueue(new Callback<ViewContractEntity>() {
            @Override
            public void onResponse(Call<ViewContractEntity> call, Response<ViewContractEntity> response) {
                // A null body, as Retrofit gives for non-2xx responses, is handled like a network
                // failure.
                if (response.body() == null) {
                    onFailure(call, null);
                } else {
                    int resultCode = Integer.valueOf(response.body().getCode());
                    if (resultCode != 0) {
                        Toast.makeText(SignLibraryActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        closeRefresh();
                        return;
                    }
                    closeRefresh();
                    // Any overlay is dropped on a successful load, because its position belonged
                    // to the previous page layout.
                    removeSignView();

                    // 基本信息
                    mInfoContractName = response.body().getContract_name();
                    mInfoUserCode = response.body().getUsername();
                    mInfoGenerator = response.body().getGenerator();
                    mInfoGeneratorTime = response.body().getGenerator_time();
                    mInfoPhone = response.body().getMobile();

                    // 签名信息
                    mSignCheckList.clear();
                    mCardAdapter.clearCarItem();
                    mSignCheckList = response.body().getSign_check() != null ? response.body().getSign_check() : new ArrayList<ViewContractEntity.SignCheckBean>();
                    for (int i = 0; i < mSignCheckList.size(); i++) {
                        String content = makeSignCheckContent(mSignCheckList.get(i));
                        // Each card shows the total and a 1-based index, e.g. the second of three
                        // signatures gets "(2/3)".
                        mCardAdapter.addCardItem(new CardItem(
                                "提示：该文档共有" + mSignCheckList.size() + "个电子签名",
                                "数字签名(" + (i + 1) + "/" + mSignCheckList.size() + ")",
                                content,
                                mSignCheckList.get(i).getPic()));
                    }
                    // With no signatures a single placeholder card is added and the check button
                    // is hidden.
                    if (mSignCheckList.size() <= 0) {
                        mCardAdapter.addCardItem(new CardItem(
                                "",
                                "数字签名",
                                "当前合同暂无电子签名信息",
                                ""));
                        mSignCheckButton.setVisibility(View.GONE);
                    } else {
                        mSignCheckButton.setVisibility(View.VISIBLE);
                    }
                    mCardAdapter.notifyDataSetChanged();

                    // 自动定位
                    mContractSignature = response.body().getSignature_img();
                    response.body().getSignature_img();
                    String keywordPage = response.body().getKeyword_page();
                    String keywordX = response.body().getKeyword_x();
                    String keywordY = response.body().getKeyword_y();
                    mKeywordPage = keywordPage;
                    mKeywordX = keywordX;
                    mKeywordY = keywordY;

                    // 合同图片
                    if (response.body().getContract_img_path() != null) {
                        refreshViewContract(response.body().getContract_img_path());
                    }
                }
            }

            @Override
            public void onFailure(Call<ViewContractEntity> call, Throwable t) {
                closeRefresh();
                Toast.makeText(SignLibraryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks again for a fully visible page, an overlay and the signed flag, because SMS
     * verification calls this directly. It then sends the overlay geometry relative to the page
     * image, signed with the private key, behind a loading dialog that any response dismisses.
     */
    private void requestSubmitContract(String privatekey) {

        int firstVisiablePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisiablePosition == -1) {
            Toast.makeText(this, "显示合同文件出错", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSignView == null) {
            Toast.makeText(this, "请先进行签署", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mHasSigned) {
            Toast.makeText(this, "请先进行签署", Toast.LENGTH_SHORT).show();
            return;
        }
        final LoadingDialog loading = new LoadingDialog(this, R.style.LoadingDialog);
        loading.show();

        // The signature page is the 1-based first fully visible page, e.g. position 0 gives "1";
        // it also overwrites mKeywordPage for later auto-locates.
        mKeywordPage = String.valueOf(firstVisiablePosition + 1);
        Map<String, String> map = new HashMap<String, String>();
        map.put("no", mNo);
        map.put("zqid", mZqid);
        map.put("user_code", mUserCode);
        map.put("signature_page", mKeywordPage);
        // Offsets are measured from the page image's top-left corner, e.g. an overlay at x 300
        // over an image whose left is 20 sends 280, in the same units as mobile_width and
        // mobile_height.
        map.put("signature_x", String.valueOf(getSignViewLeftTopX()));
        map.put("signature_y", String.valueOf(getSignViewLeftTopY()));
        map.put("mobile_height", String.valueOf(mBgHeight));
        map.put("mobile_width", String.valueOf(mBgWidth));
        map.put("sign_img_height", String.valueOf(getSignViewHeight()));
        map.put("sign_img_width", String.valueOf(getSignViewWidth()));
        map.put("sign_image", mContractSignature);

        // sign_val covers every other parameter, sign_image included, and is added afterwards so
        // it is not part of the signed content.
        String content = RsaSign.createLinkString(map);
        String sign_val = RsaSign.sign(content, privatekey);
        map.put("sign_val", sign_val);

        ZqHttpService service = ZqHttpManager.getService();
        Call<SubmitContractEntity> call = service.requestSubmitContract(map);
        call.enqueue(new Callback<SubmitContractEntity>() {
            @Override
            public void onResponse(Call<SubmitContractEntity> call, Response<SubmitContractEntity> response) {
                // A null body goes to onFailure, which also dismisses the loading dialog.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                if (loading != null) loading.dismiss();

                // Code 0 returns RESULT_SIGN_SUCCESS and closes the screen; any other code shows
                // the server message and leaves the screen open for another try.
                if (Integer.valueOf(response.body().getCode()) == 0) {
                    SignLibraryActivity.this.setResult(RESULT_SIGN_SUCCESS);
                    finish();
                } else {
                    String msg = response.body().getMsg();
                    Toast.makeText(SignLibraryActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubmitContractEntity> call, Throwable t) {
                if (loading != null) loading.dismiss();
                Toast.makeText(SignLibraryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends an unsigned request for an SMS code; only code 0 stores the returned sms_id that
     * verification needs.
     */
    private void requestGetSmsCode(String no, String zqid, String user_code) {
        ZqHttpService service = ZqHttpManager.getService();
        Call<SmsEntity> call = service.requestSmsCode(no, zqid, user_code);
        call.enqueue(new Callback<SmsEntity>() {
            @Override
            public void onResponse(Call<SmsEntity> call, Response<SmsEntity> response) {
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                int code = Integer.valueOf(response.body().getCode());
                String msg = response.body().getMsg();
                if (code == 0) {
                    mSmsId = response.body().getSms_id();
                    Toast.makeText(SignLibraryActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignLibraryActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SmsEntity> call, Throwable t) {
                Toast.makeText(SignLibraryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs a typed code and a stored SMS id. Verification code 0 dismisses the popup and submits
     * with the private key, so SMS types sign through the same requestSubmitContract path as the
     * others.
     */
    private void requestVerifySmsCode(String no, String zqid, String user_code, String sms_id, String sms_code) {
        if (ValidateUtil.isEmpty(sms_code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ValidateUtil.isEmpty(mSmsId)) {
            Toast.makeText(this, "无效的验证码，请重新获取", Toast.LENGTH_SHORT).show();
            return;
        }

        final LoadingDialog loading = new LoadingDialog(this, R.style.LoadingDialog);
        loading.show();

        ZqHttpService service = ZqHttpManager.getService();
        Call<SmsVerifyEntity> call = service.requestSmsVerify(no, zqid, user_code, sms_id, sms_code);
        call.enqueue(new Callback<SmsVerifyEntity>() {
            @Override
            public void onResponse(Call<SmsVerifyEntity> call, Response<SmsVerifyEntity> response) {
                if (loading != null) loading.dismiss();
                // A null body only dismisses the loading dialog, without any message.
                if (response.body() != null) {
                    String msg = response.body().getMsg();
                    Toast.makeText(SignLibraryActivity.this, msg, Toast.LENGTH_SHORT).show();
                    int code = Integer.valueOf(response.body().getCode());
                    if (code == 0) {
                        if (popEnterPassword != null) popEnterPassword.dismiss();
                        requestSubmitContract(mPrivateKey);
                    }
                }
            }

            @Override
            public void onFailure(Call<SmsVerifyEntity> call, Throwable t) {
                if (loading != null) loading.dismiss();
                Toast.makeText(SignLibraryActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Decodes the Base64 image into the overlay. When both X and Y are present it offers to move
     * the overlay to the keyword point. An empty page becomes "0", which the dialog clamps to the
     * first page.
     */
    private void autoLocateSign(String signatureBase64, String keywordPage, String keywordX, String keywordY) {
        mKeywordPage = keywordPage;
        byte[] signatureByte = Base64Utils.decode(signatureBase64);
        setSignView(signatureByte);

        keywordPage = ValidateUtil.isEmpty(keywordPage) ? "0" : keywordPage;
        if (!ValidateUtil.isEmpty(keywordX) && !ValidateUtil.isEmpty(keywordY)) {
            float percentX = Float.valueOf(keywordX);
            // Y is inverted. For example, X "0.5" and Y "0.25" in a 1000x2000 container give x 500
            // and y 1500, minus half the overlay height so the point is centred vertically.
            float percentY = (1 - Float.valueOf(keywordY));
            if (mSignView != null) {
                // Uses the overlay parent's size, not the page image rectangle tracked by the
                // adapter.
                float leftTopX = ((ViewGroup) mSignView.getParent()).getWidth();
                float leftTopY = ((ViewGroup) mSignView.getParent()).getHeight();
                showSetAutoLocateDialog(keywordPage, (leftTopX * (percentX)), (leftTopY * (percentY)) - (mSignView.getViewHeight() / 2.0f));
            }
        }
    }

    /**
     * These four getters read the overlay; the two offsets subtract the page rectangle, the size
     * values are sent unchanged, and all assume an overlay exists, which requestSubmitContract
     * checks first.
     */
    private float getSignViewLeftTopX() {
        return mSignView.getViewLeftTopX() - mBgLeft;
    }

    private float getSignViewLeftTopY() {
        return mSignView.getViewLeftTopY() - mBgTop;
    }

    private float getSignViewWidth() {
        return mSignView.getViewWith();
    }

    private float getSignViewHeight() {
        return mSignView.getViewHeight();
    }

    /**
     * Copies the URLs into the adapter's list, refreshes it and resets the hint to the first page,
     * e.g. "1/4".
     */
    private void refreshViewContract(List<String> imgPath) {
        if (mDatas != null) {
            mDatas.clear();
        }

        List<String> imgs = imgPath;
        for (int i = 0; i < imgs.size(); i++) {
            mDatas.add(imgs.get(i));
        }
        mAdapter.notifyDataSetChanged();
        mTvPageHint.setText("1" + "/" + mDatas.size());
    }

    // 调起手写签名框
    private void gotoHandWritingActivity() {
        Intent intent = new Intent(this, HandWritingActivity.class);
        startActivityForResult(intent, REQUSET_HAND_WRITING_CODE);
    }

    private void showInfoDialog() {
        String info = "合同名称：" + mInfoContractName + "\r\n" +
                "当前签署人：" + mInfoUserCode + "\r\n" +
                "创建方：" + mInfoGenerator + "\r\n" +
                "创建时间：" + mInfoGeneratorTime;
        InfoDialog.Builder dialog = new InfoDialog.Builder(this);
        dialog.setMessage(info).create().show();
    }

    /**
     * The first call creates the popup, wires submit to verification and the get button to an SMS
     * request, and performs a click to send the first code. Later calls only set the phone number
     * and show the popup again.
     */
    public void showSmsBoard(View view) {
        if (popEnterPassword == null) {
            popEnterPassword = new PopEnterPassword(this);
            popEnterPassword.setOnSubmitClickListener(new PopEnterPassword.OnSubmitClickListener() {

                @Override
                public void onClick() {
                    requestVerifySmsCode(mNo, mZqid, mUserCode, mSmsId, popEnterPassword.getSmsInputTextView().getText().toString().trim());
                }
            });
            popEnterPassword.setOnSmsClickListener(new PopEnterPassword.OnSmsClickListener() {

                @Override
                public void onClick() {
                    requestGetSmsCode(mNo, mZqid, mUserCode);
                }
            });
            // Clicking the button programmatically fires the listener just set, so the first
            // opening requests a code at once.
            popEnterPassword.getSmsGetButton().performClick();
        }
        popEnterPassword.setNumberText(mInfoPhone);
        popEnterPassword.showAtLocation((View) SignLibraryActivity.this.findViewById(R.id.id_sysaza_ll_contract_container), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds one card's text, one field per CRLF line; the signature picture itself is passed to
     * CardItem separately.
     */
    private String makeSignCheckContent(ViewContractEntity.SignCheckBean bean) {
        String content = "签署人：" + bean.getName() + "\r\n"
                + "签署时间：" + bean.getSign_time() + "\r\n"
                + "用户身份：" + bean.getUser_type() + "\r\n"
                + "数字证书颁发者：" + bean.getCertificate_type() + "\r\n"
                + "颁发日期：" + bean.getApply_time() + "\r\n"
                + "有效期：" + bean.getDue_time() + "\r\n"
                + "签名图片：" + "\r\n";
        return content;
    }

    /**
     * Accepts exactly the four supported types, 1 to 4.
     */
    private boolean isSignTypeCorrect(int signType) {
        if (signType == 1 ||
                signType == 3 ||
                signType == 2 ||
                signType == 4) {
            return true;
        }
        return false;
    }

    /**
     * These four checks each delegate to ValidateUtil.isEmpty, so every required extra is judged
     * the same way.
     */
    private boolean isPrivateKeyNull(String privatekey) {
        return ValidateUtil.isEmpty(privatekey);
    }

    private boolean isZqidNull(String zqid) {
        return ValidateUtil.isEmpty(zqid);
    }

    private boolean isSignNoNull(String no) {
        return ValidateUtil.isEmpty(no);
    }

    private boolean isSignUserCodeNull(String user_code) {
        return ValidateUtil.isEmpty(user_code);
    }

    /* 自动定位 */
    private void showSetAutoLocateDialog(final String keywordPage, final float x, final float y) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SignLibraryActivity.this);
            builder.setTitle("自动定位签章位置");
            builder.setMessage("检测到有可用的签章位置，是否自动定位到该位置");
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mSignView != null) {
                        mSignView.setImageMoveTo(x, y);
                        // Converts to a zero-based position, clamped at 0, e.g. "3" gives 2 and
                        // "0" gives 0.
                        int scrollPage = (Integer.valueOf(keywordPage) - 1) < 0 ? 0 : Integer.valueOf(keywordPage) - 1;
                        mRecyclerView.scrollToPosition(scrollPage);
                    }
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onRefresh() {
        requestViewContract(mNo, mZqid, mUserCode, mPrivateKey);
    }

    /**
     * Queues the spinner change on the view's message queue, so it takes effect after the current
     * layout pass, then starts the request.
     */
    public void startRefresh() {
        mSwipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshWidget.setRefreshing(true);
            }
        });
        onRefresh();
    }

    /**
     * Posting to the same queue keeps the order, so this close always runs after a pending open
     * posted by startRefresh.
     */
    private void closeRefresh() {
        mSwipeRefreshWidget.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshWidget.setRefreshing(false);
            }
        });
    }

    /**
     * Loads each URL into a PhotoView with Glide and gives it a new PhotoViewAttacher. The matrix
     * listener writes the shared mBg fields, so they follow whichever page's matrix changed last.
     */
    class ContractViewAdapter extends RecyclerView.Adapter<ContractViewAdapter.MyViewHolder> {

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    SignLibraryActivity.this).inflate(R.layout.recycler_item_sysaza,
                    parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            String url = mDatas.get(position);

            Glide.with(SignLibraryActivity.this).load(url).into(holder.iv);
            mAttacher = new PhotoViewAttacher(holder.iv);
            mAttacher.setOnMatrixChangeListener(new OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    mBgLeft = rect.left;
                    mBgTop = rect.top;
                    mBgWidth = rect.right - rect.left;
                    mBgHeight = rect.bottom - rect.top;
                }
            });
            mAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // Tapping a page reloads its image into the same view.
                    Glide.with(SignLibraryActivity.this).load(mDatas.get(position)).into(holder.iv);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count follows mDatas, so refreshViewContract must notify after changing the
            // list.
            return mDatas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            PhotoView iv;

            public MyViewHolder(View view) {
                super(view);
                iv = (PhotoView) view.findViewById(R.id.id_sysaza_iv_item);
            }
        }
    }

    /**
     * Callback pair for item clicks and long clicks, stored through the adapter's setter.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
