// Stand-in for com.adapty.utils.AdaptyResult (Adapty SDK, not served here): the outcome an Adapty
// call hands to its callback.
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}
