package com.pelleto.app;

public final class BuildConfig {
}
