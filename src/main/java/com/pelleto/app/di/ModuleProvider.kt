/*
 * Declares a contract for objects that each supply a Koin dependency module.
 */
package com.pelleto.app.di

import org.koin.core.module.Module

interface ModuleProvider {
    fun getModule(isMocked: Boolean = false): Module
}
