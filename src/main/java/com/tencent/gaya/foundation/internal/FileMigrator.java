/*
 * Moves an app's files into a directory named by the DIR_NAME option and logs suggested moves for
 * files still outside it. startMigration runs on a scheduled job and only logs: it lists top-level
 * entries of the internal and external files directories and prints a target path chosen by bizId.
 * migrate checks its input, then on a scheduled job walks the source, copies each file under an
 * exclusive file lock to the mirrored path below the destination and deletes the source on
 * success. The listener receives the failed source paths, or null when the input was rejected.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.files.FileFinder;
import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

public class FileMigrator {

    public static final String MIGRATION_PREFIX = "Migration suggestion, ";

    private static final LogTags logTag = CommonLogTags.FILE_MIGRATION;

    private final SDKJobs jobs;
    private final SDKLog log;
    /**
     * Upper bound on how long migrateFile keeps retrying the file lock for one file.
     */
    private final long timeoutMs = 500;

    private final String dirName;
    private final Context context;

    /**
     * Selects the path mapping in logMigrationSuggestions; only 1 and 2 have a mapping.
     */
    private final int bizId;

    public FileMigrator(SDKContext context) {
        jobs = context.getComponent(SDKJobs.class);
        log = context.getComponent(SDKLog.class);
        dirName = context.getOptions().getStringValue(FileFinder.Options.Attribute.DIR_NAME);
        this.context = context.getContext();
        this.bizId = context.getBizId();
    }


    /**
     * Overwritten by every migrate call; the background job notifies the listener it captured as a
     * parameter, not this field.
     */
    private MigrationListener listener;

    public void startMigration() {
        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                List<String> allFiles = listAppFiles();
                logMigrationSuggestions(allFiles);
            }
        }).postTo(jobs.get(JobWorker.Type.Scheduled));
    }

    public void migrate(final String srcPath, final String destPath, final MigrationListener listener) {
        this.listener = listener;

        // Rejected input is reported at once on the calling thread with a null list, which differs
        // from the possibly empty list sent after a job runs.
        if (TextUtils.isEmpty(srcPath)
                || TextUtils.isEmpty(destPath)
                || !new File(srcPath).exists()) {
            this.listener.migrationNotify(null, srcPath);
            return;
        }

        jobs.newJob(new Runnable() {
            @Override
            public void run() {
                List<String> failure = collectFiles(srcPath, destPath);
                listener.migrationNotify(failure, srcPath);
            }
        }).postTo(jobs.get(JobWorker.Type.Scheduled));
    }

    private void logMigrationSuggestions(List<String> allFiles) {


        // Declared outside the loop, so for a bizId other than 1 or 2 each line logs "" as the
        // target. Example for bizId 2 with dirName "sdk": ".../files/cache.db" becomes
        // ".../files/sdk/Data/cache.db". Note that replace changes every occurrence of "files" in
        // the path.
        String toPath = "";
        for (String path : allFiles) {
            switch (bizId) {
                case 1:
                    if (!path.contains("files/logs")) {
                        // For bizId 1, ".../files/data/a" becomes ".../files/sdk/Data/a", so the
                        // old data folder level is dropped rather than nested.
                        if (path.contains("files/data")) {
                            toPath = path.replace("files/data", "files" + File.separatorChar + dirName + "/Data");
                        } else {
                            toPath = path.replace("files", "files" + File.separatorChar + dirName + "/Data");
                        }
                    } else {
                        toPath = path.replace("files/logs", "files" + File.separatorChar + dirName + "/Log");
                    }
                    break;
                case 2:
                    if (!path.contains("files/logs")) {
                        toPath = path.replace("files", "files" + File.separatorChar + dirName + "/Data");
                    } else {
                        toPath = path.replace("files/logs", "files" + File.separatorChar + dirName + "/Log");
                    }
                    break;
            }
            log.d(logTag, MIGRATION_PREFIX + "from: " + path + ", to: " + toPath);
        }
    }

    /**
     * A source directory whose path lacks dirName first goes through deleteDirectory. Since
     * File.delete removes only empty directories, this clears empty subtrees and leaves any
     * directory that still holds files. Whatever remains is then walked, or migrated as a single
     * file. Returns the source paths that failed.
     */
    private List<String> collectFiles(String srcPath, String destPath) {
        List<String> fileList = new ArrayList<>();
        File srcFile = new File(srcPath);
        if (srcFile.exists() && srcFile.isDirectory() && !srcFile.getAbsolutePath().contains(dirName)) {
            deleteDirectory(srcFile);
        }

        if (srcFile.exists()) {
            if (srcFile.isDirectory()) {
                collectMigratedFiles(srcPath, srcFile, destPath, fileList);
            } else {
                if (!migrateFile(srcPath, destPath)) {
                    fileList.add(srcPath);
                }
            }
        }
        return fileList;
    }

    /**
     * Depth-first, so children are removed before their parent is tried. Files are never deleted
     * here, and a directory still holding files logs false.
     */
    private void deleteDirectory(File path) {
        File[] subItemFiles = path.listFiles();
        for (File subItemFile : subItemFiles) {
            if (subItemFile.exists() && subItemFile.isDirectory()) {
                deleteDirectory(subItemFile);
            }
        }
        boolean res = path.delete();
        log.i(logTag, "delete dir: " + path.getAbsolutePath() + ", " + res);
    }

    /**
     * Only top-level entries are gathered, since collectSubFiles does not recurse.
     * getExternalFilesDir can return null, which collectSubFiles ignores.
     */
    private List<String> listAppFiles() {
        List<String> res = new ArrayList<>();
        collectSubFiles(context.getFilesDir(), res);
        collectSubFiles(context.getExternalFilesDir(null), res);
        return res;
    }

    private void collectSubFiles(File fileDir, List<String> collectList) {
        if (fileDir == null || !fileDir.exists() || !fileDir.isDirectory()) {
            return;
        }
        File[] subItemFiles = fileDir.listFiles();
        for (File subItemFile : subItemFiles) {
            // Entries already under the target directory are left out of the suggestions.
            if (subItemFile.exists() && !subItemFile.getAbsolutePath().contains(dirName)) {
                collectList.add(subItemFile.getAbsolutePath());
            }
        }
    }

    /**
     * Each file's target is its absolute path with srcDir replaced by destDir. For example, with
     * srcDir "/a/files" and destDir "/a/files/sdk/Data", "/a/files/x/y.txt" maps to
     * "/a/files/sdk/Data/x/y.txt". An empty directory is deleted, while a non-empty one is kept
     * even after its files move.
     */
    private void collectMigratedFiles(String srcDir, File dirFile, String destDir, List<String> errorList) {
        File[] subItemFiles = dirFile.listFiles();
        if (subItemFiles == null || subItemFiles.length == 0) {
            boolean res = dirFile.delete();
            log.i(logTag, "no sub file, delete src file: " + dirFile.getAbsolutePath() + ", " + res);
            return;
        }
        for (File subItemFile : subItemFiles) {
            // The destination may lie inside the source. Skipping it keeps files that were already
            // moved from being walked and moved again.
            if (subItemFile.getAbsolutePath().equals(new File(destDir).getAbsolutePath())) {
                continue;
            }
            if (subItemFile.isDirectory()) {
                collectMigratedFiles(srcDir, subItemFile, destDir, errorList);
            } else {
                String srcPath = subItemFile.getAbsolutePath();
                String newDir = srcPath.replace(srcDir, destDir);
                if (!migrateFile(srcPath, newDir)) {
                    errorList.add(srcPath);
                }
            }
        }
    }

    /**
     * Creates the destination first, reads the whole source into memory under the lock, and then
     * writes it out. The source is deleted only when the write succeeds; otherwise the destination
     * is removed so no partial copy stays. Returns whether the copy succeeded.
     */
    private boolean migrateFile(String srcPath, String destPath) {
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            return false;
        }
        File destFile = new File(destPath);
        if (!FileUtil.createFile(destFile)) {
            return false;
        }

        boolean success = false;

        byte[] bytes = null;
        FileLock lock;
        RandomAccessFile r = null;
        FileChannel fileChannel;
        long startTime = System.currentTimeMillis();
        boolean isTimeOut = false;
        try {
            // Opened in "rw" mode because tryLock takes an exclusive lock, which needs a writable
            // channel.
            r = new RandomAccessFile(srcFile, "rw");
            fileChannel = r.getChannel();

            int bufferSize = 1024;
            byte[] buff = new byte[bufferSize];
            int n;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Busy retry with no sleep between attempts until timeoutMs has passed.
            while (!isTimeOut) {
                if (System.currentTimeMillis() - startTime > timeoutMs) {
                    isTimeOut = true;
                }
                if (isTimeOut) {
                    log.e(logTag, "get file lock fail, migration failure.");
                    // bytes stays null, so the destination file is removed below on timeout
                    break;
                }
                try {
                    // tryLock throws when this process already holds a lock on the file and
                    // returns null when another process holds it. Both cases are retried.
                    lock = fileChannel.tryLock();
                } catch (Exception e) {
                    log.e(logTag, "other thread get the lock, current thread: " + Thread.currentThread().getName());
                    continue;
                }
                if (lock == null) {
                    continue;
                }

                // Reads from position 0 of the freshly opened file to end of file in 1 KB chunks.
                while ((n = r.read(buff)) != -1) {
                    bos.write(buff, 0, n);
                }
                bytes = bos.toByteArray();

                if (lock != null) {
                    lock.release();
                }
                fileChannel.close();
                break;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // Closing the file also closes its channel and frees any lock still held if reading
            // threw.
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // bytes is null after a lock timeout or an I/O error. An empty source yields an empty
        // array and is still written.
        if (bytes != null) {
            success = FileUtil.write(destFile, bytes);
        }
        if (success) {
            boolean res = srcFile.delete();
            log.i(logTag, "migration success, delete src file: " + srcPath + ", " + res);
        } else if (destFile.exists()) {
            boolean res = destFile.delete();
            log.i(logTag, "migration failure, delete dest file: " + destPath + ", " + res);
        }
        return success;
    }
}
