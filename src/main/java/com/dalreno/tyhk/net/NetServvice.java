/*
 * Declares, for Retrofit to implement, the HTTP calls the app makes for member sign-in and
 * profile, drug cart and orders, online orders and payment signatures, articles, doctors and
 * comments, addresses, medicine reminders, medical history and evaluations. Each method maps one
 * endpoint path, relative to the Retrofit base URL, to an RxJava 1 Observable of a BaseModel,
 * BaseObjectModel or BaseListModel envelope, so a call sends its request only once subscribed. The
 * three upload methods take a whole target URL through @Url instead of a fixed path. The interface
 * holds no state and sets no call order between methods.
 */
package com.dalreno.tyhk.net;

import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.entity.AreaEntity;
import com.dalreno.tyhk.entity.ArticleCountBean;
import com.dalreno.tyhk.entity.BillBeen;
import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.CategoryBean;
import com.dalreno.tyhk.entity.ClockBean;
import com.dalreno.tyhk.entity.CommentTagEntity;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.entity.ConfigEntity;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.DischargeDiagnosisBean;
import com.dalreno.tyhk.entity.DoctorDetailEntity;
import com.dalreno.tyhk.entity.DoctorListEntity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.DrugPayInfoEntity;
import com.dalreno.tyhk.entity.EvaluationBean;
import com.dalreno.tyhk.entity.EvaluationTopicBean;
import com.dalreno.tyhk.entity.HospitalEntity;
import com.dalreno.tyhk.entity.IllnessDescEntity;
import com.dalreno.tyhk.entity.KnowledgeBean;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.MedicalTagEntity;
import com.dalreno.tyhk.entity.MedicineBeen;
import com.dalreno.tyhk.entity.MedsEntity;
import com.dalreno.tyhk.entity.MedsInfoEntity;
import com.dalreno.tyhk.entity.MsgBeen;
import com.dalreno.tyhk.entity.MusicBean;
import com.dalreno.tyhk.entity.OnlineOrderStateEntity;
import com.dalreno.tyhk.entity.PerOrderDetailsBeen;
import com.dalreno.tyhk.entity.PerOrderOnlineBeen;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.RemindBean;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.VerificationEntity;
import com.dalreno.tyhk.entity.VersionBean;
import com.dalreno.tyhk.entity.WeatherEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface NetServvice {

    /**
     * 获取验证码
     */
    @GET("verification/get")
    Observable<BaseObjectModel<VerificationEntity>> getVerification(@Query("username") String username,
                                                                    @Query("clientType") int clientType,
                                                                    @Query("type") int verification);

    /**
     * 注册
     */
    @POST("member/register")
    Observable<BaseObjectModel<LoginEntity>> register(@Query("openId") String openId,
                                                      @Query("avatar") String avatar,
                                                      @Query("name") String name,
                                                      @Query("username") String username,
                                                      @Query("code") String code,
                                                      @Query("appVersion") String appVersion,
                                                      @Query("deviceCode") String deviceCode,
                                                      @Query("deviceType") String deviceType);

    /**
     * 登录
     */
    @POST("member/login")
    Observable<BaseObjectModel<LoginEntity>> login(@Query("openId") String openId,
                                                   @Query("avatar") String avatar,
                                                   @Query("name") String name,
                                                   @Query("username") String username,
                                                   @Query("code") String code,
                                                   @Query("appVersion") String appVersion,
                                                   @Query("deviceCode") String deviceCode,
                                                   @Query("deviceType") String deviceType);

    /**
     * 认证
     */
    @POST("member/memeberAuth")
    Observable<BaseObjectModel> memeberAuth(@Query("memberId") String memberId,
                                            @Query("imageUrl") String imageUrl,
                                            @Query("tagName") String tagName,
                                            @Query("leftPhoto") String leftPhoto,
                                            @Query("education") String education,
                                            @Query("name") String name,
                                            @Query("birthday") String birthday,
                                            @Query("gender") Integer gender);

    /**
     * 修改头像
     */
    @POST("member/profile/update")
    Observable<BaseObjectModel> profileUpdate(@Query("memberId") String memberId,
                                              @Query("avatar") String avatar);

    /**
     * 退出登录
     */
    @POST("member/exitLogin")
    Observable<BaseObjectModel> exitLogin(@Query("memberId") String memberId,
                                          @Query("device") String device);


    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<BaseListModel<UploadImageEntity>> submitFile(@Url String url,
                                                            @Part("file\"; filename=\"audio.mp3") List<RequestBody> parts,
                                                            @Part("path") List<RequestBody> fileName);

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<BaseListModel<UploadImageEntity>> submitImage(@Url String url,
                                                             @Part("file\"; filename=\"image.jpg") List<RequestBody> parts,
                                                             @Part("path") List<RequestBody> fileName);


    /**
     * 通用图片上传
     */
    @Multipart
    @POST
    Observable<BaseListModel<UploadImageEntity>> upLoadFiels(@Url String url,
                                                             @Part("path") RequestBody path,
                                                             @Part List<MultipartBody.Part> parts);


    /**
     * 药品详情
     */
    @GET("common/drug/getDrugById")
    Observable<BaseObjectModel<MedsInfoEntity>> getDrugInfoById(@Query("drugId") String drugId,
                                                                @Query("memberId") String memberId,
                                                                @Query("type") Integer type);


    /**
     * 主页天气
     */
    @GET("member/index/getWeather")
    Observable<BaseObjectModel<WeatherEntity>> getWeather(@Query("cityName") String cityName);

    /**
     * 搜索药品
     */
    @GET("member/drug/getDrugList")
    Observable<BaseListModel<MedsEntity>> getDrugList(@Query("drugPy") String drugPy,
                                                      @Query("memberId") String memberId);


    /**
     * 发送购药物品清单（JSON 请求体）
     */
    @Headers({"Content-Type: application/json;charset=utf-8", "Accept: application/json;charset=utf-8"})
    @POST("member/drug/saveCart")
    Observable<BaseObjectModel> saveCart(@Query("memberId") String memberId,
                                         @Body RequestBody rb);

    /**
     * 删除购药物品清单
     */
    @GET("common/drug/clearCart")
    Observable<BaseObjectModel> clearCart(@Query("cartId") String cartId);


    /**
     * 获取购药物品清单
     */
    @GET("member/drug/getCartDrugList")
    Observable<BaseObjectModel<CartDrugListEntity>> getCartDrugList(@Query("memberId") String memberId);

    /**
     * 购物车状态
     */
    @GET("member/drug/getCartStatus")
    Observable<BaseObjectModel<Boolean>> getCartStatus(@Query("memberId") String memberId);

    /**
     * 用户个人线上购药列表展示
     */
    @GET("member/drug/getUserDrugOrderList")
    Observable<BaseListModel<MedicineBeen>> getUserDrugOrderList(@Query("memberId") String memberId,
                                                                 @Query("status") int status,
                                                                 @Query("size") int size,
                                                                 @Query("current") int current);


    /**
     * 个人中心
     */
    @GET("member/amount/getMemberCount")
    Observable<BaseObjectModel<BillBeen>> getMemberCount(@Query("memberId") String memberId);

    /**
     * 用户购药信息
     */


    @POST("member/drug/getPayInfo")
    Observable<BaseObjectModel<DrugPayInfoEntity>> getPayInfo(@Query("memberId") String memberId);

    /**
     * 图片上传前缀
     */
    @GET("common/imageConfig/findUploadUrl")
    Observable<BaseObjectModel<String>> findUploadUrl();


    /**
     * 图片配置
     */
    @GET("common/imageConfig/get")
    Observable<BaseObjectModel<String>> getImageConfig();


    /**
     * 通用设置
     */
    @GET("common/setting/get")
    Observable<BaseObjectModel<ConfigEntity>> getSetting();


    /**
     * 文章
     */
    @GET("common/article/getArticles")
    Observable<BaseListModel<KnowledgeBean>> getArticles(@Query("categoryId") String categoryId,
                                                         @Query("name") String name,
                                                         @Query("size") int size,
                                                         @Query("current") int current);


    /**
     * 文章类型展示
     */
    @GET("common/article/getCategoryList")
    Observable<BaseListModel<CategoryBean>> getCategoryList();

    /**
     * 获取文章点赞 收藏 购买  状态{memberId会员Id  doctorId医生Id  articleId文章Id}
     */
    @GET("common/article/getArticleCountById")
    Observable<BaseObjectModel<ArticleCountBean>> getArticleCountById(@Query("memberId") String memberId,
                                                                      @Query("doctorId") String doctorId,
                                                                      @Query("articleId") String articleId);

    /**
     * 学历列表
     */
    @POST("member/getEducation")
    Observable<BaseListModel<String>> getEducation();


    /**
     * 医生列表查询 医生名称 医院id 地区id 当前页 页大小
     */
    @GET("member/bangDoctor/doctorList")
    Observable<BaseListModel<DoctorListEntity>> doctorList(@Query("doctorName") String doctorName,
                                                           @Query("hospitalId") String hospitalId,
                                                           @Query("areaId") String areaId,
                                                           @Query("current") Integer current,
                                                           @Query("size") Integer size);

    /**
     * 医生列表查询 查询医院列表 地区id
     */
    @GET("member/bangDoctor/hospitalList")
    Observable<BaseListModel<HospitalEntity>> getHospitalList(@Query("areaId") String areaId);

    /**
     * 医生列表查询 查询地区id
     */
    @GET("member/bangDoctor/areaList")
    Observable<BaseListModel<AreaEntity>> getAreaList(@Query("parentId") String parentId,
                                                      @Query("defaultAreaName") String defaultAreaName);

    /**
     * 医生详情
     */
    @GET("member/bangDoctor/findDoctorById")
    Observable<BaseObjectModel<DoctorDetailEntity>> findDoctorById(@Query("doctorId") String doctorId);


    /**
     * 推送消息列表
     */
    @GET("common/pushMessage/get")
    Observable<BaseListModel<MsgBeen>> getMsg(@Query("memberId") String memberId,
                                              @Query("current") int current,
                                              @Query("size") int size);

    /**
     * 吃药提醒日程
     */
    @GET("member/index/getRemindSchedule")
    Observable<BaseObjectModel> getRemindSchedule(@Query("memberId") String memberId);


    /**
     * 医生关注 关注ID memberId 会员Id  doctorId 医生Id
     */
    @POST("member/bangDoctor/followDoctorId")
    Observable<BaseObjectModel> followDoctorId(@Query("memberId") String memberId,
                                               @Query("doctorId") String doctorId);

    /**
     * 医生评论明细 memberId： 会员Id doctorId： 医生Id  content： 评论内容
     */
    @POST("member/doctorComment/saveComment")
    Observable<BaseModel> saveComment(@Query("memberId") String memberId,
                                      @Query("doctorId") String doctorId,
                                      @Query("content") String content);


    /**
     * 医生评论明细 memberId： 会员Id doctorId： 医生Id  content： 评论内容  score 评分  dataId 明细
     */
    @POST("member/doctorComment/saveComment")
    Observable<BaseObjectModel<Boolean>> saveComment(@Query("memberId") String memberId,
                                                     @Query("doctorId") String doctorId,
                                                     @Query("content") String content,
                                                     @Query("score") Integer score,
                                                     @Query("dataId") String detailId,
                                                     @Query("tags") String tags);

    /**
     * 医生评论列表
     */
    @GET("member/bangDoctor/findCommentByDoctorId")
    Observable<BaseListModel<CommentsEntity>> findCommentByDoctorId(@Query("doctorId") String doctorId,
                                                                    @Query("current") Integer current,
                                                                    @Query("size") Integer size);

    /**
     * 评论标签列表
     */
    @GET("member/doctorComment/getCommentTagList")
    Observable<BaseListModel<CommentTagEntity>> getCommentTagList(@Query("type") Integer type);


    /**
     * 发送反馈 memberId： 会员Id content： 反馈内容
     */
    @POST("common/feedback/saveFeedback")
    Observable<BaseModel> saveFeedback(@Query("memberId") String memberId,
                                       @Query("content") String content);


    /**
     * 敏感词库校验
     */
    @GET("common/setting/sensitiveWordLibrary")
    Observable<BaseObjectModel<Boolean>> sensitiveWordLibrary(@Query("content") String content);

    /**
     * 获取最新版本
     */
    @FormUrlEncoded
    @POST("common/version/check")
    Observable<BaseObjectModel<VersionBean>> checkVersion(@Field("deviceType") String deviceType,
                                                          @Field("type") int type);


    /**
     * 添加 or 修改 地址
     * id
     * memberId	会员Id
     * name	收件人
     * phone	收件人电话
     * areaId	区域ID
     * address	详细地址
     * zipCode	邮政编码
     * isDefault	是否默认
     */
    @POST("member/address/saveOrUpdate")
    Observable<BaseObjectModel<AddressEntity>> saveOrUpdateAddress(@Query("id") String id,
                                                                   @Query("memberId") String memberId,
                                                                   @Query("name") String address,
                                                                   @Query("phone") String phone,
                                                                   @Query("address") String addressDetail,
                                                                   @Query("areaId") String areaId,
                                                                   @Query("zipCode") String zipCode,
                                                                   @Query("isDefault") Integer isDefault);

    /**
     * 用户地址列表
     */
    @POST("member/address/list")
    Observable<BaseListModel<AddressEntity>> addressList(@Query("memberId") String memberId);

    /**
     * 删除地址
     */
    @POST("member/address/delete")
    Observable<BaseObjectModel> deleteAddress(@Query("id") String id);


    /**
     * 线上购买  会员Id memberId
     */
    @GET("member/online/saveOnlineOrder")
    Observable<BaseObjectModel<CreateOnlineOrderEntity>> createOnlineOrder(@Query("memberId") String memberId,
                                                                           @Query("paymentMethod") Integer paymentMethod);

    /**
     * 保存购药订单
     */
    @POST("member/drug/saveOrder")
    Observable<BaseObjectModel<CreateOnlineOrderEntity>> saveDrugOrder(@Query("orderId") String orderId,
                                                                       @Query("memberId") String memberId,
                                                                       @Query("paymentMethod") int paymentMethod,
                                                                       @Query("memberContent") String memberContent,
                                                                       @Query("memberVoice") String memberVoice,
                                                                       @Query("memberVoiceTimes") long memberVoiceTimes,
                                                                       @Query("addressId") String addressId);


    /**
     * 获取购药订单签名
     */
    @POST("member/online/getDrugOrderSign")
    Observable<BaseObjectModel<CreateOnlineOrderEntity>> getDrugOrderSign(@Query("orderId") String orderId,
                                                                          @Query("paymentMethod") Integer paymentMethod,
                                                                          @Query("addressId") String addressId);

    /**
     * 订单详情
     */
    @GET("common/online/getOrderById")
    Observable<BaseObjectModel<DrugOrderInfoEntity>> getOrderById(@Query("orderId") String orderId);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("member/updateUsername")
    Observable<BaseModel> updateUsername(@Field("memberId") String memberId,
                                         @Field("code") String code,
                                         @Field("username") String username);

    /**
     * 修改实名, 身份证
     */
    @FormUrlEncoded
    @POST("member/updateMemberInfo")
    Observable<BaseModel> updateMemberInfo(@Field("memberId") String memberId,
                                           @Field("lifePhoto") String lifePhoto,
                                           @Field("cardImage") String cardImage);

    /**
     * 获取 会员 线上支付 订单记录
     */
    @POST("member/online/getOnlineOrderRecord")
    Observable<BaseObjectModel<Integer>> getOnlineOrderRecord(@Query("memberId") String memberId);

    /**
     * 更新购药订单状态
     */
    @GET("member/drug/updateDrugOrderStatus")
    Observable<BaseModel> updateDrugOrderStatus(@Query("orderId") String orderId);

    /**
     * 会员 线上支付 归档
     */
    @GET("member/online/getUserOnlineOrderList")
    Observable<BaseListModel<PerOrderOnlineBeen>> getUserOnlineOrderList(@Query("memberId") String memberId);

    /**
     * 会员 线上支付 归档详情
     */
    @GET("member/online/getUserOnlineOrderInfo")
    Observable<BaseObjectModel<PerOrderDetailsBeen>> getUserOnlineOrderInfo(@Query("orderId") String orderId);


    /**
     * 获取 对话类型 已结束 未支付
     */
    @POST("common/online/getOnlineOrderState")
    Observable<BaseObjectModel<OnlineOrderStateEntity>> getOnlineOrderState(@Query("memberId") String memberId);

    /**
     * 结束线上订单
     */
    @POST("common/online/endOnlineOrder")
    Observable<BaseObjectModel<Boolean>> endOnlineOrder(@Query("orderId") String orderId);

    /**
     * 吃药提醒列表
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/remindList")
    Observable<BaseListModel<RemindBean>> remindList(@Field("memberId") String memberId);


    /**
     * 创建 更改吃药提醒
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/updateRemind")
    Observable<BaseObjectModel<Boolean>> updateRemind(@Field("isEnabled") String isEnabled,
                                                      @Field("remindId") String remindId,
                                                      @Field("time") String time,
                                                      @Field("voice") String voice);


    /**
     * 查询 药品清单  remindId
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/getDrugList")
    Observable<BaseListModel<Remind2Been>> getDrugList(@Field("remindId") String remindId);

    /**
     * 创建 更改 药品清单  drugName num packingUnit
     * recordsId, remindId
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/saveOrUpdateRecords")
    Observable<BaseObjectModel<Boolean>> saveOrUpdateRecords(@Field("drugName") String drugName,
                                                             @Field("num") String num,
                                                             @Field("packingUnit") String packingUnit,
                                                             @Field("recordsId") String recordsId,
                                                             @Field("remindId") String remindId);


    /**
     * 删除药品记录
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/deleteRecords")
    Observable<BaseModel> deleteRecords(@Field("recordsIds") String recordsIds);

    /**
     * 查询 吃药提醒 根据ID  remindId
     */
    @FormUrlEncoded
    @POST("member/medicineRemind/getRemindById")
    Observable<BaseObjectModel<ClockBean>> getRemindById(@Field("remindId") String remindId);

    /**
     * 查询 单位
     */
    @GET("member/medicineRemind/packingUnitList")
    Observable<BaseListModel<String>> packingUnitList();


    /**
     * 查询 音乐列表
     */
    @GET("member/medicineRemind/musicList")
    Observable<BaseListModel<MusicBean>> musicList(@Query("remindId") String remindId);

    /**
     * 病史标签
     */
    @GET("common/medicalHistory/getMedicalTag")
    Observable<BaseListModel<MedicalTagEntity>> getMedicalTag(@Query("memberId") String memberId);

    /**
     * 查询病史
     */
    @GET("member/medicalHistory/getHistoryList")
    Observable<BaseListModel<IllnessDescEntity>> getHistoryList(@Query("memberId") String memberId);

    /**
     * 创建或修改病史
     */
    @POST("member/medicalHistory/saveOrUpdateMemberMedicalHistory")
    Observable<BaseObjectModel> saveOrUpdateMemberMedicalHistory(@Query("id") String id,
                                                                 @Query("memberId") String memberId,
                                                                 @Query("illnessDescription") String illnessDescription,
                                                                 @Query("sickImage") String sickImage);

    /**
     * 删除病史
     */
    @FormUrlEncoded
    @POST("member/medicalHistory/deleteMemberMedicalHistory")
    Observable<BaseModel> deleteMemberMedicalHistory(@Field("id") String id);

    /**
     * 获取出院诊断
     */
    @GET("common/medicalHistory/getLeaveHospital")
    Observable<BaseListModel<DischargeDiagnosisBean>> getLeaveHospital(@Query("memberId") String memberId);

    /**
     * 保存出院诊断
     */
    @FormUrlEncoded
    @POST("member/medicalHistory/saveLeaveHospital")
    Observable<BaseModel> saveLeaveHospital(@Field("id") String id,
                                            @Field("memberId") String memberId,
                                            @Field("leaveTime") String leaveTime,
                                            @Field("diagnosisImages") String diagnosisImages);

    /**
     * 删除出院诊断
     */
    @FormUrlEncoded
    @POST("member/medicalHistory/deleteLeaveHospital")
    Observable<BaseModel> deleteLeaveHospital(@Field("id") String id);


    /**
     * 所有评价类型
     */
    @POST("member/evaluation/categorylist")
    Observable<BaseListModel<EvaluationBean>> categorylist();

    /**
     * 评价题目列表
     */
    @FormUrlEncoded
    @POST("member/evaluation/questionlist")
    Observable<BaseListModel<EvaluationTopicBean>> questionlist(@Field("categoryId") String categoryId);

    /**
     * 评价
     */
    @FormUrlEncoded
    @POST("member/evaluation/evalResult")
    Observable<BaseObjectModel> evalResult(@Field("memberId") String memberId,
                                           @Field("categoryId") String categoryId,
                                           @Field("data") String data);

    /**
     * 最近购物车
     */
    @GET("member/drug/getLastCart")
    Observable<BaseObjectModel> getLastCart(@Query("memberId") String memberId);

    /**
     * 文章点赞
     */
    @FormUrlEncoded
    @POST("common/article/articleZan")
    Observable<BaseObjectModel> articleZan(@Field("memberId") String memberId,
                                           @Query("doctorId") String doctorId,
                                           @Query("articleId") String articleId);

    /**
     * 文章收藏
     */
    @FormUrlEncoded
    @POST("common/article/articleColletion")
    Observable<BaseObjectModel> articleColletion(@Field("memberId") String memberId,
                                                 @Field("doctorId") String doctorId,
                                                 @Field("articleId") String articleId);

    /**
     * 购买知识
     */
    @FormUrlEncoded
    @POST("common/article/buyArticle")
    Observable<BaseObjectModel<CreateOnlineOrderEntity>> buyArticle(@Field("memberId") String memberId,
                                                                    @Field("doctorId") String doctorId,
                                                                    @Field("articleId") String articleId,
                                                                    @Field("paymentMethod") int paymentMethod);

    /**
     * 文章记录列表
     */
    @FormUrlEncoded
    @POST("common/article/collArticle")
    Observable<BaseListModel<KnowledgeBean>> collArticle(@Field("memberId") String memberId,
                                                         @Field("doctorId") String doctorId,
                                                         @Field("size") int size,
                                                         @Field("current") int current);

    /**
     * 会员信息
     */
    @GET("member/getInfo")
    Observable<BaseObjectModel<LoginEntity>> getInfo(@Query("memberId") String memberId);

    /**
     * 删除药品订单
     */
    @FormUrlEncoded
    @POST("member/drug/deleteUserDrugOrder")
    Observable<BaseObjectModel> deleteUserDrugOrder(@Field("orderId") String orderId);
}
