/*
 * Declares the Retrofit HTTP interface for the doctor-side backend, plus a set of web page
 * addresses. Each method's annotation names a path relative to the Retrofit base URL, and its
 * parameters become query strings, form fields, a serialized JSON body or multipart parts. Every
 * call returns an RxJava Observable of BaseRespose, wrapping a typed payload or, where the return
 * type is raw, no declared payload. The String constants are not compile-time constants, so each
 * is evaluated once, when the interface is first initialized, by reading
 * MyApplication.getBaseUrl() at that moment. Two constants are fixed external links that do not
 * depend on the base URL.
 */
package com.galnelor.doc.api;

import com.galnelor.doc.base.BaseRespose;
import com.galnelor.doc.common.MyApplication;
import com.galnelor.doc.entity.request.AuditFuRegisterReqParam;
import com.galnelor.doc.entity.request.ChatTpReqParam;
import com.galnelor.doc.entity.request.CloseQuestionReqParam;
import com.galnelor.doc.entity.request.CommMedListReqParam;
import com.galnelor.doc.entity.request.CommMedReqParam;
import com.galnelor.doc.entity.request.DiagReq;
import com.galnelor.doc.entity.request.FinishTreatmentReqParam;
import com.galnelor.doc.entity.request.FollowUpPatListReqParam;
import com.galnelor.doc.entity.request.FuRegisterListReqParam;
import com.galnelor.doc.entity.request.ImportChatTpReqParam;
import com.galnelor.doc.entity.request.InquiryListReqParam;
import com.galnelor.doc.entity.request.LoginReqParam;
import com.galnelor.doc.entity.request.MedListReqParam;
import com.galnelor.doc.entity.request.ModQuestionNumReqParam;
import com.galnelor.doc.entity.request.ModRecipeReqParam;
import com.galnelor.doc.entity.request.ModifyPasswordReqParam;
import com.galnelor.doc.entity.request.PatMedListReqParam;
import com.galnelor.doc.entity.request.PatRecipeListReqParam;
import com.galnelor.doc.entity.request.PatientListReqParam;
import com.galnelor.doc.entity.request.RecallQuestionDetailReqParam;
import com.galnelor.doc.entity.request.RecipeTpListReqParam;
import com.galnelor.doc.entity.request.RecipeTpReqParam;
import com.galnelor.doc.entity.request.RevokeOneRecipeReqParam;
import com.galnelor.doc.entity.request.RevokeRecipeReqParam;
import com.galnelor.doc.entity.request.SaveFuScheduleReqParam;
import com.galnelor.doc.entity.request.SaveOpPasswordReqParam;
import com.galnelor.doc.entity.request.SavePersonInfoReqParam;
import com.galnelor.doc.entity.request.SaveServiceSettingReqParam;
import com.galnelor.doc.entity.request.SubmitAnswerReqParam;
import com.galnelor.doc.entity.request.SubmitOfflineRecipeReq;
import com.galnelor.doc.entity.request.SubmitRecipeReqParam;
import com.galnelor.doc.entity.request.SubmitSummaryReq;
import com.galnelor.doc.entity.request.UpdatePhoneReqParam;
import com.galnelor.doc.entity.request.VerifyLoginReqParam;
import com.galnelor.doc.entity.request.VerifyOpPasswordReqParam;
import com.galnelor.doc.entity.request.VerifyReqParam;
import com.galnelor.doc.entity.request.VisitQuestionGiveReqParam;
import com.galnelor.doc.entity.response.ChangeTokenRespEntity;
import com.galnelor.doc.entity.response.ChatTpListRespEntity;
import com.galnelor.doc.entity.response.CommonMedicineRespEntity;
import com.galnelor.doc.entity.response.DiagResp;
import com.galnelor.doc.entity.response.DictRespEntity;
import com.galnelor.doc.entity.response.DocInfoRespEntity;
import com.galnelor.doc.entity.response.DocQrCodeRespEntity;
import com.galnelor.doc.entity.response.FaceRecognitionRespEntity;
import com.galnelor.doc.entity.response.FollowRegFlowRespEntity;
import com.galnelor.doc.entity.response.FollowUpPatListRespEntity;
import com.galnelor.doc.entity.response.FuRegisterListRespEntity;
import com.galnelor.doc.entity.response.FuScheduleDetail;
import com.galnelor.doc.entity.response.FuScheduleListRespEntity;
import com.galnelor.doc.entity.response.GetDensityFreeRespEntity;
import com.galnelor.doc.entity.response.GetMrDetailRespEntity;
import com.galnelor.doc.entity.response.GetOpPwdSmsRespEntity;
import com.galnelor.doc.entity.response.GraphicDiaryListRespEntity;
import com.galnelor.doc.entity.response.GreenTypeResp;
import com.galnelor.doc.entity.response.InquiryListRespEntity;
import com.galnelor.doc.entity.response.MedListRespEntity;
import com.galnelor.doc.entity.response.MrListRespEntity;
import com.galnelor.doc.entity.response.OfflineRecipeDetailRespEntity;
import com.galnelor.doc.entity.response.OpPasswordConfig;
import com.galnelor.doc.entity.response.PatRecipeListRespEntity;
import com.galnelor.doc.entity.response.PatientListRespEntity;
import com.galnelor.doc.entity.response.QuestionDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeConfig;
import com.galnelor.doc.entity.response.RecipeDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeQrResp;
import com.galnelor.doc.entity.response.RecipeTpDetailRespEntity;
import com.galnelor.doc.entity.response.RecipeTpListRespEntity;
import com.galnelor.doc.entity.response.ServiceSettingRespEntity;
import com.galnelor.doc.entity.response.SubmitOfflineRecipeResp;
import com.galnelor.doc.entity.response.SummaryListResp;
import com.galnelor.doc.entity.response.UndealNumRespEntity;
import com.galnelor.doc.entity.response.UpdatePhoneRespEntity;
import com.galnelor.doc.entity.response.UploadAudioRespEntity;
import com.galnelor.doc.entity.response.UploadImgRespEntity;
import com.galnelor.doc.entity.response.VerifyRespEntity;
import com.galnelor.doc.entity.response.VersionRespEntity;
import com.galnelor.doc.entity.response.VisitDetailRespEntity;
import com.galnelor.doc.entity.response.VisitQuestionSettingsRespEntity;
import com.galnelor.doc.entity.response.WorkRespEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 接口
 */
