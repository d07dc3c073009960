package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The drawer's list of features and which one is selected.
 */
public interface MenuNavigationPresenter extends Presenter<MenuNavigationPresenter.View> {
    /**
     * Selection goes through the provider. The view hears of it via showSelection.
     */
    void onItemClicked(Feature feature);

    interface View {
        void showItems(List<Feature> items);

        void showSelection(String featureId);
    }
}
