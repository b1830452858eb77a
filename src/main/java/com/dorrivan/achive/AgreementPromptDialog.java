/*
 * Shows a two-button privacy prompt that cannot be cancelled, and keeps the player's consent as a
 * flag in private SharedPreferences. canShow reads that same flag, so it turns false once Agree
 * has been tapped and stays false across launches. Agree writes the flag, dismisses the prompt and
 * passes control to the listener. Disagree dismisses the prompt and finishes the activity without
 * writing anything, so the prompt comes back on the next launch.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.diyibo.nnz.mi.R;
import com.dorrivan.integrate.callback.PrivacyAgreementListener;

/**
 * The privacy agreement prompt of the launch screen. It is due until the player has agreed once.
 */
public class AgreementPromptDialog extends AlertDialog {
    /**
     * The prefs file and key are the only record of consent; renaming either one makes every
     * player see the prompt again.
     */
    private static final String PREFS_NAME = "dyb_privacy";
    private static final String KEY_AGREED = "agreed";

    public static boolean canShow(Context context) {
        return !preferences(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Agree records the consent and calls the listener. Disagree finishes the activity, so no game
     * starts.
     */
    public AgreementPromptDialog(final Activity activity, final PrivacyAgreementListener listener) {
        super(activity);
        setTitle(R.string.privacy_title);
        setMessage(activity.getString(R.string.privacy_text));
        // Not cancelable, so Back or a tap outside cannot close the prompt without a choice.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.privacy_agree), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply updates the in-memory prefs at once, so canShow already returns false
                // while the listener runs.
                preferences(activity).edit().putBoolean(KEY_AGREED, true).apply();
                dismiss();
                listener.onAgreePrivacy();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.privacy_disagree), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                activity.finish();
            }
        });
    }
}
