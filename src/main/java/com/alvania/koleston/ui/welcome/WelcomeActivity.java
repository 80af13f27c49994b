/*
 * Welcome screen whose only action, the set-up button, opens settings through the entry meant for
 * arrival from this screen.
 */
package com.alvania.koleston.ui.welcome;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * Takes the launching screen so it can both start this one and then close the launcher.
     */
    public static void launch(BaseActivity launcher) {
        Intent intent = new Intent(launcher, WelcomeActivity.class);
        launcher.startActivity(intent);
        // The launcher's close is called only after this screen has been started.
        launcher.close();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.defaultStyle();
    }

    @OnClick(R.id.btn_set_up)
    public void onClick(View v) {
        SettingsMainActivity.startFromWelcome(this);
    }
}
