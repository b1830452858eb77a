/*
 * Drives PrivacyAgreementActivity under Robolectric with a launch intent that carries a
 * fromPackage extra. It clicks the prompt's buttons and checks which activity, if any, is started
 * next. Agree must pass the launch extras on to AppActivity and remember consent, so a second
 * launch starts the game without a new dialog. Disagree must start nothing, either now or on the
 * next launch.
 */
package com.dorrivan.integrate;

import static org.cocos2dx.lua.GameTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {
    /**
     * The extra lets the test check that the launcher copies launch extras into the intent it
     * starts.
     */
    private final Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("fromPackage", "com.vivo.game");

    private PrivacyAgreementActivity launch() {
        return Robolectric.buildActivity(PrivacyAgreementActivity.class, launch).setup().get();
    }

    @Test
    public void agreeOpensTheGameWithTheLaunchExtrasAndIsNotAskedAgain() {
        PrivacyAgreementActivity launcher = launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted main-looper work, so anything started after the click has already happened
        // before the checks.
        idle();
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("com.vivo.game", game.getStringExtra("fromPackage"));
        assertFalse(prompt.isShowing());
        assertTrue(launcher.isFinishing());

        PrivacyAgreementActivity next = launch();
        // The latest dialog is still the first one, which shows that the second launch built no
        // new prompt.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void disagreeStartsNoGame() {
        PrivacyAgreementActivity launcher = launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();

        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // A fresh launch after Disagree starts nothing either, because refusing stores no consent.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }
}
