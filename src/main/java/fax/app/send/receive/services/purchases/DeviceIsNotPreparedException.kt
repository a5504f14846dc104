/*
 * Wraps another exception as its cause, also keeping it in a private field.
 */
package fax.app.send.receive.services.purchases

class DeviceIsNotPreparedException(private val original: Exception) :
    Exception(original)
