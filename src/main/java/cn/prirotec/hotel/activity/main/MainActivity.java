/*
 * Runs the app's bottom-tab shell. Five fragments share R.id.frame_layout, and onTabClicked
 * switches between them by hiding all but one, while the fourth tab opens a publish popup instead.
 * initView binds the six tab icons and labels, reuses fragments found by tag or adds new ones, and
 * shows the first tab. initPopView builds the popup, whose entries each start a publish screen and
 * dismiss it. The circle, mine and publish tabs act only when checkLogin returns true, and
 * onKeyDown intercepts Back so that a second press within one second clears the activity stack.
 */
package cn.prirotec.hotel.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.FaBuXieZiLouActivity;
import cn.prirotec.hotel.activity.fabu.FabuGongyuActivity;
import cn.prirotec.hotel.activity.fabu.FabuHezuActivity;
import cn.prirotec.hotel.activity.fabu.FabuWeiTuoActivity;
import cn.prirotec.hotel.activity.fabu.FabuZhengzuActivity;
import cn.prirotec.hotel.activity.fabu.ShengHuoFuWuChooseActivity;
import cn.prirotec.hotel.activity.fragment.HomeStayFragment;
import cn.prirotec.hotel.activity.fragment.LifeCircleFragment;
import cn.prirotec.hotel.activity.fragment.MainFragment;
import cn.prirotec.hotel.activity.fragment.MineFragment;
import cn.prirotec.hotel.activity.fragment.ServiceFragment;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.base.MyActivityManager;
import cn.prirotec.hotel.circle.activity.ReleaseCircleActivity;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;
import cn.prirotec.hotel.util.VersionUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Full-width focusable publish popup, built once in initPopView and shown from the fourth tab.
     */
    private PopupWindow popupWindow;
    private LinearLayout zhengzuView, hezuView, gongyuView, xieZiLouView, weituoView;
    private ImageView closeImg;
    private View popView;
    /**
     * imageViews, textViews, selectImgs and unSelectImgs are parallel arrays indexed by tab
     * position 0 to 5. slectFooterView walks all four using imageViews.length, so they must stay
     * the same length.
     */
    private ImageView[] imageViews = new ImageView[6];
    private TextView[] textViews = new TextView[6];
    // 选中时的bg
    private int[] selectImgs = new int[]{R.mipmap.img_tab_minsu, R.mipmap.img_tab_fuwu, R.mipmap.icon_home
            , R.mipmap.img_tab_fabu, R.mipmap.img_tab_circle, R.mipmap.icon_me};
    // 没有选中时的bg
    private int[] unSelectImgs = new int[]{R.mipmap.img_tab_minsu_unselect, R.mipmap.img_tab_fuwu_unselect, R.mipmap.icon_home_un
            , R.mipmap.img_tab_fabu_unselect, R.mipmap.img_tab_circle_unselect, R.mipmap.icon_me_un};
    private ServiceFragment serviceFragment;
    private MainFragment mainFragment;
    private HomeStayFragment homeStayFragment;
    private LifeCircleFragment circleFragment;
    private MineFragment mineFragment;
    // 退出统计的时间
    private long exitTime0 = 0L;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
        initPopView();

        VersionUtils.getVerInfo(this, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {

        imageViews[0] = (ImageView) findViewById(R.id.img_1);
        imageViews[1] = (ImageView) findViewById(R.id.img_2);
        imageViews[2] = (ImageView) findViewById(R.id.img_3);
        imageViews[3] = (ImageView) findViewById(R.id.img_4);
        imageViews[4] = (ImageView) findViewById(R.id.img_5);
        imageViews[5] = (ImageView) findViewById(R.id.img_6);


        textViews[0] = (TextView) findViewById(R.id.tv_1);
        textViews[1] = (TextView) findViewById(R.id.tv_2);
        textViews[2] = (TextView) findViewById(R.id.tv_3);
        textViews[3] = (TextView) findViewById(R.id.tv_4);
        textViews[4] = (TextView) findViewById(R.id.tv_5);
        textViews[5] = (TextView) findViewById(R.id.tv_6);
        // 默认选中第一个
        slectFooterView(0);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Fragments restored from a saved state are reused instead of being added again.
        mainFragment = (MainFragment) fm.findFragmentByTag("main");
        serviceFragment = (ServiceFragment) fm.findFragmentByTag("service");
        circleFragment = (LifeCircleFragment) fm.findFragmentByTag("circle");
        mineFragment = (MineFragment) fm.findFragmentByTag("mine");
        homeStayFragment = (HomeStayFragment) fm.findFragmentByTag("homeStay");


        // Each fragment is created only when no fragment with its tag exists, so a recreated
        // activity does not stack duplicates in frame_layout. The tags added here must match those
        // passed to findFragmentByTag above.
        if (homeStayFragment == null) {
            homeStayFragment = new HomeStayFragment();
            ft.add(R.id.frame_layout, homeStayFragment, "homeStay");
        }
        if (serviceFragment == null) {
            serviceFragment = new ServiceFragment();
            ft.add(R.id.frame_layout, serviceFragment, "service");
        }
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            ft.add(R.id.frame_layout, mainFragment, "main");
        }
        if (circleFragment == null) {
            circleFragment = new LifeCircleFragment();
            ft.add(R.id.frame_layout, circleFragment, "circle");
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            ft.add(R.id.frame_layout, mineFragment, "mine");
        }
        // Every fragment stays added, and tab switching only toggles visibility, so fragment
        // instances stay alive across switches.
        ft.show(homeStayFragment).hide(serviceFragment).hide(mainFragment).hide(circleFragment).hide(mineFragment);


        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of losing this change if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    // 弹窗
    private void initPopView() {
        popView = View.inflate(this, R.layout.view_popupwindow_fabu, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        zhengzuView = (LinearLayout) popView.findViewById(R.id.view_zhengzu);
        hezuView = (LinearLayout) popView.findViewById(R.id.view_hezu);
        gongyuView = (LinearLayout) popView.findViewById(R.id.view_gongyu);
        weituoView = (LinearLayout) popView.findViewById(R.id.view_weituo);
        xieZiLouView = (LinearLayout) popView.findViewById(R.id.view_xie_zi_lou);
        closeImg = (ImageView) popView.findViewById(R.id.img_close);
        zhengzuView.setOnClickListener(this);
        hezuView.setOnClickListener(this);
        gongyuView.setOnClickListener(this);
        weituoView.setOnClickListener(this);
        xieZiLouView.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        //生活服务
        popView.findViewById(R.id.view_shenghuofuwu).setOnClickListener(this);
        //发布说说
        popView.findViewById(R.id.view_fabu_circle).setOnClickListener(this);
        PopupWindowUtils.setOnDismissListener(this, popupWindow);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 整租
            case R.id.view_zhengzu:
                FabuZhengzuActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.view_hezu:
                FabuHezuActivity.start(this);
                popupWindow.dismiss();
                break;
            // 公寓
            case R.id.view_gongyu:
                FabuGongyuActivity.start(this);
                popupWindow.dismiss();
                break;
            // 委托
            case R.id.view_weituo:
                FabuWeiTuoActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.view_xie_zi_lou:
                FaBuXieZiLouActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.img_close:
                popupWindow.dismiss();
                break;
            case R.id.view_shenghuofuwu:
                ShengHuoFuWuChooseActivity.start(this);
                popupWindow.dismiss();
                break;
            case R.id.view_fabu_circle:
                // Starts the circle release screen with an empty list, an empty string and 0.
                ReleaseCircleActivity.start(this, new ArrayList<>(), "", 0);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * For each of the six tabs, loads the selected or unselected icon through Glide and sets the
     * R.color.text or R.color.text_light colour; for example, slectFooterView(3) highlights only
     * the fourth tab.
     */
    private void slectFooterView(int position) {
        for (int i = 0; i < imageViews.length; i++) {
            if (position == i) {
                Glide.with(this).load(selectImgs[i]).into(imageViews[i]);
                textViews[i].setTextColor(getResources().getColor(R.color.text));
            } else {
                Glide.with(this).load(unSelectImgs[i]).into(imageViews[i]);
                textViews[i].setTextColor(getResources().getColor(R.color.text_light));
            }
        }
    }

    private void initData() {
    }

    public void onTabClicked(View view) {
        // 选择点击的是哪一个按钮
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {

            case R.id.view_1:
                slectFooterView(0);
                ft.hide(serviceFragment).hide(circleFragment).hide(mineFragment).hide(mainFragment).show(homeStayFragment);
                break;

            case R.id.view_2:
                slectFooterView(1);
                ft.hide(mainFragment).hide(homeStayFragment).hide(circleFragment).hide(mineFragment).show(serviceFragment);
                break;
            case R.id.view_3:
                slectFooterView(2);
                ft.hide(serviceFragment).hide(circleFragment).hide(homeStayFragment).hide(mineFragment).show(mainFragment);
                break;
            case R.id.view_4:
                // The fourth tab changes only the highlight and shows the popup, so the previously
                // visible fragment stays on screen beneath it.
                if (checkLogin()) {
                    // 登录后弹出发布弹窗
                    slectFooterView(3);
                    PopupWindowUtils.setBackgroundAlpha(this, 0.5f);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.view_5:
                // When checkLogin returns false, neither the highlight nor the visible fragment
                // changes.
                if (checkLogin()) {
                    slectFooterView(4);
                    ft.hide(mainFragment).hide(homeStayFragment).hide(serviceFragment).hide(mineFragment).show(circleFragment);
                }
                break;
            case R.id.view_6:
                if (checkLogin()) {
                    slectFooterView(5);
                    ft.hide(mainFragment).hide(homeStayFragment).hide(serviceFragment).hide(circleFragment).show(mineFragment);
                }
                break;
            default:
                break;

        }
        ft.commitAllowingStateLoss();
    }


    /**
     * 按两次点击退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key-down is handled here; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long exitTime1 = 0L;
            // If more than one second has passed since the recorded press, this shows the toast
            // and records the time. Otherwise exitTime1 is 0, so the else-if test holds and
            // MyActivityManager.clearActivity runs. For example, presses at t and t+600 ms exit,
            // while presses at t and t+1500 ms only show the toast again.
            if (System.currentTimeMillis() - exitTime0 > 1000) {
                AndroidUtil.Toast("再点一次退出");
                exitTime0 = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - exitTime1 > 1000) {
                MyActivityManager.clearActivity();
            }
            // Returns false for Back without calling super, so the superclass Back handling is
            // bypassed.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
