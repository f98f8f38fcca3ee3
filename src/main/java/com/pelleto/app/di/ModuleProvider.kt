package com.pelleto.app.di

import org.koin.core.module.Module

interface ModuleProvider {
    /**
     * Builds the bindings module.
     */
    fun getModule(): Module
}
