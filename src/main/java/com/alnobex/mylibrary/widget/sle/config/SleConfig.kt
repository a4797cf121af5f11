package com.alnobex.mylibrary.widget.sle.config

// Default fill of a disabled sle view (light grey).
const val DEFAULT_DISABLE_BACKGROUND_COLOR: Int = 0xFFCCCCCC.toInt()

// Default tint laid over a pressed sle view (20% black).
const val DEFAULT_MASK_BACKGROUND_COLOR: Int = 0x33000000
