/*
 * Collects missing permissions through chained chick calls and then requests them in one batch,
 * emptying the queue afterwards. The result arrives in the activity's onRequestPermissionsResult
 * under request code 1. The isEnabled methods check a single permission directly and never touch
 * the queue.
 */
package cn.taltario.cytimes.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请：chickXxx() 记下尚未授予的权限，initPermission() 以请求码 1 一并申请
 */
public class PermissionTools {

    private final Activity activity;
    private final List<String> pending = new ArrayList<>();

    public PermissionTools(Activity activity) {
        this.activity = activity;
    }

    public boolean isEnabledread() {
        return isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean isEnabledwrite() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isEnabledAudio() {
        return isGranted(Manifest.permission.RECORD_AUDIO);
    }

    public PermissionTools chickRead() {
        return chick(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public PermissionTools chickWrite() {
        return chick(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public PermissionTools chickAudio() {
        return chick(Manifest.permission.RECORD_AUDIO);
    }

    public void initPermission() {
        // An empty queue sends no request, so calling this again without new chick calls does
        // nothing.
        if (!pending.isEmpty()) {
            ActivityCompat.requestPermissions(activity, pending.toArray(new String[0]), 1);
            pending.clear();
        }
    }

    private PermissionTools chick(String permission) {
        // With read access already granted, chickRead().chickAudio() queues only RECORD_AUDIO, and
        // calling chickAudio() twice still queues it once.
        if (!isGranted(permission) && !pending.contains(permission)) {
            pending.add(permission);
        }
        return this;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
