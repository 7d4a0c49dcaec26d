package com.milavia.aftercall.configuration

/** Declared in the after-call Koin module; no code asks for it. */
class ACDefaultUpdateAfterCallSettings : ACUpdateAfterCallSettings
