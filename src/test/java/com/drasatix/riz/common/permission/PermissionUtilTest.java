/*
 * Checks that PermissionUtil.getPermission reports its outcome to an OnPermissonListener: a camera
 * permission granted beforehand gives onGranted, and one refused in the permission screen gives
 * onDenied followed by a settings dialog. Both requests use the same activity, with Robolectric's
 * shadow application granting or denying CAMERA before each one.
 */
package com.drasatix.riz.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welleto.app.TestEnv;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /**
     * value starts empty so the waits can tell no answer yet from either outcome; each callback
     * overwrites it.
     */
    private static class Result implements OnPermissonListener {
        String value = "";

        @Override
        public void onGranted() {
            value = "granted";
        }

        @Override
        public void onDenied() {
            value = "denied";
        }
    }

    @Test
    public void reportsGrantedAndDenied() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Granted in advance, so no request screen is started; the answer still arrives through
        // the main looper, hence the wait.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Result granted = new Result();
        PermissionUtil.getPermission(activity, granted, Permission.Group.CAMERA);
        TestEnv.await(() -> !granted.value.isEmpty());
        assertEquals("granted", granted.value);

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Result denied = new Result();
        PermissionUtil.getPermission(activity, denied, Permission.Group.CAMERA);
        // AndPermission asks through its BridgeActivity; the user refuses there.
        Intent[] request = {null};
        // The assignment inside the condition keeps the started intent for the next step; it is
        // polled because the request starts asynchronously.
        TestEnv.await(() -> (request[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The bridge activity is built from that exact intent, then handed a denial for CAMERA as
        // if the user had refused.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request[0]).setup().get();
        bridge.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        TestEnv.await(() -> !denied.value.isEmpty());
        assertEquals("denied", denied.value);

        // Refused without a rationale counts as always denied: the settings dialog names the permission.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Only the start of the message is checked, so the permission names that follow it can
        // change without failing the test.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        assertTrue(message.getText().toString().startsWith("以下权限已被拒绝"));
    }
}
