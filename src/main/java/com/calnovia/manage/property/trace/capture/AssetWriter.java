package com.calnovia.manage.property.trace.capture;

import com.calnovia.manage.property.trace.model.TraceModels;

import java.io.File;
import java.io.IOException;

/**
 * Turns the ".pending" files of an accepted capture into the draft's files by renaming them,
 * and undoes that when the draft does not take the asset.
 */
public final class AssetWriter {
    public static final class Pending {
        private final TraceModels.Asset asset;
        private final String filePath, coverPath;

        private Pending(TraceModels.Asset asset, String filePath, String coverPath) {
            this.asset = asset; this.filePath = filePath; this.coverPath = coverPath;
        }

        /** Gives the files their pending names back. */
        public void rollback() {
            if (!asset.filePath.equals(filePath)) new File(asset.filePath).renameTo(new File(filePath));
            if (coverPath != null && !asset.coverPath.equals(coverPath)) new File(asset.coverPath).renameTo(new File(coverPath));
            asset.filePath = filePath;
            asset.coverPath = coverPath;
        }
    }

    /** Renames file and cover; if the cover fails the file is renamed back, so nothing stays half done. */
    public static Pending begin(TraceModels.Asset asset) throws IOException {
        Pending pending = new Pending(asset, asset.filePath, asset.coverPath);
        String file = commit(asset.filePath);
        String cover = null;
        if (asset.coverPath != null) {
            try { cover = commit(asset.coverPath); }
            catch (IOException e) { new File(file).renameTo(new File(asset.filePath)); throw e; }
        }
        asset.filePath = file;
        asset.coverPath = cover;
        return pending;
    }

    private static String commit(String path) throws IOException {
        File source = new File(path);
        File target = new File(path.replace(".pending", ""));
        if (!source.isFile() || !source.renameTo(target)) throw new IOException("水印成品保存失败，请重新拍摄");
        return target.getAbsolutePath();
    }
}
