package com.norsalix.art.model

/**
 * One picture of the library's bottom-left GIF player as the server lists it (api/v1/gifs).
 * gifType says what a tap opens (BottomLeftGifPlayer): 1 the promotion, 2 a category
 * (referenceKey, in parentKey's list), 3 the url, 11 an app promotion (theme), 16 a GIF task
 * collection, 17 a theme group, 18 an artist's pictures (all three by referenceKey).
 */
data class GifInfo(
    val id: String? = null,
    val gifType: Int = 0,
    val gifUrl: String? = null,
    val referenceKey: String? = null,
    val parentKey: String? = null,
    val url: String? = null,
    val theme: Theme? = null,
    /** How long the picture stays before the next one, in seconds. */
    val duration: Int = 0
) {
    /** The app a type-11 picture promotes: its name, store link, picture and texts. */
    data class Theme(
        val title: String? = null,
        val swapUrl: String? = null,
        val bannerImg2: String? = null,
        val brief: String? = null,
        val description: String? = null
    )
}
