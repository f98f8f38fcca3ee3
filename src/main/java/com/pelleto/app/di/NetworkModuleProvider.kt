package com.pelleto.app.di

import com.pelleto.app.data.firebase.FirebaseService
import com.pelleto.app.data.mt.MTAuthenticator
import com.pelleto.app.data.mt.MTService
import d.a.a.a.v0.m.j1.c
import i.f.a.b
import i.f.a.d_2
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import m.a0
import m.e0
import o.a.c.j.a

object NetworkModuleProvider : ModuleProvider {

    /**
     * isMocked is never read, so the same bindings are returned either way.
     */
    override fun getModule(isMocked: Boolean): a {
        return c.f0 {
            // HTTP client: logging, auth header, authenticator and 30 second timeouts
            c.d(
                    this.d,
                    o.a.c.f.a(this.a, e0::class, null, {
                        val clientBuilder = e0.a()
                        val loggingBuilder = d_2.a()
                        loggingBuilder.d = b.BASIC
                        loggingBuilder.c = 4
                        clientBuilder.c_3.add(d_2(loggingBuilder, null))
                        clientBuilder.c_3.add(i.h.a.c.a.a)
                        clientBuilder.g = MTAuthenticator()
                        clientBuilder.r_2 = m.q0.c.b("timeout", 30L, TimeUnit.SECONDS)
                        clientBuilder.s = m.q0.c.b("timeout", 30L, TimeUnit.SECONDS)
                        clientBuilder.t = m.q0.c.b("timeout", 30L, TimeUnit.SECONDS)
                        e0(clientBuilder)
                    }, o.a.c.f.b.Single, emptyList(), this.a(false, false)))

            // Retrofit instance for the base URL passed as parameter, using the Moshi converter
            c.d(
                    this.d,
                    o.a.c.f.a(this.a, p.z::class, null, {
                        // Factory binding: every lookup builds a new instance, taking the base URL
                        // as the first parameter.
                        val baseUrl: String = it.a(0, String::class)
                        // The client binding is Single, so every instance built here shares one
                        // client.
                        val okHttpClient: e0 = this.a(e0::class, null, null)
                        val moshi: i.j.a.z = this.a(i.j.a.z::class, null, null)
                        val platform = p.v.a
                        val converterFactories = ArrayList<Any>()
                        val callAdapterFactories = ArrayList<p.e.a>()
                        val urlBuilder = a0.a()
                        urlBuilder.e(null, baseUrl)
                        val httpUrl = urlBuilder.b()
                        val pathSegments = httpUrl.i_3
                        // A path ending in "/" has an empty last segment; a base path like api/v1
                        // fails here, api/v1/ passes.
                        if ("" != pathSegments[pathSegments.size - 1]) {
                            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
                        }
                        converterFactories.add(p.e0.a.a(moshi, false, false, false))
                        val executor = platform.a()
                        val allCallAdapterFactories = ArrayList<p.e.a>(callAdapterFactories)
                        val defaultCallAdapterFactory = p.i_2(executor)
                        allCallAdapterFactories.addAll(
                                if (platform.b) Arrays.asList<p.e.a>(p.g_2.a, defaultCallAdapterFactory)
                                else Collections.singletonList<p.e.a>(defaultCallAdapterFactory))
                        // Capacity matches what is added: one first entry, the converter list,
                        // plus one when platform.b holds; with one converter that is 2 or 3.
                        val allConverterFactories = ArrayList<Any>(converterFactories.size + 1 + (if (platform.b) 1 else 0))
                        // This entry goes first, ahead of the Moshi-based factory taken from
                        // converterFactories.
                        allConverterFactories.add(p.c())
                        allConverterFactories.addAll(converterFactories)
                        allConverterFactories.addAll(
                                if (platform.b) Collections.singletonList<Any>(p.r.a)
                                else Collections.emptyList<Any>())
                        @Suppress("UNCHECKED_CAST")
                        p.z(okHttpClient, httpUrl,
                                Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
                                Collections.unmodifiableList(allCallAdapterFactories), executor, false)
                    }, o.a.c.f.b.Factory, emptyList(), this.a(false, false)))

            c.d(
                    this.d,
                    o.a.c.f.a(this.a, MTService::class, null, {
                        // The passed URL ends in "/", as the check in the factory requires;
                        // dropping it makes this lookup throw.
                        val retrofit: p.z = this.a(p.z::class, null) { c.i0("https://backend.example/api/v1/") }
                        retrofit.b(MTService::class.java)
                    }, o.a.c.f.b.Single, emptyList(), this.a(false, false)))

            c.d(
                    this.d,
                    o.a.c.f.a(this.a, FirebaseService::class, null, {
                        // Same URL as the MTService lookup; the service is Single, so the factory
                        // builds its instance once.
                        val retrofit: p.z = this.a(p.z::class, null) { c.i0("https://backend.example/api/v1/") }
                        retrofit.b(FirebaseService::class.java)
                    }, o.a.c.f.b.Single, emptyList(), this.a(false, false)))
        }
    }
}
