/*
 * An interface with no members whose implementations are gathered into AppModule's ABTest set.
 */
package ru.pelrorex.modules.core.ab

interface ABTest
