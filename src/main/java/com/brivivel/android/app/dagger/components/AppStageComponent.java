package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.ReductorModule;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;

import dagger.Subcomponent;

/**
 * The graph of one app stage: the app (no event id) or one of its events.
 */
@AppStageScope
@Subcomponent(modules = {AppStageModule.class, ReductorModule.class})
public interface AppStageComponent {

    void inject(MainActivity activity);

    void inject(LogoutActivity activity);

    void inject(NavigationFragment fragment);

    MyAttendeeDataset myAttendeeDataset();

    /** All the stage's epics as one. */
    AppStageEpic appStageEpic();
}
