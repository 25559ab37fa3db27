/*
 * Shows the user's profile and handles edits and account actions, from avatar and nickname through
 * sex, birthday and education to WeChat unbinding, real-name auth, account safety, cache clearing,
 * version info and logout. On each resume it loads the cached user info, then refetches it from
 * the server, caches the answer and fills the views. Sex and education are chosen in one shared
 * bottom popup whose wheel is refilled each time, with index recording which field is being
 * edited. Birthday is chosen in a date dialog. Each confirmed change is posted with updateInfo as
 * a single key and value, and the cached user info is saved again on success.
 */
package cn.prirotec.hotel.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.NameCodeBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.NameCodeUtils;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.TimeUtil;
import cn.prirotec.hotel.util.VersionUtils;
import cn.prirotec.hotel.view.WheelView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineInfoActivity extends BaseActivity implements View.OnClickListener{

    private TextView nameTv, sexTv, birthdayTv, xueliTv, huancunTv, versionTv;
    private TextView tvBindWeChat, tvAuth;
    private ImageView headImg;
    private PopupWindow popupWindow, birthdayPopupWindow;
    private View popView, birthdayView;
    /**
     * Shared by the sex and education pickers; onViewClick swaps its items before each show.
     */
    private WheelView wheelView;  // type
    private WheelView yearWheelView, monthWheelView, dayWheelView;

    private TextView cancleTv1, okTv1, cancleTv2, okTv2;

    /**
     * sex and birthday are read again in updateInfo's success callback, so they must still hold
     * the value that was just sent.
     */
    private String birthday, xueli, sex;  // 提交服务器传的code值
    private UserInfoBean userInfo;

    /**
     * typeArraylist and typeNames run in parallel: wheel row i shows typeNames[i], whose code is
     * typeArraylist[i]. Both are cleared and refilled together.
     */
    private ArrayList<NameCodeBean> typeArraylist = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    /**
     * Only the values 1 and 2 make the popup's OK button do anything; while it is 0, OK leaves the
     * popup open and sends nothing.
     */
    private int index = 0;  // 0->初始、1->性别、2->学历


    public static void start(Context context) {
        Intent starter = new Intent(context, MineInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        initView();
        initPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cached copy gives userInfo a value right away, for example for the birthday dialog's
        // start date, until initUserInfo replaces it with the server's answer.
        userInfo = getAllUserInfo();
        initUserInfo();
    }

    private void initView() {
        initToolbar();

        headImg = (ImageView) findViewById(R.id.img_head);
        nameTv = (TextView) findViewById(R.id.tv_name);
        sexTv = (TextView) findViewById(R.id.tv_sex);
        birthdayTv = (TextView) findViewById(R.id.tv_birthday);
        xueliTv = (TextView) findViewById(R.id.tv_xueli);
        huancunTv = (TextView) findViewById(R.id.tv_huancun);
        versionTv = (TextView) findViewById(R.id.tv_version);
        tvBindWeChat = (TextView) findViewById(R.id.tv_bind_wechat);
        tvAuth = (TextView) findViewById(R.id.tv_bind_real);

        versionTv.setText(VersionUtils.getVerName(this));
        // The cache label is computed from the current size of the cache folder, and the
        // clear-cache action recomputes it the same way.
        huancunTv.setText(MyAppConfig.getFormatSize(MyAppConfig.getFolderSize(MyAppConfig.buildPath("cache"))));
    }

    private void initPopupWindow() {
        birthdayView = View.inflate(this, R.layout.view_popupwindow_choose_date, null);
        popView = View.inflate(this, R.layout.view_popupwindow_mine_info, null);
        // The fourth argument makes the window focusable. Together with the background drawable
        // and outside-touchable flag set below, this lets a tap outside close it.
        birthdayPopupWindow = new PopupWindow(birthdayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        wheelView = popView.findViewById(R.id.wheel_view);
        cancleTv1 = popView.findViewById(R.id.tv_cancle_1);
        okTv1 = popView.findViewById(R.id.tv_ok_1);

        yearWheelView = birthdayView.findViewById(R.id.wheel_year);
        monthWheelView = birthdayView.findViewById(R.id.wheel_month);
        dayWheelView = birthdayView.findViewById(R.id.wheel_day);
        cancleTv2 = birthdayView.findViewById(R.id.tv_cancle_2);
        okTv2 = birthdayView.findViewById(R.id.tv_ok_2);

        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        popupWindow.setOutsideTouchable(true);
        birthdayPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        birthdayPopupWindow.setOutsideTouchable(true);

        cancleTv1.setOnClickListener(this);
        okTv1.setOnClickListener(this);
        cancleTv2.setOnClickListener(this);
        okTv2.setOnClickListener(this);

        PopupWindowUtils.setOnDismissListener(this, popupWindow);
        PopupWindowUtils.setOnDismissListener(this, birthdayPopupWindow);

        // The birthday wheels are filled once here. The sex/education wheel is left empty until a
        // row tap fills it.
        initWheelData();
    }

    private void initWheelData() {
        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();
        List<String> dayList = new ArrayList<>();

        yearList.addAll(NameCodeUtils.getDate(1920, 2019));
        monthList.addAll(NameCodeUtils.getDate(1, 12));
        dayList.addAll(NameCodeUtils.getDate(1, 31));

        yearWheelView.setItems(yearList);
        monthWheelView.setItems(monthList);
        dayWheelView.setItems(dayList);

        yearWheelView.setSeletion(yearList.size()-1);  // 2019
        monthWheelView.setSeletion(0);
        dayWheelView.setSeletion(0);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_1:
                popupWindow.dismiss();
                break;
            case R.id.tv_ok_1:
                if (index == 1) {  // 性别
                    sexTv.setText(wheelView.getSeletedItem());
                    // The code is looked up by the wheel's selected position in typeArraylist,
                    // which relies on typeNames having been built from it in the same order.
                    sex = typeArraylist.get(wheelView.getSeletedIndex()).getTypeCode();
                    popupWindow.dismiss();
                    // The label is updated before the request. On failure the error is only logged
                    // and the label keeps the new text.
                    updateInfo("sex", sex);
                } else if (index == 2) {  // 学历
                    xueliTv.setText(wheelView.getSeletedItem());
                    xueli = typeArraylist.get(wheelView.getSeletedIndex()).getTypeCode();
                    popupWindow.dismiss();
                    updateInfo("xueli", xueli);
                }
                break;
            case R.id.tv_cancle_2:
                birthdayPopupWindow.dismiss();
                break;
            case R.id.tv_ok_2:
                // Joins the three selected wheel items as year, "-", month, "-", day, in that
                // order.
                birthday = yearWheelView.getSeletedItem() + "-" + monthWheelView.getSeletedItem() + "-" + dayWheelView.getSeletedItem();
                birthdayTv.setText(birthday);
                birthdayPopupWindow.dismiss();
                updateInfo("birthday", birthday);
                break;

        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:  // 修改头像
                MineInfoHeadActivity.start(this);
                break;
            case R.id.view_name:  // 修改昵称
                MineInfoNameActivity.start(this);
                break;
            case R.id.view_sex:  // 修改性别
                // Must be set before showing, because the shared OK handler decides which field to
                // update from it.
                index = 1;

                // Both lists are emptied before refilling, so their lengths stay equal and stale
                // entries from the other picker disappear.
                typeArraylist.clear();
                typeNames.clear();
                typeArraylist.addAll(NameCodeUtils.getGenders());
                for (int i=0; i<typeArraylist.size(); i++) {
                    typeNames.add(typeArraylist.get(i).getTypeName());
                }
                wheelView.setItems(typeNames);
                // The wheel always opens on its first entry, not on the user's current value.
                wheelView.setSeletion(0);

                // Dims the window to half opacity while the popup is up.
                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_birthday:  // 修改出生日期
                DatePickDialog dialog = new DatePickDialog(this);
                //设置上下年分限制
                dialog.setYearLimt(80);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_YMD);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // The formatted date is stored in the birthday field before updateInfo,
                        // because its success callback copies that field into userInfo.
                        birthday = TimeUtil.getString(date);
                        birthdayTv.setText(birthday);
                        updateInfo("birthday", birthday);
                    }
                });
                // The dialog opens at the birthday held in userInfo, parsed by TimeUtil.
                dialog.setStartDate(TimeUtil.getDate(userInfo.getBirthday()));
                dialog.show();
                break;
            case R.id.view_xueli:  // 修改学历
                index = 2;

                typeArraylist.clear();
                typeNames.clear();
                typeArraylist.addAll(NameCodeUtils.getXuelis());
                for (int i=0; i<typeArraylist.size(); i++) {
                    typeNames.add(typeArraylist.get(i).getTypeName());
                }
                wheelView.setItems(typeNames);
                wheelView.setSeletion(0);

                PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_bind_wechat:  // 解除绑定微信
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定解除微信绑定？")
                        .setPositiveButton("解除绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The unbind request carries an empty parameter map.
                                Map<String, Object> map = new HashMap<>();

                                Http.post(map, "http://www.backend.example:8080/api/wxUnCodeBind.do", new HttpResult() {
                                    @Override
                                    public void onFailed(String msg) {
                                        L.e(msg);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // The label changes only after the server succeeds; a
                                        // failure is just logged.
                                        tvBindWeChat.setText("未绑定");
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.view_bind_real:  // 实名认证
                // Passes the current auth flag from userInfo so the next screen knows the existing
                // state.
                RealNameAuthenticationActivity.start(this, userInfo.isAuth());
                break;
            case R.id.view_account_safe:  // 账号安全
                MineSafeActivity.start(this);
                break;
            case R.id.view_clear_huancun:  // 清除缓存
                new AlertDialog.Builder(this).setTitle("提示").setMessage("清除缓存数据？")
                        .setPositiveButton("立即清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deletes the cache folder's contents, then recomputes the label
                                // so it shows what is left.
                                MyAppConfig.deleteFolderFile(MyAppConfig.getPath("cache"),false);
                                huancunTv.setText(MyAppConfig.getFormatSize(MyAppConfig.getFolderSize(MyAppConfig.buildPath("cache"))));
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.view_version:  // 关于版本
                VersionUtils.getVerInfo(this, true);
                break;
            case R.id.view_logout:  // 退出登录
                new AlertDialog.Builder(this).setTitle("提示").setMessage("退出登录？")
                        .setPositiveButton("立即退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                logout();
                            }
                        }).setNegativeButton("取消", null).show();
                break;
        }
    }

    private void initUserInfo() {
        // The request sends no parameters.
        Http.post(null, "http://www.backend.example:8080/api/getUserInfo", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);

                // Replaces userInfo with the bean parsed from the response's data part.
                userInfo = new Gson().fromJson(JsonUtils.getData(result), UserInfoBean.class);
                // The cache is saved before the isDestroyed check, so it is refreshed even if the
                // user has already left. Only the view updates are skipped.
                saveUserInfo();
                if (isDestroyed()) return;
                setValues();
            }
        });
    }

    private void saveUserInfo() {
        MySpUtil.getInstance().set("sp_key_user_head", userInfo.getAvatar());
        MySpUtil.getInstance().set("sp_key_user_all_info", userInfo);
    }

    private void setValues() {
        // Loads the avatar as a circle, falling back to the default head image if loading fails.
        Glide.with(this).load(userInfo.getAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.img_head)
                        .transform(new GlideCircleTransform(this)))
                .into(headImg);
        nameTv.setText(userInfo.getName());
        sexTv.setText(NameCodeUtils.getGenderName(userInfo.getSex()));
        birthdayTv.setText(userInfo.getBirthday());
        // Shows the name of the education entry whose code matches the user's. If none matches,
        // the label keeps whatever text it had.
        for (NameCodeBean bean : NameCodeUtils.getXuelis()) {
            if (bean.getTypeCode().equals(userInfo.getXueli())) {
                xueliTv.setText(bean.getTypeName());
            }
        }
        // The WeChat label is driven by the isBindPhone flag.
        if (!userInfo.isBindPhone()) {
            tvBindWeChat.setText("未绑定");
        } else {
            tvBindWeChat.setText("已绑定");
        }
        if (!userInfo.isAuth()) {
            tvAuth.setText("未认证");
        } else {
            tvAuth.setText("已认证");
        }
    }


    /**
     * Posts a single key/value pair. On success, the birthday and sex keys copy the current field
     * value into userInfo, and then userInfo is saved again for every key. For example,
     * updateInfo("xueli", code) posts {xueli: code} and re-saves userInfo without changing it.
     */
    private void updateInfo(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);

        Http.post(map, "http://www.backend.example:8080/api/updateUserInfo", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // key is the method parameter captured by the callback, while birthday and sex are
                // read from the fields at callback time. If the field changed in between, the
                // newer value is the one stored.
                if (key.equals("birthday")) {
                    userInfo.setBirthday(birthday);
                } else if (key.equals("sex")) {
                    userInfo.setSex(sex);
                }
                MySpUtil.getInstance().set("sp_key_user_all_info", userInfo);
            }
        });
    }


    private void logout() {
        // Blanks the token, avatar and user info entries, then clears the whole store.
        MySpUtil.getInstance().set("sp_key_user_token", "");
        MySpUtil.getInstance().set("sp_key_user_head", "");
        MySpUtil.getInstance().set("sp_key_user_all_info", null);
        MySpUtil.clearAll();

        // The login screen is started before finish, so Back does not return to this profile.
        LoginCode1Activity.start(this);
        finish();
    }


}
