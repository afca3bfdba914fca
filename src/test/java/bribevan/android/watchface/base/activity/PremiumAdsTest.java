/*
 * Drives the configuration screen through billing and ad states with helpers from ScreenTestBase.
 * assertPremium checks every control that premium gates at once, so each test sets up a case,
 * clicks, and compares against one expected state. The ad tests read the request the AdView loaded
 * to tell personalised from non-personalised ads.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

import bribevan.android.watchface.base.R;

/**
 * Premium, ads and the ad consent, and the free user's start and themes: billing answers unpaid
 * unless a test marks the purchase paid.
 */
public class PremiumAdsTest extends ScreenTestBase {

    private AdView adView() {
        return view(R.id.ad_view);
    }

    /**
     * Themes 1 and 2 stay enabled either way; the other gated controls follow premium.
     */
    private void assertPremium(boolean premium) {
        assertTrue(view(R.id.theme1Icon).isEnabled());
        assertTrue(view(R.id.theme2Icon).isEnabled());
        assertEquals(premium, view(R.id.theme3Icon).isEnabled());
        assertEquals(premium, view(R.id.theme10Icon).isEnabled());
        assertEquals(premium, view(R.id.fontStyleSpinner).isEnabled());
        assertEquals(premium, view(R.id.savePresetButton).isEnabled());
        assertEquals(premium, view(R.id.showMenuIconAmbientSwitch).isEnabled());
        assertEquals(premium ? View.INVISIBLE : View.VISIBLE, view(R.id.unlockPremiumButton).getVisibility());
        assertEquals(premium ? View.GONE : View.VISIBLE, view(R.id.premiumContentTv).getVisibility());
        assertEquals(premium ? View.GONE : View.VISIBLE, adView().getVisibility());
        // The default is !premium, so a missing key makes the check fail: the flag must really be
        // stored with the expected value.
        assertEquals(premium, Prefs.getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED", !premium));
    }

    @Test
    public void aFreeUserIsAskedForConsentAndThenSeesTheAd() {
        start();
        assertPremium(false);
        // No ad request is made while the consent question is open.
        assertNull(adView().getLoadedRequest());
        AlertDialog consent = latestDialog();
        assertTrue(consent.isShowing());

        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertTrue(Prefs.getBoolean("KEY_ADS_PERSONALIZED", false));
        assertFalse(adView().getLoadedRequest().isNonPersonalized());
        // The scroll view is padded by the ad's height so the last settings are not hidden behind
        // the ad.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.ad_height),
                view(R.id.scrollView).getPaddingBottom());

        restart();
        // After the restart the latest dialog is still the old one, so a stored answer means no
        // new question.
        assertSame(consent, latestDialog());
        assertFalse(adView().getLoadedRequest().isNonPersonalized());
    }

    @Test
    public void declinedPersonalisationLoadsANonPersonalisedAd() {
        start();

        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);

        // The default is true, so false proves the answer was stored.
        assertFalse(Prefs.getBoolean("KEY_ADS_PERSONALIZED", true));
        assertTrue(adView().getLoadedRequest().isNonPersonalized());
    }

    @Test
    public void unlockAndRestoreWhileUnpaidTellTheUserAndUnlockNothing() {
        start();

        click(R.id.unlockPremiumButton);
        // With billing unpaid, both flows end in a message and leave the free state unchanged.
        assertEquals("The purchase was not completed", snackbarText());
        assertPremium(false);

        click(R.id.restorePurchaseBtn);
        assertEquals("No purchase to restore", snackbarText());
        assertPremium(false);
    }

    @Test
    public void aPurchaseMarkedPaidUnlocksPremiumAndStopsTheAd() {
        start();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, adView().getVisibility());

        markPremiumPaid();
        click(R.id.unlockPremiumButton);

        assertPremium(true);
        // The padding drops to 0 once the ad is gone.
        assertEquals(0, view(R.id.scrollView).getPaddingBottom());
    }

    @Test
    public void restoringAPaidPurchaseUnlocksPremium() {
        start();
        markPremiumPaid();

        click(R.id.restorePurchaseBtn);

        assertEquals("Your purchase was restored", snackbarText());
        assertPremium(true);
    }

    @Test
    public void aPaidUserStartsWithPremiumAndIsNotAskedAboutAds() {
        // Marked paid before start, so the first screen already finds the purchase.
        markPremiumPaid();
        start();

        assertPremium(true);
        assertNull(latestDialog());
        // A paying user gets no consent dialog and no ad request.
        assertNull(adView().getLoadedRequest());
    }

    @Test
    public void anAcceptedOnSaleOfferLaunchesThePurchase() {
        // Storing a consent answer first keeps the consent dialog away, so the latest dialog is
        // the sale offer.
        Prefs.putBoolean("KEY_ADS_PERSONALIZED", false);
        BillingClient.offerOnSaleForTests(BaseAppFeaturesActivity.PREMIUM_SKU);
        start();
        assertEquals("Premium is on sale now.", org.robolectric.Shadows.shadowOf(latestDialog()).getMessage());

        // Accepting the offer starts the purchase, which billing answers as unpaid.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertEquals("The purchase was not completed", snackbarText());
        assertPremium(false);
    }
}
