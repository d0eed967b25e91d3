/*
 * Opens a legacy Camera into an external OES texture, draws it with a bitmap overlay on screen,
 * and on request composes the same scene off-screen to produce watermarked JPEG photos or an
 * H.264/AAC MP4 through MediaRecorder's input surface. Public methods run on the caller's thread
 * and hand their work to the GL thread with queueEvent. Camera frames, preview drawing and encoder
 * drawing all happen in onDrawFrame, while callbacks and errors return through a main-looper
 * Handler. onSurfaceCreated must succeed before any capture works, because it builds the programs,
 * three textures and a framebuffer, sets glReady and opens the camera. Recording state is set up
 * in startRecording and torn down only by closeRecorder, which also finalizes or deletes the
 * output files.
 */
package com.calnovia.manage.property.trace.capture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.calnovia.manage.property.trace.api.TraceLog;
import com.calnovia.manage.property.trace.model.TraceLabels;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 自定义相机渲染器：自采帧、GLES离屏合成与MediaRecorder录制。
 */
public final class TraceCameraView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "TraceCamera";
    /**
     * Base capture size is 720x1280, which RotationUtil.recordSize turns into the per-rotation
     * encoder and photo size; the video is 3.5 Mbit/s at 30 fps.
     */
    private static final int WIDTH = 720, HEIGHT = 1280, BITRATE = 3_500_000, FPS = 30;
    /**
     * FINISH_MS, 14.8 s, is used both for the main-thread timeout that stops recording and for
     * MediaRecorder's max duration. FINISH_NANOS, 14.9 s, is a separate cutoff in onDrawFrame:
     * frames later than that after start are drawn but no longer presented to the encoder.
     */
    private static final long FINISH_MS = 14_800L;
    private static final long FINISH_NANOS = 14_900_000_000L;
    /**
     * These names appear in the GLSL sources and in the location lookups in drawTexture, so both
     * sides must change together.
     */
    private static final String POSITION = "position", TEXTURE_COORD = "uv", TRANSFORM = "transform", IMAGE = "image";
    /**
     * The vertex shader passes the quad through unchanged and multiplies each uv by the transform
     * uniform, so rotation, flipping and the SurfaceTexture matrix all act on texture coordinates,
     * not on geometry.
     */
    private static final String[] VERTEX = {"attribute vec4 " + POSITION + ";",
            "attribute vec2 " + TEXTURE_COORD + ";", "uniform mat4 " + TRANSFORM + ";",
            "varying vec2 tex;", "void main(){",
            "gl_Position=" + POSITION + ";",
            "tex=("+TRANSFORM + "*vec4("+TEXTURE_COORD+",0.,1.)).xy;}"};
    /**
     * This fragment body is shared by both programs; createProgram prepends the precision, the
     * varying and either a samplerExternalOES or a sampler2D named image.
     */
    private static final String[] PROGRAM = {"void main(){gl_FragColor=texture2D(" + IMAGE + ",tex);}"};
    /** 录制/拍摄完成回调。 */
    public interface RecordCallback {
        /**
         * For photos, cover is null and duration is 0. For video, duration is the container's
         * duration in milliseconds as read by MediaMetadataRetriever.
         */
        void onSuccess(File video, File cover, long duration);
        void onFailure(String error);
    }
    /** 相机错误通知。 */
    public interface ErrorListener { void onError(String message); }
    /**
     * A full-viewport quad drawn as a triangle strip (bottom-left, bottom-right, top-left,
     * top-right), with texture coordinates matching it corner for corner.
     */
    private final FloatBuffer vertexBuffer = toFloatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    private final FloatBuffer texCoordBuffer = toFloatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These flags are read from both the main thread and the GL thread, hence volatile.
     * wantsCamera asks onDrawFrame to open the camera, previewing means the camera has started,
     * and glReady means the GL objects exist.
     */
    private volatile boolean active = true, wantsCamera, torchOn, frontFacing, previewing, glReady;
    private volatile boolean isRecording, recorderStarted;
    /**
     * displayRotation is in degrees. displayOrientation is the smoothed device angle used by
     * getRecordRotation. sensorOrientation is the value given to setDisplayOrientation; drawScene
     * and drawPreview also use it to decide whether preview width and height swap.
     */
    private volatile int displayRotation, sensorOrientation = 90, cameraId, watermarkWidth, watermarkHeight;
    private volatile int displayOrientation;
    /**
     * These defaults hold until startPreview picks a supported preview size.
     */
    private volatile int previewWidth = 1280, previewHeight = 720, surfaceWidth, surfaceHeight;
    private volatile Runnable readyListener;
    private volatile ErrorListener errorListener;
    private volatile RecordCallback recordCallback;
    private volatile Bitmap watermark;
    private volatile File outputFile, coverFile;
    private final OrientationEventListener orientationListener;
    /**
     * The fields from here on are used on the GL thread. The exception is frameAvailable, which
     * the SurfaceTexture callback sets while holding the view's monitor.
     */
    private Camera camera;
    /**
     * frameDrawn turns true once a camera frame has been latched, and capture requires it.
     * watermarkDirty marks a bitmap that has not yet been uploaded to watermarkTexture.
     */
    private boolean frameAvailable, frameDrawn, watermarkDirty;
    private SurfaceTexture surfaceTexture;
    private MediaRecorder recorder;
    private Surface recordSurface;
    private EGLDisplay encoderDisplay;
    private EGLSurface encoderSurface;
    /**
     * These GL object names are only valid inside the EGL context created in onSurfaceCreated.
     */
    private int oesProgram, imageProgram, cameraTexture, watermarkTexture, frameTexture, framebuffer;
    private int videoWidth, videoHeight, recordRotation;
    /**
     * textureMatrix receives the SurfaceTexture transform under the lock; transformMatrix is the
     * copy that the draw calls use outside the lock.
     */
    private final float[] textureMatrix = new float[16];
    private final float[] transformMatrix = new float[16];
    private long recordStartNanos;
    /**
     * A single instance is kept so that removeCallbacks cancels exactly the Runnable that
     * startRecording posted.
     */
    private final Runnable timeoutTask = this::onTimeout;
    public TraceCameraView(Context context) {
        super(context);
        // Requests an ES 2 context and keeps it across pause, so programs and textures can survive
        // onPause and onResume.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        updateDisplayRotation();
        // Starting device angle taken from the display rotation: a rotation of 90 gives 270, and a
        // rotation of 0 gives 0.
        displayOrientation = (360 - displayRotation) % 360;
        orientationListener = new OrientationEventListener(context) {
            @Override public void onOrientationChanged(int degrees) {
                if (!active) {
                    return;
                }
                // RotationUtil.smooth gets the raw sensor angle and the current value. A redraw is
                // requested only when the result changes, which turns the preview overlay.
                int next = RotationUtil.smooth(degrees, displayOrientation);
                if (next != displayOrientation) {
                    displayOrientation = next;
                    requestRender();
                }
            }
        };
        setEGLConfigChooser(new EGLConfigChooser() {
            @Override public EGLConfig chooseConfig(EGL10 egl, javax.microedition.khronos.egl.EGLDisplay display) {
                // EGL_RECORDABLE_ANDROID is requested so that startRecording can later create a
                // window surface on MediaRecorder's Surface with this same config. A device with
                // no such config throws here.
                int[] attributes = {EGL10.EGL_RED_SIZE,8,EGL10.EGL_GREEN_SIZE,8,EGL10.EGL_BLUE_SIZE,
                        8,EGL10.EGL_ALPHA_SIZE,8,EGL10.EGL_RENDERABLE_TYPE,EGL14.EGL_OPENGL_ES2_BIT,
                        EGLExt.EGL_RECORDABLE_ANDROID,1,EGL10.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
                    throw new IllegalStateException("设备不支持相机水印编码所需的EGL配置");
                }
                return configs[0];
            }
        });
        setRenderer(this);
        // Frames are drawn only when requestRender is called: on a new camera frame, an
        // orientation change or a state change.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** 停止录制。 */
    public void stopRecording() {
        // Cancels the pending automatic stop, then finishes on the GL thread; finishRecording does
        // nothing if no recording is active.
        mainHandler.removeCallbacks(timeoutTask);
        queueEvent(this::finishRecording);
    }

    /** 拍摄带固定水印的成品照片。 */
    public void takePhoto(File output, RecordCallback callback) {
        // The rotation is read when the request is made, so the photo keeps the orientation the
        // device had at that moment rather than when the GL thread runs.
        int rotation = getRecordRotation();
        queueEvent(() -> savePhoto(output, rotation, callback));
    }

    /** 录制带声音的溯源视频并生成同等水印的封面图。 */
    public void recordVideo(File output, File cover, RecordCallback callback) {
        // As in takePhoto, the rotation is fixed at call time and is used for the cover, the
        // encoder size and the video frames.
        int rotation = getRecordRotation();
        // On the GL thread a request made while recording is refused without touching the active
        // recording. Otherwise the callback is stored before startRecording runs, so a failure
        // inside startRecording is still reported through closeRecorder.
        queueEvent(() -> {
            if (isRecording) {
                mainHandler.post(() -> callback.onFailure("正在录像，请先停止"));
                return;
            }
            recordCallback = callback;
            startRecording(output, cover, rotation);
        });
    }

    /** 切换前后置摄像头；录制中不切换。 */
    public void switchCamera() {
        queueEvent(this::flipCamera);
    }

    /** 手电筒开关。 */
    public void toggleTorch() {
        queueEvent(this::switchTorch);
    }

    /** 更新固定水印；录制中传入的位图会被回收丢弃。 */
    public void setWatermark(Bitmap bitmap) {
        queueEvent(() -> applyWatermark(bitmap));
    }

    /**
     * Runs on every EGL context creation. The old camera and SurfaceTexture belong to the previous
     * OES texture, so they are discarded before new objects are made.
     */
    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        try {
            glReady = false;
            // A zero height disables overlay drawing and capture until uploadWatermark below
            // succeeds into the new texture.
            watermarkHeight = 0;
            releaseCamera();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = null;
            oesProgram = createProgram(true);
            imageProgram = createProgram(false);
            int[] textures = new int[3];
            GLES20.glGenTextures(3, textures, 0);
            cameraTexture = textures[0];
            watermarkTexture = textures[1];
            frameTexture = textures[2];
            setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
            setTextureParams(GLES20.GL_TEXTURE_2D, watermarkTexture);
            setTextureParams(GLES20.GL_TEXTURE_2D, frameTexture);
            // Gives the offscreen texture initial storage at the base size; saveFrameToFile
            // reallocates it to the rotation-specific size before each capture.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, WIDTH, HEIGHT,
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            int[] frame = new int[1];
            GLES20.glGenFramebuffers(1, frame, 0);
            framebuffer = frame[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTexture, 0);
            if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
                    != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new IllegalStateException("无法创建成品画面");
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The SurfaceTexture is bound to the new OES texture, and each camera frame arrives
            // through onFrameAvailable.
            surfaceTexture = new SurfaceTexture(cameraTexture);
            surfaceTexture.setOnFrameAvailableListener(TraceCameraView.this::onFrameAvailable);
            glReady = true;
            // Re-uploads a bitmap that survived a context loss; this does nothing when no
            // watermark has been set.
            uploadWatermark();
            if (active) {
                startPreview();
            }
        } catch (RuntimeException e) {
            // Any GL or camera failure leaves the view marked not ready, so checkCaptureReady
            // refuses photos and recordings.
            glReady = false;
            previewing = false;
            releaseCamera();
            postError("无法初始化相机水印画面，请重试或更换设备");
        }
    }

    @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only stored here; drawPreview sets the viewport from these values on every frame.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override public void onDrawFrame(GL10 gl) {
        if (!active || surfaceTexture == null || !glReady) {
            return;
        }
        // The camera is opened lazily once onResume sets wantsCamera. startPreview clears that
        // flag first, so a failed open is not retried on every frame.
        if (camera == null && wantsCamera) {
            startPreview();
        }
        if (!previewing) {
            return;
        }
        // When the upload fails, watermarkDirty stays true and the frame is skipped, so the next
        // draw tries again and posts the error again.
        if (watermarkDirty) {
            try {
                uploadWatermark();
            } catch (RuntimeException e) {
                postError("固定水印生成失败，请重开相机后重试");
                return;
            }
        }
        // frameAvailable is set on the SurfaceTexture callback thread. Testing and clearing it
        // under the same lock means a frame signalled in between is not lost. Because
        // releaseCamera resets frameDrawn, the ready listener is posted once per camera start.
        synchronized (TraceCameraView.this) {
            if (frameAvailable) {
                surfaceTexture.updateTexImage();
                frameAvailable = false;
                surfaceTexture.getTransformMatrix(textureMatrix);
                if (!frameDrawn && readyListener != null) {
                    mainHandler.post(TraceCameraView.this::notifyReady);
                }
                frameDrawn = true;
            }
        }
        // The copy gives both draw passes of this frame the same matrix.
        System.arraycopy(textureMatrix, 0, transformMatrix, 0, 16);
        drawPreview(surfaceWidth, surfaceHeight);
        // While recording, the same scene is drawn a second time into the encoder's EGL window
        // surface using the current context, and then the display surface is made current again.
        if (isRecording) {
            try {
                EGLSurface previous = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
                EGLContext context = EGL14.eglGetCurrentContext();
                if (!EGL14.eglMakeCurrent(encoderDisplay, encoderSurface,
                        encoderSurface, context)) {
                    throw new IOException("无法切换视频编码画面");
                }
                try {
                    drawScene(videoWidth, videoHeight, recordRotation);
                    long now = System.nanoTime();
                    // The presentation time uses the same System.nanoTime clock as
                    // recordStartNanos. For example, a frame 15 s after start fails the test and
                    // is neither timed nor swapped.
                    if (now - recordStartNanos < FINISH_NANOS) {
                        EGLExt.eglPresentationTimeANDROID(encoderDisplay,
                                encoderSurface, now);
                        if (!EGL14.eglSwapBuffers(encoderDisplay, encoderSurface)) {
                            throw new IOException("视频编码输入失败");
                        }
                    }
                } finally {
                    // The previous draw surface is always restored; otherwise the next preview
                    // frame would render into the encoder surface.
                    EGL14.eglMakeCurrent(encoderDisplay, previous, previous, context);
                }
            } catch (Exception e) {
                // Any failure here ends the recording as failed, and closeRecorder reports the
                // message to the stored callback.
                closeRecorder(false, e.getMessage());
            }
        }
    }

    /**
     * active and wantsCamera are set before super.onResume, so the first frame after resuming
     * opens the camera.
     */
    @Override public void onResume() {
        updateDisplayRotation();
        active = true;
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        wantsCamera = true;
        super.onResume();
        requestRender();
    }

    /**
     * On the GL thread, an interrupted recording is closed as a failure, deleting its files, and
     * the camera is released.
     */
    @Override public void onPause() {
        active = false;
        if (orientationListener != null) {
            orientationListener.disable();
        }
        wantsCamera = false;
        mainHandler.removeCallbacks(timeoutTask);
        // The task is queued here; the view is already inactive, so onDrawFrame skips drawing
        // until the next resume.
        queueEvent(() -> {
            if (isRecording) {
                closeRecorder(false, "录制已中断，未保存片段请重新拍摄");
            }
            releaseCamera();
        });
        super.onPause();
    }

    /** 释放相机、录制器、SurfaceTexture和水印位图。 */
    public void shutdown() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        mainHandler.removeCallbacks(timeoutTask);
        queueEvent(this::releaseResources);
    }
    public void setReadyListener(Runnable readyListener) { this.readyListener = readyListener; }

    public void setErrorListener(ErrorListener errorListener) { this.errorListener = errorListener; }

    /**
     * Only raises the flag and schedules a draw; updateTexImage has to happen on the GL thread in
     * onDrawFrame.
     */
    private void onFrameAvailable(SurfaceTexture ignored) { synchronized (this) {
        frameAvailable = true; }
        requestRender();
    }
    /**
     * Runs on the GL thread. On any failure, a partly written output is deleted and the exception
     * message goes to the callback on the main thread.
     */
    private void savePhoto(File output, int rotation, RecordCallback callback) {
        try {
            checkCaptureReady();
            saveFrameToFile(output, rotation);
            mainHandler.post(() -> callback.onSuccess(output, null, 0));
        } catch (Exception e) {
            output.delete();
            mainHandler.post(() -> callback.onFailure(e.getMessage()));
        }
    }
    private void finishRecording() {
        if (isRecording) {
            closeRecorder(true, null);
        }
    }
    /**
     * Steps run in this order: readiness and permission checks, cover JPEG, recorder setup and
     * prepare, encoder EGL surface, then start. Any exception is routed to closeRecorder(false),
     * which deletes the cover and the partial video and reports through the callback.
     */
    private void startRecording(File output, File cover, int rotation) {
        try {
            checkCaptureReady();
            if (isRecording) {
                throw new IOException("正在录像，请先停止");
            }
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                throw new IOException("录像需要麦克风权限，请授权后重试");
            }
            // outputFile and coverFile are assigned before anything can fail, so closeRecorder
            // knows which files to remove.
            outputFile = output;
            coverFile = cover;
            recordRotation = rotation;
            int[] encoderSize = RotationUtil.recordSize(WIDTH, HEIGHT, rotation);
            videoWidth = encoderSize[0];
            videoHeight = encoderSize[1];
            // The cover is written from the live frame before recording starts; on a normal
            // finish, closeRecorder overwrites it with the video's first frame.
            saveFrameToFile(cover, rotation);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The video goes to output plus ".part", and closeRecorder renames it only when
            // recording stops normally.
            recorder.setOutputFile(output.getAbsolutePath() + ".part");
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(videoWidth, videoHeight);
            recorder.setVideoEncodingBitRate(BITRATE);
            recorder.setVideoFrameRate(FPS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(44_100);
            recorder.setAudioEncodingBitRate(96_000);
            // MediaRecorder's own limit reports MAX_DURATION_REACHED through onRecorderInfo, which
            // backs up the main-thread timeout.
            recorder.setMaxDuration((int) FINISH_MS);
            // These listeners do not run on the GL thread, so both forward their work through
            // queueEvent.
            recorder.setOnErrorListener((r, what, extra) -> postRecorderError(r, what, extra));
            recorder.setOnInfoListener((r, what, extra) -> onRecorderInfo(r, what, extra));
            recorder.prepare();
            recordSurface = recorder.getSurface();
            // The encoder surface needs the same config as the current draw surface so that
            // eglMakeCurrent can pair it with the current context. The config is therefore looked
            // up by the display surface's EGL_CONFIG_ID.
            encoderDisplay = EGL14.eglGetCurrentDisplay();
            int[] bits = new int[1];
            EGL14.eglQuerySurface(encoderDisplay, EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW),
                    EGL14.EGL_CONFIG_ID, bits, 0);
            android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(encoderDisplay, new int[]{EGL14.EGL_CONFIG_ID, bits[0],
                    EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
            encoderSurface = EGL14.eglCreateWindowSurface(encoderDisplay, configs[0],
                    recordSurface, new int[]{EGL14.EGL_NONE}, 0);
            if (encoderSurface == EGL14.EGL_NO_SURFACE) {
                throw new IOException("设备不支持水印视频输入");
            }
            // The start time is taken just before recorder.start and serves as the base for the
            // FINISH_NANOS cutoff in onDrawFrame.
            recordStartNanos = System.nanoTime();
            recorder.start();
            // recorderStarted tells closeRecorder whether stop() must be called before release.
            recorderStarted = true;
            isRecording = true;
            mainHandler.postDelayed(timeoutTask, FINISH_MS);
            requestRender();
        } catch (Exception e) {
            TraceLog.error(TAG, "start recording failed: " + e);
            closeRecorder(false, "无法开始有声录像，请检查麦克风权限或是否被占用后重试");
        }
    }
    /**
     * Takes ownership of the bitmap. During recording it is recycled unused so the overlay cannot
     * change mid-video; otherwise the previous bitmap is recycled and the new one is uploaded on
     * the next draw.
     */
    private void applyWatermark(Bitmap bitmap) {
        if (isRecording) {
            bitmap.recycle();
            return;
        }
        if (watermark != null) {
            watermark.recycle();
        }
        watermark = bitmap;
        watermarkDirty = true;
        requestRender();
    }
    /**
     * Ignored while recording. Otherwise the facing flips and the camera is reopened; if that
     * facing does not exist, startPreview resets frontFacing.
     */
    private void flipCamera() {
        if (isRecording) {
            return;
        }
        frontFacing = !frontFacing;
        releaseCamera();
        startPreview();
    }
    /**
     * Picks the first camera with the requested facing, falling back to camera 0 and taking its
     * real facing. Among preview sizes at most 1920 wide it keeps the one whose ratio is closest
     * to 16:9, and the wider one on an equal ratio: with 1920x1080, 1280x720 and 1440x1080 it
     * keeps 1920x1080.
     */
    private void startPreview() {
        wantsCamera = false;
        try {
            cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int index = 0; index < Camera.getNumberOfCameras(); index++) {
                Camera.getCameraInfo(index, info);
                if (info.facing ==
                        (frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT :
                                Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    cameraId = index;
                    break;
                }
            }
            // No camera with the requested facing was found, so camera 0 is used.
            if (cameraId < 0) {
                frontFacing = false;
                cameraId = 0;
            }
            Camera.getCameraInfo(cameraId, info);
            frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // RotationUtil.cameraDisplayOrientation combines the sensor mounting angle, the
            // display rotation and the facing.
            sensorOrientation = RotationUtil.cameraDisplayOrientation(
                    info.orientation, displayRotation, frontFacing);
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(sensorOrientation);
            camera.setErrorCallback((error, ignored) -> onCameraError(error, ignored));
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size selected = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (size.width <= 1920 && (selected == null ||
                        Math.abs(size.width / (float) size.height - 16f / 9) <
                                Math.abs(selected.width / (float) selected.height - 16f / 9)
                        || size.width / (float) size.height ==
                        selected.width / (float) selected.height && size.width > selected.width)) {
                    selected = size;
                }
            }
            // When no listed size is at most 1920 wide, previewWidth and previewHeight keep their
            // earlier values.
            if (selected != null) {
                parameters.setPreviewSize(previewWidth = selected.width, previewHeight = selected.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            // Reapplies the torch state to the newly opened camera, for example after a camera
            // switch.
            updateFlash();
            previewing = true;
        } catch (Exception e) {
            releaseCamera();
            postError("无法打开相机，请检查相机权限或关闭其他占用相机的应用");
        }
    }
    /**
     * The camera error callback is handled on the GL thread, where the recorder and the camera are
     * owned.
     */
    private void onCameraError(int error, Camera ignored) { queueEvent(this::onCameraDisconnected); }

    private void onCameraDisconnected() {
        if (isRecording) {
            closeRecorder(false, "相机被中断，请重新录制");
        }
        releaseCamera();
        postError("相机连接中断，请重新进入拍摄");
    }

    private void switchTorch() {
        torchOn = !torchOn;
        updateFlash();
    }

    /**
     * The mode is applied only when the camera lists it as supported, and errors are swallowed;
     * torchOn still flips either way.
     */
    private void updateFlash() {
        Camera current = camera;
        if (current == null) {
            return;
        }
        try {
            Camera.Parameters parameters = current.getParameters();
            String mode = torchOn ?
                    Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (parameters.getSupportedFlashModes() != null &&
                    parameters.getSupportedFlashModes().contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
            // 闪光灯设置失败时忽略。
        }
    }
    /**
     * Clearing previewing and frameDrawn makes capture wait for a new first frame. Failing to stop
     * the preview does not prevent release.
     */
    private void releaseCamera() {
        previewing = frameDrawn = false;
        synchronized (this) {
            frameAvailable = false;
        }
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // 停止预览失败时仍继续释放。
            }
            camera.release();
            camera = null;
        }
    }
    /**
     * Any pending watermark is uploaded first, and an upload failure surfaces as an
     * IllegalStateException. Capture is refused without a live, uploaded overlay.
     */
    private void checkCaptureReady() throws IOException {
        if (!active || !glReady || !previewing || !frameDrawn) {
            throw new IOException("相机尚未准备好，请稍候拍摄");
        }
        if (watermarkDirty) {
            uploadWatermark();
        }
        if (watermark == null || watermark.isRecycled() || watermarkHeight <= 0) {
            throw new IOException("固定水印尚未准备好，请稍候重试");
        }
    }
    private int getRecordRotation() {
        // 由设备方向与屏幕旋转计算成品旋转角度。
        return RotationUtil.recordRotation(displayOrientation, displayRotation);
    }

    /**
     * Letterboxes the camera image into the output with black bars. For example, sensorOrientation
     * 90 with a 1280x720 preview gives a source of 720x1280 (ratio 0.5625); at rotation 0 into
     * 720x1280 the width is 1280*0.5625 = 720, which fills the frame exactly.
     */
    private void drawScene(int outputWidth, int outputHeight, int rotation) {
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float sourceWidth = sensorOrientation % 180 == 0 ? previewWidth : previewHeight;
        float sourceHeight = sensorOrientation % 180 == 0 ? previewHeight : previewWidth;
        float sourceRatio = sourceWidth / sourceHeight;
        float visualRatio = rotation % 180 == 0 ? sourceRatio : 1 / sourceRatio;
        int width = (int) (outputHeight * visualRatio);
        int height = outputHeight;
        if (width > outputWidth) {
            height = (int) (outputWidth / visualRatio);
            width = outputWidth;
        }
        GLES20.glViewport((outputWidth - width) / 2, (outputHeight - height) / 2, width, height);
        float[] cameraMatrix = new float[16];
        Matrix.multiplyMM(cameraMatrix, 0, transformMatrix, 0,
                RotationUtil.rotationMatrix(rotation), 0);
        drawTexture(oesProgram, cameraTexture, GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                cameraMatrix);
        // The overlay uses rotation 0 here because the output frame has already been rotated. The
        // flip maps v to 1-v, since texImage2D stores the first bitmap row at v = 0.
        if (watermark != null && watermarkWidth > 0 && watermarkHeight > 0) {
            int[] watermarkViewport = RotationUtil.watermarkViewport(outputWidth, outputHeight,
                    watermarkWidth, watermarkHeight, 0);
            float[] flip = new float[16];
            Matrix.setIdentityM(flip, 0);
            Matrix.translateM(flip, 0, 0, 1, 0);
            Matrix.scaleM(flip, 0, 1, -1, 1);
            GLES20.glViewport(watermarkViewport[0], watermarkViewport[1],
                    watermarkViewport[2], watermarkViewport[3]);
            drawWatermark(flip);
        }
    }

    /**
     * Fills the view by cropping instead of letterboxing. For example, a ratio of 0.5625 in a
     * 1080x2160 view gives a height of 1920, which is too short, so it becomes 2160x1215, centred
     * at x = -67.
     */
    private void drawPreview(int outputWidth, int outputHeight) {
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.08f, 0.14f, 0.21f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        float sourceWidth = sensorOrientation % 180 == 0 ? previewWidth : previewHeight;
        float sourceHeight = sensorOrientation % 180 == 0 ? previewHeight : previewWidth;
        float ratio = sourceWidth / sourceHeight;
        int width = outputWidth;
        int height = (int) (outputWidth / ratio);
        if (height < outputHeight) {
            height = outputHeight;
            width = (int) (outputHeight * ratio);
        }
        GLES20.glViewport((outputWidth - width) / 2, (outputHeight - height) / 2,
                width, height);
        // Until the first frame is latched, only the clear colour is shown.
        if (frameDrawn) {
            drawTexture(oesProgram, cameraTexture, GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                    transformMatrix);
        }
        if (watermark != null && watermarkHeight > 0) {
            // The preview overlay is counter-rotated by the record rotation so it reads as it will
            // in the output; during recording it holds the rotation fixed at start.
            int rotation = isRecording ? recordRotation : getRecordRotation();
            int[] watermarkViewport = RotationUtil.watermarkViewport(outputWidth, outputHeight,
                    watermarkWidth, watermarkHeight, rotation);
            float[] flip = new float[16];
            Matrix.setIdentityM(flip, 0);
            Matrix.translateM(flip, 0, 0, 1, 0);
            Matrix.scaleM(flip, 0, 1, -1, 1);
            float[] watermarkMatrix = new float[16];
            Matrix.multiplyMM(watermarkMatrix, 0, flip, 0,
                    RotationUtil.rotationMatrix(-rotation), 0);
            GLES20.glViewport(watermarkViewport[0], watermarkViewport[1],
                    watermarkViewport[2], watermarkViewport[3]);
            drawWatermark(watermarkMatrix);
        }
    }
    /**
     * Attribute and uniform locations are looked up on every call, and the buffer positions are
     * reset because both programs share the same FloatBuffers.
     */
    private void drawTexture(int program, int texture, int target, float[] transform) {
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, POSITION);
        int coord = GLES20.glGetAttribLocation(program, TEXTURE_COORD);
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, TRANSFORM), 1, false, transform, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, IMAGE), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }
    private void drawWatermark(float[] transform) {
        // With GL_ONE as the source factor, the source colour is added unscaled, which suits
        // colour already multiplied by alpha.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        try {
            drawTexture(imageProgram, watermarkTexture, GLES20.GL_TEXTURE_2D, transform);
        } finally {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }
    /**
     * The stored size is zeroed first, so a failed upload leaves the overlay disabled in drawing
     * and capture until a later upload succeeds.
     */
    private void uploadWatermark() {
        if (watermark == null || watermarkTexture == 0) {
            return;
        }
        watermarkWidth = watermarkHeight = 0;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, watermarkTexture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, watermark, 0);
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
            throw new IllegalStateException("无法上传固定水印纹理");
        }
        watermarkWidth = watermark.getWidth();
        watermarkHeight = watermark.getHeight();
        watermarkDirty = false;
    }
    /**
     * Renders the scene into the offscreen framebuffer at the rotation-specific size, reads RGBA
     * back, flips it and saves a JPEG. For example, 720x1280 needs 720*1280*4 = 3,686,400 bytes of
     * pixels.
     */
    private void saveFrameToFile(File output, int rotation) throws IOException {
        checkCaptureReady();
        int[] encoderSize = RotationUtil.recordSize(WIDTH, HEIGHT, rotation);
        int width = encoderSize[0];
        int height = encoderSize[1];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4)
                .order(ByteOrder.nativeOrder());
        try {
            if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
                    != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new IOException("无法创建成品画面");
            }
            drawScene(width, height, rotation);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, pixels);
            if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
                throw new IOException("无法读取水印画面，请重开相机后重试");
            }
        } finally {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Switches back to the default framebuffer and schedules a preview redraw after the
            // offscreen pass.
            requestRender();
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels.rewind();
        frame.copyPixelsFromBuffer(pixels);
        // OpenGL读出的行序与Bitmap相反，翻正后再写JPEG，避免拍照和封面倒置。
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.setScale(1, -1);
        Bitmap upright = Bitmap.createBitmap(frame, 0, 0, width, height, flip, false);
        saveJpeg(upright, output);
        upright.recycle();
        if (frame != upright) {
            frame.recycle();
        }
    }
    /**
     * Writes to output plus ".part" at JPEG quality 90, syncs it to disk, then renames it over the
     * output, so a failed write leaves the target untouched.
     */
    private static void saveJpeg(Bitmap bitmap, File output) throws IOException {
        File cacheFile = new File(output.getAbsolutePath() + ".part");
        try (FileOutputStream stream = new FileOutputStream(cacheFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                throw new IOException("无法生成水印JPEG");
            }
            stream.getFD().sync();
        }
        if (!cacheFile.renameTo(output)) {
            throw new IOException("无法保存水印成品，请检查存储空间");
        }
    }
    /**
     * Runs on the main thread when FINISH_MS elapses and routes through stopRecording like a user
     * stop.
     */
    private void onTimeout() {
        stopRecording();
    }

    private void onRecorderError(MediaRecorder r, int what, int extra) {
        // Ignores errors from a recorder that closeRecorder has already replaced or closed.
        if (recorder != r || !isRecording) {
            return;
        }
        TraceLog.error(TAG, "recorder error=" + what + ", extra=" + extra);
        closeRecorder(false, "录音或录像被中断，请确认麦克风可用后重新录制");
    }

    private void postRecorderError(MediaRecorder r, int what, int extra) {
        queueEvent(() -> onRecorderError(r, what, extra));
    }

    private void onRecorderInfo(MediaRecorder r, int what, int extra) {
        // Other info codes are ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            queueEvent(() -> onMaxDuration(r));
        }
    }

    private void onMaxDuration(MediaRecorder r) {
        if (recorder == r && isRecording) {
            closeRecorder(true, null);
        }
    }

    /**
     * The single teardown path for success, failure and aborted starts. State is cleared first so
     * onDrawFrame stops feeding the encoder and a second call finds no callback. The recorder is
     * stopped and released, EGL and Surface resources freed, then the video is verified and the
     * cover regenerated, or every file is deleted. The callback is posted at most once.
     */
    private void closeRecorder(boolean normal, String failure) {
        isRecording = false;
        RecordCallback callback = recordCallback;
        recordCallback = null;
        mainHandler.removeCallbacks(timeoutTask);
        MediaRecorder current = recorder;
        recorder = null;
        if (current != null) {
            try {
                current.setOnErrorListener(null);
                current.setOnInfoListener(null);
                // stop() is called only after start(); if it throws, for example because too
                // little was recorded, the result becomes a failure.
                if (recorderStarted) {
                    current.stop();
                }
            } catch (Exception e) {
                normal = false;
                TraceLog.error(TAG, "stop recording failed: " + e);
                if (failure == null) {
                    failure = "录制时间过短或音视频保存失败，请重新录制";
                }
            } finally {
                recorderStarted = false;
                try {
                    current.release();
                } catch (Exception e) {
                    normal = false;
                    if (failure == null) {
                        failure = "音视频保存失败，请重新录制";
                    }
                }
            }
        }
        if (encoderSurface != null && encoderDisplay != null) {
            EGL14.eglDestroySurface(encoderDisplay, encoderSurface);
            encoderSurface = null;
        }
        if (recordSurface != null) {
            recordSurface.release();
            recordSurface = null;
        }
        // outputFile is null when a start failed before its first assignment, so there are no
        // files to finalize.
        File video = outputFile;
        File cover = coverFile;
        outputFile = coverFile = null;
        if (video != null) {
            File cacheFile = new File(video.getAbsolutePath() + ".part");
            // If the rename fails even after a normal stop, the partial and final files and the
            // cover are removed.
            if (!normal || !cacheFile.renameTo(video)) {
                cacheFile.delete();
                video.delete();
                if (cover != null) {
                    cover.delete();
                }
                if (failure == null) {
                    failure = "录制未完成，请重新录制";
                }
            } else {
                try {
                    long duration;
                    MediaMetadataRetriever videoRetriever = new MediaMetadataRetriever();
                    try {
                        videoRetriever.setDataSource(video.getAbsolutePath());
                        // parseLong throws if the duration is missing, and the catch below turns
                        // that into a failure that deletes both files.
                        duration = Long.parseLong(videoRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION));
                        // Passes the file size, duration and video/audio presence flags to
                        // TraceLabels.verifyVideo; any exception it throws is handled like the
                        // other failures below.
                        TraceLabels.verifyVideo(video.length(), duration,
                                "yes".equals(videoRetriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)),
                                "yes".equals(videoRetriever.extractMetadata(
                                        MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)));
                    } finally {
                        videoRetriever.release();
                    }
                    MediaMetadataRetriever coverRetriever = new MediaMetadataRetriever();
                    Bitmap firstFrame;
                    try {
                        coverRetriever.setDataSource(video.getAbsolutePath());
                        // The cover comes from the sync frame closest to time 0 of the saved file,
                        // so it matches the recorded video.
                        firstFrame = coverRetriever.getFrameAtTime(
                                0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    } finally {
                        coverRetriever.release();
                    }
                    if (firstFrame == null) {
                        throw new IOException("无法从视频成品生成封面");
                    }
                    saveJpeg(firstFrame, cover);
                    firstFrame.recycle();
                    if (callback != null) {
                        File finalVideo = video;
                        File finalCover = cover;
                        long finalDuration = duration;
                        mainHandler.post(() -> callback.onSuccess(
                                finalVideo, finalCover, finalDuration));
                    }
                    return;
                } catch (Exception e) {
                    failure = e.getMessage();
                    video.delete();
                    if (cover != null) {
                        cover.delete();
                    }
                }
            }
        }
        // A fallback message is used when no step provided one.
        String error = failure == null ? "录制未完成，请重新录制" : failure;
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(error));
        }
    }
    /**
     * Ends any recording as failed, then releases the camera and SurfaceTexture and recycles the
     * bitmap; with glReady false, onDrawFrame stops drawing.
     */
    private void releaseResources() {
        if (isRecording) {
            closeRecorder(false, "录制已中断，未保存片段请重新拍摄");
        }
        releaseCamera();
        glReady = false;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (watermark != null) {
            watermark.recycle();
            watermark = null;
        }
    }
    private static void setTextureParams(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
    private void updateDisplayRotation() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // getRotation returns the ROTATION_ constants 0 to 3, so multiplying by 90 gives degrees,
        // for example 1 gives 90.
        displayRotation = manager.getDefaultDisplay().getRotation() * 90;
    }

    private void notifyReady() {
        // active is checked again on the main thread because the view may have paused after the
        // message was posted.
        if (active && readyListener != null) {
            readyListener.run();
        }
    }
    private void notifyError(String message) {
        if (active && errorListener != null) {
            errorListener.onError(message);
        }
    }
    private void postError(String message) { mainHandler.post(() -> notifyError(message)); }
    /**
     * glVertexAttribPointer with a client buffer needs direct, native-order memory.
     */
    private static FloatBuffer toFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
    /**
     * Compiles and links one program from the shared vertex source plus a fragment source with the
     * sampler for either external camera textures or ordinary 2D textures; a compile or link
     * failure throws.
     */
    private static int createProgram(boolean cameraTexture) {
        String extension = cameraTexture ? "#extension GL_OES_EGL_image_external : require\n" : "";
        String sampler = cameraTexture ? "samplerExternalOES" : "sampler2D";
        String fragment = extension + "precision mediump float;varying vec2 tex;uniform " +
                sampler + " image;" + PROGRAM[0];
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(
                GLES20.GL_VERTEX_SHADER, join(VERTEX)));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        if (linked[0] == 0) {
            throw new IllegalStateException("无法创建水印渲染程序");
        }
        return program;
    }
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            throw new IllegalStateException("设备不支持水印渲染");
        }
        return shader;
    }
    /**
     * The pieces are concatenated with no separators, which works because every VERTEX entry ends
     * in a semicolon or a brace.
     */
    private static String join(String[] lines) {
        StringBuilder value = new StringBuilder();
        for (String line : lines) {
            value.append(line);
        }
        return value.toString();
    }
}
