/*
 * Binds the three fragment containers of SettingsMainActivity as optional views, so each is null
 * when the inflated layout lacks it. That null is how onSaveInstanceState tells the single-pane
 * layout from the multiscreen one. unbind nulls all three and throws if the bindings were already
 * cleared.
 */
package com.alvania.koleston.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class SettingsMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingsMainActivity target;

    public SettingsMainActivity_ViewBinding(SettingsMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.cntFragment = Utils.findOptionalViewAsType(source, R.id.cnt_fragment, "field 'cntFragment'", ViewGroup.class);
        target.cntMenuFragment = Utils.findOptionalViewAsType(source, R.id.cnt_menu_fragment, "field 'cntMenuFragment'", ViewGroup.class);
        target.cntContentFragment = Utils.findOptionalViewAsType(source, R.id.cnt_content_fragment, "field 'cntContentFragment'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SettingsMainActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cntFragment = null;
        target.cntMenuFragment = null;
        target.cntContentFragment = null;

        super.unbind();
    }
}
