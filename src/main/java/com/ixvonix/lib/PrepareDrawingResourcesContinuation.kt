/*
 * Suspends until both jobs finish, waiting on the first, then the second.
 */
package com.ixvonix.lib

import kotlinx.coroutines.Job

suspend fun prepareDrawingResources(deferred: Job,deferred2 : Job) {
     deferred.join()
    deferred2.join()
}
