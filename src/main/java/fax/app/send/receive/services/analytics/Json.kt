/*
 * Recursively turns a JSONObject into a Kotlin map for Amplitude. Nested objects become maps,
 * arrays become lists, and the JSONObject.NULL sentinel becomes null.
 */
package fax.app.send.receive.services.analytics

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any?> = this.keys().asSequence().associate { key ->
    val value = when (val value = this[key]) {
        // Arrays are converted element-wise by treating indices as keys
        is JSONArray -> JSONObject((0 until value.length()).associate { it.toString() to value[it] }).toMap().values.toList()
        is JSONObject -> value.toMap()
        JSONObject.NULL -> null
        else -> value
    }
    key to value
}
