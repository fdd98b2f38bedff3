/*
 * Wraps the permission library into one-call requests. Each getPermission overload asks for the
 * given permission groups, shows DefaultRationale when the library wants an explanation, and
 * reports the outcome to an optional listener. On denial, if any permission is marked
 * never-ask-again, showSettingDialog names the missing permissions and can open the system
 * settings, with setPermission passing the request code through. Overloads differ only in the
 * request source (Activity, Fragment or Context) and in whether the code is given or fixed at
 * 10086.
 */
package com.drasatix.riz.common.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drasatix.riz.common.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class PermissionUtil {

    /**
     * 回掉监听
     */
    public static void getPermission(final Activity activity, final OnPermissonListener listener, String[]... permissionGroups) {
        // Each String[] in permissionGroups is one group, and all are requested together. The
        // rationale dialog appears only when the library decides an explanation is due.
        AndPermission.with(activity).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    // listener is optional. With null, the request still runs and only the
                    // settings dialog can follow a denial.
                    if (listener != null) {
                        listener.onGranted();
                    }

                })
                .onDenied(permissions -> {
                    // The listener hears about the denial before the settings dialog is
                    // considered, so it runs even when the dialog then appears.
                    if (listener != null) {
                        listener.onDenied();
                    }

                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        // Fires when at least one denied permission can no longer be requested
                        // through the system prompt. Without a caller code, the settings screen is
                        // started with 10086.
                        showSettingDialog(activity, permissions,10086);
                    }
                }).start();
    }

    /**
     * 回掉监听
     */
    public static void getPermission(final Activity activity, final OnPermissonListener listener, final int requestCode, String[]... permissionGroups) {
        // Same flow as the previous overload, except the caller's requestCode reaches
        // showSettingDialog and then the settings screen, so results can be told apart.
        AndPermission.with(activity).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    if (listener != null) {
                        listener.onGranted();
                    }

                })
                .onDenied(permissions -> {
                    if (listener != null) {
                        listener.onDenied();
                    }

                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        showSettingDialog(activity, permissions, requestCode);
                    }
                }).start();
    }

    /**
     * 回掉监听
     */
    public static void getPermission(final Fragment fragment, final OnPermissonListener listener, String[]... permissionGroups) {
        // Fragment source: the library requests permissions and checks denial against the
        // fragment, but the dialog needs a Context, so fragment.getActivity() supplies it.
        AndPermission.with(fragment).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    if (listener != null) {
                        listener.onGranted();
                    }

                })
                .onDenied(permissions -> {
                    if (listener != null) {
                        listener.onDenied();
                    }
                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
                        showSettingDialog(fragment.getActivity(), permissions, 10086);
                    }
                }).start();
    }

    /**
     * 回掉监听
     */
    public static void getPermission(final Fragment fragment, final OnPermissonListener listener, final int requestCode, String[]... permissionGroups) {
        // Fragment flow with a caller-chosen request code carried into the settings screen.
        AndPermission.with(fragment).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    if (listener != null) {
                        listener.onGranted();
                    }
                })
                .onDenied(permissions -> {
                    if (listener != null) {
                        listener.onDenied();
                    }
                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
                        showSettingDialog(fragment.getActivity(), permissions, requestCode);
                    }
                }).start();
    }

    /**
     * 回掉监听
     */
    public static void getPermission(final Context context, final OnPermissonListener listener, final int requestCode, String[]... permissionGroups) {
        // Context source with a caller request code. The same Context both checks denial and
        // builds the settings dialog.
        AndPermission.with(context).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    if (listener != null) {
                        listener.onGranted();
                    }
                })
                .onDenied(permissions -> {
                    if (listener != null) {
                        listener.onDenied();
                    }
                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        showSettingDialog(context, permissions, requestCode);
                    }
                }).start();
    }

    /**
     * 回掉监听
     */
    public static void getPermission(final Context context, final OnPermissonListener listener, String[]... permissionGroups) {
        // Context source with the fixed request code 10086.
        AndPermission.with(context).runtime().permission(permissionGroups)
                .rationale(new DefaultRationale())
                .onGranted(permissions -> {
                    if (listener != null) {
                        listener.onGranted();
                    }

                })
                .onDenied(permissions -> {
                    if (listener != null) {
                        listener.onDenied();
                    }

                    // 这些权限被用户总是拒绝。
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        showSettingDialog(context, permissions, 10086);
                    }
                }).start();
    }

    /**
     * Display setting dialog.
     */
    public static void showSettingDialog(final Context context, final List<String> permissions, final int requestCode) {
        // A denied camera group yields one readable name, and several groups become
        // newline-separated lines passed as the string resource's format argument.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable, so the user must pick OK, which opens settings with requestCode, or
        // Cancel, which only dismisses.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> setPermission(context, requestCode))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Dismissing reports nothing further, since the listener has already received
                    // onDenied.
                    dialog.dismiss();
                }).show();

    }

    /**
     * Set permissions.
     */
    private static void setPermission(Context context, int requestCode) {
        // Opens the app's permission settings via the library. requestCode identifies the return,
        // so callers expecting a result must match the code they passed, or 10086.
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(requestCode);
    }
}
