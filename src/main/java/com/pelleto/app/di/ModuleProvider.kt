package com.pelleto.app.di

import o.a.c.j.a

interface ModuleProvider {
    /**
     * Builds the bindings module; each implementation decides how the flag is used.
     */
    fun getModule(isMocked: Boolean): a
}
