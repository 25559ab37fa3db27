/*
 * Lets the user pick an area and returns the choice to the launching activity. Callers start it
 * through start with a request code, then read the int extra "area" from the result. Tapping the
 * image or text of a supported area returns its code and closes the screen. The other areas and
 * the relocate view only show a toast and set no result.
 */
package cn.prirotec.hotel.activity.fabu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.util.AndroidUtil;

public class AreaActivity extends BaseActivity {

	public static void start(Activity context, int requestCode) {
		Intent intent = new Intent(context, AreaActivity.class);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area);
		initView();
	}

	private void initView() {
		setTitle("选择区域");
		initToolbar(R.mipmap.img_close);
	}

	@Override
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.img_binjiang: //滨江
			case R.id.tv_binjiang:
				// Both the image and the label fall through to this case, so either tap returns 2.
				returnArea(2);
				break;

			case R.id.img_xiaoshan: //萧山
			case R.id.tv_xiaoshan:
				returnArea(1);
				break;

			case R.id.view_location: //重新定位
				AndroidUtil.Toast("重新定位");
				break;
			case R.id.tv_xihu: //西湖
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_shangcheng: //上城
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_xiacheng: //下城
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_yuhang: //余杭
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_gongshu: //拱墅
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_jianggan: //江干
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
			case R.id.tv_fuyang: //富阳
				AndroidUtil.Toast("安居助手正在为您开拓更多城市，尽请期待！");
				break;
		}
	}

	/**
	 * 选择区域
	 * @param type 1表示萧山；2表示滨江
	 */
	private void returnArea(int type) {
		// The result is set before finish so the caller receives RESULT_OK with the area code.
		Intent intent = new Intent();
		intent.putExtra("area",type);
		setResult(RESULT_OK,intent);
		finish();
	}
}
