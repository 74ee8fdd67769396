/*
 * Robolectric tests of launch and tourist sign-in. SplashActivity asks for storage and then audio
 * permission, prepares the log folder, and opens sign-in or the main screen depending on whether a
 * token is saved. The tourist path goes through a confirm dialog and saves the token to
 * preferences and to Application.token. A rerun of the application's onCreate must pick the token
 * up again. Permission answers are fed back by hand through deny.
 */
package com.taltarix.dodo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.taltarix.dodo.component.activity.MainActivity;
import com.taltarix.dodo.component.activity.SigninActivity;
import com.taltarix.dodo.component.activity.SplashActivity;
import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;
import com.taltarix.dodo.util.Logger;
import com.taltarix.dodo.util.PreferenceUtils;
import com.taltarix.dodo.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndSigninTest extends ScreenTestSupport {

    /**
     * Launched with its permissions, the app prepares the log folder and opens sign-in
     * without a token, the main screen with one.
     */
    @Test
    public void launchPreparesLogFolderAndOpensSigninOrMain() throws Exception {
        // This is checked before anything else runs in this test's application.
        assertTrue("the first launch is told so", Application.firstOpen);
        // With both permissions granted, Splash asks nothing and goes straight on.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(SigninActivity.class);

        File logFolder = new File(StorageUtils.getStoragePath() + "/dodo/log");
        assertTrue(logFolder.isDirectory());
        Logger.info("launch checked");
        File[] logs = logFolder.listFiles();
        // The folder holds one file, the day's log, which the Logger call just appended to.
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8).contains("INFO launch checked"));

        // With a token saved, the next launch skips sign-in.
        PreferenceUtils.put(app(), SharedPreferenceEnum.TOKEN, "a-kept-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(MainActivity.class);
    }

    /**
     * Launch asks for the storage group, then the audio group; a denial is not asked again, and
     * the app moves on after the audio answer.
     */
    @Test
    public void launchAsksEachPermissionGroupOnceThenMovesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Storage is asked for alone first. The audio request comes only once storage is answered.
        assertTrue(lastAsked(splash).contains(WRITE_EXTERNAL_STORAGE));
        assertFalse(lastAsked(splash).contains(RECORD_AUDIO));
        deny(splash);
        assertTrue(lastAsked(splash).contains(RECORD_AUDIO));
        deny(splash);
        // Denials do not stop the launch: after the audio answer, Splash moves on and finishes.
        awaitStarted(SigninActivity.class);
        assertTrue(splash.isFinishing());
    }

    /**
     * The tourist confirms, the token is kept, the main screen opens, and a restart goes
     * straight to it.
     */
    @Test
    public void touristSigninKeepsTokenAndRestartOpensMain() throws Exception {
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        click(signin, R.id.btn_tourist);
        // The tourist button only shows a confirm dialog; nothing starts until it is confirmed.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        awaitStarted(MainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(signin.isFinishing());

        String token = (String) PreferenceUtils.get(app(), SharedPreferenceEnum.TOKEN);
        assertEquals(token, Application.token);
        assertEquals("TOURIST", customer(token).getAccountType());

        // Clearing the token and rerunning onCreate act as a restart. The token must come back
        // from preferences, and firstOpen must now be false.
        Application.token = null;
        app().onCreate();
        assertEquals(token, Application.token);
        assertFalse("a restart is no first launch", Application.firstOpen);
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(MainActivity.class);
    }

    private static List<String> lastAsked(SplashActivity splash) {
        return Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * The permission dialog answers that all it asked is denied: the system hands the outcome back
     * to the asking screen.
     */
    private static void deny(SplashActivity splash) {
        // The request appears as a started-activity intent naming the permissions. Each permission
        // gets PERMISSION_DENIED in an array of the same length, and receiveResult hands that
        // array back to the screen as the request's result.
        Intent ask = shadowOf(app()).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
    }
}
