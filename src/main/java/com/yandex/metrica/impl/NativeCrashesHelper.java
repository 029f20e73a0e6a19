/*
 * Sends native crash logs, stored as files in a folder under the app's files directory, to a
 * CrashReporter at most once per helper instance. The first call to sendCrashes submits a
 * NativeCrashSender to the given executor, and later calls do nothing. The sender lists the
 * folder, creating it if absent, reports each file's text, and then deletes each file.
 */
package com.yandex.metrica.impl;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.ExecutorService;

final class NativeCrashesHelper {

    private final String crashesDirectory;

    // Files left in the folder by an earlier run are pending until the first sendCrashes.
    private boolean hasPendingCrashes = true;

    private static class NativeCrashSender implements Runnable {

        private final String directory;
        private final CrashReporter reporter;
        private final NativeCrashesHelper helper;

        NativeCrashSender(final CrashReporter reporter, final NativeCrashesHelper helper) {
            this.helper = helper;
            this.directory = this.helper.crashesDirectory;
            this.reporter = reporter;
        }

        @Override
        public void run() {
            File file = new File(directory + "/");
            String[] crashLogs;
            // mkdir returns false when the folder already exists, so exists() covers that case; if
            // both fail, no files are processed.
            if (file.mkdir() || file.exists()) {
                // The .nomedia file is excluded, so it is neither reported nor deleted.
                crashLogs = file.list(new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        return !name.equals(".nomedia");
                    }
                });
                // list returns null on an I/O error; an empty array makes the loop run zero times.
                if (crashLogs == null) {
                    crashLogs = new String[0];
                }
            } else {
                crashLogs = new String[0];
            }
            for (String crash: crashLogs) {
                String crashFileName = directory + "/" + crash;
                try {
                    byte[] data = FileUtils.readFile(crashFileName);
                    String stringData = FileUtils.bytesToString(data);
                    // A file whose bytes convert to null is not reported, but it is still deleted
                    // in finally.
                    if (stringData != null) {
                        this.reporter.reportCrash(stringData);
                    }
                } catch (Exception ex) {
                    // It's intended empty block. May be it's worth to add logging here.
                } finally {
                    // it's possible, we're unable to read the file.
                    new File(crashFileName).delete();
                }
            }
        }
    }

    NativeCrashesHelper(final Context context) {
         crashesDirectory = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/YandexMetricaNativeCrashes";
    }

    /**
     * synchronized makes the check and the clear atomic, so concurrent callers submit at most one
     * sender; the flag clears as soon as the task is queued, before it runs.
     */
    synchronized void sendCrashes(final CrashReporter reporter, final ExecutorService executorService) {
        if (hasPendingCrashes) {
            executorService.execute(new NativeCrashSender(reporter, this));
            hasPendingCrashes = false;
        }
    }
}
