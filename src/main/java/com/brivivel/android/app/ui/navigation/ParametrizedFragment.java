package com.brivivel.android.app.ui.navigation;

/**
 * A fragment opened with params of type P.
 */
public interface ParametrizedFragment<P extends ContentParams> {
}
