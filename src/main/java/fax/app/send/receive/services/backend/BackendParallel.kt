/*
 * Holds a four-thread pool for backend work and a coroutine dispatcher over that pool, which
 * BackendService uses to run blocking calls.
 */
package fax.app.send.receive.services.backend

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object BackendParallel {

    val DEFAULT_BACKEND: ExecutorService = Executors.newFixedThreadPool(4)

    val DEFAULT_SCHEDULER: ExecutorCoroutineDispatcher = DEFAULT_BACKEND.asCoroutineDispatcher()

}
