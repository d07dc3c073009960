package com.brivivel.android.app.ui.navigation.params;

/**
 * The feature of the stage's config that is shown, by its id.
 */
public class FeatureParams extends JsonParams {
    public static final Creator<FeatureParams> CREATOR = creator(FeatureParams.class);

    private String featureId;

    /**
     * Only the id travels; NavigationParams makes these from a guide item's feature id.
     */
    public static FeatureParams create(String featureId) {
        FeatureParams params = new FeatureParams();
        params.featureId = featureId;
        return params;
    }

    public String featureId() {
        return featureId;
    }
}
