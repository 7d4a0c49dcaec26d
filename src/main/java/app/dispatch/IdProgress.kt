/*
 * Pairs a work spec id with its progress Data; both are fixed at construction.
 */
package app.dispatch

class IdProgress(
    @JvmField val workSpecId: String,
    @JvmField val progress: androidx.work.Data
)
