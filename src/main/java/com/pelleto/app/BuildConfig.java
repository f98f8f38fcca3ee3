package com.pelleto.app;

public final class BuildConfig {
    /** The app's server; runs and tests point the app.baseUrl setting elsewhere (NetworkModuleProvider). */
    public static final String BASE_URL = "https://backend.example/api/v1/";
}
