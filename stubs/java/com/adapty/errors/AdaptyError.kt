// Stand-in for the Adapty billing SDK's errors: an exception carrying its code.
package com.adapty.errors

enum class AdaptyErrorCode { UNKNOWN, BILLING_SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE }

class AdaptyError(val adaptyErrorCode: AdaptyErrorCode, message: String) : Exception(message)
