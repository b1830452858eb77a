/*
 * Shows a privacy agreement prompt on launch when AgreementPromptDialog.canShow allows it,
 * otherwise proceeds at once. Agreeing, through onAgreePrivacy, starts the activity class named in
 * gameMainActivity and finishes this one.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dorrivan.achive.AgreementPromptDialog;
import com.dorrivan.integrate.callback.PrivacyAgreementListener;

public class PrivacyAgreementActivity extends Activity implements PrivacyAgreementListener {

    private String gameMainActivity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Resolved by reflection in onAgreePrivacy, so a wrong name only fails at that point.
        gameMainActivity = "org.cocos2dx.lua.AppActivity";

        if (AgreementPromptDialog.canShow(this)) {
            AgreementPromptDialog dialog = new AgreementPromptDialog(this, this);
            dialog.show();
        } else {
            onAgreePrivacy();
        }
    }

    @Override
    public void onAgreePrivacy() {

        try {
            Intent originIntent = getIntent();
            Intent intent = new Intent();

            // forward the launch extras to the game activity
            if (originIntent != null && originIntent.getExtras() != null) {
                intent.putExtras(originIntent.getExtras());
            }

            // If the class can't be loaded, the exception is printed and this activity stays open.
            Class<?> activityClass = Class.forName(gameMainActivity);
            intent.setClass(this, activityClass);

            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
