/*
 * Each page is added to MyActivityManager when created, and on destroy it closes its own loading
 * dialog before being removed. The title, right-text, menu and back-arrow helpers each look up a
 * fixed id and do nothing when the layout lacks it. There are two loading dialogs, one kept by
 * DialogUtil and one owned by this page, and the login check reads a stored token.
 */
package cn.prirotec.hotel.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.DialogUtil;

/**
 * 页面基类：标题栏（布局里的 toolbar / tv_title / tv_right）、加载框、登录判断
 */
public class BaseActivity extends AppCompatActivity {

    private Handler handler;
    /** 上传等跨多个请求的加载框，Http 不会自动关闭，需 cancleProgressDialog2 */
    private ProgressDialog progressDialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate, or finishActivity and clearActivity will never
        // reach this page.
        MyActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids leaking the window of a dialog that is still
        // showing on a destroyed activity.
        cancleProgressDialog2();
        MyActivityManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 返回箭头，点击关闭页面
     */
    public void initToolbar() {
        initToolbar(R.mipmap.img_back);
    }

    /**
     * img is a drawable resource id for the navigation icon.
     */
    public void initToolbar(int img) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(img);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * A String argument picks this overload rather than Activity.setTitle(CharSequence), so only
     * tv_title changes and not the window title.
     */
    public void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Makes tv_right visible; this class has no call that hides it again.
     */
    public void setRightText(String text, View.OnClickListener l) {
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        if (rightTv != null) {
            rightTv.setText(text);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(l);
        }
    }

    /**
     * Each call adds the menu resource's items to the toolbar menu again, and the listener
     * replaces any earlier one.
     */
    public void initToolbarMenu(int menu, Toolbar.OnMenuItemClickListener l) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.inflateMenu(menu);
            toolbar.setOnMenuItemClickListener(l);
        }
    }

    /**
     * 布局里 android:onClick="onViewClick" 的点击，子类按需重写
     */
    public void onViewClick(View v) {
    }

    /**
     * Created on first use and tied to the main looper, so posted runnables run on the UI thread
     * whichever thread posts them.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    /**
     * 请求结束时由 Http 自动关闭
     */
    public void showProgressDialog() {
        DialogUtil.showProgressDialog(this);
    }

    public void cancleProgressDialog() {
        DialogUtil.cancelProgressDialog();
    }

    /**
     * Created once and reused; the isShowing check makes repeated calls harmless. Touching outside
     * does not close it, but the back key can still cancel it.
     */
    public void showProgressDialog2() {
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setMessage("加载中...");
            progressDialog2.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog2.isShowing()) {
            progressDialog2.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void cancleProgressDialog2() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    // 未登录时打开登录页
    public boolean checkLogin() {
        // Must be the same key under which the token is saved.
        String token = MySpUtil.getInstance().getString("sp_key_user_token");
        if (token != null && token.length() > 0) {
            return true;
        }
        // The caller should abandon its action when this returns false.
        LoginCode1Activity.start(this);
        return false;
    }

    /**
     * 缓存的用户信息，未缓存时为 null
     */
    public UserInfoBean getAllUserInfo() {
        // The cast assumes that the object stored under this key is a UserInfoBean.
        return (UserInfoBean) MySpUtil.getInstance().getBean("sp_key_user_all_info");
    }
}
