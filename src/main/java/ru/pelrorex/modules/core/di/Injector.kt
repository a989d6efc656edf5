/*
 * Injector returns a component of whatever type is asked for; InjectorProvider may give null,
 * which MainActivity's !! turns into a crash.
 */
package ru.pelrorex.modules.core.di

interface Injector {
    fun <T> component(): T
}

interface InjectorProvider {
    fun getInjector(): Injector?
}
