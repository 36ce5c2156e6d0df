/*
 * Carries the supported container ids and the PDOL update used by the read-data-storage steps.
 */
package com.s.dh

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

internal data class ReadDataStorageData(
    val supportedContainerIds: ContainerIds,
    private val pdolUpdate: PdolUpdate
) {
    override fun toString() = "ReadDataStorageData(supportedContainerIds=$supportedContainerIds, pdolUpdate=$pdolUpdate)"
}
