package com.brivivel.android.app.dagger.components;

/**
 * The graph of the photo screens (camera and crop).
 */
public interface PhotoComponent {
}
