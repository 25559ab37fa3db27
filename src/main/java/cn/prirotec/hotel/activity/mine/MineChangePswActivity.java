/*
 * Lets the signed-in user change their password with three fields: the old password, the new
 * password, and the new password repeated. Each field has a watcher that shows its clear and
 * reveal icons only while it holds text. onClick clears a field or toggles whether its text is
 * visible, tracking the visibility in one boolean per field. onSubmit first runs checkInput, which
 * stores MD5 hashes of the trimmed inputs in fields and validates them. Only if that passes does
 * it post the old and new hashes, then show a toast and close the screen once the request
 * succeeds.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.Encryption;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class MineChangePswActivity extends BaseActivity {

    private EditText oldPswEdt;
    private EditText newPswEdt1;
    private EditText newPswEdt2;
    private ImageView clearOldPswImg;
    private ImageView clearNewPswImg1;
    private ImageView clearNewPswImg2;
    private ImageView seeOldPswImg;
    private ImageView seeNewPswImg1;
    private ImageView seeNewPswImg2;

    /**
     * True while the matching field shows plain text. Each starts false to match the hidden
     * default and is flipped after every click on its reveal icon.
     */
    private boolean seeOldPsw = false;
    private boolean seeNewPsw1 = false;
    private boolean seeNewPsw2 = false;

    /**
     * Filled by checkInput with MD5 hashes, then read by onSubmit to build the request, so
     * checkInput must run before they are used.
     */
    private String oldPsw;
    private String newPsw1;
    private String newPsw2;


    public static void start(Context context) {
        Intent intent = new Intent(context, MineChangePswActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_psw);
        initView();
        initListener();
    }

    private void initView() {
        setTitle("修改密码");
        initToolbar();
        oldPswEdt = findViewById(R.id.edt_psw_old);
        newPswEdt1 = findViewById(R.id.edt_psw_new_1);
        newPswEdt2 = findViewById(R.id.edt_psw_new_2);
        clearOldPswImg = findViewById(R.id.img_clear_psw_old);
        clearNewPswImg1 = findViewById(R.id.img_clear_psw_new_1);
        clearNewPswImg2 = findViewById(R.id.img_clear_psw_new_2);
        seeOldPswImg = findViewById(R.id.img_see_psw_old);
        seeNewPswImg1 = findViewById(R.id.img_see_psw_new_1);
        seeNewPswImg2 = findViewById(R.id.img_see_psw_new_2);
        // All six icons start hidden, because the fields start empty; the text watchers show them
        // once text is typed.
        clearOldPswImg.setVisibility(View.GONE);
        clearNewPswImg1.setVisibility(View.GONE);
        clearNewPswImg2.setVisibility(View.GONE);
        seeOldPswImg.setVisibility(View.GONE);
        seeNewPswImg1.setVisibility(View.GONE);
        seeNewPswImg2.setVisibility(View.GONE);
    }

    private void initListener() {
        oldPswEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing a field through its clear icon fires this watcher, which hides both
                // icons again.
                if (oldPswEdt.getText().toString().length() <= 0) {
                    clearOldPswImg.setVisibility(View.GONE);
                    seeOldPswImg.setVisibility(View.GONE);
                } else {
                    clearOldPswImg.setVisibility(View.VISIBLE);
                    seeOldPswImg.setVisibility(View.VISIBLE);
                }

            }
        });
        newPswEdt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (newPswEdt1.getText().toString().length() <= 0) {
                    clearNewPswImg1.setVisibility(View.GONE);
                    seeNewPswImg1.setVisibility(View.GONE);
                } else {
                    clearNewPswImg1.setVisibility(View.VISIBLE);
                    seeNewPswImg1.setVisibility(View.VISIBLE);
                }

            }
        });
        newPswEdt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (newPswEdt2.getText().toString().length() <= 0) {
                    clearNewPswImg2.setVisibility(View.GONE);
                    seeNewPswImg2.setVisibility(View.GONE);
                } else {
                    clearNewPswImg2.setVisibility(View.VISIBLE);
                    seeNewPswImg2.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids that match no case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clear_psw_old:
                oldPswEdt.setText("");
                break;
            case R.id.img_see_psw_old:
                if (!seeOldPsw) {
                    Glide.with(this).load(R.mipmap.img_see_psw_yes).into(seeOldPswImg);
                    // Swapping the transformation changes only how the text is displayed; the
                    // field's contents stay the same.
                    oldPswEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    Glide.with(this).load(R.mipmap.img_see_psw_no).into(seeOldPswImg);
                    oldPswEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                // Moves the cursor back to the end after the display swap, so typing continues
                // where it left off.
                oldPswEdt.setSelection(oldPswEdt.length());
                // The flag is flipped only after the swap, so a click always moves the field to
                // the opposite of its current state.
                seeOldPsw = !seeOldPsw;
                break;
            case R.id.img_clear_psw_new_1:
                newPswEdt1.setText("");
                break;
            case R.id.img_see_psw_new_1:
                if (!seeNewPsw1) {
                    Glide.with(this).load(R.mipmap.img_see_psw_yes).into(seeNewPswImg1);
                    newPswEdt1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    Glide.with(this).load(R.mipmap.img_see_psw_no).into(seeNewPswImg1);
                    newPswEdt1.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                newPswEdt1.setSelection(newPswEdt1.length());
                seeNewPsw1 = !seeNewPsw1;
                break;
            case R.id.img_clear_psw_new_2:
                newPswEdt2.setText("");
                break;
            case R.id.img_see_psw_new_2:
                if (!seeNewPsw2) {
                    Glide.with(this).load(R.mipmap.img_see_psw_yes).into(seeNewPswImg2);
                    newPswEdt2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    Glide.with(this).load(R.mipmap.img_see_psw_no).into(seeNewPswImg2);
                    newPswEdt2.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                newPswEdt2.setSelection(newPswEdt2.length());
                seeNewPsw2 = !seeNewPsw2;
                break;
        }
    }

    public void onSubmit(View view) {
        // No request is sent unless checkInput passes; it has already shown a toast explaining any
        // failure.
        if (checkInput()) {
            Map<String, Object> map = new HashMap<>();
            // The server receives the hashes that checkInput computed, not the typed text; the
            // repeated new password is not sent.
            map.put("oldPassword", oldPsw);
            map.put("password", newPsw1);
            Http.post(map, "http://api.hotel.example:8080/api/changePwd.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    AndroidUtil.Toast("修改成功");
                    // The screen closes only on success; after a failure it stays open with the
                    // inputs kept, so the user can retry.
                    MineChangePswActivity.this.finish();
                }
            });
        }
    }

    private boolean checkInput() {
        // Inputs are trimmed before hashing, so leading and trailing spaces never affect what is
        // compared or sent.
        oldPsw = Encryption.md5(oldPswEdt.getText().toString().trim());
        newPsw1 = Encryption.md5(newPswEdt1.getText().toString().trim());
        newPsw2 = Encryption.md5(newPswEdt2.getText().toString().trim());
        boolean pass = false;
        // The checks run in order, and only the first one that fails shows its toast before false
        // is returned.
        if (oldPsw.length() <= 0) {
            AndroidUtil.Toast("请输入旧密码");
        } else if (newPsw1.length() <= 0) {
            AndroidUtil.Toast("请输入新密码");
        } else if (newPsw2.length() <= 0) {
            AndroidUtil.Toast("请再次输入新密码");
        } else if (!newPsw1.equals(newPsw2)) {
            AndroidUtil.Toast("两次输入的新密码不一致");
        } else {
            pass = true;
        }
        return pass;
    }

}
