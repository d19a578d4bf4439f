package com.ixvonix.lib

import kotlin.random.Random

/** The shared random source: kotlin.random's default generator. */
object Randoms {
    @JvmField
    val instance: Random = Random.Default
}
