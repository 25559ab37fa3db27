/*
 * Builds the profile tab: a header with avatar and name over a four-column grid of feature tiles,
 * each tile opening a screen chosen by its title. On each resume while logged in it first shows
 * the info returned by getAllUserInfo, then fetches fresh info from the server, stores the avatar
 * and the whole record, redraws, and logs into TUIKit with the user id and the stored token. The
 * tile list is rebuilt from scratch whenever the user info is set again, and a roleIds value
 * starting with "3" adds six extra tiles.
 */
package cn.prirotec.hotel.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.IMRecordActivity;
import cn.prirotec.hotel.activity.mine.JingZhunZhaoFangManageActivity;
import cn.prirotec.hotel.activity.mine.LiuLanRecordActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuActivity;
import cn.prirotec.hotel.activity.mine.MineCollectActivity;
import cn.prirotec.hotel.activity.mine.MineCommonProblemActivity;
import cn.prirotec.hotel.activity.mine.MineFabuActivity;
import cn.prirotec.hotel.activity.mine.MineFangyuanActivity;
import cn.prirotec.hotel.activity.mine.MineInfoActivity;
import cn.prirotec.hotel.activity.mine.MineKanfangHistoryActivity;
import cn.prirotec.hotel.activity.mine.MineOnlineWeituoHistoryActivity;
import cn.prirotec.hotel.activity.mine.MineSalesmanTrusteeshipContractActivity;
import cn.prirotec.hotel.activity.mine.MineServerActivity;
import cn.prirotec.hotel.activity.mine.MineTousuActivity;
import cn.prirotec.hotel.activity.mine.MineWalletActivity;
import cn.prirotec.hotel.activity.mine.MineWeituoHistoryActivity;
import cn.prirotec.hotel.activity.mine.MineYuyueHistoryActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineHouseOwnerTrusteeshipContractActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancyAgreementActivity;
import cn.prirotec.hotel.activity.minsu.BusinessmenStationedActivity;
import cn.prirotec.hotel.activity.minsu.MineHostelBusinessOrdersActivity;
import cn.prirotec.hotel.activity.minsu.MineHostelOrdersActivity;
import cn.prirotec.hotel.adapter.mine.MineFragmentAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineModuleBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.circle.activity.MineLifeCircleActivity;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    private ImageView headImg;
    private TextView nameTv;
    private MineFragmentAdapter adapter;
    /**
     * Filled in place by initModules; the click handler indexes this same list with the adapter's
     * position, so the tile order here is what a tap resolves against.
     */
    private ArrayList<MineModuleBean> modules = new ArrayList<>();
    /**
     * Null until a logged-in resume; while it is null the header is left untouched and the extra
     * role tiles stay hidden.
     */
    private UserInfoBean userInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of fragment_mine are not
        // applied from a container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded when logged out; the grid still shows the default tiles set up in
        // initView.
        if (isLogin()) {
            // Local info is shown first so the header fills at once; initUserInfo later overwrites
            // it with the server's copy.
            userInfo = getAllUserInfo();
            setValues();
            initUserInfo();
        }
    }

    private void initView(View view) {
        headImg = (ImageView) view.findViewById(R.id.img_head);
        nameTv = (TextView) view.findViewById(R.id.tv_name);
        // 头像、资料 -> 个人资料与设置
        view.findViewById(R.id.view_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineInfoActivity.start(getActivity());
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Four columns: the 18 default tiles make four full rows plus two, and the 24 tiles shown
        // for role "3" fill six rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new MineFragmentAdapter(getActivity(), modules);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineFragmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Dispatch goes by tile title, not position, so reordering initModules needs no
                // change here, but renaming a title means changing the matching case in
                // onModuleClick.
                onModuleClick(modules.get(pos).getTitle());
            }
        });
        // Fills the default tiles right away, since userInfo is still null at this point.
        initModules();
    }

    private void initUserInfo() {
        Http.post(null, "http://www.backend.example:8080/api/getUserInfo", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // Failure is only logged; the header keeps the locally read info.
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // JsonUtils.getData extracts the part of the response that Gson maps onto
                // UserInfoBean; the result replaces whatever getAllUserInfo returned.
                userInfo = new Gson().fromJson(JsonUtils.getData(result), UserInfoBean.class);
                // The avatar alone and the full record are stored under separate keys, so later
                // reads of either one see this response.
                MySpUtil.getInstance().set("sp_key_user_head", userInfo.getAvatar());
                MySpUtil.getInstance().set("sp_key_user_all_info", userInfo);
                setValues();
                // IM 登录（用户名为 userId）
                TUIKit.login(userInfo.getUserId(), MySpUtil.getInstance().getString("sp_key_user_token"), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        L.e(module + errCode + errMsg);
                    }
                });
            }
        });
    }

    private void setValues() {
        // The callback can arrive after the fragment has left its activity, in which case
        // getActivity() is null and Glide has no context to load into.
        if (userInfo == null || getActivity() == null) {
            return;
        }
        // error falls back to the bundled img_head picture when the avatar cannot be loaded.
        Glide.with(getActivity()).load(userInfo.getAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.img_head)
                        .transform(new GlideCircleTransform(getActivity())))
                .into(headImg);
        nameTv.setText(userInfo.getName());
        // Rebuilt here because the role tiles depend on userInfo, which may have just changed.
        initModules();
    }

    // 模块：业务员(roleIds 以 3 开头)另有业务模块
    private void initModules() {
        // Clearing first keeps the rebuild from piling up: without it every resume would append
        // another copy of every tile.
        modules.clear();
        addModule(R.mipmap.img_mine_module_common, "我的钱包");
        addModule(R.mipmap.img_mine_module_minsu, "民宿订单");
        addModule(R.mipmap.img_mine_module_minsu, "我的收藏");
        addModule(R.mipmap.img_mine_module_minsu, "浏览记录");
        addModule(R.mipmap.img_mine_module_zuke, "我的预约");
        addModule(R.mipmap.img_mine_module_zuke, "我的租约");
        addModule(R.mipmap.img_mine_module_zuke, "我要报修");
        addModule(R.mipmap.img_mine_module_zuke, "投诉建议");
        addModule(R.mipmap.img_mine_module_fangdong, "商家入驻");
        addModule(R.mipmap.img_mine_module_fangdong, "房东订单");
        addModule(R.mipmap.img_mine_module_fangdong, "我的发布");
        addModule(R.mipmap.img_mine_module_fangdong, "我的委托");
        addModule(R.mipmap.img_mine_module_fangdong, "房东租约");
        addModule(R.mipmap.img_mine_module_fangdong, "我的托管");
        // Only the first character counts: a roleIds of "3" or "31,2" adds the tiles, "13" does
        // not. Both null checks are needed, one for a missing user and one for a missing field.
        if (userInfo != null && userInfo.getRoleIds() != null && userInfo.getRoleIds().startsWith("3")) {
            addModule(R.mipmap.img_mine_module_yewu, "房源管理");
            addModule(R.mipmap.img_mine_module_yewu, "看房管理");
            addModule(R.mipmap.img_mine_module_yewu, "在线委托");
            addModule(R.mipmap.img_mine_module_yewu, "签约管理");
            addModule(R.mipmap.img_mine_module_yewu, "托管签约");
            addModule(R.mipmap.img_mine_module_yewu, "精准找房");
        }
        addModule(R.mipmap.img_mine_module_common, "我的服务");
        addModule(R.mipmap.img_mine_module_common, "我的圈子");
        addModule(R.mipmap.img_mine_module_common, "聊天记录");
        addModule(R.mipmap.img_mine_module_common, "常见问题");
        // One notify covers the whole rebuild, because the list is cleared and refilled in a
        // single pass.
        adapter.notifyDataSetChanged();
    }

    private void addModule(int pic, String title) {
        MineModuleBean bean = new MineModuleBean();
        // The drawable resource id is stored as its decimal string, because setPic takes a string.
        bean.setPic(String.valueOf(pic));
        bean.setTitle(title);
        modules.add(bean);
    }

    private void onModuleClick(String title) {
        // Titles must match initModules exactly; a title with no case falls to default and does
        // nothing. Three titles open the same tenancy screen, with modes 1, 2 and 3.
        switch (title) {
            case "我的钱包":
                MineWalletActivity.start(getActivity());
                break;
            case "民宿订单":
                MineHostelOrdersActivity.start(getActivity());
                break;
            case "我的收藏":
                MineCollectActivity.start(getActivity());
                break;
            case "浏览记录":
                LiuLanRecordActivity.start(getActivity());
                break;
            case "我的预约":
                MineYuyueHistoryActivity.start(getActivity());
                break;
            case "我的租约":
                MineTenancyAgreementActivity.start(getActivity(), 1);
                break;
            case "我要报修":
                MineBaoxiuActivity.start(getActivity());
                break;
            case "投诉建议":
                MineTousuActivity.start(getActivity());
                break;
            case "商家入驻":
                BusinessmenStationedActivity.start(getActivity());
                break;
            case "房东订单":
                MineHostelBusinessOrdersActivity.start(getActivity());
                break;
            case "我的发布":
                MineFabuActivity.start(getActivity());
                break;
            case "我的委托":
                MineWeituoHistoryActivity.start(getActivity());
                break;
            case "房东租约":
                MineTenancyAgreementActivity.start(getActivity(), 2);
                break;
            case "我的托管":
                MineHouseOwnerTrusteeshipContractActivity.start(getActivity());
                break;
            case "房源管理":
                MineFangyuanActivity.start(getActivity());
                break;
            case "看房管理":
                MineKanfangHistoryActivity.start(getActivity());
                break;
            case "在线委托":
                MineOnlineWeituoHistoryActivity.start(getActivity());
                break;
            case "签约管理":
                MineTenancyAgreementActivity.start(getActivity(), 3);
                break;
            case "托管签约":
                MineSalesmanTrusteeshipContractActivity.start(getActivity());
                break;
            case "精准找房":
                JingZhunZhaoFangManageActivity.start(getActivity());
                break;
            case "我的服务":
                MineServerActivity.start(getActivity());
                break;
            case "我的圈子":
                MineLifeCircleActivity.start(getActivity());
                break;
            case "聊天记录":
                IMRecordActivity.start(getActivity());
                break;
            case "常见问题":
                MineCommonProblemActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
