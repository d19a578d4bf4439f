package com.norsalix.art.activity

/**
 * The base of the scratch-card event screen (ScratchcardEventActivity): a plain app screen.
 */
abstract class ScratchcardBaseActivity : BaseActivity()
