/*
 * Reads the fields of a response envelope and turns data arrays into typed lists with Gson. Each
 * getter parses the whole text again and reads one top-level member, treating a missing member and
 * a JSON null alike and returning a fallback: -1 for code, 0 for count and int data, false for
 * boolean data, and "" for strings. The usual chain is getCode or getMsg on the response, then
 * getData to pull the data member out as text, then a list method or getToken/getOrderStr on that
 * text. An empty data string always ends as an empty list.
 */
package cn.prirotec.hotel.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cn.prirotec.hotel.bean.fuwu.MineServiceBean;
import cn.prirotec.hotel.bean.fuwu.ServerMiddleListBean;
import cn.prirotec.hotel.bean.fuwu.ServerTopListBean;
import cn.prirotec.hotel.bean.fuwu.ServiceCategoryBean;
import cn.prirotec.hotel.bean.fuwu.ServiceListBean;
import cn.prirotec.hotel.bean.main.BannerBean;
import cn.prirotec.hotel.bean.main.JingZhunListBean;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.bean.mine.MineBaoxiuListItemBean;
import cn.prirotec.hotel.bean.mine.MineCollectListItemBean;
import cn.prirotec.hotel.bean.mine.MineFabuListItemBean;
import cn.prirotec.hotel.bean.mine.MineKanfangListItemBean;
import cn.prirotec.hotel.bean.mine.MineOnlineWeituoListItemBean;
import cn.prirotec.hotel.bean.mine.MineTenancyMoneyBean;
import cn.prirotec.hotel.bean.mine.MineTrusteeshipContractBean;
import cn.prirotec.hotel.bean.mine.MineWalletDetailBean;
import cn.prirotec.hotel.bean.mine.MineWeituoListItemBean;
import cn.prirotec.hotel.bean.mine.MineYuyueListItemBean;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.bean.minsu.CommentListBean;
import cn.prirotec.hotel.bean.minsu.HostelCollectListBean;
import cn.prirotec.hotel.bean.minsu.HostelHomeListBean;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.bean.minsu.LiuLanRecordBean;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoHistoryBean;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoOrderListBean;
import cn.prirotec.hotel.bean.start.VersionBean;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.circle.bean.MessageBean;
import cn.prirotec.hotel.circle.bean.MineCircleReleaseBean;
import cn.prirotec.hotel.circle.bean.MineResponseListBean;

/**
 * 接口返回 {"code":200,"msg":"","count":N,"data":...} 的解析
 */
public class JsonUtils {

    private static JsonObject toObject(String json) {
        // A new Gson is built on each call. Gson returns null for null or empty input, and get
        // treats that as a missing member.
        return new Gson().fromJson(json, JsonObject.class);
    }

    private static JsonElement get(String json, String name) {
        JsonObject object = toObject(json);
        // Guards against both a null parse result and an absent name, so callers of get only need
        // to check for null.
        JsonElement element = object == null ? null : object.get(name);
        // A member written as null in the JSON is folded into the same null as a missing one; for
        // example, {"code":null} makes getCode return -1.
        return element == null || element.isJsonNull() ? null : element;
    }

    public static int getCode(String result) {
        JsonElement code = get(result, "code");
        // -1 marks a response with no usable code, keeping it apart from a real status such as
        // 200.
        return code == null ? -1 : code.getAsInt();
    }

    public static String getMsg(String result) {
        JsonElement msg = get(result, "msg");
        return msg == null ? "" : msg.getAsString();
    }

