package fax.app.send.receive.util

import java.security.SecureRandom

/**
 * URL- and file-name-safe random ids of 21 characters.
 */
object NanoIdUtils {

    private const val ALPHABET = "_-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    private val random = SecureRandom()

    fun randomNanoId(): String = String(CharArray(21) { ALPHABET[random.nextInt(ALPHABET.length)] })
}
