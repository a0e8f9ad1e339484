package app.history

/**
 * What a history callback reaches through [owner]: the HistoryFragment behind the generated list,
 * or the BarcodeHistoryAdapter behind a scanned row's options sheet.
 */
class HistoryHolder(@JvmField val owner: Any)
