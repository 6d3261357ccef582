package com.zipoapps.premiumhelper.ui.rate;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the Premium Helper SDK's rate dialog (not served by any registry).
 * "Rate" opens the app's store page, "Later" closes the dialog.
 */
public class RateDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please rate it on the store.")
                .setPositiveButton("Rate", (dialog, which) -> openStorePage())
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void openStorePage() {
        String packageName = requireContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: the web page of the same listing.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
