package com.s.storage

/** How the card's data storage is read: the short file identifier of the file that holds its data containers (0: none set). */
class StorageSettings {
    var sfi: Int = 0
}
