/*
 * Each test class uses this as a @Rule. before copies stubs/data into a fresh temporary directory,
 * starts BoardServer over that copy on a port the system picks, and stores the board menu URL
 * setting. after stops the server. Tests edit files under dir to change what the server returns,
 * and call stop to make later fetches fail. The static helpers drive Robolectric's main looper so
 * that posted work finishes before assertions.
 */
package info.zalmenex.android.tuboroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * A rule that starts the stubs/ board server on a free port over a copy of its sample data, and points the
 * board menu URL setting at it.
 */
public final class StandIn extends ExternalResource {
    /**
     * Temporary copy of the sample data. Tests append to its files and posts are written into it,
     * so stubs/data itself stays unchanged.
     */
    public File dir;

    /**
     * Root URL of the running server, ending in a slash. For a chosen port of 51234 it is the
     * loopback address, that port and a slash. Tests append board or thread paths to it.
     */
    public String base;

    private HttpServer server;

    @Override
    public void before() throws Exception {
        dir = Files.createTempDirectory("boards").toFile();
        Path from = Paths.get("stubs/data");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so parent directories exist
            // before files are copied into them. The root itself relativizes to an empty path and
            // resolves to dir, which already exists.
            for (Path path : (Iterable<Path>) files::iterator) {
                Path to = dir.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // BoardServer is in the unnamed package, which named packages reach only by reflection.
        server = (HttpServer) Class.forName("BoardServer").getMethod("start", int.class, File.class).invoke(null, 0, dir);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // commit writes synchronously, so an activity built right after this rule sees the new
        // URL.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_board_menu_url", base + "bbsmenu.html").commit();
    }

    @Override
    protected void after() {
        stop();
    }

    /**
     * Public so a test can take the server down partway through and check how the screens behave
     * when fetches fail.
     */
    public void stop() {
        server.stop(0);
    }

    /** Selects the options menu item whose id is the given title resource, as a tap does. */
    public static void clickMenu(Activity activity, int id) {
        // The second argument means no flags. Idling afterwards runs whatever the item posted to
        // the main thread.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class of the screen the activity started last. */
    public static String nextScreen(Activity activity) {
        // Takes the next started intent off Robolectric's queue, so consecutive calls see
        // successive screens. It throws NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before each idle, so a condition that already holds returns at
        // once without idling.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping lets background threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
