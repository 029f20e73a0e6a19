/*
 * Robolectric test that plants a crash file and a .nomedia marker in the app's
 * YandexMetricaNativeCrashes folder. It then runs NativeCrashesHelper.sendCrashes with a
 * single-thread executor. It expects the crash file's text to reach the callback and the file to
 * be deleted, while the marker file is left in place.
 */
package com.yandex.metrica.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeCrashesHelperTest {

    @Test
    public void crashFilesLeftByAnEarlierRunAreReportedAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getFilesDir(), "YandexMetricaNativeCrashes");
        folder.mkdirs();
        File crash = new File(folder, "crash1");
        Files.write(crash.toPath(), "signal 11".getBytes(StandardCharsets.UTF_8));
        File marker = new File(folder, ".nomedia");
        marker.createNewFile();

        // The callback runs on the executor's thread, so a thread-safe list holds what it
        // receives.
        List<String> reported = new CopyOnWriteArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new NativeCrashesHelper(context).sendCrashes(reported::add, executor);
        // Tasks queued before shutdown still run. awaitTermination blocks until they finish, up to
        // 5 s, so the assertions see the finished work.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);

        assertEquals("[signal 11]", reported.toString());
        assertFalse(crash.exists());
        // The .nomedia marker is not treated as a crash file and must survive.
        assertTrue(marker.exists());
    }
}
