/*
 * Example screen. It puts the empty view into its no-data state and wires the toolbar's action to
 * ParentCheckUtil, which uses the IParentCheck that ExampleApplication passes to
 * SupportModule.init. That IParentCheck shows ParentCheckDialog. Only after the gate calls done
 * does an alert dialog appear.
 */
package com.quanozo.example;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanozo.project.base.mvp.EllaBaseActivity;
import com.quanozo.project.base.security.IParentCheck;
import com.quanozo.project.base.security.ParentCheckUtil;
import com.quanozo.project.base.ui.theme.dialog.AlertDialog;
import com.quanozo.project.base.ui.theme.widget.Toolbar;
import com.quanozo.project.base.ui.theme.widget.empty.EllaEmptyView2;
import com.quanozo.project.base.ui.theme.widget.empty.EmptyViewHelper;

/**
 * A toolbar and an empty view; the toolbar's action opens the parent gate, and passing it shows an
 * alert.
 */
public class MainActivity extends EllaBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // NO_DATA sets the empty view's text and image; ExampleAppTest expects both to be present
        // after onCreate.
        EmptyViewHelper.NO_DATA((EllaEmptyView2) findViewById(R.id.emptyView));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setClickListener(Toolbar.ACTION, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentCheckUtil.show(MainActivity.this, new IParentCheck.OnCheckListener() {
                    @Override
                    public void done() {
                        // This runs only when the gate reports done. The alert is attached to this
                        // activity's fragment manager.
                        new AlertDialog.Builder()
                                .title("家长设置")
                                .content("验证通过")
                                .confirm("好的")
                                .show(getSupportFragmentManager());
                    }
                });
            }
        });
    }
}
