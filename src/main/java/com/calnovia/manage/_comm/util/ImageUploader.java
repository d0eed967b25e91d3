/*
 * Uploads a list of images one after another through ManageApi.uploadFaultImage, first compressing
 * each into the compressImg cache folder and showing progress on the activity. Each network
 * callback starts the next upload, so the run is sequential and driven by the shared index,
 * firstAttempt and successCount fields. When the last image has succeeded or failed twice,
 * UploadCallback receives imageUrl and the success count.
 */
package com.calnovia.manage._comm.util;

import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.entity.request.DocumentRequest;
import com.calnovia.manage._comm.entity.result.CommResult;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.listener.HttpCallbacks;
import com.calnovia.manage._comm.listener.ImageItem;

import java.io.File;
import java.util.List;

public class ImageUploader {
    private BaseActivity activity; // 基础Activity
    private List<? extends ImageItem> images; // 图片列表
    private DocumentRequest request; // 文件上传请求
    private UploadCallback callback; // 回调接口
    private String imageUrl; // 图片URL
    /**
     * Cleared by the first error so the same image is retried once; set again before moving on.
     */
    private boolean firstAttempt = true; // 是否是第一次上传
    /**
     * Index of the image being sent; it only grows, so an instance serves one run.
     */
    private int index = 0; // 图片索引
    private int successCount = 0; // 成功上传的图片数量

    /**
     * 构造函数
     *
     * @param base 基础Activity
     * @param imgs 图片列表
     * @param call 回调接口
     */
    public ImageUploader(BaseActivity base, List<? extends ImageItem> imgs, UploadCallback call) {
        request = new DocumentRequest(); // 初始化请求对象
        activity = base; // 赋值基础Activity
        images = imgs; // 赋值图片列表
        callback = call; // 赋值回调接口
    }

    /**
     * 上传图片
     *
     * @param code 代码
     * @param name 名称
     * @param type 类别
     */
    public void upload(String code, String name, String type) {
        request.setName(name); // 设置文件名
        request.setCode(code); // 设置任务编码
        request.setType(type); // 设置类别
        // With an empty list no file is attached, but the request below is still sent.
        if (images.size() > 0) {
            String path = images.get(index).getPath(); // 获取图片链接或路径
            String zipName = FileUtils.getCompressImgPathWithSlash(activity) + StringUtils.getFileNameFromPath(path); // 获取压缩目录
            String compressPath = ""; // 压缩图片路径
            try {
                // If compression throws, compressPath stays "" and a File for the empty path is
                // attached.
                compressPath = BitmapUtils.compressImage(path, zipName, 75); // 压缩图片并保存到指定目录
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.setFile(new File(compressPath)); // 添加文件
            // Progress is 1-based, so index 0 of 3 images shows (1/3).
            activity.showLoading("正在上传图片(" + (index + 1) + "/" + images.size() + ")"); // 显示进度条
        }
        ManageApi.uploadFaultImage(request, new HttpCallbacks.ResponseCallback<CommResult>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse<CommResult> response) {
                imageUrl = response.getData().getUrl(); // 获取图片链接
                firstAttempt = true; // 重置重试标记
                successCount += 1; // 成功上传图片数量加1
                // For 3 images index 2 is last, so the callback fires after it instead of another
                // upload.
                if (index < images.size() - 1) { // 如果还有下一张待上传图片
                    index += 1;
                    // Later requests send the previous response URL as the name and an empty type.
                    upload(code, imageUrl, ""); // 上传下一张图片
                } else {
                    // 所有图片上传完成
                    callback.onUploadFinished(imageUrl, successCount); // 回调传递图片URL和上传成功数量
                }
            }

            @Override
            public void onError(Throwable e, String errorType) {
                // A second failure skips the image without counting it; imageUrl keeps the last
                // successful URL, or null if none succeeded.
                if (firstAttempt) {
                    firstAttempt = false;
                    upload(code, name, type); // 重试上传
                } else {
                    firstAttempt = true;
                    if (index < images.size() - 1) { // 如果还有下一张待上传图片
                        index += 1;
                        upload(code, imageUrl, ""); // 上传下一张图片
                    } else {
                        // 所有图片上传完成
                        callback.onUploadFinished(imageUrl, successCount); // 回调传递图片URL和上传成功数量
                    }
                }
            }
        });
    }

    /**
     * 上传回调接口
     */
    public interface UploadCallback {
        /**
         * 上传回调方法
         *
         * @param imageUrl     图片链接
         * @param successCount 成功上传的图片数量
         */
        void onUploadFinished(String imageUrl, int successCount);
    }
}
