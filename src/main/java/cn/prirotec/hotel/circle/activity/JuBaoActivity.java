package cn.prirotec.hotel.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.Map;

public class JuBaoActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("举报");
    }

    public static void start(Context context, String dynamicId, String toUserId, String topicId) {
        Intent starter = new Intent(context, JuBaoActivity.class);
        starter.putExtra("dynamicId", dynamicId);
        starter.putExtra("toUserId", toUserId);
        starter.putExtra("topicId", topicId);
        context.startActivity(starter);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        String content = etContent.getText().toString().trim();
        Intent intent = getIntent();
        String dynamicId = intent.getStringExtra("dynamicId");
        String toUserId = intent.getStringExtra("toUserId");
        String topicId = intent.getStringExtra("topicId");

        if (TextUtils.isEmpty(content)) {
            AndroidUtil.Toast("请先填写举报理由");
        } else {
            Map<String, Object> map = new ArrayMap<>();
            map.put("dynamicId", dynamicId);
            map.put("toUserId", toUserId);
            if (!TextUtils.isEmpty(topicId)){
                map.put("topicId", topicId);
            }
            map.put("topicId", topicId);
            map.put("content", content);
            Http.post(map, "http://api.hotel.example:8080/api/dynamicReport/addItem.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    AndroidUtil.Toast(msg);
                }

                @Override
                public void onSuccess(String result) {

                    L.e(result);
                    AndroidUtil.Toast("举报成功，请等待审核");
                    finish();
                }
            });
        }
    }
}