    /**
     * data 为字符串时返回其值，为对象或数组时返回其 json 文本，没有时返回 ""
     */
    public static String getData(String result) {
        JsonElement data = get(result, "data");
        if (data == null) {
            return "";
        }
        // A string primitive comes back unquoted, and numbers and booleans go through getAsString,
        // so 5 becomes "5". Objects and arrays come back as compact JSON: {"data":[{"a":1}]} gives
        // [{"a":1}], which the list methods below parse again.
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    /**
     * 列表接口的总条数
     */
    public static int getCount(String result) {
        JsonElement count = get(result, "count");
        return count == null ? 0 : count.getAsInt();
    }

    public static int getIntData(String result) {
        JsonElement data = get(result, "data");
        // Missing data gives 0, so a caller cannot tell it apart from a real 0.
        return data == null ? 0 : data.getAsInt();
    }

    public static boolean getBooleanData(String result) {
        JsonElement data = get(result, "data");
        // Short-circuits: a missing data member yields false without calling getAsBoolean.
        return data != null && data.getAsBoolean();
    }

    /**
     * Expects the data text, such as the output of getData, not the whole envelope, and reads its
     * token member; returns "" when it is absent.
     */
    public static String getToken(String data) {
        JsonElement token = get(data, "token");
        return token == null ? "" : token.getAsString();
    }

    /**
     * Same pattern as getToken, for the orderStr member of the data object.
     */
    public static String getOrderStr(String data) {
        JsonElement orderStr = get(data, "orderStr");
        return orderStr == null ? "" : orderStr.getAsString();
    }

    public static boolean isEmpty(String s) {
        // Whitespace counts as content here, so " " is not empty.
        return s == null || s.length() == 0;
    }

    /**
     * data 数组转列表，空数据返回空列表
     */
    private static <T> ArrayList<T> getList(String data, Type type) {
        // Skips Gson for null or "". Gson can still return null, for example for the text null,
        // and the next line turns both cases into a new empty list, so callers never get null. The
        // unchecked cast relies on the caller passing an ArrayList type of the same T.
        ArrayList<T> list = isEmpty(data) ? null : new Gson().<ArrayList<T>>fromJson(data, type);
        return list == null ? new ArrayList<T>() : list;
    }

    public static ArrayList<MineZuYueListBean> getMineZuYueList(String data) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // MineZuYueListBean elements instead of plain maps. Every list method below uses the same
        // pattern with its own bean type.
        return getList(data, new TypeToken<ArrayList<MineZuYueListBean>>() {}.getType());
    }

    public static ArrayList<MineWeituoListItemBean> getMineWeituoList(String data) {
        return getList(data, new TypeToken<ArrayList<MineWeituoListItemBean>>() {}.getType());
    }

    public static ArrayList<VersionBean> getVersionList(String data) {
        return getList(data, new TypeToken<ArrayList<VersionBean>>() {}.getType());
    }

    public static ArrayList<BannerBean> getBannerList(String data) {
        return getList(data, new TypeToken<ArrayList<BannerBean>>() {}.getType());
    }

    public static ArrayList<ServerMiddleListBean> getServiceMiddleList(String data) {
        return getList(data, new TypeToken<ArrayList<ServerMiddleListBean>>() {}.getType());
    }

    public static ArrayList<ServerTopListBean> getServiceTopList(String data) {
        return getList(data, new TypeToken<ArrayList<ServerTopListBean>>() {}.getType());
    }

    public static ArrayList<ServiceCategoryBean.DataBean> getServiceCategoryList(String data) {
        // Elements are the nested DataBean of ServiceCategoryBean, so the text must be the bare
        // array rather than a whole ServiceCategoryBean object; getServiceList works the same way
        // with ServiceListBean.DataBean.
        return getList(data, new TypeToken<ArrayList<ServiceCategoryBean.DataBean>>() {}.getType());
    }

    public static ArrayList<ServiceListBean.DataBean> getServiceList(String data) {
        return getList(data, new TypeToken<ArrayList<ServiceListBean.DataBean>>() {}.getType());
    }

    public static ArrayList<MineServiceBean> getMineServerList(String data) {
        return getList(data, new TypeToken<ArrayList<MineServiceBean>>() {}.getType());
    }

    public static ArrayList<PeiZhiBean> getPeiZhiThtree(String data) {
        return getList(data, new TypeToken<ArrayList<PeiZhiBean>>() {}.getType());
    }

    public static ArrayList<MainItemBean> getMainList(String data) {
        return getList(data, new TypeToken<ArrayList<MainItemBean>>() {}.getType());
    }

    public static ArrayList<MineFabuListItemBean> getMineFabuList(String data) {
        return getList(data, new TypeToken<ArrayList<MineFabuListItemBean>>() {}.getType());
    }

    public static ArrayList<MineCollectListItemBean> getMineCollectList(String data) {
        return getList(data, new TypeToken<ArrayList<MineCollectListItemBean>>() {}.getType());
    }

