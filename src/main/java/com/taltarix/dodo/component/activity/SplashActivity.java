package com.taltarix.dodo.component.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltarix.dodo.domain.enums.SharedPreferenceEnum;
import com.taltarix.dodo.util.PreferenceUtils;
import com.taltarix.dodo.util.StorageUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.Arrays;

/**
 * App引导界面
 */
public class SplashActivity extends BaseActivity {

    /**
     * WRITE_EXTERNAL_STORAGE appears in both groups, but only WRITE_EXTERNAL_STORAGE and
     * RECORD_AUDIO are checked before moving on.
     */
    private static String[] storagePermissions = {
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 跳转到下一界面
     */
    private void enterNextScreen() {
        // The log directory must exist before the next screen starts.
        prepareLogDirectory();
        // Blocks the calling thread for 500 ms. From onRequestPermissionsResult that is the UI
        // thread.
        SystemClock.sleep(500);
        final String token = (String) PreferenceUtils.get(this, SharedPreferenceEnum.TOKEN);
        Intent intent = StringUtils.isEmpty(token) ? new Intent(this, SigninActivity.class) : new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        finish();
    }

    /**
     * Ensures <storage>/dodo/log exists. If dodo already exists, only log is created when missing;
     * otherwise the parent is made before the child.
     */
    private void prepareLogDirectory() {
        String storageDir = StorageUtils.getStoragePath();
        if (new File(storageDir + "/dodo").exists()) {
            if (!new File(storageDir + "/dodo/log").exists()) {
                StorageUtils.mkdirs(storageDir + "/dodo/log");
            }
            return;
        }

        StorageUtils.mkdirs(storageDir + "/dodo");

        StorageUtils.mkdirs(storageDir + "/dodo/log");
    }

    @Override
    protected int getLayoutId() {
        // No layout resource; 0 is never a valid resource id.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    /**
     * One permission group is requested at a time, storage before audio, always with request code
     * 1. The app moves on at once when both checked permissions are held, else once they were asked.
     */
    @Override
    protected void initEvents() {

        int permissionStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permissionAudio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);

        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        } else if (permissionAudio != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, audioPermissions, 1);
        } else {
            enterNextScreen();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode and grantResults are not read. A group that was answered is not asked again,
        // so a denial cannot loop: after the storage answer the audio group is asked when it is
        // not held, and after any other answer the app moves on, whatever was denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionAudio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);

        if (permissionAudio != PackageManager.PERMISSION_GRANTED && Arrays.equals(permissions, storagePermissions)) {
            ActivityCompat.requestPermissions(this, audioPermissions, 1);
        } else {
            enterNextScreen();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
