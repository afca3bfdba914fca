/*
 * Launches the app once as a user would and reports what appears. It pairs a watch with two
 * installed apps, serves place search from a CSV on port 8765 and starts whichever activity the
 * manifest marks as launcher. It then declines the ad consent question, prints key fields of the
 * screen and renders the window into a PNG. The finally block stops the server and unpairs the
 * watch even when a step fails.
 */
package bribevan.android.watchface.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import geonames.GeoNamesServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The start: pairs a stand-in watch, runs the GeoNames stand-in on 127.0.0.1, launches the app
 * from its launcher intent under Robolectric, answers the consent question, prints what the screen
 * shows and saves a picture of it to target/screen.png. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        Wearable.pairWatch("Pixel Watch", 30).addApp("com.example.stopwatch", "Stopwatch").addApp("com.example.maps", "Maps");
        // Port 8765 is fixed here, while the screen tests read the port from geonames_base_url.
        GeoNamesServer geoNames = new GeoNamesServer(Paths.get("stubs/geonames/places.csv"), 8765);
        geoNames.start();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Taking the class from the launch intent keeps this run in step with the manifest
            // instead of a hard-coded activity.
            Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
            // setup drives the activity to resumed; idling the main looper then runs the posted
            // work before the consent dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Consent question: " + shadowOf(consent).getMessage());
            // The negative answer declines personalisation, which PremiumAdsTest shows leads to a
            // non-personalised ad request.
            consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            print(activity, "Connection", R.id.connectedToTv);
            print(activity, "Version", R.id.versionTv);
            System.out.println("Preview time: " + text(activity, R.id.hourTv) + ":" + text(activity, R.id.minuteTv)
                    + " " + text(activity, R.id.amPmTv) + ", date: " + text(activity, R.id.dayTv));
            System.out.println("Quick action 1: " + ((Spinner) activity.findViewById(R.id.qaSpinner1)).getSelectedItemPosition()
                    + " of " + ((Spinner) activity.findViewById(R.id.qaSpinner1)).getCount() + " entries");
            System.out.println("Theme 3 enabled (free user): " + activity.findViewById(R.id.theme3Icon).isEnabled());
            print(activity, "Ad", R.id.ad_view);

            // The decor view has no size before measure and layout, so a fixed 480 by 800 pass is
            // needed before it can draw anything.
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            // The native graphics mode set on the class makes the canvas produce real pixels.
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws
            // FileNotFoundException.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            geoNames.stop();
            Wearable.unpairWatch();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void print(Activity activity, String label, int id) {
        System.out.println(label + ": " + text(activity, id));
    }
}
