package app.semaphore

import kotlinx.coroutines.sync.Semaphore

/** A semaphore with [permits] permits, [acquiredPermits] of them taken at the start (kotlinx's Semaphore). */
class CountingSemaphore(permits: Int, acquiredPermits: Int) : Semaphore by Semaphore(permits, acquiredPermits)
