package fax.app.send.receive.util

import java.security.MessageDigest
import java.security.SecureRandom

private val random = SecureRandom()

private const val ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

/**
 * [length] random letters and digits.
 */
fun generateRandomString(length: Int): String =
    String(CharArray(length) { ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)] })

/**
 * SHA-256 of the UTF-8 bytes, as lowercase hex.
 */
fun String.sha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
