package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Shows one screen on its own, over the screen that opened it, in the same app stage.
 */
public class ModalActivity extends BaseAppActivity {
    private static final String EXTRA_FRAGMENT = "com.brivivel.android.app.MODAL_FRAGMENT";
    private static final String EXTRA_ARGUMENTS = "com.brivivel.android.app.MODAL_ARGUMENTS";
    private static final String EXTRA_HOME_AS_UP = "com.brivivel.android.app.MODAL_HOME_AS_UP";

    private Toolbar toolbar;

    /** The fragment is made again in the modal from its class and arguments. */
    public static Intent intent(BaseAppActivity activity, BaseFragment fragment, boolean homeAsUp) {
        Intent intent = new Intent(activity, ModalActivity.class);
        // Only the class name and arguments travel, so the fragment needs a public no-argument
        // constructor for Fragment.instantiate.
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, fragment.getArguments());
        intent.putExtra(EXTRA_HOME_AS_UP, homeAsUp);
        putArgs(intent, activity.appId, activity.eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An intent without the extra shows no up arrow.
        if (getIntent().getBooleanExtra(EXTRA_HOME_AS_UP, false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        BaseFragment fragment;
        // After a restore, the fragment manager has already put the fragment back in the content
        // area.
        if (savedInstanceState == null) {
            fragment = (BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            // commitNow makes sure the fragment is in place before setupToolbar runs for it.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        } else {
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
        setupToolbar(fragment);
    }

    /** A screen of the modal, such as a settings row, opens over the one before it; back returns to it. */
    @Override
    public void switchContent(BaseFragment fragment) {
        // All four animation arguments are zero, so the new screen shows without a transition.
        switchInnerFragment(fragment, 0, 0, 0, 0);
    }

    /** A toolbar made the action bar again sends its up button here. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** A screen that is left only through its own actions shows no up arrow. */
    @Override
    public void setupTitle(BaseFragment fragment) {
        super.setupTitle(fragment);
        // The arrow shows only when the intent asked for it and the screen allows up navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(
                getIntent().getBooleanExtra(EXTRA_HOME_AS_UP, false) && fragment.navigateUp());
    }

    @Override
    protected void injectComponent(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
