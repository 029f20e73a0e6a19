/*
 * Tests the ad facades against a local HTTP server that answers by path: a standard placement, an
 * instream placement, an empty placement, a small PNG image, and an empty reply for anything else.
 * Each test points NetConfig.customUrl at one path, starts a load and waits until the listener has
 * recorded the expected number of events. It then checks the events and the facade's state.
 * Stopping the server mid-test turns the next load into a connection failure. Every request path
 * is logged, so tracking calls made in the background can be checked.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.my.target.core.facades.InstreamFacade;
import com.my.target.core.facades.InterstitialPromoFacade;
import com.my.target.core.facades.PromoAd;
import com.my.target.core.facades.StandardFacade;
import com.my.target.core.models.AdResponse;
import com.my.target.core.models.Statistic;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.net.NetConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FacadesTest {
    private HttpServer server;
    private String base;
    /**
     * Both lists are written from threads other than the test's and read while they may still be
     * filling, which CopyOnWriteArrayList allows without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Binding port 0 on loopback gets a free port, which base reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Records every path, including tracking pings and paths with no canned reply.
            requests.add(path);
            byte[] body;
            if (path.equals("/standard")) {
                body = ("{\"placement_id\":\"p1\",\"sections\":{\"standard_320x50\":{\"banners\":["
                        + "{\"id\":\"b1\",\"title\":\"Hello\"}]}}}").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/instream")) {
                body = ("{\"placement_id\":\"p2\",\"sections\":{\"instreamads\":{\"preroll\":["
                        + "{\"id\":\"v1\",\"type\":\"video\",\"duration\":10}]}}}").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/empty")) {
                body = "{\"placement_id\":\"p3\",\"sections\":{}}".getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/image.png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
                body = png.toByteArray();
            } else {
                body = new byte[0];
            }
            // For HttpServer a length of -1 means no body follows, while 0 would mean a chunked
            // body, so empty replies send -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // customUrl is static, so leaving it set would send other tests' loads to this stopped
        // server.
        NetConfig.customUrl = null;
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 s, idling the main looper each time so callbacks
     * posted to it run. It stops early once count events exist and never fails by itself; the
     * assertions after it report a timeout.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private StandardFacade standard() {
        StandardFacade facade = new StandardFacade(7, RuntimeEnvironment.getApplication(), null, true);
        facade.setListener(new StandardFacade.Listener() {
            @Override
            public void onLoad(StandardFacade ad) {
                events.add("load");
            }

            @Override
            public void onNoAd(String reason, StandardFacade ad) {
                events.add("noAd");
            }
        });
        return facade;
    }

    private InstreamFacade instream() {
        InstreamFacade facade = new InstreamFacade(8, RuntimeEnvironment.getApplication());
        facade.setListener(new InstreamFacade.Listener() {
            @Override
            public void onLoad(InstreamFacade ad) {
                events.add("load");
            }

            @Override
            public void onNoAd(String reason, InstreamFacade ad) {
                events.add("noAd");
            }
        });
        return facade;
    }

    @Test
    public void standardFacadeLoadsItsSectionFromTheServer() throws Exception {
        NetConfig.customUrl = base + "/standard";
        StandardFacade facade = standard();
        facade.load();
        waitFor(1);
        assertEquals("[load]", events.toString());
        assertEquals("p1", facade.getPlacementId());
        // The title comes from the standard_320x50 section of the reply.
        assertEquals("Hello", facade.getSectionItems().get(0).getTitle());
    }

    @Test
    public void standardFacadeWithoutItsSectionOrServerHasNoAd() throws Exception {
        // The reply has no sections, so the load ends in noAd.
        NetConfig.customUrl = base + "/empty";
        standard().load();
        waitFor(1);
        // With the server stopped, the next load cannot connect and also reports noAd.
        server.stop(0);
        NetConfig.customUrl = base + "/standard";
        standard().load();
        waitFor(2);
        assertEquals("[noAd, noAd]", events.toString());
    }

    @Test
    public void instreamFacadeLoadsVideoBannersAndReportsNoAdOtherwise() throws Exception {
        NetConfig.customUrl = base + "/instream";
        InstreamFacade facade = instream();
        facade.load();
        waitFor(1);
        // The loaded preroll makes the facade ready, and setEnabled2(false) turns that off.
        assertTrue(facade.isReady());
        facade.setEnabled2(false);
        assertFalse(facade.isReady());
        NetConfig.customUrl = base + "/empty";
        instream().load();
        waitFor(2);
        server.stop(0);
        instream().load();
        waitFor(3);
        assertEquals("[load, noAd, noAd]", events.toString());
    }

    private InterstitialPromoFacade promo(PromoBanner banner, AdResponse content) {
        InterstitialPromoFacade facade = new InterstitialPromoFacade(banner, content, RuntimeEnvironment.getApplication());
        facade.setListener(new PromoAd.Listener() {
            @Override public void onLoad(PromoAd promoAd) { events.add("load"); }
            @Override public void onShow(PromoAd promoAd) { events.add("show"); }
            @Override public void onNoAd(String reason, PromoAd promoAd) { events.add("noAd"); }
            @Override public void onDismiss(PromoAd promoAd) { events.add("dismiss"); }
            @Override public void onComplete(PromoAd promoAd) { events.add("complete"); }
            @Override public void onClick(PromoAd promoAd) { events.add("click"); }
        });
        return facade;
    }

    @Test
    public void promoWithoutImagesCompletesAtOnce() {
        // There is no waitFor here: with no image to fetch and null content, complete is reported
        // during load itself.
        promo(new PromoBanner("p", "promo"), null).load();
        assertEquals("[complete]", events.toString());
    }

    @Test
    public void promoFetchesItsImageThenCompletesAndTracksItsCallbacks() throws Exception {
        PromoBanner banner = new PromoBanner("p", "promo");
        banner.getImage().setUrl(base + "/image.png");
        // The tracking URLs are on the same server, so the requests they trigger are logged.
        banner.addStatistic(new Statistic("impression", base + "/shown"));
        banner.addStatistic(new Statistic("click", base + "/clicked"));
        InterstitialPromoFacade facade = promo(banner, new AdResponse(new JSONObject()));
        facade.load();
        // The image is fetched in the background, so the test waits for the complete event.
        waitFor(1);
        assertEquals("[complete]", events.toString());
        assertNotNull(banner.getImage().getBitmap());

        facade.showAd();
        facade.clickAd();
        facade.dismissAd();
        facade.completeAd();
        // Each of the four calls appends exactly one event, in the order asserted.
        assertEquals("[complete, load, click, dismiss, show]", events.toString());
        // Tracking requests go out off the test thread, so this polls for up to about 2 s for the
        // click ping before checking that both pings arrived.
        for (int i = 0; i < 100 && !requests.contains("/clicked"); i++) {
            Thread.sleep(20);
        }
        assertTrue(requests.containsAll(java.util.Arrays.asList("/shown", "/clicked")));
    }
}
