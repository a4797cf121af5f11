package com.alnobex.mylibrary.utils.imagesave

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/** Registers the contract at once (as Android requires) and hands each result to the callback of its launch. */
class ActivityResultLauncherCompat<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    private var callback: ((O) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(contract) { callback?.invoke(it) }

    fun launch(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
