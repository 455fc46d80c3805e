package fleet.dock.api

/**
 * [LocalStorageKey] is a unique identifier for storing and retrieving data with [LocalStorage] on the current [Host]
 * @param key a unique string for this key
 * @param version a number to distinguish between versions of this key when serializing objects, or 0
 */
data class LocalStorageKey(val key: String, val version: Int)