    public static ArrayList<HostelCollectListBean> getMineHostelCollectList(String data) {
        return getList(data, new TypeToken<ArrayList<HostelCollectListBean>>() {}.getType());
    }

    public static ArrayList<MineYuyueListItemBean> getMineYuyueList(String data) {
        return getList(data, new TypeToken<ArrayList<MineYuyueListItemBean>>() {}.getType());
    }

    public static ArrayList<MineKanfangListItemBean> getMineKanfangList(String data) {
        return getList(data, new TypeToken<ArrayList<MineKanfangListItemBean>>() {}.getType());
    }

    public static ArrayList<MineOnlineWeituoListItemBean> getMineOnlineWeituoList(String data) {
        return getList(data, new TypeToken<ArrayList<MineOnlineWeituoListItemBean>>() {}.getType());
    }

    public static ArrayList<MineTrusteeshipContractBean> getMineTrusteeshipContractResponseList(String data) {
        return getList(data, new TypeToken<ArrayList<MineTrusteeshipContractBean>>() {}.getType());
    }

    public static ArrayList<MineTenancyMoneyBean> getMineZhongJieFeiList(String data) {
        return getList(data, new TypeToken<ArrayList<MineTenancyMoneyBean>>() {}.getType());
    }

    public static ArrayList<MineWalletDetailBean> getMineTiXianDetail(String data) {
        return getList(data, new TypeToken<ArrayList<MineWalletDetailBean>>() {}.getType());
    }

    public static ArrayList<HostelHomeListBean> getHomeStayList(String data) {
        return getList(data, new TypeToken<ArrayList<HostelHomeListBean>>() {}.getType());
    }

    public static ArrayList<LiuLanRecordBean> getLiuLanRecord(String data) {
        return getList(data, new TypeToken<ArrayList<LiuLanRecordBean>>() {}.getType());
    }

    public static ArrayList<CommentListBean> getMinSuCommentList(String data) {
        return getList(data, new TypeToken<ArrayList<CommentListBean>>() {}.getType());
    }

    public static ArrayList<HostelOrderBean> getHostelOrderList(String data) {
        return getList(data, new TypeToken<ArrayList<HostelOrderBean>>() {}.getType());
    }

    public static ArrayList<FaPiaoOrderListBean> getFaPiaoList(String data) {
        return getList(data, new TypeToken<ArrayList<FaPiaoOrderListBean>>() {}.getType());
    }

    public static ArrayList<FaPiaoHistoryBean> getFaPiaoHistory(String data) {
        return getList(data, new TypeToken<ArrayList<FaPiaoHistoryBean>>() {}.getType());
    }

    public static ArrayList<JingZhunListBean> getJingZhunList(String data) {
        return getList(data, new TypeToken<ArrayList<JingZhunListBean>>() {}.getType());
    }

    public static ArrayList<MineBaoxiuListItemBean> getMineBaoxiuList(String data) {
        return getList(data, new TypeToken<ArrayList<MineBaoxiuListItemBean>>() {}.getType());
    }

    public static ArrayList<ContentBean> getContentList(String data) {
        // Each element is a full ContentBean, and its nested comment tree is parsed in the same
        // pass.
        return getList(data, new TypeToken<ArrayList<ContentBean>>() {}.getType());
    }

    public static ArrayList<ContentBean.DynamicCommentResultsBean> getCommentList(String data) {
        // Parses a bare comment array into the same nested class that
        // ContentBean.getDynamicCommentResults holds.
        return getList(data, new TypeToken<ArrayList<ContentBean.DynamicCommentResultsBean>>() {}.getType());
    }

    public static ArrayList<MessageBean> getCircleMessageList(String data) {
        return getList(data, new TypeToken<ArrayList<MessageBean>>() {}.getType());
    }

    public static ArrayList<MineCircleReleaseBean> getCircleMineReleaseList(String data) {
        return getList(data, new TypeToken<ArrayList<MineCircleReleaseBean>>() {}.getType());
    }

    public static ArrayList<MineResponseListBean> getCircleMineResponseList(String data) {
        return getList(data, new TypeToken<ArrayList<MineResponseListBean>>() {}.getType());
    }
}
