package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FeatureParams;
import com.brivivel.android.app.widget.search.SearchView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A screen of one feature of the stage's config, given by its id: once the config holds the
 * feature, it is bound to the screen's view.
 */
public abstract class AbstractFeatureFragment<T extends Feature> extends AbstractSearchableFragment<SearchView>
        implements ParametrizedFragment<FeatureParams> {

    protected String featureId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeatureParams params = getContentParams(this);
        // Read once per fragment. featureOf matches the config's features against this id.
        featureId = params.featureId();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription ends with the view. The filter skips configs that lack the feature, and
        // take(1) binds only the first matching one. A new view subscribes again and binds again.
        addOnDestroyViewSubscription(getBaseActivity().getAppStageComponent().appConfigsProvider()
                .appStageConfigUpdates()
                .filter(cfg -> featureOf(cfg) != null)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cfg -> {
                    // Unchecked cast: the feature with this id is taken to be of type T.
                    bindSearchableFeature((T) featureOf(cfg), cfg);
                }));
    }

    private Feature featureOf(AppStageConfig cfg) {
        for (Feature feature : cfg.data.features) {
            // Features with a null id never match, and a null featureId matches nothing. The first
            // match wins.
            if (feature.id != null && feature.id.equals(featureId)) {
                return feature;
            }
        }
        return null;
    }

    /** Binds the feature to the view, once for each view. */
    protected void bindSearchableFeature(T feature, AppStageConfig cfg) {
    }
}
