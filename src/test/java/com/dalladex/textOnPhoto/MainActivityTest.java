/*
 * Robolectric tests for the main screen. Each test serves a folder of stub feed files from a local
 * HTTP server and points the app at it through system properties. It then launches MainActivity
 * and waits for its background loads before checking the tiles, the saved exit list and the
 * intents that clicks start. The temporary folder is per test, so a test can overwrite the feed
 * before launching. Clicks are checked by popping the next started intent from the activity's
 * shadow, so each assertion reads the intent of the click just before it.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives every test a fresh, empty folder for the feed server to serve from.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    /**
     * Values the two properties had before this class changed them, put back after each test.
     */
    private String oldJsonUrl, oldXmlUrl;

    @Before
    public void serveFeeds() throws Exception {
        // Copies in the stub icon that the feed entries point at and the exit list that the app
        // saves on first launch.
        Files.copy(new File("stubs/feed/icon1.png").toPath(), new File(folder.getRoot(), "icon1.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("stubs/feed/exitad.xml").toPath(), new File(folder.getRoot(), "exitad.xml").toPath());
        // Default feed with two complete entries sharing one icon, so tiles one and two fill and
        // the rest stay empty; a test that needs another feed calls feed again before launching.
        feed("{\"Category\":[{\"imageurl\":\"{base}/icon1.png\",\"appname\":\"One\",\"apkid\":\"com.example.one\"},"
                + "{\"imageurl\":\"{base}/icon1.png\",\"appname\":\"Two\",\"apkid\":\"com.example.two\"}]}");
        // Asking for port 0 and reading the bound port back means no test depends on a fixed port.
        server = FeedServer.start(folder.getRoot(), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // setProperty returns the previous value, which stopServer restores; the launch reads
        // these properties to find the feed and exit-list URLs.
        oldJsonUrl = System.setProperty("textOnPhoto.firstScreenAdUrl", base + "/FirstScreenAd.json");
        oldXmlUrl = System.setProperty("textOnPhoto.exitAdUrl", base + "/exitad.xml");
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
        System.setProperty("textOnPhoto.firstScreenAdUrl", oldJsonUrl);
        System.setProperty("textOnPhoto.exitAdUrl", oldXmlUrl);
    }

    /**
     * Overwrites FirstScreenAd.json in the served folder; the server is already running, so this
     * only changes what a later launch fetches.
     */
    private void feed(String json) throws Exception {
        Files.write(new File(folder.getRoot(), "FirstScreenAd.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static MainActivity launch() throws InterruptedException {
        // setup drives the activity through create, start and resume; the work it starts finishes
        // off the main thread, so settle runs before the activity is returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Sleeps 60 ms and then idles the main looper, 30 times, for about 1.8 s in all; a load slower
     * than that is not seen by the assertions that follow.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next intent the activity started and returns its data URI; if the click started
     * nothing, the null intent makes this throw.
     */
    private static Uri nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    /**
     * Registers a browser activity for a VIEW intent on exactly this URI. Once activity checking
     * is on, that URI resolves while others, such as market: links, do not.
     */
    private static void resolvable(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void feedFillsTilesAndATileOpensItsStorePage() throws Exception {
        MainActivity activity = launch();
        assertEquals("One", text(activity, R.id.app_name1));
        assertEquals("Two", text(activity, R.id.app_name2));
        // The third tile has no feed entry, so its name stays empty.
        assertEquals("", text(activity, R.id.app_name3));
        // The icon at the feed's image URL was fetched and decoded into a bitmap.
        assertTrue(((android.widget.ImageButton) activity.findViewById(R.id.app_id2)).getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.app_id2).performClick();
        assertEquals("market://details?id=com.example.two", nextStarted(activity).toString());
        // A tile that the short feed left empty opens the publisher search.
        activity.findViewById(R.id.app_id3).performClick();
        assertEquals("market://search?q=pub:Example Publisher", nextStarted(activity).toString());

        // With no store app, the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolvable("https://play.google.com/store/apps/details?id=com.example.one");
        activity.findViewById(R.id.app_id1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.one", nextStarted(activity).toString());
    }

    @Test
    public void feedThatIsNotJsonLeavesTheTilesEmptyAndATileOpensThePublisherSearch() throws Exception {
        // Replaces the default feed with HTML before launch, so parsing fails and no tile gets a
        // name.
        feed("<html>down for maintenance</html>");
        MainActivity activity = launch();
        assertEquals("", text(activity, R.id.app_name1));
        activity.findViewById(R.id.app_id1).performClick();
        assertEquals("market://search?q=pub:Example Publisher", nextStarted(activity).toString());
    }

    @Test
    public void entryWithoutApkidEndsTheListAfterTheEarlierEntries() throws Exception {
        // The second entry lacks apkid. The third is complete but still not shown, because reading
        // stops at the first entry without one.
        feed("{\"Category\":[{\"imageurl\":\"{base}/icon1.png\",\"appname\":\"One\",\"apkid\":\"com.example.one\"},"
                + "{\"imageurl\":\"{base}/icon1.png\",\"appname\":\"Two\"},"
                + "{\"imageurl\":\"{base}/icon1.png\",\"appname\":\"Three\",\"apkid\":\"com.example.three\"}]}");
        MainActivity activity = launch();
        assertEquals("One", text(activity, R.id.app_name1));
        assertEquals("", text(activity, R.id.app_name2));
    }

    @Test
    public void exitListIsSavedOnFirstLaunchAndShownOnTheNext() throws Exception {
        MainActivity first = launch();
        // The app writes the fetched exit list into its files directory under this name.
        File saved = new File(first.getFilesDir(), "2131623976exitadd.xml");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("com.example.collage"));
        // The first launch only saves the list; the grid has no adapter until a later launch finds
        // the saved file.
        assertNull(((GridView) first.findViewById(R.id.gridView1)).getAdapter());

        MainActivity second = launch();
        GridView grid = (GridView) second.findViewById(R.id.gridView1);
        // Both grid items come from the stub exit list copied in serveFeeds.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second entry, and its package id ends up in the market details URI.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.calligraphy", nextStarted(second).toString());
    }

    @Test
    public void backShowsTheExitPanelCancelHidesItExitFinishes() throws Exception {
        MainActivity activity = launch();
        View panel = activity.findViewById(R.id.exit_layout);
        // The panel starts hidden. Back is intercepted: it shows the panel and leaves the activity
        // running.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        activity.onBackPressed();
        // Exit is pressed only after a second Back has shown the panel again.
        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals("http://vendor.example/privacy-policy/", nextStarted(activity).toString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.shareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent, whose text is the app's own store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.dalladex.textOnPhoto", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void startOpensTheChoiceScreen() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.start).performClick();
        assertEquals(new ComponentName(activity, ChooseOption.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void deniedStorageShowsSnackbarWhoseEnableOpensAppSettings() throws Exception {
        MainActivity activity = launch();
        // Request code 51 with grant result -1, the value of PackageManager.PERMISSION_DENIED,
        // reports that storage access was refused.
        activity.onRequestPermissionsResult(51, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        // Lets the snackbar appear before its views are looked up by id.
        settle();
        TextView message = (TextView) activity.findViewById(R.id.snackbar_text);
        assertEquals("App Requires Storage Permissions Please Enable it", message.getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:com.dalladex.textOnPhoto", settings.getData().toString());
    }

    @Test
    public void withoutANetworkNothingIsFetched() throws Exception {
        // Marks every network disconnected before launch, using the helper from ShareActivityTest.
        ShareActivityTest.offline();
        MainActivity activity = launch();
        // Without a network the more-apps label stays visible, no tile is filled and no exit list
        // is saved.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_moreapps).getVisibility());
        assertEquals("", text(activity, R.id.app_name1));
        assertFalse(new File(activity.getFilesDir(), "2131623976exitadd.xml").exists());
    }
}
