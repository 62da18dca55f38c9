/*
 * Builds the Room database kept in talnenia.db. Queries may run on the main thread, and a schema
 * change with no migration rebuilds the tables, erasing the stored rows.
 */
package com.talnenia.connect.di

import androidx.room.Room
import com.talnenia.connect.persistance.local.Database
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseDefinition : Function2<Scope, ParametersHolder, Database> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Database =
        Room
            .databaseBuilder(scope.get(), Database::class.java, "talnenia.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
}
