/*
 * Gives fragments shared helpers: null-guarded title and toolbar setup, login checks that read the
 * stored user token through MySpUtil, lookups of the cached head URL and user info bean, and one
 * Handler on the main looper. Both token checks count a null or empty token as logged out, and
 * only checkLogin also starts LoginCode1Activity.
 */
package cn.prirotec.hotel.base;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.sp.MySpUtil;

public class BaseFragment extends Fragment {

 /**
  * Static, so one Handler is shared by every BaseFragment for the life of the process, and
  * getHandler creates it on first use.
  */
 private static Handler handler;

    public void setTitle(TextView t,String s){
        if(t != null){
            t.setText(s);
        }
    }

    public void setTitle(TextView t,int s){
        if(t != null){
            t.setText(s);
        }
    }

    public void initToolbar(Toolbar t, int img, View.OnClickListener l){
        if(t != null){
            t.setNavigationIcon(img);
            t.setNavigationOnClickListener(l);
        }
    }

    public void initToolbarMenu(Toolbar t,int menu,Toolbar.OnMenuItemClickListener l){
        if(t != null){
            t.inflateMenu(menu);
            t.setOnMenuItemClickListener(l);
        }
    }

    // Opens the login screen when no token is stored.
    public boolean checkLogin(){
        boolean res = false;
        // The first read guards the length call against a null token, so null and an empty string
        // both take the else branch.
        if(MySpUtil.getInstance().getString("sp_key_user_token") != null && MySpUtil.getInstance().getString("sp_key_user_token").length() > 0){
            res = true;
        }else{
            LoginCode1Activity.start(getActivity());
            res = false;
        }
        return res;
    }

    public boolean isLogin(){
        if(MySpUtil.getInstance().getString("sp_key_user_token") != null && MySpUtil.getInstance().getString("sp_key_user_token").length() > 0){
            return true;
        }
        return false;
    }

    public String getToken(){
        String token = MySpUtil.getInstance().getString("sp_key_user_token");
        return token;
    }

    public String getHeadUrl(){
        String url = MySpUtil.getInstance().getString("sp_key_user_head");
        return url;
    }

    public UserInfoBean getAllUserInfo(){
        UserInfoBean userinfo = (UserInfoBean) MySpUtil.getInstance().getBean("sp_key_user_all_info");
        return userinfo;
    }

    protected final Handler getHandler() {
        if (handler == null) {
            // Call this only while the fragment is attached, since getActivity() returns null
            // otherwise; the main looper is the same for every activity, so one handler serves all
            // fragments.
            handler = new Handler(getActivity().getMainLooper());
        }
        return handler;
    }

}
