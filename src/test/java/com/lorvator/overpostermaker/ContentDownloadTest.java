/*
 * Checks the home screen's content download against a local ContentServer that serves a temporary
 * folder. One test lets MainActivity request the catalog itself. The others start offline and feed
 * a catalog body straight to the getAllSticker handler. Each then polls until the expected files
 * appear under the device folder from Preferenc and under the app's font folder. The server is
 * stopped after every test so the next one can take the same port.
 */
package com.lorvator.overpostermaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lorvator.overpostermaker.activity.MainActivity;
import com.lorvator.overpostermaker.stubs.ContentServer;
import com.lorvator.overpostermaker.utils.Configure;
import com.lorvator.overpostermaker.utils.Constants;
import com.lorvator.overpostermaker.utils.Preferenc;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stays null in a test that never calls serve, hence the check in stopServer.
     */
    private ContentServer server;
    private File content;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves a content folder of a few small files on the port that Constants.BASE_URL names. */
    private void serve() throws Exception {
        content = tmp.newFolder("content");
        put("background/b1.png", "bg one");
        put("background/b2.png", "bg two");
        put("sticker/1_offer/offer_1.png", "offer");
        put("sticker/12_love/love_1.png", "love");
        put("artwork/1_shape/shape_1.png", "shape");
        put("font/Server.ttf", "font");
        // Two files sit at the content root, one level above the served folders, which is where a
        // catalog name with .. would reach; the tests check that they are never written outside
        // their folders on the device.
        put("escape.png", "outside");
        put("escape.ttf", "outside");
        server = new ContentServer();
        // The port comes from Constants.BASE_URL, so the app's requests reach this server
        // unchanged.
        server.start(URI.create(Constants.BASE_URL).getPort(), content);
    }

    private void put(String path, String text) throws Exception {
        File file = new File(content, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static File sdcard() {
        // The path preference is read after the home screen has started, which in these tests is
        // always the case.
        return new File(new Preferenc(RuntimeEnvironment.getApplication()).getString(Constants.sdcardPath));
    }

    private static File fontDir() {
        return new File(Configure.GetFileDir(RuntimeEnvironment.getApplication()), "font");
    }

    private static void waitForFiles(final File... files) throws Exception {
        AppTestSupport.idleUntil(() -> {
            for (File f : files) {
                if (!f.isFile()) {
                    return false;
                }
            }
            return true;
        }, 20000);
    }

    /** An offline start: the home screen and its folders, with no catalog request of its own. */
    private static MainActivity offlineStart() {
        Application app = RuntimeEnvironment.getApplication();
        // No active network makes the start offline, so the only catalog is the one the test hands
        // in.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Hands the catalog handler a body, as AsyncHttpClient does on a reply. */
    private static void reply(MainActivity home, String body) {
        // An instance of the inner handler class is created on the activity and given status 200,
        // no headers and the body bytes.
        home.new getAllSticker().onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void onlineStartStoresTheCatalogAndDownloadsEveryKind() throws Exception {
        serve();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The server folders background and artwork land on the device as bg and art.
        File sd = sdcard();
        // The server lists 12_love before 1_offer, so offer_1 ends the sticker chain.
        waitForFiles(new File(sd, "bg/b2.png"), new File(sd, "sticker/12_love/love_1.png"),
                new File(sd, "sticker/1_offer/offer_1.png"), new File(sd, "art/1_shape/shape_1.png"),
                new File(fontDir(), "Server.ttf"));
        assertEquals("bg one", read(new File(sd, "bg/b1.png")));
        assertEquals("offer", read(new File(sd, "sticker/1_offer/offer_1.png")));
        assertEquals("shape", read(new File(sd, "art/1_shape/shape_1.png")));
        assertEquals("font", read(new File(fontDir(), "Server.ttf")));

        JSONObject catalog = new JSONObject(new Preferenc(RuntimeEnvironment.getApplication()).getString(Constants.offlineData));
        assertEquals("b2.png", catalog.getJSONArray("Background").getString(1));
        assertEquals("love_1.png", catalog.getJSONObject("Sticker").getJSONArray("12_love").getString(0));
        // The static serverDataArrayList holds the parsed catalog, whose 1_offer list has the one
        // file.
        assertEquals(Arrays.asList("offer_1.png"), MainActivity.serverDataArrayList.get(0).getSticker().get1Offer());
    }

    @Test
    public void namesOutsideTheirFolderAndFilesAlreadyPresentAreSkipped() throws Exception {
        serve();
        MainActivity home = offlineStart();
        File sd = sdcard();
        // As if an earlier start had fetched it.
        File kept = new File(sd, "bg/b1.png");
        // Content that differs from the server's proves, after the reply, that a file already
        // present is not fetched again.
        Files.write(kept.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // Each section carries a name that climbs out of its folder with .., and Artwork also has
        // a category named .. itself.
        reply(home, "{\"Background\":[\"../escape.png\",\"b1.png\",\"b2.png\"],"
                + "\"Fonts\":[\"../escape.ttf\",\"Server.ttf\"],"
                + "\"Sticker\":{\"1_offer\":[\"../../escape.png\",\"offer_1.png\"]},"
                + "\"Artwork\":{\"..\":[\"escape.png\"],\"1_shape\":[\"shape_1.png\"]}}");
        // Waiting for the legitimate files first lets the downloads finish before the absence of
        // the escape files is checked.
        waitForFiles(new File(sd, "bg/b2.png"), new File(sd, "sticker/1_offer/offer_1.png"),
                new File(sd, "art/1_shape/shape_1.png"), new File(fontDir(), "Server.ttf"));
        assertEquals("kept", read(kept));
        assertFalse(new File(sd, "escape.png").exists());
        // escape.ttf would land beside the font folder, in its parent.
        assertFalse(new File(fontDir().getParentFile(), "escape.ttf").exists());
    }

    @Test
    public void aMalformedArtworkSectionOrEmptyBackgroundsLeaveTheStickerListIntact() throws Exception {
        serve();
        // Background and Fonts are empty, and Artwork's first category maps to a number rather
        // than a list.
        reply(offlineStart(), "{\"Background\":[],\"Fonts\":[],"
                + "\"Sticker\":{\"1_offer\":[\"offer_1.png\"],\"12_love\":[\"love_1.png\"]},"
                + "\"Artwork\":{\"odd\":5,\"1_shape\":[\"shape_1.png\"]}}");
        File sd = sdcard();
        waitForFiles(new File(sd, "sticker/1_offer/offer_1.png"), new File(sd, "sticker/12_love/love_1.png"));
        assertEquals(Arrays.asList("1_offer", "12_love"), Constants.stickerWorkCategory);
        // Only odd is listed: the Artwork section stops at the malformed entry, so 1_shape is
        // neither listed nor fetched, while the sticker lists are complete.
        assertEquals(Arrays.asList("odd"), Constants.artWorkCategory);
        // list() returns null for a missing folder, so this also checks that art exists and is
        // empty.
        assertArrayEquals(new String[0], new File(sd, "art").list());
    }

    @Test
    public void aStartWithTheServerDownStillReachesTheHomeScreen() throws Exception {
        // No server runs here, so the catalog request fails.
        MainActivity home = AppTestSupport.startHomeAndGrant().get();
        assertTrue(home.findViewById(R.id.my_recycler_view).isShown());
        // The failure shows up as a log line under the BaseActivity tag that starts with
        // onFailure.
        AppTestSupport.idleUntil(() -> ShadowLog.getLogsForTag("BaseActivity").stream()
                .anyMatch(l -> l.msg.startsWith("onFailure")), 20000);
        // No catalog is stored after the failed request.
        assertEquals("", new Preferenc(home).getString(Constants.offlineData));
        assertFalse(home.isFinishing());
    }
}
