@file:JvmName("FileKt")

package com.ixvonix.lib

import java.io.File

/** True when this path names an existing regular file. */
fun String?.isRealFile(): Boolean = !isNullOrEmpty() && File(this).isFile
