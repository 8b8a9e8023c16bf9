/*
 * Defines a javax.inject qualifier annotation retained in compiled class files.
 */
package ch.cybeno.framework.auth.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Auth
