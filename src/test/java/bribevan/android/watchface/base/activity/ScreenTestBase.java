package bribevan.android.watchface.base.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Watch;
import com.google.android.gms.wearable.Wearable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bribevan.android.watchface.base.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts ConfigActivity the way Android does, from the app's launcher intent, and gives the tests
 * a user's taps. Billing and the watch stand-ins are reset around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Null until start() runs, which is why finish() checks it.
     */
    protected ActivityController<ConfigActivity> controller;
    protected ConfigActivity activity;

    @Before
    public void resetStandIns() {
        // The paid set and the on-sale item are static, so they would otherwise carry over from
        // one test to the next.
        BillingClient.resetForTests();
        Wearable.unpairWatch();
    }

    @After
    public void finish() {
        if (null != controller) {
            // Drives the activity through the rest of its lifecycle so its receivers and listeners
            // are released before the next test.
            controller.pause().stop().destroy();
        }
        idle();
        resetStandIns();
    }

    protected ConfigActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, postCreate, resume and visible in order.
        controller = Robolectric.buildActivity(ConfigActivity.class, launch).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Needs an earlier start(); otherwise controller is null.
     */
    protected ConfigActivity restart() {
        controller.pause().stop().destroy();
        idle();
        return start();
    }

    protected static void markPremiumPaid() {
        BillingClient.markPaidForTests(BaseAppFeaturesActivity.PREMIUM_SKU);
    }

    protected int imageResource(int imageViewId) {
        // Returns the resource id the drawable was created from, through Robolectric's shadow.
        // This works only for drawables set from a resource.
        return shadowOf(((ImageView) view(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    protected Watch pairWatch(int sdk) throws Exception {
        return Wearable.pairWatch("Galaxy Watch", sdk).addApp("com.example.stopwatch", "Stopwatch");
    }

    protected static void idle() {
        // Runs every task due now on Robolectric's paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The return type is inferred from the assignment, so asking for the wrong view type fails
     * with a ClassCastException at the caller.
     */
    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * performClick runs the listener and toggles checkable views even when they are hidden.
     */
    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected void select(int spinnerId, int position) {
        Spinner spinner = view(spinnerId);
        // idle() then runs the selection listener and anything it posts.
        spinner.setSelection(position);
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * which is a DialogInterface button constant, such as BUTTON_POSITIVE.
     */
    protected static void clickDialogButton(int which) {
        latestDialog().getButton(which).performClick();
        idle();
    }

    /**
     * The text of the snackbar that shows now, or null.
     */
    protected String snackbarText() {
        TextView text = findSnackbarText(view(R.id.snackbarPosition));
        return null == text ? null : text.getText().toString();
    }

    /**
     * Searches depth-first from the last child, so the most recently added snackbar is found
     * first.
     */
    private static TextView findSnackbarText(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findSnackbarText(group.getChildAt(i));
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The payloads of the messages the watch received under the path, in order.
     */
    protected static List<String> received(Watch watch, String path) {
        List<String> payloads = new ArrayList<>();
        for (MessageEvent event : watch.getReceivedMessages()) {
            // Keeps only messages on the given path and decodes each payload as UTF-8.
            if (event.getPath().equals(path)) {
                payloads.add(new String(event.getData(), StandardCharsets.UTF_8));
            }
        }
        return payloads;
    }
}
