/*
 * Declares the backend HTTP endpoints as a Retrofit interface; each method returns an RxJava
 * Observable. Relative paths resolve against the base URL of the Retrofit that creates the
 * service, which is HttpManager's BASE_URL or a caller-given URL for downloads. Most methods wrap
 * their payload in ResultEntity, and paged results nest a ResultListEntity inside it. Parameters
 * travel as query maps on GET, as form fields on POST marked FormUrlEncoded, as multipart parts
 * for uploads, or as a JSON body in tinderReview.
 */
package cn.taltario.cytimes.api;

import cn.taltario.cytimes.ui.home.entity.BannerBean;
import cn.taltario.cytimes.ui.home.entity.TaskCompletionListBean;
import cn.taltario.cytimes.ui.home.entity.TaskYearBean;
import cn.taltario.cytimes.ui.main.entity.CheckVersionBean;
import cn.taltario.cytimes.ui.main.entity.LoginBean;
import cn.taltario.cytimes.ui.main.entity.UserBean;
import cn.taltario.cytimes.ui.mine.entity.IncomeBean;
import cn.taltario.cytimes.ui.mine.entity.MenuBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyInfoBean;
import cn.taltario.cytimes.ui.mine.entity.NotifyUnreadBean;
import cn.taltario.cytimes.ui.mine.entity.OrderInfoListBean;
import cn.taltario.cytimes.ui.mine.entity.OrderListBean;
import cn.taltario.cytimes.ui.mine.entity.SettlementBean;
import cn.taltario.cytimes.ui.mine.entity.TinderDataBean;
import cn.taltario.cytimes.ui.mine.entity.TinderUploadData;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.MoneyDetailsBean;
import cn.taltario.cytimes.ui.mine.sub.my_wallet.entity.WalletInfoBean;
import cn.taltario.cytimes.ui.task.entity.PictureBean;
import cn.taltario.cytimes.ui.task.entity.TaskCountBean;
import cn.taltario.cytimes.ui.task.entity.TaskListBean;
import cn.taltario.cytimes.ui.task.entity.TaskTakeBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2CheckBean;
import cn.taltario.cytimes.ui.task.entity.TaskV2ListBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpUrlService {

    /**检查是否有新版本*/
    @GET("system/xxxx")
    Observable<ResultEntity<CheckVersionBean>> checkVersion(@QueryMap Map<String, String> params);

    /**注册获取验证码*/
    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<ResultEntity<Object>> getRegisterSMS(@FieldMap Map<String, String> params);

    /**注册*/
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<ResultEntity<Object>> registerUser(@FieldMap Map<String, String> params);

    /**忘记密码修改手机号*/
    @FormUrlEncoded
    @POST("api/user/reset")
    Observable<ResultEntity<Object>> forgetPhone(@FieldMap Map<String, String> params);

    /**登录*/
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<ResultEntity<LoginBean>> getLogin(@FieldMap Map<String, String> params);

    /**获取我的界面的菜单*/
    @GET("api/other/navigation")
    Observable<ResultEntity<List<MenuBean>>> getMenu(@QueryMap Map<String, String> params);

    /**上传图片
     * MultipartBody.Part 这里封装了文件的的Key 文件名 和文件 Value
     * */
    @Multipart
    @POST("api/other/upload")
    Observable<ResultEntity<PictureBean>> getPicData(@Part MultipartBody.Part part);
    /** 获取用户信息 */
    @GET("api/user/info")
    Observable<ResultEntity<UserBean>> getUserData(@QueryMap Map<String, String> params);

    /** 注销账号 */
    @POST("api/user/deleteAccount")
    Observable<ResultEntity<Object>> logoff();

    /** 获取任务统计信息 */
    @GET("api/task/count")
    Observable<ResultEntity<TaskCountBean>> getTaskCountData(@QueryMap Map<String, String> params);

    /** 获取任务列表 */
    @GET("api/task/list")
    Observable<ResultEntity<TaskListBean>> getTaskListData(@QueryMap Map<String, String> params);

    /** 新的任务列表 */
    @GET("api/v2/task/list")
    Observable<ResultEntity<TaskV2ListBean>> getV2TaskListData(@QueryMap Map<String, String> params);

    /** 我的任务列表 */
    @FormUrlEncoded
    @POST("api/task/my_list")
    Observable<ResultEntity<OrderListBean>> getTaskList(@FieldMap Map<String, String> params);


    /** 领取任务 */
    @FormUrlEncoded
    @POST("api/task/receive")
    Observable<ResultEntity<Object>> getTaskReceive(@FieldMap Map<String, String> params);

    /** 重置任务时长 */
    @FormUrlEncoded
    @POST("api/task/reset")
    Observable<ResultEntity<Object>> getTaskResetData(@FieldMap Map<String, String> params);

    /**接单*/
    @GET("api/task/info")
    Observable<ResultEntity<TaskTakeBean>> geTakeTaskData(@QueryMap Map<String, String> params);

    /**结算记录*/
    @GET("api/task/settlement")
    Observable<ResultEntity<ResultListEntity<SettlementBean>>> settleMent(@QueryMap Map<String, String> params);

    /** 任务结算界面申诉*/
    @FormUrlEncoded
    @POST("api/task/appeal")
    Observable<ResultEntity<Object>> appealTask(@FieldMap Map<String, String> params);

    /** 申诉订单列表*/
    @GET("api/task/my_appeal_list")
    Observable<ResultEntity<OrderInfoListBean>> getOrderListInfo(@QueryMap Map<String, String> params);

    /**收益*/
    @GET("api/income/fund_info")
    Observable<ResultEntity<IncomeBean>> getIncome(@QueryMap Map<String, String> params);

    /**
     * 打开钱包
     */
    @GET("api/wallet/info")
    Observable<ResultEntity<WalletInfoBean>> getWalletInfo(@QueryMap Map<String, String> params);

    /** 钱包资金明细*/
     @FormUrlEncoded
     @POST("api/wallet/moneyDetails")
     Observable<ResultEntity<ResultListEntity<MoneyDetailsBean>>> getMoneyDetailsData(@FieldMap Map<String, String> params);

    /** 获取banner列表 */
    @GET("api/other/banner")
    Observable<ResultEntity<List<BannerBean>>> getBannerData(@QueryMap Map<String, String> params);

    /** 任务检查 */
    @GET("api/v2/task/check")
    Observable<ResultEntity<TaskV2CheckBean>> getV2TaskCheck(@QueryMap Map<String, String> params);

    /** 去做任务 */
    @FormUrlEncoded
    @POST("api/v2/task/go_task")
    Observable<ResultEntity<Object>> getV2GoTask(@FieldMap Map<String, String> params);

    /** 已完成首页的list */
    @GET("api/task/completion_list")
    Observable<ResultEntity<List<TaskCompletionListBean>>> getTaskCompletionList(@QueryMap Map<String, String> params);

    /** 获取年的任务列表 */
    @GET("api/other/task_year")
    Observable<ResultEntity<List<TaskYearBean>>> getTaskYearData(@QueryMap Map<String, String> params);

    /** 消息未读数 */
    @GET("api/messages/unreadStats")
    Observable<ResultEntity<NotifyUnreadBean>> getNotifyUnread();

    /** 消息列表 */
    @GET("api/messages/list")
    Observable<ResultEntity<ResultListEntity<NotifyBean>>> getNotify(@QueryMap Map<String, String> params);

    /** 消息详情 */
    @GET("api/messages/info")
    Observable<ResultEntity<NotifyInfoBean>> getNotifyInfo(@QueryMap Map<String, String> params);

    /** 消息状态更新已读，复用消息详情接口 */
    @GET("api/messages/info")
    Observable<ResultEntity<Object>> sendNotifyRead(@QueryMap Map<String, String> params);

    /**
     * 获取初筛的列表
     */
    @GET("api/v2/task/review_all_images")
    Observable<ResultEntity<TinderDataBean>> getTinderView(@QueryMap Map<String, String> params);

    /**
     * 批量提交初筛结果
     */
    @POST("api/task/batchreview")
    Observable<ResultEntity<Object>> tinderReview(@Body List<TinderUploadData> list);

    /**
     * 提交任务
     */
    @FormUrlEncoded
    @POST("api/v2/task/submit")
    Observable<ResultEntity<Object>> submitTask(@FieldMap Map<String, String> params);

    /**以下是retrofit的各种用法**/

    /**Retrofit2 Get用法*/
    @GET("system/xxxxx")
    Observable<ResultEntity<UserBean>> get2(@Header("cookie") String reqcookie/**自定义header*/, @Query("name") String text);

    /**Retrofit2 Streaming用法*/
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String fileUrl);


    /**Retrofit2 POST用法*/
    @Multipart
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("system/xxxxx")
    Observable<ResultEntity<List<UserBean>>> post2(@PartMap Map<String, RequestBody> body , @Part("password") RequestBody pass);

    /**Retrofit2 POST用法 @Filed的用法*/
    @FormUrlEncoded/**必须声明表单提交*/
    @POST("system/xxxxx")
    Observable<ResultEntity<UserBean>> post1(@Field("data") String data, @Field("deviceToken") String pushDeviceToken);

    /**Retrofit2 单文件上传*/
    @Multipart/**必须声明@Multipart*/
    @POST("system/xxxxx")
    Observable<ResultEntity<UserBean>> post3(/**MultipartBody.Part是一个包装类*/
                                             @Part MultipartBody.Part file
    );
}