public interface ApiService {

    /**
     * 关于我们
     */
    String ABOUTUS = MyApplication.getBaseUrl() + "aboutUs.htm";

    /**
     * 电子处方
     */
    String ERECIPE = MyApplication.getBaseUrl() + "eRecipe.htm?adviceRecipeFlow=";

    /**
     * 工作管理
     */
    String WORKMANAGEMENT = MyApplication.getBaseUrl() + "workManagement.htm?doctorFlow=";

    /**
     * 知情告知书
     */
    String INFORMEDAGREEMENT = MyApplication.getBaseUrl() + "informedAgreement.htm";

    /**
     * 投诉举报
     */
    String Complaint_Report = "https://www.wenjuan.com/s/mAJNvqf/#";

    /**
     * 删除账号
     */
    String USER_DELETE = "https://www.wenjuan.com/s/YzEZbm/#";

    /**
     * 帮助中心
     */
    String HELPCENTER = MyApplication.getBaseUrl() + "helpCenter.htm";

    /**
     * 隐私策略
     */
    String PRIVACY_POLICY = MyApplication.getBaseUrl() + "privacyPolicy.htm";

    /**
     * 用户协议
     */
    String USER_AGREEMENT = MyApplication.getBaseUrl() + "userAgreement.htm";

    /**
     * 应用权限清单
     */
    String APP_PERMISSION = MyApplication.getBaseUrl() + "authorityExplain.htm";

    /**
     * 个人信息收集与使用清单
     */
    String SDK_PERMISSION = MyApplication.getBaseUrl() + "personInfo.htm";


    /**
     * POST 发送验证码
     *
     * @param req 发送验证码请求参数
     */
    @POST("verifyCode")
    Observable<BaseRespose<VerifyRespEntity>> verifyCode(@Body VerifyReqParam req);

