package com.netease.gl.serviceshortvideo.ai.repo;

import io.reactivex.Observable;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshortvideo.ai.proto.BioDetectCheckProto;
import com.netease.gl.serviceshortvideo.ai.proto.BioDetectGetTokenProto;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectActiveCheckProto;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectCheckCompatProto;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenCompatProto;
import com.netease.gl.serviceshortvideo.ai.proto.FaceDetectGetTokenProto;
import com.netease.gl.serviceshortvideo.ai.proto.SecurityBioDetectGetTokenProto;

/**
 * Remote calls for the security captcha, face liveness and behaviour checks. The security and face
 * checks take a token from the matching get-token call: securityCheck and securityCheckForOutSite
 * use getSecurityToken, and the face checks use getFaceDetectToken. Several methods take identical
 * parameters and differ only in result. For example, faceDetectActiveCheck gives a bare Boolean,
 * while faceDetectActiveCheckProto gives the full FaceDetectActiveCheckProto. The person service
 * and ursService token calls also differ in signing inputs. getFaceDetectToken signs over nonce
 * and time besides sign, whereas getFaceDetectTokenCompat takes only sign. getToken and check take
 * no appId.
 */
public interface AiRepo extends UserRepo {

    /**
     * Security的验证码加密key
     * @param appId 验证码在媒体平台上的业务Id。
     */
    Observable<GLResult<String>> securityGetEncKey(String appId);

    /***
     * Security获取token
     * @param appId app id
     * @param bizId bizId
     * @param uid uid
     * @param sign 参数签名
     */

    Observable<GLResult<SecurityBioDetectGetTokenProto>> getSecurityToken(String appId, String bizId, String uid, String sign);


    /**
     * Security检测
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 一次性验证码，前面调getSecurityToken获取到
     * @param checkData 检测数据，配合token一起使用
     * @param actionType 交互类型
     * @param sceneCode 场景编号
     * @param extra 业务方校验参数
     */
    Observable<GLResult<Boolean>> securityCheck(String appId, String bizId, String uid, String token, String checkData, int actionType, String sceneCode, String extra);

    /**
     * Security检测外部联调
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 一次性验证码，前面调getSecurityToken获取到
     * @param checkData 检测数据，配合token一起使用
     * @param actionType 交互类型
     * @param sceneCode 场景编号
     * @param extra 业务方校验参数
     */
    Observable<GLResult<Boolean>> securityCheckForOutSite(String appId, String bizId, String uid, String token, String checkData, int actionType, String sceneCode, String extra);


    /**
     * face detect获取token--person service
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param nonce 随机字符串
     * @param time 时间戳，用于计算签名
     * @param sign 参数签名
     */
    Observable<GLResult<FaceDetectGetTokenProto>> getFaceDetectToken(String appId, String bizId, String uid, String nonce, String time, String sign);

    /**
     * face detect获取token--ursService
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param sign 参数签名
     */
    Observable<GLResult<FaceDetectGetTokenCompatProto>> getFaceDetectTokenCompat(String appId, String bizId, String uid, String sign);

    /**
     * face detect活体检测 ---- person service
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param faceData 人脸图片信息
     * @param actionType 动作校验类型
     * @param actionCode 动作校验值
     * @param checkData 对加密数据
     * @param extra 自定义字段
     */
    Observable<GLResult<Boolean>> faceDetectActiveCheck(String appId, String bizId, String uid, String token, String faceData, int actionType, String actionCode, String checkData, String extra);

    /**
     * face detect活体检测 ---- person service--协议结果
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param faceData 人脸图片信息
     * @param actionType 动作校验类型
     * @param actionCode 动作校验值
     * @param checkData 对加密数据
     * @param extra 自定义字段
     */
    Observable<GLResult<FaceDetectActiveCheckProto>> faceDetectActiveCheckProto(String appId, String bizId, String uid, String token, String faceData, int actionType, String actionCode, String checkData, String extra);

    /**
     * face detect活体检测
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param faceData 人脸图片信息
     * @param sceneCode 场景编号
     * @param sign 请求签名
     * @param checkData 对加密数据
     */
    Observable<GLResult<Boolean>> faceDetectCheckWithUser(String appId, String bizId, String uid, String token, String faceData, String sceneCode, String sign, String checkData);

    /***
     * face detect活体检测 -----ursService
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param checkData 加密数据
     * @param sign 签名信息
     */
    Observable<GLResult<Boolean>> faceDetectActiveUrsCheck(String appId, String bizId, String uid, String token, String checkData, String sign);

    /***
     * face detect活体检测 -----ursService
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param checkData 加密数据
     * @param sign 签名信息
     */
    Observable<GLResult<Boolean>> faceDetectUrsCheckWithUser(String appId, String bizId, String uid, String token, String checkData, String sign);

    /***
     * face detect活体检测 -----person service--结果协议对象
     * @param appId 验证码在媒体平台上的业务 ID。
     * @param bizId 验证码的业务场景标识号
     * @param uid 标识用户唯一 ID
     * @param token 从getFaceDetectToken接口中拿到的token
     * @param checkData 对图片的加密数据
     */
    Observable<GLResult<FaceDetectCheckCompatProto>> faceDetectCheckCompat(String appId, String bizId, String uid, String token, String checkData);


    /**
     * 行为校验获取token接口--person service--结果协议对象
     */
    Observable<GLResult<BioDetectGetTokenProto>> getToken();

    /**
     * 行为校验--person service--结果协议对象
     * @param checkData 校验数据
     */
    Observable<GLResult<BioDetectCheckProto>> check(String bizId, String uid, String checkData);

}
