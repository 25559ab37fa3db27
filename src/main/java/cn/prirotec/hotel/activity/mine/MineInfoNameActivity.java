/*
 * Edits the user's nickname. The field is prefilled from stored user info, and the clear icon
 * tracks whether the field has text. On save, the trimmed name is checked and posted to the update
 * call. A success updates the in-memory bean, persists it under the shared key and closes the
 * screen. A failure shows the server message and keeps the screen open.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.HashMap;
import java.util.Map;

public class MineInfoNameActivity extends BaseActivity {
    private EditText editText;
    private ImageView clearImg;
    private String name;
    private UserInfoBean userInfoBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineInfoNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_name);
        initView();
        initListener();
        // The watcher is registered before setText, so prefilling the name also runs
        // afterTextChanged and sets the clear icon's initial visibility.
        userInfoBean = getAllUserInfo();
        editText.setText(userInfoBean.getName());
    }

    private void initView() {
        setTitle("修改昵称");
        initToolbar();
        editText = findViewById(R.id.edt_name);
        clearImg = findViewById(R.id.img_clear);
    }

    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still counts as non-empty here, although checkInput trims
                // it away.
                if (editText.getText().toString().length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
    }


    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the text triggers the watcher, which hides the icon again.
                editText.setText("");
                break;
        }
    }

    public void onSave(View view) {
        if (checkInput()) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", name);
            Http.post(map, "http://www.hotel-api.example:8080/api/updateUserInfo", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    // The name field set by checkInput is written to the cached bean only after
                    // the server accepts it.
                    userInfoBean.setName(name);
                    MySpUtil.getInstance().set("sp_key_user_all_info", userInfoBean);
                    finish();
                }
            });
        }
    }

    /**
     * Trims the input into the name field as a side effect that onSave then sends. For example, "
     * Tom " becomes "Tom", while "   " becomes empty, shows the prompt toast and returns false.
     */
    private boolean checkInput() {
        name = editText.getText().toString().trim();
        if (name.length() <= 0) {
            AndroidUtil.Toast("请输入昵称");
            return false;
        }

        return true;
    }
}
