package com.fenvevo.base.common.extensions

import android.content.Context

import dagger.hilt.android.EarlyEntryPoints

import toothpick.config.Binding
import toothpick.config.Module

/**
 * Create a new binding for a Module based on a interface entry point.
 *
 * @param context the context containing the plugin providers (Activity, Service, Application)
 * @param func the binding creation function to be applied to the entry point
 */
inline fun <reified T, reified E> Module.bindWithHiltProviderInstance(
    context: Context,
    crossinline func: E.() -> T
): Binding<T>.BoundStateForProviderInstanceBinding {
    // The entry point is fetched when the provider runs, not when binding, so context must stay
    // valid.
    return bind(T::class.java).toProviderInstance {
        func(EarlyEntryPoints.get(context, E::class.java))
    }
}
