package com.fenvevo.migration

/**
 * The last attempt to migrate a legacy login: who tried and when (epoch milliseconds).
 */
data class MigrationTrialInfo(
    val legacyEmail: String?,
    val trialTimestamp: Long,
)
