/*
 * Displays one trace media item: videos play in an in-page VideoView, and other items show in an
 * ImageView that Glide loads from a local file or from a server endpoint with a tokenId header.
 * The static openers send images to the photo preview page and pass everything else in intent
 * extras, either as a Gson-serialized remote photo or as a local path. Saving goes from startSave
 * through an optional storage-permission request to beginSave, then an asynchronous AlbumSaver
 * call whose writer either copies the local file or streams a server download. saveTask holds the
 * CancelToken of the one running save, and callbacks compare tokens to drop stale results. onStop
 * cancels the save, stops playback while keeping its position, and sets needsReload so that
 * onResume loads the media again.
 */
package com.calnovia.manage.property.trace.activity;

import com.calnovia.manage.R;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.media.album.gallery.save.util.AlbumSaver;
import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.widget.ActionMenuDialog;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class TraceMediaActivity extends TraceActivity {
  /**
   * Request code checked in onRequestPermissionsResult, so results of other permission requests
   * leave the save state alone.
   */
  private static final int MEDIA_PERMISSION = 732;
  /**
   * Remote item decoded from the photo extra; it is null when the page was opened for a local
   * file, and several branches use that null to tell the two cases apart.
   */
  private TraceModels.Photo photo;
  private String localPath;
  private boolean includeVoided;
  private boolean isVideo;
  private VideoView videoView;
  private ImageView imageView;
  private MediaController mediaController;
  /**
   * Last known playback position in milliseconds and play state. They are restored from saved
   * state in onCreate, refreshed in onStop, and applied in onVideoPrepared.
   */
  private int playbackPosition;
  private boolean playWhenReady = true;
  /**
   * True only between onVideoPrepared and the next stop, error or source load; it guards every
   * read of the player's live position.
   */
  private boolean prepared;
  private Dialog saveDialog;
  private Button saveButton;
  /**
   * Non-null while a save runs. Each callback compares its own token with this field, so clearing
   * it makes pending callbacks return early.
   */
  private TraceApi.CancelToken saveTask;
  /**
   * Set when permission is granted while the page is not resumed, so that onResume can start the
   * deferred save.
   */
  private boolean pendingSave;
  private boolean awaitingPermission;
  /**
   * Set in onStop, which stops playback and clears the image; onResume then reloads the source.
   */
  private boolean needsReload;

  /**
   * Non-image types are serialized to JSON under the photo extra, and onCreate parses that extra
   * back.
   */
  public static void openPhoto(Context context, TraceModels.Photo photo, boolean includeVoided) {
    // 图片交给图片预览页，其余类型在本页播放。
    if ("IMAGE".equals(photo.mediaType)) {
      TracePhotoPreviewActivity.start(
          context,
          Collections.singletonList(photo),
          photo.id,
          includeVoided);
      return;
    }
    context.startActivity(new Intent(context, TraceMediaActivity.class)
        .putExtra("photo", TraceApi.gson.toJson(photo))
        .putExtra("includeVoided", includeVoided));
  }

  public static void openAsset(Context context, TraceModels.Asset asset) {
    // An asset with no local file but a remote photo opens as a remote item, with voided items
    // excluded.
    if (asset.filePath == null && asset.remote != null) {
      openPhoto(context, asset.remote, false);
      return;
    }
    if ("IMAGE".equals(asset.mediaType)) {
      TracePhotoPreviewActivity.startForLocalFile(context, asset.filePath);
      return;
    }
    context.startActivity(new Intent(context, TraceMediaActivity.class)
        .putExtra("local", asset.filePath)
        .putExtra("cover", asset.coverPath)
        .putExtra("mediaType", asset.mediaType));
  }

  @Override protected void onCreate(Bundle state) {
    super.onCreate(state);
    setScreenTitle("影像预览");
    // Gson returns null for a missing extra, so photo is null exactly when the intent did not come
    // from openPhoto.
    photo = TraceApi.gson.fromJson(
        getIntent().getStringExtra("photo"),
        TraceModels.Photo.class);
    localPath = getIntent().getStringExtra("local");
    includeVoided = getIntent().getBooleanExtra("includeVoided", false);
    String type = photo == null
        ? getIntent().getStringExtra("mediaType")
        : photo.mediaType;
    isVideo = "VIDEO".equals(type);
    // 仅本地图片且请求了保存时，才在页内显示保存按钮。
    boolean localImage = photo == null
        && "IMAGE".equals(type)
        && getIntent().getBooleanExtra("saveLocal", false);
    // With neither a remote item nor a local path there is nothing to show.
    if (photo == null && localPath == null) {
      finish();
      return;
    }
    if (localPath != null) {
      // 外部 Intent 可能携带任意文件路径；只允许打开会话数据目录内已存在的文件。
      try {
        File local = new File(localPath);
        // Canonical paths resolve dot segments and symlinks before the prefix test. The appended
        // separator stops a sibling directory whose name merely begins with the session
        // directory's name from passing the check.
        if (!local.getCanonicalPath().startsWith(
            sessionHelper.dirFor(api.session.userId).getCanonicalPath() + File.separator)
            || !local.isFile()) {
          throw new IOException("本地成品不存在");
        }
      } catch (Exception error) {
        showToast(error.getMessage());
        finish();
        return;
      }
    }
    if (isVideo) {
      playbackPosition = state == null ? 0 : state.getInt("playbackPosition");
      // playWhenReady defaults to true both on a fresh start and when the saved key is absent.
      playWhenReady = state == null || state.getBoolean("playWhenReady", true);
      // Video replaces the whole content view, so the return skips the image setup and the
      // moreButton wiring; the video toolbar has its own menu button.
      buildVideoLayout();
      return;
    }
    imageView = ViewFactory.newImageView(this);
    imageView.setBackgroundColor(Color.BLACK);
    // 本地图片替换占位视图并占满剩余高度；其余情况以固定高度追加到容器。
    if (localImage) {
      // Assumes the placeholder sits in a LinearLayout. A height of 0 with weight 1 makes the
      // image fill whatever height the siblings leave.
      LinearLayout scroll = (LinearLayout) binding.placeholder.getParent();
      int idx = scroll.indexOfChild(binding.placeholder);
      scroll.removeView(binding.placeholder);
      scroll.addView(imageView, idx, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    } else {
      container.addView(imageView, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, ViewFactory.dp(this, 560)));
    }

    // 远端图片通过带 tokenId 请求头的地址加载。
    if (localPath != null) {
      // Memory and disk caching are both off, so each load, including the reload in onResume,
      // reads the file again.
      Glide.with(this).load(new File(localPath))
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .into(imageView);
    } else {
      Glide.with(this)
          .load(new GlideUrl(api.buildUrl(
              JsonBuilder.imageEndpoint(includeVoided),
              JsonBuilder.mediaQuery(photo.id, "watermark")),
              new LazyHeaders.Builder()
                  .addHeader("tokenId", api.session.tokenId)
                  .build()))
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .into(imageView);
    }

    // 本地图片在底部操作栏直接提供保存按钮。
    if (localImage) {
      binding.actionRow.setBaselineAligned(false);
      ViewFactory.padDp(binding.actionRow, 16, 10, 16, 10);
      saveButton = ViewFactory.addButton(
          binding.actionRow,
          "保存照片汇报",
          () -> startSave());
      saveButton.setBackgroundTintList(null);
      saveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      saveButton.setMinimumHeight(ViewFactory.dp(this, 48));
      ViewFactory.padDp(saveButton, 12, 12, 12, 12);
      saveButton.setLayoutParams(new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // 远端影像通过更多按钮打开保存菜单。
    if (photo != null) {
      binding.moreButton.setText("•••");
      binding.moreButton.setOnClickListener(this::onMoreButtonClick);
    }
  }

  /**
   * The awaiting flag is cleared and the button refreshed before the grant is checked, so a denial
   * also re-enables saving.
   */
  @Override public void onRequestPermissionsResult(
      int requestCode,
      String[] permissions,
      int[] results) {
    super.onRequestPermissionsResult(requestCode, permissions, results);
    if (requestCode != MEDIA_PERMISSION) return;
    awaitingPermission = false;
    refreshSaveButton();
    if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
      // beginSave refuses to run unless the page is resumed, so a grant that arrives early is
      // stored in pendingSave for onResume.
      pendingSave = !resumed;
      if (resumed) beginSave();
    } else {
      showToast("未获得存储权限，无法保存到相册");
    }
  }

  @Override protected void onResume() {
    super.onResume();
    refreshSaveButton();
    if (pendingSave && !isFinishing()) {
      pendingSave = false;
      beginSave();
    }
    // Repeats the onCreate load because onStop stopped the player and cleared the Glide request.
    if (needsReload && !isFinishing()) {
      needsReload = false;
      if (videoView != null) loadVideoSource();
      if (imageView != null) {
        if (localPath != null) {
          Glide.with(this).load(new File(localPath))
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .skipMemoryCache(true)
              .into(imageView);
        } else {
          Glide.with(this)
              .load(new GlideUrl(api.buildUrl(
                  JsonBuilder.imageEndpoint(includeVoided),
                  JsonBuilder.mediaQuery(photo.id, "watermark")),
                  new LazyHeaders.Builder()
                      .addHeader("tokenId", api.session.tokenId)
                      .build()))
              .dontAnimate()
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .skipMemoryCache(true)
              .into(imageView);
        }
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle out) {
    // 播放器就绪时取实时位置和播放状态，否则沿用记录的值。
    out.putInt("playbackPosition", prepared ? videoView.getCurrentPosition() : playbackPosition);
    out.putBoolean("playWhenReady", prepared ? videoView.isPlaying() : playWhenReady);
    super.onSaveInstanceState(out);
  }

  @Override protected void onStop() {
    // With saveTask cleared, the cancelled save's success or failure callback finds a different
    // token and shows nothing.
    if (saveTask != null) saveTask.cancel();
    saveTask = null;
    refreshSaveButton();
    needsReload = true;
    if (saveDialog != null) saveDialog.dismiss();
    if (mediaController != null) mediaController.hide();
    if (videoView != null) {
      // Before preparation the player has no valid position, so the values restored earlier are
      // kept for the next onVideoPrepared.
      if (prepared) {
        playbackPosition = videoView.getCurrentPosition();
        playWhenReady = videoView.isPlaying();
      }
      videoView.stopPlayback();
      prepared = false;
    }
    if (imageView != null) Glide.with(this).clear(imageView);
    super.onStop();
  }

  /**
   * Resets prepared because a new source must be prepared again. A remote video sends the tokenId
   * header through the header map that VideoView accepts.
   */
  private void loadVideoSource() {
    prepared = false;
    if (localPath != null) videoView.setVideoPath(localPath);
    else {
      videoView.setVideoURI(
          Uri.parse(api.buildUrl(
              JsonBuilder.videoEndpoint(includeVoided),
              JsonBuilder.mediaQuery(photo.id, null))),
          Collections.singletonMap("tokenId", api.session.tokenId));
    }
  }

  private void buildVideoLayout() {
    FrameLayout root = new FrameLayout(this);
    root.setFitsSystemWindows(true);
    root.setBackgroundColor(Color.BLACK);
    getWindow().setStatusBarColor(Color.BLACK);
    getWindow().setNavigationBarColor(Color.BLACK);
    // Clears every system UI visibility flag so the black status and navigation bars show
    // normally.
    getWindow().getDecorView().setSystemUiVisibility(0);
    FrameLayout player = new FrameLayout(this);
    root.addView(player, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    videoView = new VideoView(this);
    player.addView(videoView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.CENTER));

    // 顶栏：左侧返回，右侧更多操作。
    FrameLayout toolbar = new FrameLayout(this);
    // Semi-transparent black so the video stays visible behind the toolbar.
    toolbar.setBackgroundColor(0x88000000);
    root.addView(toolbar, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewFactory.dp(this, 52),
        Gravity.TOP));
    ImageView close = new ImageView(this);
    close.setImageResource(R.drawable.ic_iv_user_type_6);
    close.setScaleType(ImageView.ScaleType.CENTER);
    close.setContentDescription("返回");
    close.setOnClickListener(this::onBackClick);
    toolbar.addView(close, new FrameLayout.LayoutParams(
        ViewFactory.dp(this, 52),
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.START));
    TextView save = ViewFactory.label(this, "•••", 20, Color.WHITE);
    save.setGravity(Gravity.CENTER);
    save.setContentDescription("影像操作");
    save.setOnClickListener(this::onMoreClick);
    toolbar.addView(save, new FrameLayout.LayoutParams(
        ViewFactory.dp(this, 60),
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.END));
    setContentView(root);
    mediaController = new MediaController(this);
    mediaController.setAnchorView(player);
    videoView.setMediaController(mediaController);
    videoView.setOnPreparedListener(this::onVideoPrepared);
    videoView.setOnErrorListener(this::onVideoError);
    // 点击画面切换控制器与顶栏的显示。
    videoView.setOnClickListener(view -> toggleControls(toolbar, view));
    // onDown returns true so the detector keeps receiving the gesture, which single-tap and
    // long-press detection need.
    GestureDetector gestures = new GestureDetector(this,
        new GestureDetector.SimpleOnGestureListener() {
          @Override public boolean onDown(MotionEvent event) {
            return true;
          }

          @Override public boolean onSingleTapConfirmed(MotionEvent event) {
            videoView.performClick();
            return true;
          }

          @Override public void onLongPress(MotionEvent event) {
            showSaveMenu();
          }
        });
    // The listener consumes every touch, which bypasses VideoView's own touch handling. Taps reach
    // toggleControls only through performClick in onSingleTapConfirmed.
    videoView.setOnTouchListener((view, event) -> {
      gestures.onTouchEvent(event);
      return true;
    });
    // 外层容器同样响应点击与长按。
    player.setOnLongClickListener(this::onMediaLongClick);
    player.setOnClickListener(this::onMediaClick);
    loadVideoSource();
  }

  // 长按画面打开保存菜单。
  private boolean onMediaLongClick(View view) {
    showSaveMenu();
    return true;
  }

  private void onMediaClick(View view) {
    videoView.performClick();
  }

  private void onBackClick(View view) {
    finish();
  }

  /**
   * When the controller is showing, both it and the toolbar hide. Otherwise both appear, with the
   * controller timing out after 3000 ms.
   */
  private void toggleControls(FrameLayout toolbar, View view) {
    if (mediaController.isShowing()) {
      mediaController.hide();
      toolbar.setVisibility(View.GONE);
    } else {
      toolbar.setVisibility(View.VISIBLE);
      mediaController.show(3_000);
    }
  }

  private void onMoreClick(View view) {
    showSaveMenu();
  }

  private void onMoreButtonClick(View view) {
    showSaveMenu();
  }

  /**
   * Seeks to the remembered position first. For example, a page rotated at 42000 ms while playing
   * seeks to 42000 and starts, and one saved while paused stays paused there.
   */
  private void onVideoPrepared(MediaPlayer player) {
    prepared = true;
    player.setLooping(false);
    videoView.seekTo(playbackPosition);
    // 按记录的播放状态决定是否自动播放。
    if (playWhenReady) videoView.start();
    videoView.requestLayout();
    // 准备完成后先隐藏控制器。
    videoView.post(this::hideController);
  }

  private void hideController() {
    mediaController.hide();
  }

  /**
   * Returning true marks the error as handled, so VideoView shows no error dialog of its own.
   */
  private boolean onVideoError(MediaPlayer player, int what, int extra) {
    // 不展示播放器的 what/extra 编码，只提示用户可检查的原因。
    prepared = false;
    showToast("视频无法播放，请核对网络、权限或资料是否已到期");
    return true;
  }

  private void showSaveMenu() {
    // Prevents stacking a second menu over one that is already open; the menu's action calls
    // startSave.
    if (saveDialog != null && saveDialog.isShowing()) return;
    if (mediaController != null) mediaController.hide();
    saveDialog = new ActionMenuDialog(this, "保存到相册", false, this::startSave);
    saveDialog.show();
  }

  private void startSave() {
    // A running task or an open permission request both count as a save in progress.
    if (saveTask != null || awaitingPermission) {
      showToast("正在保存，请稍候");
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      // Android 6 至 9 需要存储写权限；等待授权期间按钮保持禁用。
      awaitingPermission = true;
      refreshSaveButton();
      requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
          MEDIA_PERMISSION);
      return;
    }
    beginSave();
  }

  /**
   * Rechecks lifecycle state because it can be reached from the permission callback and from
   * onResume. Each save gets a fresh token that ties the async callbacks to this attempt.
   */
  private void beginSave() {
    if (!resumed || isFinishing() || isDestroyed() || saveTask != null) return;
    TraceApi.CancelToken token = new TraceApi.CancelToken();
    saveTask = token;
    refreshSaveButton();
    showToast("正在保存到相册…");
    runAsyncWithErrorHandler(
        stopToken -> saveToAlbum(token),
        ignored -> onSaveSucceeded(token, ignored),
        error -> onSaveFailed(token, error));
  }

  /**
   * The third argument depends on the source: one value for remote items, and separate values for
   * local videos and local images. The TRUE result only fills the async result type.
   */
  private Boolean saveToAlbum(TraceApi.CancelToken token) throws Exception {
    AlbumSaver.save(
        this,
        isVideo,
        photo == null ? (isVideo ? "现场视频" : "照片汇报") : "工作留痕",
        api.session,
        token,
        output -> writeMediaTo(token, output));
    return Boolean.TRUE;
  }

  /**
   * AlbumSaver supplies the target stream and this method fills it.
   */
  private void writeMediaTo(TraceApi.CancelToken token, OutputStream target)
      throws Exception {
    if (photo == null) {
      // 本地文件分块复制，每块写入前先经过保存任务的令牌检查。
      try (InputStream source = new FileInputStream(localPath)) {
        // Copies in 64 KiB chunks. A 150 KiB file is read as 64, 64 and 22 KiB, with a token check
        // before each write.
        byte[] buffer = new byte[64 * 1024];
        for (int read = source.read(buffer); read != -1; read = source.read(buffer)) {
          token.throwIfPaused();
          target.write(buffer, 0, read);
        }
      }
    } else {
      // The MIME type passed depends only on isVideo.
      api.download(
          "GET",
          JsonBuilder.downloadEndpoint(isVideo, includeVoided),
          JsonBuilder.downloadQuery(photo.id),
          null,
          target,
          isVideo ? "video/mp4" : "image/jpeg",
          token);
    }
  }

  private void onSaveSucceeded(TraceApi.CancelToken token, Boolean ignored) {
    if (saveTask != token) return;
    saveTask = null;
    refreshSaveButton();
    showToast("已保存到相册");
  }

  private void onSaveFailed(TraceApi.CancelToken token, Exception error) {
    if (saveTask != token) return;
    saveTask = null;
    refreshSaveButton();
    showToast(error.getMessage());
  }

  /**
   * Covers three states: enabled and idle, disabled while waiting for permission, and disabled
   * while saving.
   */
  private void refreshSaveButton() {
    if (saveButton == null) return;
    saveButton.setEnabled(saveTask == null && !awaitingPermission);
    saveButton.setText(awaitingPermission
        ? "等待存储权限…"
        : saveTask == null ? "保存照片汇报" : "正在保存…");
  }
}
