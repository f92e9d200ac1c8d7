/*
 * requestPermissions either asks the system directly or first shows the rationale and asks only
 * after OK. Cancel reports every permission as denied to a host that implements
 * PermissionCallbacks. The activity has to forward the system's answer into
 * onRequestPermissionsResult, which splits it into granted and denied lists for each receiver.
 * somePermissionPermanentlyDenied reads the rationale flags again for a denied list.
 */
package com.velriren.heerlibrary.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: check, request (with the rationale first when the system asks for one),
 * and hand the answer to the receivers' callbacks and to their methods annotated
 * {@link AfterPermissionGranted} with the request code, once all are granted.
 */
public final class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // An empty perms array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission that wants a rationale is enough to show it for the whole request.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!showRationale) {
            // The answer arrives later in the host's onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(host, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A host without PermissionCallbacks hears nothing when the rationale is
                        // refused.
                        if (host instanceof PermissionCallbacks) {
                            List<String> list = new ArrayList<String>();
                            for (String perm : perms) {
                                list.add(perm);
                            }
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, list);
                        }
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // grantResults is read by the same index as permissions. An empty result, as Android gives
        // for an interrupted request, leaves both lists empty, so no callback and no annotated
        // method runs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                // A mixed answer reaches a receiver through both callbacks, granted first.
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            // Annotated methods run only when every requested permission was granted. They run for
            // any receiver, whether it implements PermissionCallbacks or not.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** 被拒绝且勾选了不再询问 */
    public static boolean somePermissionPermanentlyDenied(Context host, List<String> perms) {
        for (String perm : perms) {
            // Returns true for the first permission the system no longer wants a rationale for.
            // The cast needs host to be an Activity.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // getDeclaredMethods covers only the receiver's own class. Annotated methods of a
        // superclass are not found, while private ones are, which is why setAccessible is needed.
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    // The method is invoked with no arguments, so an annotated method must take
                    // none.
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    // Failures are rethrown unchecked, so an exception inside the annotated method
                    // reaches the caller of onRequestPermissionsResult.
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