    /**
     * POST 登录
     *
     * @param req 登录请求参数
     */
    @POST("login")
    Observable<BaseRespose<DocInfoRespEntity>> login(@Body LoginReqParam req);

    /**
     * POST 验证码登录
     *
     * @param req 验证码登录请求参数
     */
    @POST("authCodeLogin")
    Observable<BaseRespose<DocInfoRespEntity>> authCodeLogin(@Body VerifyLoginReqParam req);

    /**
     * 更换token
     */
    @GET("changeToken")
    Observable<BaseRespose<ChangeTokenRespEntity>> changeToken(@Query("doctorFlow") String doctorFlow);

    /**
     * 获取工作站信息
     *
     * @param pageIndex 页数
     * @param pageSize  条数
     */
    @GET("workStationInfo")
    Observable<BaseRespose<WorkRespEntity>> workStationInfo(@Query("doctorFlow") String userFlow, @Query("refreshServiceStatus") String type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 服务设置详情
     */
    @GET("serviceSettingsDetail")
    Observable<BaseRespose<ServiceSettingRespEntity>> serviceSettingsDetail(@Query("doctorFlow") String userFlow);

    /**
     * 保存服务设置
     */
    @POST("saveServiceSettings")
    Observable<BaseRespose<ServiceSettingRespEntity>> saveServiceSettings(@Body SaveServiceSettingReqParam param);

    /**
     * 病例列表
     *
     * @param pageIndex       页数
     * @param pageSize        条数
     */
    @GET("mrList")
    Observable<BaseRespose<MrListRespEntity>> mrList(
            @Query("patientLinkFlow") String patientLinkFlow, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("doctorFlow") String doctorFlow);


    /**
     * Fetches the summary list for one question. Both values go into the query string under the
     * names shown, and Retrofit leaves out a query parameter whose value is null. The result is
     * typed as SummaryListResp inside the common BaseRespose wrapper. Summaries are written
     * through submitSummary at the end of this interface, which posts a SubmitSummaryReq body
     * instead of query values.
     */
    @GET("getSummaryList")
    Observable<BaseRespose<SummaryListResp>> getSummaryList(@Query("doctorFlow") String doctorFlow, @Query("questionFlow") String questionFlow);

    /**
     * 诊断查询搜索
     */
    @POST("diagSearch")
    Observable<BaseRespose<DiagResp>> searchDiag(@Body DiagReq param);


    /**
     * Takes no arguments, so every call sends the same GET with no query string. Unlike the calls
     * around it, it is not keyed by doctorFlow. Its GreenTypeResp payload is read from the wrapper
     * in the same way as every other typed call.
     */
    @GET("greenType")
    Observable<BaseRespose<GreenTypeResp>> greenType();
    /**
     * 医生扫码信息
     */
    @GET("doctorQRCode")
    Observable<BaseRespose<DocQrCodeRespEntity>> doctorQRCode(@Query("doctorFlow") String userFlow);

    /**
     * 图文问诊详情
     */
    @GET("visitDetail")
    Observable<BaseRespose<VisitDetailRespEntity>> visitDetail(@Query("doctorFlow") String doctorFlow, @Query("questionFlow") String questionFlow, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 历史 图文记录列表
     */
    @GET("getDailyMrList")
    Observable<BaseRespose<GraphicDiaryListRespEntity>> getDailyMrList(@Query("doctorFlow") String doctorFlow, @Query("patientLinkFlow") String patientLinkFlow, @Query("pageIndex") int pageIndex);

    /**
     * 结束图文问诊
     */
    @POST("finishTreatment")
    Observable<BaseRespose> finishTreatment(@Body FinishTreatmentReqParam finishTreatmentReqParam);

    /**
     * 病例详情
     */
    @GET("getMrDetail")
    Observable<BaseRespose<GetMrDetailRespEntity>> getMrDetail(@Query("doctorFlow") String doctorFlow, @Query("questionFlow") String id);

    /**
     * 获取未处理数量
     */
    @GET("getUndealNum")
    Observable<BaseRespose<UndealNumRespEntity>> getUndealNum(@Query("doctorFlow") String userFlow);

    /**
     * 获取字典表
     */
    @GET("dictInfo")
    Observable<BaseRespose<DictRespEntity>> dictInfo(@Query("dictTypeId") String dictTypeId);

    /**
     * 上传图片
     */
    @Multipart
    @POST("uploadImg")
    Observable<BaseRespose<UploadImgRespEntity>> uploadImg(@Query("doctorFlow") String userFlow, @Query("patientFlow") String patientFlow, @Query("ImgUsage") String ImgUsage, @Part MultipartBody.Part file);

    /**
     * 上传语音
     */
    @Multipart
    @POST("uploadAudio")
    Observable<BaseRespose<UploadAudioRespEntity>> uploadAudio(@Query("audioUsage") String audioUsage, @Query("audioType") String audioType,
                                                               @Query("audioDuration") String audioDuration,
                                                               @Query("doctorFlow") String doctorFlow,
                                                               @Query("patientFlow") String patientFlow,
                                                               @Part MultipartBody.Part file);
    /**
     * 上传扫脸
     */
    @Multipart
    @POST("uploadFaceRecog")
    Observable<BaseRespose<FaceRecognitionRespEntity>> uploadFaceRecog(@Query("doctorFlow") String doctorFlow, @Part MultipartBody.Part file);

    /**
     * 获取问诊消息列表
     */
    @GET("questionDetail")
    Observable<BaseRespose<QuestionDetailRespEntity>> questionDetail(@Query("doctorFlow") String doctorFlow, @Query("questionFlow") String questionFlow);


    /**
     * 获取图文问诊列表
     */
    @POST("registerList")
    Observable<BaseRespose<InquiryListRespEntity>> registerList(@Body InquiryListReqParam req);

    /**
     * 提交回答
     */
    @POST("submitAnswer")
    Observable<BaseRespose> submitAnswer(@Body SubmitAnswerReqParam req);

    /**
     * 获取问卷设置列表
     */
    @GET("questionSettingsList")
    Observable<BaseRespose<List<VisitQuestionSettingsRespEntity>>> questionSettingsList(@Query("doctorFlow") String userFlow);


    /**
     * 问卷设置
     */
    @POST("questionSettingsSave")
    Observable<BaseRespose> questionSettingsSave(@Body VisitQuestionSettingsRespEntity param);

    /**
     * 删除问卷设置
     */
    @POST("questionSettingsDel")
    Observable<BaseRespose> questionSettingsDel(@Body VisitQuestionSettingsRespEntity param);


    /**
     * 赠送次数
     */
    @POST("questionGiveSave")
    Observable<BaseRespose> questionGiveSave(@Body VisitQuestionGiveReqParam param);

    /**
     * 从图文记录中隐藏
     */
    @FormUrlEncoded
    @POST("questionHide")
    Observable<BaseRespose> questionHide(@Field("doctorFlow") String doctorFlow, @Field("questionFlow") String questionFlow);

    /**
     * 处方详情
     */
    @GET("recipeDetail")
    Observable<BaseRespose<RecipeDetailRespEntity>> recipeDetail(@Query("doctorFlow") String doctorFlow, @Query("adviceRecipeFlow") String recipeFlow);

    /**
     * 获取常用药
     */
    @POST("commonMedList")
    Observable<BaseRespose<CommonMedicineRespEntity>> commonMedList(@Body CommMedListReqParam param);

    /**
     * 获取搜药列表
     */
    @POST("medSearch")
    Observable<BaseRespose<MedListRespEntity>> medSearch(@Body MedListReqParam param);

    /**
     * 增加常用药
     */
    @POST("addCommonMed")
    Observable<BaseRespose> addCommonMed(@Body CommMedReqParam param);

    /**
     * 修改常用药
     */
    @POST("modCommonMed")
    Observable<BaseRespose> modCommonMed(@Body CommMedReqParam param);

    /**
     * 删除常用药
     */
    @POST("deleteCommonMed")
    Observable<BaseRespose> deleteCommonMed(@Body CommMedReqParam param);

    /**
     * 添加模板
     */
    @POST("addTemplate")
    Observable<BaseRespose> addTemplate(@Body RecipeTpReqParam param);

    /**
     * 修改模板
     */
    @POST("modTemplate")
    Observable<BaseRespose<RecipeTpDetailRespEntity>> modTemplate(@Body RecipeTpReqParam param);

    /**
     * 删除模板
     */
    @POST("deleteTemplate")
    Observable<BaseRespose> deleteTemplate(@Body RecipeTpReqParam param);

    /**
     * 模板列表
     */
    @POST("templateList")
    Observable<BaseRespose<RecipeTpListRespEntity>> templateList(@Body RecipeTpListReqParam param);

    /**
     * 模板详情
     */
    @GET("templateDetail")
    Observable<BaseRespose<RecipeTpDetailRespEntity>> templateDetail(@Query("doctorFlow") String doctorFlow, @Query("templateFlow") String templateFlow);

    /**
     * 验证操作密码
     */
    @POST("verifyOpPassword")
    Observable<BaseRespose> verifyOpPassword(@Body VerifyOpPasswordReqParam param);

    /**
     * 创建操作密码
     */
    @POST("saveOpPassword")
    Observable<BaseRespose> saveOpPassword(@Body SaveOpPasswordReqParam param);

    /**
     * 修改密码
     */
    @POST("modPassword")
    Observable<BaseRespose> modPassword(@Body ModifyPasswordReqParam param);

    /**
     * 获取版本信息
     */
    @GET("version")
    Observable<BaseRespose<VersionRespEntity>> version();

    /**
     * 常用语列表
     */
    @GET("commonChatTpList")
    Observable<BaseRespose<ChatTpListRespEntity>> commonChatTpList(@Query("doctorFlow") String doctorFlow, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 全部常用语列表
     */
    @GET("chatTpList")
    Observable<BaseRespose<ChatTpListRespEntity>> chatTpList(@Query("doctorFlow") String doctorFlow,
                                                             @Query("pageIndex") int pageIndex,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("typeId") String typeId);

    /**
     * 导入常用语
     */
    @POST("importChatTp")
    Observable<BaseRespose> importChatTp(@Body ImportChatTpReqParam param);

    /**
     * 增加常用语
     */
    @POST("addChatTp")
    Observable<BaseRespose> addChatTp(@Body ChatTpReqParam param);

    /**
     * 修改常用语
     */
    @POST("modChatTp")
    Observable<BaseRespose> modChatTp(@Body ChatTpReqParam param);

    /**
     * 删除常用语
     */
    @POST("deleteChatTp")
    Observable<BaseRespose> deleteChatTp(@Body ChatTpReqParam param);

    /**
     * 修改图文问诊数量
     */
    @POST("modQuestionNum")
    Observable<BaseRespose> modQuestionNum(@Body ModQuestionNumReqParam param);

    /**
     * 更换手机号
     */
    @POST("updatePhone")
    Observable<BaseRespose<UpdatePhoneRespEntity>> updatePhone(@Body UpdatePhoneReqParam param);

    /**
     * Looks up an offline recipe by registerFlow rather than by adviceRecipeFlow, the key
     * recipeDetail uses. It returns an OfflineRecipeDetailRespEntity. The matching write is
     * submitOfflineRecipe below, the only recipe submission here that declares a typed payload in
     * its response.
     */
    @GET("getOfflineRecipe")
    Observable<BaseRespose<OfflineRecipeDetailRespEntity>> getOfflineRecipe(@Query("doctorFlow") String doctorFlow, @Query("registerFlow") String registerFlow);

    /**
     * Posts a RevokeOneRecipeReqParam as the JSON body. The return type is raw BaseRespose, so no
     * payload type is declared and only the wrapper's own fields are typed. It is a separate
     * endpoint and request type from revokeRecipe on the next declaration, so the two are not
     * interchangeable.
     */
    @POST("revokeOneRecipe")
    Observable<BaseRespose> revokeOneRecipe(@Body RevokeOneRecipeReqParam param);

    /**
     * Posts a RevokeRecipeReqParam and, like revokeOneRecipe, declares no payload. The endpoint is
     * chosen solely by the path string in the annotation, so renaming the Java method leaves the
     * request unchanged.
     */
    @POST("revokeRecipe")
    Observable<BaseRespose> revokeRecipe(@Body RevokeRecipeReqParam param);

    /**
     * Lists a patient's recipes through a POST body rather than query parameters. Paging or filter
     * values therefore travel inside PatRecipeListReqParam as serialized by the configured
     * converter, not in the URL.
     */
    @POST("patRecipeList")
    Observable<BaseRespose<PatRecipeListRespEntity>> patRecipeList(@Body PatRecipeListReqParam param);

    /**
     * Submits a recipe as a JSON body and declares no payload in the response. This contrasts with
     * submitOfflineRecipe, which returns SubmitOfflineRecipeResp.
     */
    @POST("submitRecipe")
    Observable<BaseRespose> submitRecipe(@Body SubmitRecipeReqParam param);

    /**
     * Unlike submitRecipe, this call declares a SubmitOfflineRecipeResp payload. A caller can
     * therefore read the server's returned data from the wrapper after an offline submission.
     */
    @POST("submitOfflineRecipe")
    Observable<BaseRespose<SubmitOfflineRecipeResp>> submitOfflineRecipe(@Body SubmitOfflineRecipeReq param);

    /**
     * Posts a ModRecipeReqParam to change an existing recipe. The raw BaseRespose return type
     * means only the wrapper's own fields are typed in the response.
     */
    @POST("modRecipe")
    Observable<BaseRespose> modRecipe(@Body ModRecipeReqParam param);

    /**
     * Sends a RecallQuestionDetailReqParam body. It declares no payload type, unlike
     * questionDetail above, which reads the message list through GET query parameters.
     */
    @POST("recallQuestionDetail")
    Observable<BaseRespose> recallQuestionDetail(@Body RecallQuestionDetailReqParam param);

    /**
     * Loads the doctor profile into the same DocInfoRespEntity type that login and authCodeLogin
     * return. That lets one model class carry profile data from any of these three calls.
     */
    @GET("getPersonInfo")
    Observable<BaseRespose<DocInfoRespEntity>> getPersonInfo(@Query("doctorFlow") String doctorFlow);

    /**
     * Saves the profile through a SavePersonInfoReqParam body. The response is again parsed as
     * DocInfoRespEntity, so the saved profile can be read back from this same call without a
     * separate getPersonInfo request.
     */
    @POST("savePersonInfo")
    Observable<BaseRespose<DocInfoRespEntity>> savePersonInfo(@Body SavePersonInfoReqParam param);

    /**
     * 关闭详细问诊
     */
    @GET("closeDensityFree")
    Observable<BaseRespose> closeDensityFree(@Query("doctorFlow") String doctorFlow);

    /**
     * 患者用药列表
     */
    @POST("patMedList")
    Observable<BaseRespose<CommonMedicineRespEntity>> patMedList(@Body PatMedListReqParam param);

    /**
     * 患者列表
     */
    @POST("patientLinkList")
    Observable<BaseRespose<PatientListRespEntity>> patientList(@Body PatientListReqParam param);

    /**
     * 获取详细问诊
     */
    @GET("getDensityFree")
    Observable<BaseRespose<GetDensityFreeRespEntity>> getDensityFree(@Query("doctorFlow") String doctorFlow);

    /**
     * Fetches follow-up registrations with the filter carried in a POST body. The result is a
     * FuRegisterListRespEntity.
     */
    @POST("fuRegisterList")
    Observable<BaseRespose<FuRegisterListRespEntity>> fuRegisterList(@Body FuRegisterListReqParam param);

    /**
     * Lists follow-up patients from a FollowUpPatListReqParam body. Patient lists elsewhere in
     * this interface go through patientLinkList with different request and response types, so
     * these are two separate endpoints.
     */
    @POST("fuPatientList")
    Observable<BaseRespose<FollowUpPatListRespEntity>> fuPatientList(@Body FollowUpPatListReqParam param);

    /**
     * Posts an audit of a follow-up registration. The response is typed FollowRegFlowRespEntity,
     * the same payload type that visitToFollow and saveFuSchedule return.
     */
    @POST("auditFuRegister")
    Observable<BaseRespose<FollowRegFlowRespEntity>> auditFuRegister(@Body AuditFuRegisterReqParam param);

    /**
     * The Java parameter schFlow is sent under the query name followSchFlow. Only the annotation
     * string reaches the server, so renaming the Java parameter is harmless, but changing the
     * annotation changes the request.
     */
    @GET("fuScheduleDetail")
    Observable<BaseRespose<FuScheduleDetail>> fuScheduleDetail(@Query("doctorFlow") String doctorFlow, @Query("followSchFlow") String schFlow);

    /**
     * Uses GET with the same doctorFlow and followSchFlow query pair as fuScheduleDetail. It
     * declares no payload, so only the wrapper fields are typed.
     */
    @GET("sendFuSchRemind")
    Observable<BaseRespose> sendFuSchRemind(@Query("doctorFlow") String doctorFlow, @Query("followSchFlow") String schFlow);

    /**
     * Passes a questionFlow as a query parameter and receives a FollowRegFlowRespEntity. That
     * payload type is shared with auditFuRegister and saveFuSchedule.
     */
    @GET("visitToFollow")
    Observable<BaseRespose<FollowRegFlowRespEntity>> visitToFollow(@Query("doctorFlow") String doctorFlow, @Query("questionFlow") String questionFlow);

    /**
     * Saves a follow-up schedule from a JSON body. Like the other follow-up writes above, the
     * response is parsed as FollowRegFlowRespEntity.
     */
    @POST("saveFuSchedule")
    Observable<BaseRespose<FollowRegFlowRespEntity>> saveFuSchedule(@Body SaveFuScheduleReqParam param);

    /**
     * Posts a CloseQuestionReqParam body. It declares no payload, like finishTreatment, but it is
     * a distinct endpoint with its own request type.
     */
    @POST("closeQuestion")
    Observable<BaseRespose> closeQuestion(@Body CloseQuestionReqParam param);

    /**
     * Requests an SMS for operation password handling, keyed only by doctorFlow. The reply is
     * parsed as GetOpPwdSmsRespEntity.
     */
    @GET("getOpPasswordSms")
    Observable<BaseRespose<GetOpPwdSmsRespEntity>> getOpPasswordSms(@Query("doctorFlow") String doctorFlow);

    /**
     * The Java name judgeHasOpPassword differs from the path judgeOpPassword. The annotation path
     * alone selects the endpoint, and the result is an OpPasswordConfig payload.
     */
    @GET("judgeOpPassword")
    Observable<BaseRespose<OpPasswordConfig>> judgeHasOpPassword(@Query("doctorFlow") String doctorFlow);

    /**
     * Sends an entrance value alongside doctorFlow as query parameters. Each distinct pair of
     * values produces a distinct URL, and each call yields a RecipeConfig payload.
     */
    @GET("getRecipeConfig")
    Observable<BaseRespose<RecipeConfig>> getRecipeConfig(@Query("doctorFlow") String doctorFlow, @Query("entrance") String entrance);

    /**
     * Keyed by registerFlow, the same key used by getOfflineRecipe. It returns a RecipeQrResp
     * payload.
     */
    @GET("getRecipeQr")
    Observable<BaseRespose<RecipeQrResp>> getRecipeQr(@Query("doctorFlow") String doctorFlow, @Query("registerFlow") String registerFlow);

    /**
     * Lists schedules under one followRegFlow. Entries can then be opened with fuScheduleDetail or
     * removed with deleteFuSchedule, both of which take a followSchFlow.
     */
    @GET("fuScheduleList")
    Observable<BaseRespose<FuScheduleListRespEntity>> fuScheduleList(@Query("doctorFlow") String doctorFlow, @Query("followRegFlow") String followRegFlow);

    /**
     * Sends a deletion over GET with query parameters rather than a body, and declares no payload.
     */
    @GET("deleteFuSchedule")
    Observable<BaseRespose> deleteFuSchedule(@Query("doctorFlow") String doctorFlow, @Query("followSchFlow") String followSchFlow);

    /**
     * Posts a SubmitSummaryReq body and declares no payload. Summaries are read back through
     * getSummaryList, keyed by doctorFlow and questionFlow.
     */
    @POST("submitSummary")
    Observable<BaseRespose> submitSummary(@Body SubmitSummaryReq param);

}
