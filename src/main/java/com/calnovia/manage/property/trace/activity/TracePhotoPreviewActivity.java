/*
 * A full-screen image viewer that works in one of two modes. It can page through a list of remote
 * trace photos, or show a single local file that must lie inside the current session's storage
 * directory. The photo list travels as JSON in the launching intent, and onCreate validates it and
 * builds every view in code. PhotoPagerAdapter creates a PhotoView per page and loads it through
 * Glide. The toolbar menu or a long press leads to checkPermissionAndSave and then saveToAlbum,
 * which runs the album write asynchronously and is serialized by the saving flag. onStop clears
 * loaded images and onResume reloads them.
 */
package com.calnovia.manage.property.trace.activity;

import com.calnovia.manage.R;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.media.album.gallery.save.util.AlbumSaver;

import com.calnovia.manage._comm.view.photoview.PhotoView;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.api.TraceEndpoints;
import com.calnovia.manage.property.trace.model.PhotoListUtils;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.widget.ActionMenuDialog;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TracePhotoPreviewActivity extends TraceActivity {
    /**
     * Request code matched in onRequestPermissionsResult so that only the storage prompt from
     * checkPermissionAndSave triggers a save.
     */
    private static final int REQUEST_SAVE_PERMISSION = 731;

    /**
     * Set by compareAndSet in saveToAlbum and cleared in saveImage's finally block and in
     * onSaveFailure, so at most one album write runs at a time.
     */
    private final AtomicBoolean saving = new AtomicBoolean();
    private ViewPager pager;
    private FrameLayout toolbar;
    private TextView counterText;
    private List<TraceModels.Photo> photos;
    /**
     * When non-null, the activity is in single-file mode: getCount returns 1, loadPhoto loads this
     * file, and saving copies it instead of downloading.
     */
    private String localPath;
    private PhotoPagerAdapter adapter;
    /**
     * Kept across the permission prompt and written to the instance state, so the page chosen
     * before the prompt is the one saved after the grant.
     */
    private int pendingSaveIndex;
    private boolean includeVoided;
    private boolean refreshOnResume;
    private Dialog menuDialog;

    /**
     * Filters the list before launching; if no valid photo remains, nothing is started. The start
     * index comes from matching path and is clamped later in onCreate.
     */
    public static void start(Context context, List<TraceModels.Photo> photos, String path, boolean includeVoided) {
        final List<TraceModels.Photo> consumablePhotos = PhotoListUtils.validPhotos(photos);
        if (consumablePhotos.isEmpty()) return;
        context.startActivity(new Intent(context, TracePhotoPreviewActivity.class).putExtra("photos", TraceApi.gson.toJson(consumablePhotos))
                .putExtra("index", PhotoListUtils.indexOfPath(consumablePhotos, path)).putExtra("includeVoided", includeVoided));
    }

    public static void startForLocalFile(Context context, String localPath) {
        context.startActivity(new Intent(context, TracePhotoPreviewActivity.class).putExtra("local", localPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localPath = getIntent().getStringExtra("local");
        includeVoided = getIntent().getBooleanExtra("includeVoided", false);
        try {
            // Any failure here, including a JSON parse error, ends up in the catch below, which
            // shows the message and finishes.
            photos = PhotoListUtils.validPhotos(TraceApi.gson.fromJson(getIntent().getStringExtra("photos"), new TypeToken<List<TraceModels.Photo>>() {
            }.getType()));
            if (localPath != null) {
                // Canonical paths resolve ".." and symlinks; the appended separator stops a
                // sibling such as "/files/12" from accepting "/files/123/a.jpg".
                File local = new File(localPath);
                // Only files inside the session's storage directory may be previewed.
                if (!local.isFile() || !local.getCanonicalPath().startsWith(sessionHelper.dirFor(api.session.userId).getCanonicalPath() + File.separator))
                    throw new IOException("本地照片不存在");
            } else if (photos.isEmpty()) {
                throw new IOException("没有可预览的照片");
            }
        } catch (Exception e) {
            showToast(e.getMessage());
            finish();
            // Returning before any view is built leaves pager and adapter null, which the
            // lifecycle methods below check for.
            return;
        }
        final FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.setFitsSystemWindows(true);
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        final View decor = getWindow().getDecorView();
        // Clearing all flags keeps the status and navigation bars visible, and fitsSystemWindows
        // keeps the toolbar below them.
        decor.setSystemUiVisibility(0);
        pager = new SafeViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        toolbar = new FrameLayout(this);
        // The toolbar is a translucent black overlay added after the pager, so it draws on top of
        // the image.
        toolbar.setBackgroundColor(0x88000000);
        root.addView(toolbar, new FrameLayout.LayoutParams(-1, ViewFactory.dp(this, 52), Gravity.TOP));
        final ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.ic_iv_user_type_6);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setContentDescription("返回");
        back.setOnClickListener(v -> finish());
        toolbar.addView(back, new FrameLayout.LayoutParams(ViewFactory.dp(this, 52), -1, Gravity.START));
        counterText = ViewFactory.textView(this, "", 14, Color.WHITE);
        counterText.setGravity(Gravity.CENTER);
        final FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(-1, -1);
        // The 64dp side margins keep the centered counter clear of the 52dp back button and the
        // 60dp menu button.
        centerParams.leftMargin = centerParams.rightMargin = ViewFactory.dp(this, 64);
        toolbar.addView(counterText, centerParams);
        final TextView more = ViewFactory.textView(this, "•••", 20, Color.WHITE);
        more.setGravity(Gravity.CENTER);
        more.setContentDescription("图片操作");
        more.setOnClickListener(v -> showMoreMenu());
        toolbar.addView(more, new FrameLayout.LayoutParams(ViewFactory.dp(this, 60), -1, Gravity.END));
        setContentView(root);
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        int index;
        // A restored state takes priority over the intent index, so rotation keeps the current
        // page.
        if (savedInstanceState == null) index = getIntent().getIntExtra("index", 0);
        else index = savedInstanceState.getInt("index");
        pendingSaveIndex = savedInstanceState == null ? index : savedInstanceState.getInt("pendingSaveIndex", index);
        // Registered before setCurrentItem so a programmatic jump also refreshes the counter.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });
        // Clamps into the valid range, for example index 7 with 5 photos gives 4 and a negative
        // index gives 0. The following updateCounter covers the case where no page-change event
        // fires.
        pager.setCurrentItem(Math.max(0, Math.min(index, adapter.getCount() - 1)), false);
        updateCounter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_SAVE_PERMISSION) return;
        // Only the first result is checked because the request asks for a single permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            saveToAlbum(pendingSaveIndex);
        else showToast("未获得存储权限，无法保存到相册");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, since the flag is only set by onStop, and skips when onCreate
        // bailed out early.
        if (!refreshOnResume || adapter == null || isFinishing()) return;
        refreshOnResume = false;
        adapter.reloadVisiblePhotos();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // pager is null when onCreate finished early, in which case only pendingSaveIndex is
        // saved.
        if (pager != null) outState.putInt("index", pager.getCurrentItem());
        outState.putInt("pendingSaveIndex", pendingSaveIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Images are cleared while stopped, and the flag tells onResume to load them again.
        refreshOnResume = true;
        if (menuDialog != null) menuDialog.dismiss();
        if (adapter != null) adapter.recycleVisiblePhotos();
        super.onStop();
    }

    private void updateCounter() {
        // The pager position is zero-based, so item 2 of 5 shows "3 / 5".
        counterText.setText((pager.getCurrentItem() + 1) + " / " + adapter.getCount());
    }

    private void showMoreMenu() {
        // Prevents stacking a second menu when tap and long press fire close together.
        if (menuDialog != null && menuDialog.isShowing()) return;
        // The index is captured when the menu opens, so the save targets the page shown at that
        // moment even if the user swipes afterwards.
        final int index = pager.getCurrentItem();
        menuDialog = new ActionMenuDialog(this, "保存到相册", false, () -> requestSave(index));
        menuDialog.show();
    }

    private void requestSave(int index) {
        checkPermissionAndSave(index);
    }

    private void checkPermissionAndSave(int index) {
        // Gives the user feedback early; the authoritative guard is the compareAndSet in
        // saveToAlbum.
        if (saving.get()) {
            showToast("正在保存，请稍候");
            return;
        }
        pendingSaveIndex = index;
        // The runtime write-storage check applies only from API 23 up to but excluding API 29.
        // Other versions go straight to saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) requestPermissions(new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SAVE_PERMISSION);
        else saveToAlbum(index);
    }

    private void saveToAlbum(int index) {
        // If another save already holds the flag, this call returns silently.
        if (!saving.compareAndSet(false, true)) return;
        // Photo and path are read on the main thread so the background task does not touch
        // activity fields that can change.
        final TraceModels.Photo photo = localPath == null ? photos.get(index) : null;
        final String path = localPath;
        showToast("正在保存到相册…");
        // The save runs off the main thread; its result goes to onSaveSuccess and any exception to
        // onSaveFailure.
        runAsyncWithErrorHandler(token -> saveImage(photo, path, token), this::onSaveSuccess, this::onSaveFailure);
    }

    private Boolean saveImage(TraceModels.Photo photo, String path, TraceApi.CancelToken token) throws Exception {
        try {
            // The finally block clears the flag whether AlbumSaver.save returns or throws, so a
            // failed save does not block later ones.
            AlbumSaver.save(this, false, "工作留痕", api.session, token, output -> writeImage(photo, path, token, output));
            return true;
        } finally {
            saving.set(false);
        }
    }

    /**
     * A local file is copied in 64 KB chunks, with the token checked between chunks. A remote
     * photo is downloaded as the original image into the album stream, not the watermarked preview
     * shown on screen.
     */
    private void writeImage(TraceModels.Photo photo, String path, TraceApi.CancelToken token, OutputStream output) throws Exception {
        if (photo == null) {
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    token.throwIfPaused();
                    output.write(buffer, 0, read);
                }
            }
        } else {
            api.download("GET", TraceEndpoints.baseUrl(false, includeVoided),
                    TraceEndpoints.originalPhotoPath(photo.id), null, output, "image/jpeg", token);
        }
    }

    private void onSaveSuccess(Boolean ignored) {
        showToast("已保存到相册");
    }

    private void onSaveFailure(Exception error) {
        saving.set(false);
        showToast(error.getMessage());
    }

    /**
     * Remote pages load the watermarked preview and send the session tokenId as a header. Disk and
     * memory caching are both off, so every reload fetches again.
     */
    private void loadPhoto(final PhotoView photoView, final int position) {
        final Object model;
        if (localPath != null) model = new File(localPath);
        else {
            final String url = api.buildUrl(TraceEndpoints.previewBaseUrl(includeVoided),
                    TraceEndpoints.photoPath(photos.get(position).id, "watermark"));
            final LazyHeaders headers = new LazyHeaders.Builder().addHeader("tokenId", api.session.tokenId).build();
            model = new GlideUrl(url, headers);
        }
        Glide.with(this).load(model)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photoView);
    }

    /** ViewPager that ignores multi-touch gestures and swallows IllegalArgumentException from touch handling. */
    private static final class SafeViewPager extends ViewPager {
        SafeViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With more than one pointer the pager does not intercept, which leaves pinch-zoom to
            // the PhotoView.
            if (ev.getPointerCount() > 1) return false;
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException error) {
                return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException error) {
                return false;
            }
        }
    }

    private final class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Maps position to PhotoView for the pages currently instantiated by the pager;
         * instantiateItem adds entries and destroyItem removes them.
         */
        private final Map<Integer, PhotoView> photoViews = new HashMap<>();

        @Override
        public int getCount() {
            return localPath == null ? photos.size() : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView photo = ViewFactory.createPhotoView(TracePhotoPreviewActivity.this);
            // Lets the pager take over a horizontal drag once the zoomed image reaches its edge,
            // so swiping still changes pages.
            photo.setAllowParentInterceptOnEdge(true);
            photo.setContentDescription("照片 " + (position + 1));
            photo.setOnLongClickListener(v -> {
                showMoreMenu();
                return true;
            });
            // A single tap toggles the toolbar to give an unobstructed view.
            photo.setOnViewTapListener((view, x, y) -> toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
            container.addView(photo, new ViewGroup.LayoutParams(-1, -1));
            photoViews.put(position, photo);
            loadPhoto(photo, position);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final PhotoView photo = (PhotoView) object;
            // Clearing cancels any pending load and frees the bitmap before the view is detached.
            Glide.with(TracePhotoPreviewActivity.this).clear(photo);
            container.removeView(photo);
            photoViews.remove(position);
        }

        /**
         * Reloads every live page, including the off-screen neighbors the pager keeps, not just
         * the current one.
         */
        void reloadVisiblePhotos() {
            for (Map.Entry<Integer, PhotoView> entry : photoViews.entrySet())
                loadPhoto(entry.getValue(), entry.getKey());
        }

        void recycleVisiblePhotos() {
            // Only clears the images; the views stay attached so reloadVisiblePhotos can fill them
            // again.
            for (PhotoView photo : photoViews.values())
                Glide.with(TracePhotoPreviewActivity.this).clear(photo);
        }
    }
}
