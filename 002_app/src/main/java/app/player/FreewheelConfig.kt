package app.player

/** FreeWheel ids passed to Google DAI inside cust_params. */
data class FreewheelConfig(
    val afid: String,
    val caid: String,
    val sfid: String,
    val csid: String,
)
