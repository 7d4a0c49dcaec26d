// Stand-in for com.adapty.errors.AdaptyError (Adapty SDK, not served here): the error an Adapty
// call reports through its callback.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
