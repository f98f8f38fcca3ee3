/*
 * Marker interface with no members; AppTaskExecutor implements it.
 */
package com.pelleto.app.util

interface TaskExecutor
