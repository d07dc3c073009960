package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g;

import rx.f_2;

/**
 * The app stage's hub snapshot.
 */
public class AppConfigsProvider {
    private final g dispatcher;
    private final e_2<AppConfigs.State> appConfigCursor;
    private final String apiHost;

    public AppConfigsProvider(g dispatcher, e_2<AppConfigs.State> appConfigCursor, String apiHost) {
        this.dispatcher = dispatcher;
        this.appConfigCursor = appConfigCursor;
        this.apiHost = apiHost;
    }

    /** The snapshot once there is one, and each new one. */
    public f_2<AppStageConfig> appStageConfigUpdates() {
        return a_2.a(appConfigCursor).j(AppConfigs.State::appConfig).e(RxUtils.notNull).j();
    }

    /** Fetches the snapshot for the host again. */
    public void reload() {
        dispatcher.a(AppConfigs.actions.reload(apiHost));
    }
}
